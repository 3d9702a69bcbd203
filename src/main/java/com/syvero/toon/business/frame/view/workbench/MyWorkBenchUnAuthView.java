/*
 * Workbench page for users not yet certified. It inflates a layout, sizes the card background to
 * the screen, and sends a tap on the start button to the authentication introduction screen. Data
 * loading only runs the base behavior, and refresh and cancel do nothing.
 */
package com.syvero.toon.business.frame.view.workbench;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvero.toon.R;
import com.syvero.toon.business.workbench.bean.WorkBenchIntentBean;
import com.syvero.toon.business.workbench.config.WorkBenchConfig;
import com.syvero.toon.business.workbench.interfaces.WorkbenchDismissCallBack;
import com.syvero.toon.business.workbench.view.BasePageView;
import com.syvero.toon.common.utils.ScreenUtil;
import com.syvero.toonauth.authentication.view.AuthenticationIntroduceActivity;

/**
 * 工作台 未认证
 */
public class MyWorkBenchUnAuthView extends BasePageView {

    private View mView;
    private ImageView mImageBgView;
    private View mRelationView;

    public MyWorkBenchUnAuthView(Context context) {
        // mContext is set by hand because the base no-argument constructor is used, and it must be
        // set before initView inflates the layout.
        mContext = context;
        initView();
    }

    @Override
    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_view_workbench_unauth_view, null);
        mRelationView = mView.findViewById(R.id.iv_card_bg);
        mView.findViewById(R.id.tv_start_auth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuthenticationIntroduceActivity.startActivity(mContext, 0);
            }
        });
        getScreenInit(mRelationView);
    }

    /**
     * The width is set to the full screen width. The height is 327dp converted to pixels when
     * WorkBenchConfig.BUILD_VERSION is KitKat or newer, and 293dp otherwise. backgroundView must
     * already have layout params from the inflated layout, or the assignment throws.
     */
    protected void getScreenInit(View backgroundView) {
        ViewGroup.LayoutParams cardBackParams = backgroundView.getLayoutParams();
        cardBackParams.width = ScreenUtil.widthPixels;
        cardBackParams.height = WorkBenchConfig.BUILD_VERSION >= Build.VERSION_CODES.KITKAT ?
                ScreenUtil.dp2px(327.0F) : ScreenUtil.dp2px(293.0F);
        backgroundView.setLayoutParams(cardBackParams);
    }

    @Override
    public void loadData(String feedId, WorkbenchDismissCallBack callBack, boolean isDefaultPosition) {
        super.loadData(feedId, callBack, isDefaultPosition);

    }

    @Override
    public void refresh(WorkBenchIntentBean intentBean) {

    }

    @Override
    public void clickCancelView() {

    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
