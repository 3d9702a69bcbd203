package com.syvero.user.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvero.toon.R;

/**
 * 关于页底部：应用图标与版权文字
 */
public class CommonSettingFooterView extends LinearLayout {

    private View mIcon;
    private TextView mCopyRight;

    public CommonSettingFooterView(Context context) {
        this(context, null);
    }

    public CommonSettingFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSettingFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as the root, the inflated views become its children, so the findViewById
        // calls below can find them.
        View.inflate(context, R.layout.view_common_setting_footer, this);
        mIcon = findViewById(R.id.iv_setting_footer_icon);
        mCopyRight = (TextView) findViewById(R.id.tv_setting_footer_copyright);
    }

    public TextView getCopyRight() {
        return mCopyRight;
    }

    public View getIcon() {
        return mIcon;
    }
}
