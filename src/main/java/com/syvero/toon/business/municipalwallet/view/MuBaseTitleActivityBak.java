/*
 * Base screen for municipal wallet pages. onCreate inflates a shared layout with a header slot, a
 * divider and a content container, then asks the subclass for its header and content view and
 * appends the content below them. The subclass hooks run in a fixed order on create and again on
 * each new intent: initDataFromFront, onCreateHeader (on create only), onCreateContentView,
 * setViewListener, then initDataForActivity. The no-data, loading and has-data methods swap the
 * content view and an empty-state layer through their visibility. One loading dialog is kept and
 * reused, and isRespondEvent throttles repeated clicks with a one-second window.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.ui.view.LoadingPageView;
import com.syvero.toon.common.ui.view.RippleView;
import com.syvero.toon.common.ui.view.dialog.view.IssLoadingDialog;
import com.syvero.toon.common.utils.ScreenUtil;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.ThemeUtil;
import com.syvero.toon.common.utils.skin.ToonResourcesManager;

import java.util.Calendar;

public abstract class MuBaseTitleActivityBak extends BaseTitleActivity {

    protected Header mHeader;
    /**
     * 内容
     */
    protected View mContentView;
    protected View mDivideLine;
    public View mNoDataView;//无数据layout
    public LinearLayout container;
    private Bundle mSavedInstanceState;
    private boolean cancelAble = true;
    private BitmapFactory.Options options = new BitmapFactory.Options();
    private IssLoadingDialog issLoadingDialog;
    private boolean isToast = true;

    //最近一次点击的时间
    private long lastClickTime = 0;
    //两次点击按钮之间的最小点击间隔时间(不能小于此值)
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme();
        // setContentView must come before the findViewById calls below, because they look up views
        // of mu_base_title_layout.
        setContentView(R.layout.mu_base_title_layout);
        this.mSavedInstanceState = savedInstanceState;
        options.inJustDecodeBounds = true;
        RelativeLayout headerContainer = findViewById(R.id.header_container);
        mDivideLine = findViewById(R.id.main_layout_divider);
        // This runs before the header and content are built, so both can read data taken from the
        // intent.
        initDataFromFront();
        // The subclass builds the header inside headerContainer, and the result is kept for
        // getHeader and setHeaderVisibility.
        mHeader = onCreateHeader(headerContainer);
        addView();
        // This is applied after the header is built, so the title color lands on the filled
        // container.
        loadStyle(headerContainer);
    }

    @Override
    protected void setTheme() {
    }

    public abstract Header onCreateHeader(RelativeLayout headerContainer);

    public abstract View onCreateContentView();

    /**
     * 从前端传递过来的数据放入这里
     */
    @Override
    public void initDataFromFront() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent leaves the screen as it is. Otherwise the new intent replaces the old one,
        // so getIntent in the hooks below returns it.
        if (intent != null) {
            setIntent(intent);
            initDataFromFront();
            // The old content view is removed first; otherwise addView would append a second
            // content view beside it in the container.
            if (null != mContentView) {
                container.removeView(mContentView);
            }
            addView();
        }
    }

    /**
     * Asks the subclass for its content and appends it to main_layout_container when it is not
     * null. The listener and data hooks run even when the content is null.
     */
    private void addView() {
        mContentView = onCreateContentView();
        if (null != mContentView) {
            // container and mNoDataView are only assigned on this path, so with null content they
            // stay null or keep their earlier values.
            container = (LinearLayout) findViewById(R.id.main_layout_container);
            mNoDataView = container.findViewById(R.id.rl_base_empty);
            // A zero size with weight 1 gives the content all the space that the container's other
            // children leave.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0);
            lp.weight = 1f;
            container.addView(mContentView, lp);
        }
        setViewListener();
        initDataForActivity();
    }

    /**
     * 添加View的listener
     */
    @Override
    public void setViewListener() {

    }

    /**
     * 初始化整个Activity需要用的数据，比如设置本机状态的listener，初始化本机的状态显示到界面
     */
    @Override
    public void initDataForActivity() {

    }

    @Override
    public Header getHeader() {
        return mHeader;
    }

    @Override
    public void setHeaderVisibility(int visibility) {
        // The header view changes only if it exists, but the divider is always set, so both follow
        // the same visibility value.
        if (null != mHeader && null != mHeader.getView()) {
            mHeader.getView().setVisibility(visibility);
        }
        mDivideLine.setVisibility(visibility);
    }

    @Override
    public Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    @Override
    public void loadStyle(View view) {
        // The title background color is applied only when a user id is stored. With a null or
        // empty id, the layout's own background stays.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserId())) {
            view.setBackgroundColor(ThemeUtil.getTitleBgColor());
        }
    }

    @Override
    public void showNoDataView(int imgResId, String textResName, int width, int height) {

    }

    /**
     * 显示空白页
     *
     * @param imgResId          图片
     * @param titleId           标题
     * @param tipsId            提示文字
     * @param btnTextId         按钮文字
     * @param btnClickListener  按钮监听
     */
    public void showNoDataView(int imgResId, int titleId, int tipsId, int btnTextId, View.OnClickListener btnClickListener) {
        ImageView ivIcon = mNoDataView.findViewById(R.id.mu_empty_icon);
        TextView tvTitle = mNoDataView.findViewById(R.id.mu_empty_title);
        TextView tvTips = mNoDataView.findViewById(R.id.mu_empty_tips);
        Button btnBack = mNoDataView.findViewById(R.id.mu_empty_back);
        // An id of 0 or less keeps whatever the layout already shows for that part.
        if(imgResId > 0) {
            ivIcon.setImageResource(imgResId);
        }
        if(titleId > 0) {
            tvTitle.setText(titleId);
        }
        if(tipsId > 0) {
            tvTips.setText(tipsId);
        }
        // Without a text id, the button falls back to the common back string.
        if(btnTextId > 0) {
            btnBack.setText(btnTextId);
        } else {
            btnBack.setText(R.string.muwallet_common_back);
        }
        // Without a listener, the button closes this activity.
        if(btnClickListener != null) {
            btnBack.setOnClickListener(btnClickListener);
        } else {
            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Hides the content and shows the empty state; showHasDataView reverses this.
        mContentView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
    }

    protected void showHasDataView() {
        mContentView.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
    }

    /**
     * 用于显示Activity当中的默认值
     *
     * @param imgResId 图片
     * @param textResName 文字
     * @param buttonTextResName 按钮名
     * @param width     图片的宽度
     * @param height    图片的高度
     * @param listener  rippleview的点击监听
     */
    @Override
    public void setNoDataView(int imgResId, String textResName, String buttonTextResName, int width, int height,
                              RippleView.OnRippleCompleteListener listener) {

        // Does nothing unless an image id is given and the empty layer exists.
        if (imgResId != 0 && mNoDataView != null) {
            ImageView imageView = mNoDataView.findViewById(R.id.iv_base_empty_bg);
            RippleView rippleView = mNoDataView.findViewById(R.id.rl_no_data);
            Button button = mNoDataView.findViewById(R.id.but_base_empty_bg);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ScreenUtil.getViewWidth(width), ScreenUtil.getViewWidth(height));
            param.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(param);
            imageView.setImageResource(imgResId);
            TextView textView = mNoDataView.findViewById(R.id.tv_base_empty_bg);
            // textResName and buttonTextResName are resource names resolved through
            // ToonResourcesManager, not literal text.
            textView.setText(ToonResourcesManager.getInstance(this).getString(textResName));
            button.setText(ToonResourcesManager.getInstance(this).getString(buttonTextResName));
            rippleView.setOnRippleCompleteListener(listener);
            mContentView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            rippleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示正在加载页面
     *
     * @param isLoading 是否显示加载条
     */
    @Override
    public void showLoadingNoData(boolean isLoading) {
        // Without an empty layer, there is nowhere to show the loading state.
        if (mNoDataView == null) {
            return;
        }
        ImageView imageView = mNoDataView.findViewById(R.id.iv_base_empty_bg);
        LoadingPageView loadingLayout = mNoDataView.findViewById(R.id.iv_base_empty_loading_bg);
        // Loading mode reuses the empty layer: it covers the content and shows the animated
        // loading view in place of the image.
        if (isLoading) {
            if (mNoDataView != null) {
                mNoDataView.setVisibility(View.VISIBLE);
            }
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }

            loadingLayout.applyAnimation();
            imageView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            if (mNoDataView != null) {
                mNoDataView.setVisibility(View.GONE);
            }
            if (mContentView != null) {
                mContentView.setVisibility(View.VISIBLE);
            }

            loadingLayout.clearAnimation();
            imageView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 填充列表为空时显示
     * 该视图要自己设置启用或者禁用
     *
     * @param imgResId     图片
     * @param textResName  提示
     * @param width    宽度
     * @param height  高度
     * @param emptyView    视图
     */
    @Override
    public void fillEmptyView(int imgResId, String textResName, int width, int height, View emptyView) {
        // Fills an empty view owned by the caller instead of mNoDataView and leaves visibility
        // alone, so the caller decides when it shows.
        if (imgResId != 0 && emptyView != null) {
            ImageView imageView = emptyView.findViewById(R.id.iv_base_empty_bg);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    ScreenUtil.getViewWidth(width), ScreenUtil.getViewWidth(height));
            param.gravity = Gravity.CENTER_HORIZONTAL;
            imageView.setLayoutParams(param);
            // Unlike setNoDataView, this sets the image as a background rather than as the image
            // resource.
            imageView.setBackgroundResource(imgResId);
            TextView textView = emptyView.findViewById(R.id.tv_base_empty_bg);
            textView.setText(ToonResourcesManager.getInstance(this).getString(textResName));
        }
    }

    @Override
    public void dismissNoDataView() {
        if (null != mNoDataView) {
            mNoDataView.setVisibility(View.GONE);
        }
        if (mContentView != null) {
            mContentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        showLoadingDialog(cancelable, null);
    }

    @Override
    public void showLoadingDialog(boolean cancelable, String tips) {
        // The flag is kept so that dismissLoadingDialog can reset it to its default of true.
        cancelAble = cancelable;
        // One dialog is created lazily and then reused. If it is already showing, it is dismissed
        // first, so the new cancelable flag and tips apply when it shows again.
        if (issLoadingDialog == null) {
            issLoadingDialog = new IssLoadingDialog(this);
        } else if (issLoadingDialog.isShowing()) {
            issLoadingDialog.dismiss();
        }
        issLoadingDialog.setCancelable(cancelAble);
        issLoadingDialog.show(tips);
    }

    @Override
    public void dismissLoadingDialog() {
        cancelAble = true;
        if (issLoadingDialog != null && issLoadingDialog.isShowing()) {
            issLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open dialog as the activity goes away, because Android reports a leaked
        // window if a dialog is still showing after its activity is destroyed.
        dismissLoadingDialog();
    }

    @Override
    public void hideDivideLine() {
        if (this.mDivideLine != null && this.mDivideLine.getVisibility() != View.GONE) {
            this.mDivideLine.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isRespondEvent() {
        // A click is accepted only when more than MIN_CLICK_DELAY_TIME ms have passed since the
        // last accepted one, and only then does lastClickTime move. For example, after a click
        // accepted at t, a call at t+600 returns false and one at t+1001 returns true; one at
        // exactly t+1000 is still rejected.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

}
