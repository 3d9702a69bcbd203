/*
 * Shows the launch guide as a swipeable pager, one SimpleGuideFragment for each drawable in
 * GUIDES, in array order. Only the final page is told it is last. Adding a drawable adds a page
 * and moves that flag to it.
 */
package com.syvero.business.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.syvero.toon.R;
import com.syvero.toon.business.main.adapter.HomepageBodyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the guide pages, the last one with its enter button.
 */
public class GuideActivity extends FragmentActivity {
    private static final int[] GUIDES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < GUIDES.length; i++) {
            // With three drawables, i == GUIDES.length - 1 is false for pages 0 and 1 and true for
            // page 2.
            pages.add(SimpleGuideFragment.getInstance(GUIDES[i], i == GUIDES.length - 1));
        }
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new HomepageBodyAdapter(getSupportFragmentManager(), pages));
    }
}
