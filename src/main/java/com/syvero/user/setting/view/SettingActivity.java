/*
 * Activity that hosts the version-specific SettingFragment, placed directly in
 * android.R.id.content.
 */
package com.syvero.user.setting.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;

/**
 * 设置页的宿主(toon://userProvider/openSetting)
 */
public class SettingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and adding it again here would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = (Fragment) SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionObj(SettingFragment.class);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
