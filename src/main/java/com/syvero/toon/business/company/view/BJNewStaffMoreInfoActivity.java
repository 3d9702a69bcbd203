/*
 * Reuses the parent staff-detail screen but hides the staff-level row after setup.
 */
package com.syvero.toon.business.company.view;

import android.view.View;

public class BJNewStaffMoreInfoActivity extends NewStaffMoreInfoActivity{

    @Override
    public void initView(){
        super.initView();
        mStaffLevelRL.setVisibility(View.GONE);
    }

}
