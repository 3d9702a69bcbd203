package com.syvero.user.setting.view;

import android.widget.LinearLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.Header;

public class BJAboutToonActivity extends AboutToonActivity {
    @Override
    protected void initHeaderTitle(Header.Builder builder) {
        builder.setTitle(R.string.about_beijing_toon);
    }

    @Override
    public void setViewListener() {
        // Runs after super.setViewListener, so the text and icon set here are what remain after
        // the base listener setup.
        super.setViewListener();
        setToonRight();
    }

    @Override
    protected void setToonRight() {
        LinearLayout llAbout = (LinearLayout) mContentView.findViewById(R.id.ll_about_toon);

        //如果当前child View为BJCommonSettingFooterView
        if (llAbout.getChildAt(1) != null && llAbout.getChildAt(1) instanceof BJCommonSettingFooterView){
            // Only the child at index 1 of ll_about_toon is checked; a footer placed elsewhere, or
            // one of the base type, is left unchanged.
            BJCommonSettingFooterView thisFooterView = (BJCommonSettingFooterView) llAbout.getChildAt(1);
            if(thisFooterView.getCopyRight() != null){
                thisFooterView.getCopyRight().setText(getResources().getString(R.string.copyright_bj_toon));
                thisFooterView.getIcon().setBackgroundResource(R.drawable.qrcode_app);
            }
        }
    }
}
