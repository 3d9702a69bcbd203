/*
 * Base screen for wallet pages: it inflates a shared title layout and lets subclasses supply the
 * header and the content view. It also provides a loading dialog, empty-page views, header theming
 * and a repeat-click guard. onCreate runs initDataFromFront, then onCreateHeader, then addView,
 * which inserts the content and then calls setViewListener and initDataForActivity. onNewIntent
 * repeats the data and content steps with the new intent. mContentView and mNoDataView are shared
 * by the empty-page methods, which switch their visibility against each other, and the header
 * colour is repainted in onResume only when the theme status has changed.
 */
package com.syvero.toon.business.minjiangwallet.view;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.ui.view.LoadingPageView;
import com.syvero.toon.common.ui.view.RippleView;
import com.syvero.toon.common.ui.view.dialog.view.IssLoadingDialog;
import com.syvero.toon.common.utils.ScreenUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.ThemeUtil;
import com.syvero.toon.common.utils.skin.ToonResourcesManager;
import com.syvero.toon.configs.CommonConfig;

import java.util.Calendar;
import java.util.Map;

public abstract class MJBaseTitleActivity extends BaseActivity {
    /**
     * Null when the subclass returns no content; showNoDataView with resource ids, showHasDataView
     * and the other empty-page methods that hide it expect it to be set.
     */
    protected View mContentView;
    protected Header mHeader;
    /**
     * Assigned only in addView, and only when there is a content view.
     */
    public LinearLayout container;
    protected View mDivideLine;
    /**
     * Looked up inside container, so it stays null until a content view has been added.
     */
    public View mNoDataView;
    /**
     * Minimum gap in milliseconds between two clicks that isRespondEvent accepts.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private Bundle mSavedInstanceState;
    private IssLoadingDialog issLoadingDialog;
    /**
     * Cancelable flag most recently given to the loading dialog; dismissLoadingDialog resets it to
     * true.
     */
    private boolean cancelAble = true;
    private RelativeLayout headerContainer;
    /**
     * Theme status last painted onto the header; loadMjStyle compares it with
     * CommonConfig.THEME_STATUS to decide whether to repaint.
     */
    private String currentTheme = "@#$#@#";
    private BitmapFactory.Options options = new BitmapFactory.Options();
    private boolean isToast = true;
    /**
     * Starts at 0, so the first isRespondEvent call is always accepted.
     */
    private long lastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up views in it.
        setContentView(R.layout.mj_base_title_layout);

        mSavedInstanceState = savedInstanceState;
        options.inJustDecodeBounds = true;
        headerContainer = (RelativeLayout) findViewById(R.id.header_container);
        mDivideLine = findViewById(R.id.main_layout_divider);
        // Intent data is read before the header and the content are built, so both can use it.
        initDataFromFront();
        mHeader = onCreateHeader(headerContainer);
        addView();
        // Paints the header background only when a user id is stored.
        loadStyle(headerContainer);
    }

    protected void setTheme() {
    }

    public void initDataFromFront() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that getIntent inside initDataFromFront returns the new intent;
        // the old content view is removed before addView adds a fresh one, otherwise two content
        // views would sit in the container.
        if (null != intent) {
            setIntent(intent);
            initDataFromFront();
            if (mContentView != null) {
                container.removeView(mContentView);
            }
            addView();
        }
    }

    private void addView() {
        mContentView = onCreateContentView();
        if (mContentView != null) {
            container = (LinearLayout) findViewById(R.id.main_layout_container);
            mNoDataView = container.findViewById(R.id.rl_base_empty);
            // A height of 0 with weight 1 makes the content take the container's remaining space.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            lp.weight = 1;
            container.addView(mContentView, lp);
        }
        // These hooks run even when onCreateContentView returned null.
        setViewListener();
        initDataForActivity();
    }

    public void setViewListener() {

    }

    public void initDataForActivity() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMjStyle();
    }

    public void loadMjStyle() {
        // Repaints only when the theme status differs from the last one painted and a user id is
        // stored; the header is invalidated on every resume regardless.
        if (!TextUtils.equals(currentTheme, CommonConfig.THEME_STATUS) && !TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserId())) {
            headerContainer.setBackgroundColor(ThemeUtil.getTitleBgColor());
            currentTheme = CommonConfig.THEME_STATUS;
        }
        if (mHeader != null) {
            mHeader.invalidate();
        }
    }

    public Header getHeader() {
        return mHeader;
    }

    public void setHeaderVisibility(int visibility) {
        if (mHeader != null && mHeader.getView() != null) {
            mHeader.getView().setVisibility(visibility);
        }
        mDivideLine.setVisibility(visibility);
    }

    public abstract Header onCreateHeader(RelativeLayout rootContainer);

    public abstract View onCreateContentView();

    public Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog(cancelable, null);
    }

    public void showLoadingDialog(boolean cancelable, String title) {
        showLoadingDialog(cancelable, title, null);
    }

    /**
     * The dialog is created once and then reused, so the "FLAG_ALT_FOCUSABLE_IM" entry in map is
     * honoured only on the first call; later calls dismiss a showing dialog and show it again with
     * the new title and cancelable flag.
     */
    public void showLoadingDialog(boolean cancelable, String title, Map<String, Object> map) {
        cancelAble = cancelable;
        if (null == issLoadingDialog) {
            issLoadingDialog = new IssLoadingDialog(this);
            if (null != map) {
                if (null != issLoadingDialog.getWindow() && null != map.get("FLAG_ALT_FOCUSABLE_IM")) {
                    issLoadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
            }
        } else {
            if (issLoadingDialog.isShowing()) {
                issLoadingDialog.dismiss();
            }

        }
        issLoadingDialog.setCancelable(cancelAble);
        issLoadingDialog.show(title);
    }

    public void dismissLoadingDialog() {
        // Resets cancelAble first; nothing else happens when the dialog was never created.
        cancelAble = true;
        if (null != issLoadingDialog) {
            if (issLoadingDialog.isShowing()) {
                issLoadingDialog.dismiss();
            }
        }
    }


    /**
     * Paints the given view, unlike loadMjStyle, which works on the header container and tracks
     * the theme.
     */
    public void loadStyle(View container) {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserId())) {
            container.setBackgroundColor(ThemeUtil.getTitleBgColor());
        }
    }


    /*空白页*/


    public void showNoDataView(int bg_image_res_id, String set_txt, int width, int height) {
        // Does nothing when the resource id is 0 or there is no empty view; width and height both
        // go through ScreenUtil.getViewWidth, so both sides use the same conversion.
        if (bg_image_res_id != 0 && mNoDataView != null) {
            ImageView bg_image = (ImageView) mNoDataView.findViewById(R.id.iv_base_empty_bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.getViewWidth(width),
                    ScreenUtil.getViewWidth(height));
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            bg_image.setLayoutParams(lp);
            bg_image.setImageResource(bg_image_res_id);
            TextView bg_txt = (TextView) mNoDataView.findViewById(R.id.tv_base_empty_bg);
            bg_txt.setText(ToonResourcesManager.getInstance(this).getString(set_txt));
            mContentView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like showNoDataView, but it also sets the button text and the ripple listener and makes the
     * image, text, empty view and ripple view visible.
     */
    public void setNoDataView(int bg_image_res_id, String set_txt, String set_button_txt, int width, int height, RippleView.OnRippleCompleteListener listener) {
        if (bg_image_res_id != 0 && mNoDataView != null) {
            ImageView bg_image = (ImageView) mNoDataView.findViewById(R.id.iv_base_empty_bg);
            RippleView rl_no_data = (RippleView) mNoDataView.findViewById(R.id.rl_no_data);
            Button button = (Button) mNoDataView.findViewById(R.id.but_base_empty_bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.getViewWidth(width),
                    ScreenUtil.getViewWidth(height));
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            bg_image.setLayoutParams(lp);
            bg_image.setImageResource(bg_image_res_id);
            TextView bg_txt = (TextView) mNoDataView.findViewById(R.id.tv_base_empty_bg);
            bg_txt.setText(ToonResourcesManager.getInstance(this).getString(set_txt));
            button.setText(ToonResourcesManager.getInstance(this).getString(set_button_txt));
            rl_no_data.setOnRippleCompleteListener(listener);
            mContentView.setVisibility(View.GONE);
            bg_image.setVisibility(View.VISIBLE);
            bg_txt.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示空白页加载等待动画
     */
    public void showLoadingNoData(boolean isLoading) {
        // true hides the content and shows the animated loader in the empty view; false reverses
        // both and stops the animation; the background image is hidden in both cases.
        if (mNoDataView == null) {
            return;
        }
        ImageView bg_image = (ImageView) mNoDataView.findViewById(R.id.iv_base_empty_bg);
        LoadingPageView iv_base_empty_loading_bg = (LoadingPageView) mNoDataView.findViewById(R.id.iv_base_empty_loading_bg);
        if (isLoading == true) {
            if (mNoDataView != null) {
                mNoDataView.setVisibility(View.VISIBLE);
            }
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }

            iv_base_empty_loading_bg.applyAnimation();
            bg_image.setVisibility(View.GONE);
            iv_base_empty_loading_bg.setVisibility(View.VISIBLE);
        } else {
            if (mNoDataView != null) {
                mNoDataView.setVisibility(View.GONE);
            }
            if (mContentView != null) {
                mContentView.setVisibility(View.VISIBLE);
            }
            iv_base_empty_loading_bg.clearAnimation();
            bg_image.setVisibility(View.GONE);
            iv_base_empty_loading_bg.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义空白页
     */
    public void fillEmptyView(int bg_image_res_id, String set_txt, int width, int height, View noDataView) {
        // Fills a view supplied by the caller instead of mNoDataView; the image is set as a
        // background and no visibility is changed.
        if (bg_image_res_id != 0 && noDataView != null) {
            ImageView bg_image = (ImageView) noDataView.findViewById(R.id.iv_base_empty_bg);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.getViewWidth(width),
                    ScreenUtil.getViewWidth(height));
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            bg_image.setLayoutParams(lp);
            bg_image.setBackgroundResource(bg_image_res_id);
            TextView bg_txt = (TextView) noDataView.findViewById(R.id.tv_base_empty_bg);
            bg_txt.setText(ToonResourcesManager.getInstance(this).getString(set_txt));
        }
    }

    public void dismissNoDataView() {
        if (mNoDataView != null) {
            mNoDataView.setVisibility(View.GONE);
        }
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so that a dialog still showing is dismissed when the screen
        // goes away.
        dismissLoadingDialog();
    }

    public void hideDivideLine() {
        if (mDivideLine != null && mDivideLine.getVisibility() != View.GONE) {
            mDivideLine.setVisibility(View.GONE);
        }
    }

    /**
     * 控制重复点击问题
     */
    public boolean isRespondEvent() {
        // For example, with clicks at 5000 and 5800 ms the gap of 800 is not above 1000, so the
        // second click is refused; lastClickTime stays 5000, so a click at 6001 is accepted.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        boolean flag;
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /**
     * Ids of 0 or less keep the layout's current icon, title or tips; mNoDataView and mContentView
     * must already be set.
     */
    public void showNoDataView(int iconId, int titleId, int tipsId, int buttonTextId, View.OnClickListener onClickListener) {
        ImageView ivIcon = (ImageView) mNoDataView.findViewById(R.id.mu_empty_icon);
        TextView tvTitle = (TextView) mNoDataView.findViewById(R.id.mu_empty_title);
        TextView tvTips = (TextView) mNoDataView.findViewById(R.id.mu_empty_tips);
        if (iconId > 0) {
            ivIcon.setImageResource(iconId);
        }
        if (titleId > 0) {
            tvTitle.setText(titleId);
        }
        if (tipsId > 0) {
            tvTips.setText(tipsId);
        }
        mContentView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Expects both views to be set; it is the reverse of the showNoDataView that takes resource
     * ids.
     */
    protected void showHasDataView() {
        mContentView.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
    }


}
