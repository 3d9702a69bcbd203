/*
 * Shows a full-screen popup that wraps a view supplied by the caller between cancel and confirm
 * buttons, centered over parentView. A static isLock flag lets only one such popup open at a time.
 * While one is showing, a new instance skips all setup, shows nothing and leaves confirm null, so
 * its setConfirmListener does nothing. Any dismissal, whether by the outside area, the cancel
 * button or otherwise, clears the lock through the dismiss listener.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.BasePopWindow;
import com.syvero.toon.common.utils.ScreenUtil;
import com.syvero.toon.common.utils.ThemeUtil;

public class MuCardSelectPopWindow extends BasePopWindow {
    /**
     * Shared by all instances; it is set when a popup opens and cleared when that popup is
     * dismissed.
     */
    private static boolean isLock = false;
    private PopupWindow pw;
    private TextView confirm;

    public MuCardSelectPopWindow(final Activity context, View parentView, final View addView) {
        super(context);
        if (!isLock) {
            isLock = true;
            pw = this;
            View view = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.mu_activity_card_show_record_view, null);
            RelativeLayout rlOut = (RelativeLayout) view.findViewById(R.id.rl_main_app_subset_out);
            TextView cancle = (TextView) view.findViewById(R.id.show_recore_cancle);
            cancle.setTextColor(ThemeUtil.getThemeColor());
            confirm = (TextView) view.findViewById(R.id.show_recore_confirm);
            confirm.setTextColor(ThemeUtil.getThemeColor());
            LinearLayout llCenter = (LinearLayout) view.findViewById(R.id.ll_center);
            llCenter.addView(addView);
            // On devices with a navigation bar, a bottom margin equal to the bar's height keeps
            // the content clear of it.
            if (ScreenUtil.checkDeviceHasNavigationBar()) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llCenter.getLayoutParams();
                params.setMargins(0, 0, 0, ScreenUtil.getNavigationBarHeight(context));
                llCenter.setLayoutParams(params);
            }
            pw.setContentView(view);
            pw.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            pw.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
            pw.setFocusable(true);
            // A transparent background drawable together with outside-touchable lets a touch
            // outside the popup dismiss it.
            pw.setBackgroundDrawable(new ColorDrawable(0));
            pw.setOutsideTouchable(true);
            pw.setAnimationStyle(R.style.PopupAnimation);
            pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            pw.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            darkenBackGround(0.4f);

            // The outer area fills the full-screen popup, so a tap around the content closes it,
            // just as cancel does.
            rlOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                }
            });
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pw.dismiss();
                }
            });
            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    isLock = false;
                }
            });
        }
    }

    /**
     * 设置确认按钮监听
     *
     * @param listener 点击监听
     */
    public void setConfirmListener(View.OnClickListener listener) {
        // confirm is null when the constructor skipped setup, so the call is ignored in that case.
        if (confirm != null) {
            confirm.setOnClickListener(listener);
        }
    }
}
