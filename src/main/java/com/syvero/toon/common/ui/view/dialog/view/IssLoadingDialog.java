/*
 * A loading dialog built wholly in code: a rounded, mostly opaque dark panel holding a spinner
 * above a white text line. show(String) sets the text and shows the dialog; touches outside do not
 * close it, while cancelable is left at the Dialog default.
 */
package com.syvero.toon.common.ui.view.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class IssLoadingDialog extends Dialog {

    private final TextView mMessage;

    public IssLoadingDialog(Context context) {
        super(context);
        // Must run before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp, truncated to pixels: at density 1.5 this is 30 px on each side.
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // The CC alpha byte makes the black panel about 80 percent opaque.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.WHITE);
        mMessage.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(mMessage);
        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded panel visible instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * 显示对话框
     *
     * @param title 提示文字，为空时显示"加载中..."
     */
    public void show(String title) {
        // Null or empty text falls back to the default; the plain show() keeps whatever text was
        // set last, which is none at first.
        mMessage.setText(TextUtils.isEmpty(title) ? "加载中..." : title);
        show();
    }
}
