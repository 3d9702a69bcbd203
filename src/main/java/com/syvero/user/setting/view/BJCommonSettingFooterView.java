/*
 * Adds no behavior to CommonSettingFooterView: its three constructors forward to the matching
 * super constructors. Its distinct type lets BJAboutToonActivity recognize the footer with
 * instanceof before restyling it.
 */
package com.syvero.user.setting.view;

import android.content.Context;
import android.util.AttributeSet;

public class BJCommonSettingFooterView extends CommonSettingFooterView {

    public BJCommonSettingFooterView(Context context) {
        super(context);
    }

    public BJCommonSettingFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJCommonSettingFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
