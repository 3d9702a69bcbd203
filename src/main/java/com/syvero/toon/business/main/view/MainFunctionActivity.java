package com.syvero.toon.business.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvotec.syswin.basic.base.BasicFragment;
import com.syvero.interact.view.InteractFragment;
import com.syvero.toon.R;
import com.syvero.toon.business.main.adapter.HomepageBodyAdapter;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.business.contact.view.BJContactMainFragment;
import com.syvero.toon.business.workbench.view.WorkBenchHomeFragment;
import com.syvero.toon.common.base.BaseFragmentActivity;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The main tab screen: 0 home, 1 contacts, 2 workbench, 3 headlines. The "indexPage" extra picks the tab; a
 * second tap on the shown tab goes to its page.
 */
public class MainFunctionActivity extends BaseFragmentActivity {
    /**
     * Filled only by addPage during onCreate; index i is both tab i and pager page i.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels in the same order as mFragments.
     */
    private final List<TextView> mTabs = new ArrayList<>();
    private ViewPager mViewPager;
    private LinearLayout mTabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_function);
        mViewPager = (ViewPager) findViewById(R.id.main_pager);
        mTabBar = (LinearLayout) findViewById(R.id.main_tabs);
        addPage(R.string.main_tab_home, new HomePageBodyFragment());
        addPage(R.string.main_tab_contact, new BJContactMainFragment());
        // The workbench page is whatever SpecialStartActivitiesUtil returns for
        // WorkBenchHomeFragment.
        addPage(R.string.main_tab_workbench, (Fragment) SpecialStartActivitiesUtil.getInstance()
                .getCurrentVersionObj(WorkBenchHomeFragment.class));
        addPage(R.string.main_tab_interact, new InteractFragment());
        mViewPager.setAdapter(new HomepageBodyAdapter(getSupportFragmentManager(), mFragments));
        // A limit equal to the page count keeps all pages alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // A missing extra starts on 0, and an out-of-range value changes nothing.
        showViewPagerIndex(getIntent().getIntExtra("indexPage", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls see the new extras.
        setIntent(intent);
        // Only intents carrying "indexPage" switch tabs; others keep the current one.
        if (intent.hasExtra("indexPage")) {
            showViewPagerIndex(intent.getIntExtra("indexPage", 0));
        }
    }

    private void addPage(int title, Fragment page) {
        // Read before the page is added, so it equals the page's position in mFragments.
        final int index = mFragments.size();
        mFragments.add(page);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the pager's current item, so a tap on the tab already shown
                // goes to its fragment.
                if (mViewPager.getCurrentItem() == index) {
                    onTabClickAgain(mFragments.get(index));
                } else {
                    showViewPagerIndex(index);
                }
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the bar.
        mTabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
    }

    private void onTabClickAgain(Fragment page) {
        // A fragment of neither base type ignores a repeated tap.
        if (page instanceof BaseFragment) {
            ((BaseFragment) page).onTabClick();
        } else if (page instanceof BasicFragment) {
            ((BasicFragment) page).onTabClickAgain();
        }
    }

    /** Shows the tab at index; an index without a tab here is ignored. */
    public void showViewPagerIndex(int index) {
        // Skips indices with no page, e.g. 4 or -1 when there are four pages.
        if (index < 0 || index >= mFragments.size()) {
            return;
        }
        // false jumps without the scroll animation. selectTab is also called directly because
        // ViewPager does not fire onPageSelected when the index is already current.
        mViewPager.setCurrentItem(index, false);
        selectTab(index);
    }

    private void selectTab(int index) {
        // Recolors every tab, so for an index in range exactly one tab shows as selected.
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setTextColor(getResources().getColor(i == index ? R.color.tab_selected : R.color.tab_normal));
        }
    }
}
