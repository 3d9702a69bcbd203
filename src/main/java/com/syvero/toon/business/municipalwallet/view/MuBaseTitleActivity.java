/*
 * Base screen for wallet pages. onCreate sets a shared layout and lets the subclass read its
 * intent in initDataFromFront. It then has the subclass build the header into the header container
 * and supply a content view that fills the main container's remaining height. Last,
 * setViewListener and initDataForActivity run in that order. onNewIntent repeats the intent,
 * content and hook steps, swapping the old content view for a new one. The class also reuses one
 * loading dialog, colours the header when a user id is stored, switches between content and
 * no-data or loading views, and throttles clicks through isRespondEvent.
 */
package com.syvero.toon.business.municipalwallet.view;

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

public abstract class MuBaseTitleActivity extends BaseActivity {

    /**
     * Built by the subclass in onCreateHeader and may be null; loadStyle and setHeaderVisibility
     * check for that.
     */
    protected Header mHeader;

    /**
     * Set each time addView runs; null when onCreateContentView returned null.
     */
    protected View mContentView;
    /**
     * Looked up only when a content view exists. onNewIntent relies on this: it removes the old
     * view only when mContentView is non-null, which means container was set.
     */
    public LinearLayout container;
    /**
     * The rl_base_empty child of the main container; null until addView receives a content view.
     */
    public View mNoDataView;

    private RelativeLayout headerContainer;
    protected View mDivideLine;
    /**
     * Holds the cancelable flag of the latest showLoadingDialog call; dismissLoadingDialog resets
     * it to true.
     */
    private boolean cancelAble = true;
    /**
     * Starts as a fixed marker, so the first loadStyle call compares unequal with
     * CommonConfig.THEME_STATUS. It is updated only after the header has actually been
     * re-coloured.
     */
    private String currentTheme = "@#$#@#";
    private BitmapFactory.Options options = new BitmapFactory.Options();

    private IssLoadingDialog issLoadingDialog;
    /**
     * Kept from onCreate so subclasses can read it through getSavedInstanceState.
     */
    private Bundle mSavedInstanceState;

    private boolean isToast = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set first, because the lookups below find header_container and
        // main_layout_divider inside it.
        setContentView(R.layout.mu_base_title_layout);
        mSavedInstanceState = savedInstanceState;
        options.inJustDecodeBounds = true;
        headerContainer = (RelativeLayout) findViewById(R.id.header_container);
        mDivideLine = findViewById(R.id.main_layout_divider);
        // Runs before onCreateHeader and onCreateContentView, so both can use values read from the
        // intent.
        initDataFromFront();
        mHeader = onCreateHeader(headerContainer);
        addView();
        // Colours the header container at once when a user id is stored; onResume also calls the
        // no-argument loadStyle.
        loadStyle(headerContainer);
    }

    /**
     * Must build the header inside the given container; the result is kept in mHeader.
     */
    public abstract Header onCreateHeader(RelativeLayout mHeaderContainer);

    /**
     * Returning null skips attaching content and leaves container and mNoDataView unset, though
     * setViewListener and initDataForActivity still run.
     */
    public abstract View onCreateContentView();

    protected void setTheme() {
    }

    /**
     * Hook for reading the launching intent. It is called on create and on each new intent, before
     * the content view is built.
     */
    public void initDataFromFront() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // setIntent makes getIntent return the new intent, which initDataFromFront then reads.
            setIntent(intent);
            initDataFromFront();
            if (mContentView != null) {
                // The old content view is removed before a new one is built, so the container
                // holds only one.
                container.removeView(mContentView);
            }
            addView();
        }
    }

    /**
     * Builds and attaches the subclass content, then calls setViewListener and initDataForActivity
     * in that order, even when no content was returned.
     */
    private void addView() {
        mContentView = onCreateContentView();
        if (mContentView != null) {
            container = (LinearLayout) findViewById(R.id.main_layout_container);
            // The no-data view sits in the same container as the content and is looked up again
            // each time content is attached.
            mNoDataView = container.findViewById(R.id.rl_base_empty);
            // Zero height with weight 1 makes the content take all the space left in the vertical
            // container after the other children.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            lp.weight = 1;
            container.addView(mContentView, lp);
        }
        setViewListener();
        initDataForActivity();
    }

    /**
     * Hook called after the content view is attached, so subclasses can find its children here.
     */
    public void setViewListener() {

    }

    /**
     * Hook called last in addView, after setViewListener.
     */
    public void initDataForActivity() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        loadStyle();
    }

    @Override
    public void loadStyle() {
        // Re-colours only when the global theme status differs from the last one applied. Without
        // a stored user id nothing changes and currentTheme keeps its value, so the check repeats
        // on the next resume.
        if (!TextUtils.equals(currentTheme, CommonConfig.THEME_STATUS)) {
            if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserId())) {
                //换肤
                headerContainer.setBackgroundColor(ThemeUtil.getTitleBgColor());
                currentTheme = CommonConfig.THEME_STATUS;
            }
        }
        // Invalidated on every call, whether or not the theme changed.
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
        // The divider takes the same visibility even when mHeader or its view is null.
        mDivideLine.setVisibility(visibility);
    }

    public Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog(cancelable, (String) null);
    }

    public void showLoadingDialog(boolean cancelable, String message) {
        showLoadingDialog(cancelable, message, null);
    }

    /**
     * One dialog is created lazily and reused.
     */
    public void showLoadingDialog(boolean cancelable, String message, Map<String, Object> param) {
        cancelAble = cancelable;
        if (issLoadingDialog == null) {
            issLoadingDialog = new IssLoadingDialog(this);
            // Any non-null value under the key "FLAG_ALT_FOCUSABLE_IM" turns the flag on; the
            // value itself is not read. This applies only on the call that creates the dialog,
            // because later calls skip this branch.
            if (param != null && issLoadingDialog.getWindow() != null && param.get("FLAG_ALT_FOCUSABLE_IM") != null) {
                issLoadingDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        } else {
            // A dialog already on screen is dismissed and shown again, so the new message and
            // cancelable flag take effect.
            if (issLoadingDialog.isShowing()) {
                issLoadingDialog.dismiss();
            }
        }
        issLoadingDialog.setCancelable(cancelAble);
        issLoadingDialog.show(message);
    }

    /**
     * Resets cancelAble and hides the dialog if it is showing; the dialog object is kept for
     * reuse.
     */
    public void dismissLoadingDialog() {
        cancelAble = true;
        if (issLoadingDialog != null && issLoadingDialog.isShowing()) {
            issLoadingDialog.dismiss();
        }
    }

    /**
     * Unlike the no-argument form, applies the title colour on every call whenever a user id is
     * stored, without comparing or recording the theme status.
     */
    public void loadStyle(View view) {
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserId())) {
            //换肤
            view.setBackgroundColor(ThemeUtil.getTitleBgColor());
        }
    }

    /**
     * An imageSource of 0 or a missing no-data view makes the call do nothing. hasNoData is passed
     * to ToonResourcesManager.getString, and its result is shown.
     */
    public void showNoDataView(int imageSource, String hasNoData, int imageWidth, int imageHeight) {
        if (imageSource == 0 || mNoDataView == null) {
            return;
        }
        ImageView iv = (ImageView) mNoDataView.findViewById(R.id.iv_base_empty_bg);
        // Both dimensions go through getViewWidth, so the height is scaled by the same rule as the
        // width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getViewWidth(imageWidth), ScreenUtil.getViewWidth(imageHeight));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        iv.setLayoutParams(layoutParams);
        iv.setImageResource(imageSource);
        TextView tv = (TextView) mNoDataView.findViewById(R.id.tv_base_empty_bg);
        tv.setText(ToonResourcesManager.getInstance(this).getString(hasNoData));
        mContentView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Works like showNoDataView, but also sets a button text and a ripple listener. It forces the
     * image, text and ripple row visible, which undoes a hidden image left by showLoadingNoData.
     */
    public void setNoDataView(int imageSource, String hasNoData, String button, int imageWidth, int imageHeight, RippleView.OnRippleCompleteListener onClickListener) {
        if (imageSource == 0 || mNoDataView == null) {
            return;
        }
        ImageView iv = (ImageView) mNoDataView.findViewById(R.id.iv_base_empty_bg);
        RippleView rv = (RippleView) mNoDataView.findViewById(R.id.rl_no_data);
        Button btn = (Button) mNoDataView.findViewById(R.id.but_base_empty_bg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getViewWidth(imageWidth), ScreenUtil.getViewWidth(imageHeight));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        iv.setLayoutParams(layoutParams);
        iv.setImageResource(imageSource);
        TextView tv = (TextView) mNoDataView.findViewById(R.id.tv_base_empty_bg);
        tv.setText(ToonResourcesManager.getInstance(this).getString(hasNoData));
        btn.setText(ToonResourcesManager.getInstance(this).getString(button));
        rv.setOnRippleCompleteListener(onClickListener);
        mContentView.setVisibility(View.GONE);
        iv.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.VISIBLE);
        rv.setVisibility(View.VISIBLE);
    }

    /**
     * 展示带动画的loading视图
     *
     * @param show
     */
    public void showLoadingNoData(boolean show) {
        if (mNoDataView == null) {
            return;
        }
        ImageView iv = (ImageView) mNoDataView.findViewById(R.id.iv_base_empty_bg);
        LoadingPageView loadingPageView = (LoadingPageView) mNoDataView.findViewById(R.id.iv_base_empty_loading_bg);
        // Showing puts the animated loading view in place of both the content and the empty image.
        // Hiding restores the content and hides the loading view.
        if (show) {
            if (mNoDataView != null) {
                mNoDataView.setVisibility(View.VISIBLE);
            }
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }
            loadingPageView.applyAnimation();
            // The empty image is hidden in both branches; of the methods here, only setNoDataView
            // makes it visible again.
            iv.setVisibility(View.GONE);
            loadingPageView.setVisibility(View.VISIBLE);
        } else {
            if (mNoDataView != null) {
                mNoDataView.setVisibility(View.GONE);
            }
            if (mContentView != null) {
                mContentView.setVisibility(View.VISIBLE);
            }
            // The running animation is cleared before the loading view is hidden.
            loadingPageView.clearAnimation();
            iv.setVisibility(View.GONE);
            loadingPageView.setVisibility(View.GONE);
        }
    }

    /**
     * 填充emptyview
     */
    public void fillEmptyView(int imageSource, String hasNoData, int imageWidth, int imageHeight, View emptyView) {
        if (imageSource == 0 || emptyView == null) {
            return;
        }
        ImageView iv = (ImageView) emptyView.findViewById(R.id.iv_base_empty_bg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getViewWidth(imageWidth), ScreenUtil.getViewWidth(imageHeight));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        iv.setLayoutParams(layoutParams);
        iv.setBackgroundResource(imageSource);
        TextView tv = (TextView) emptyView.findViewById(R.id.tv_base_empty_bg);
        tv.setText(ToonResourcesManager.getInstance(this).getString(hasNoData));
    }

    /**
     * Both views are null-checked, so this can be called before any content exists.
     */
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
        // Dismisses a dialog that is still showing when the screen is destroyed.
        dismissLoadingDialog();
    }

    public void hideDivideLine() {
        if (mDivideLine != null && mDivideLine.getVisibility() != View.GONE) {
            mDivideLine.setVisibility(View.GONE);
        }
    }


    /**
     * Time of the last accepted click in epoch milliseconds; the starting 0 lets the first click
     * through.
     */
    private long lastClickTime = 0;
    public final static int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Accepts a click only if more than 1000 ms have passed since the last accepted one, and only
     * then moves lastClickTime. Example: after a click accepted at t=5000, a click at 5800 is
     * refused, one at exactly 6000 is still refused, and one at 6001 is accepted.
     */
    public boolean isRespondEvent() {
        boolean respondEvent = false;
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            respondEvent = true;
        }
        return respondEvent;
    }

    /**
     * Uses the mu_empty_* children of the no-data view. Resource ids of 0 or less leave the icon,
     * title and tips unchanged. The button falls back to the common back text and, when no
     * listener is given, to finishing the activity.
     */
    public void showNoDataView(int iconRes, int titleRes, int tipsRes, int btnTextRes, View.OnClickListener btnClickListener) {
        ImageView emptyIcon = (ImageView) mNoDataView.findViewById(R.id.mu_empty_icon);
        TextView emptyTitle = (TextView) mNoDataView.findViewById(R.id.mu_empty_title);
        TextView emptyTips = (TextView) mNoDataView.findViewById(R.id.mu_empty_tips);
        Button emptyBack = (Button) mNoDataView.findViewById(R.id.mu_empty_back);
        if (iconRes > 0) {
            emptyIcon.setImageResource(iconRes);
        }
        if (titleRes > 0) {
            emptyTitle.setText(titleRes);
        }
        if (tipsRes > 0) {
            emptyTips.setText(tipsRes);
        }
        if (btnTextRes > 0) {
            emptyBack.setText(btnTextRes);
        } else {
            emptyBack.setText(R.string.muwallet_common_back);
        }
        if (btnClickListener != null) {
            emptyBack.setOnClickListener(btnClickListener);
        } else {
            emptyBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mContentView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses the no-data views: the content is shown and the no-data view hidden. Both views
     * must exist.
     */
    protected void showHasDataView() {
        mContentView.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
    }

}
