package com.syvero.toon.common.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 通用提示对话框：可选标题、内容、一个(确认)或两个(取消、确认)按钮。
 * 点确认回调 doOk，点取消回调 doCancel，按返回键取消时回调 doDismiss
 */
public class CommonDialogView extends Dialog {

    public TextView confirm;
    public TextView cancel;
    private final DialogViews_ask callback;

    public CommonDialogView(Context context, boolean isTwoButton, String message, int cancelColorRes,
                            int confirmColorRes, DialogViews_ask callback) {
        this(context, isTwoButton, null, message, cancelColorRes, confirmColorRes, callback);
    }

    public CommonDialogView(Context context, boolean isTwoButton, String title, String message,
                            int cancelColorRes, int confirmColorRes, DialogViews_ask callback) {
        super(context);
        this.callback = callback;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        layout.setBackground(bg);
        layout.setMinimumWidth((int) (270 * density));

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, 0);
            layout.addView(titleView);
        }
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        layout.addView(messageView);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (46 * density)));
        cancel = createButton(context, "取消", cancelColorRes);
        confirm = createButton(context, "确定", confirmColorRes);
        if (isTwoButton) {
            buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
            buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (CommonDialogView.this.callback != null) {
                    CommonDialogView.this.callback.doOk();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (CommonDialogView.this.callback != null) {
                    CommonDialogView.this.callback.doCancel();
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (CommonDialogView.this.callback != null) {
                    CommonDialogView.this.callback.doDismiss();
                }
            }
        });
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView createButton(Context context, String text, int colorRes) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(colorRes != 0 ? context.getResources().getColor(colorRes) : Color.parseColor("#333333"));
        return button;
    }

    /**
     * 对话框按钮回调
     */
    public interface DialogViews_ask {
        void doOk();

        void doCancel();

        void doDismiss();
    }
}
