/*
 * Base for one page of the workbench card pager. It holds the context and the shared header views
 * passed in, and loadData adds the feed id and dismiss callback. Loading-dialog calls go on to the
 * home fragment once setWorkBenchHomeView has been called. Subclasses supply the view itself and
 * the refresh and cancel handling.
 */
package com.syvero.toon.business.workbench.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvero.toon.business.workbench.bean.WorkBenchIntentBean;
import com.syvero.toon.business.workbench.interfaces.WorkbenchDismissCallBack;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.ui.view.NoScrollGridView;
import com.syvero.toon.common.utils.ScreenUtil;

/**
 * 工作台卡片页的基类：子类在构造时自己调用 initView
 */
public abstract class BasePageView implements IBaseView<Object> {

    protected Context mContext;
    protected TextView mHeadLeftTv;
    protected View mHeadView;
    protected ImageView mSmallImageView;
    protected NoScrollGridView mSvCopyView;
    protected String mFeedId;
    protected WorkbenchDismissCallBack mDismissCallBack;
    protected WorkBenchHomeFragment mWorkBenchHomeView;

    /**
     * Leaves every field null; a subclass using it, such as the card page, sets mContext itself.
     */
    public BasePageView() {
    }

    public BasePageView(Context context, TextView headLeftTv, View headView, ImageView smallImageView,
                        NoScrollGridView svCopyView) {
        mContext = context;
        mHeadLeftTv = headLeftTv;
        mHeadView = headView;
        mSmallImageView = smallImageView;
        mSvCopyView = svCopyView;
    }

    public abstract void initView();

    public abstract void refresh(WorkBenchIntentBean intentBean);

    public abstract void clickCancelView();

    public abstract View getView();

    /**
     * 卡片背景铺满屏宽
     */
    protected void getScreenInit(View backgroundView) {
        // Reuses the view's existing layout params, so the view has to sit inside a parent layout.
        // Width becomes ScreenUtil.widthPixels and height a fixed 200dp converted to pixels.
        ViewGroup.LayoutParams params = backgroundView.getLayoutParams();
        params.width = ScreenUtil.widthPixels;
        params.height = ScreenUtil.dp2px(200.0F);
        backgroundView.setLayoutParams(params);
    }

    /**
     * Only stores the feed id and callback; isDefaultPosition is not used at this level.
     */
    public void loadData(String feedId, WorkbenchDismissCallBack callBack, boolean isDefaultPosition) {
        mFeedId = feedId;
        mDismissCallBack = callBack;
    }

    public void setWorkBenchHomeView(WorkBenchHomeFragment workBenchHomeView) {
        mWorkBenchHomeView = workBenchHomeView;
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        // Until setWorkBenchHomeView is called, dialog requests are dropped without effect.
        if (mWorkBenchHomeView != null) {
            mWorkBenchHomeView.showLoadingDialog(cancelable);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mWorkBenchHomeView != null) {
            mWorkBenchHomeView.dismissLoadingDialog();
        }
    }
}
