/*
 * Workbench page showing the user's certified identity card. The constructor inflates the layout
 * and wires the views. loadData then fills name, sex, birth date and ID number from the real-name
 * record stored locally by RealNameAuthUtil. Tapping the QR image checks the network and the
 * stored certification level. Level L3 opens a web authorization page in CommonWebActivity; other
 * levels, or no record, show AuthPromptDialog. A bus subscription for "refresh_auto_success"
 * intents lives in mSubscriptions and is dropped when the root view detaches.
 */
package com.syvero.toon.business.frame.view.workbench;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.apps.view.CommonWebActivity;
import com.syvero.toon.business.basicmodule.card.view.CustomScrollView;
import com.syvero.toon.business.workbench.bean.WorkBenchIntentBean;
import com.syvero.toon.business.workbench.interfaces.WorkbenchDismissCallBack;
import com.syvero.toon.business.workbench.view.BasePageView;
import com.syvero.toon.common.base.RxBus;
import com.syvero.toon.common.ui.view.NoScrollGridView;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.utils.BJSharedPreferencesUtil;
import com.syvero.toonauth.authentication.utils.CheckNetUtil;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;
import com.syvero.toonauth.authentication.view.AuthPromptDialog;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 工作台 已认证卡片
 */
public class MyWorkBenchAuthCardView extends BasePageView {


    private View mView;
    private ImageView ivBackgroundView;
    private RelativeLayout rlPanel;
    private LinearLayout rlPaneAnim;
    private ImageView mQrCodeImageView;
    /**
     * Holds the bus subscription so it can be released on detach. It must exist before
     * setRefreshFrameReceiver runs.
     */
    private CompositeSubscription mSubscriptions;
    private TextView tvCardNo;
    private TextView tvCardBirth;
    private TextView tvCardSex;
    private TextView tvCardName;
    private CustomScrollView rootView;

    /**
     * Builds the views at once, so every view field is set before loadData or getView is called.
     */
    public MyWorkBenchAuthCardView(Context context, TextView headLeftTv, View headView, ImageView smallImageView, NoScrollGridView svCopyView, RelativeLayout expandView, View copyView) {
        super(context, headLeftTv, headView, smallImageView, svCopyView);
        initView();
    }

    @Override
    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_view_workbench_auth_view, null);
        rootView = (CustomScrollView) mView.findViewById(R.id.sv_root);
        rlPanel = (RelativeLayout) mView.findViewById(R.id.rl_panel);
        ivBackgroundView = (ImageView) mView.findViewById(R.id.iv_card_bg);
        mQrCodeImageView = (ImageView) mView.findViewById(R.id.iv_workbench_loading);

        mQrCodeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no network the tap does nothing at all.
                if (CheckNetUtil.getNetStatus(mContext)) { // 网络正常，已经认证过应该有认证信息

                    TNPUserNewAuditInfo info = RealNameAuthUtil.getInstance().readRealNameInfo();
                    // 已认证
                    if (null != info) {

                        // Only "L3" leads to the web page; L1, L2 or any other level falls to the
                        // prompt dialog.
                        String level = info.getCertLevel();// L1 L2 L3
                        if ("L3".equals(level)) {
                            // The token is read at tap time, so the page always gets the current
                            // stored person token.
                            Intent intent = new Intent(AppContextUtils.getAppContext(), CommonWebActivity.class);
                            intent.putExtra("uri", "https://auth.example/auth/authorize?clientId=YOUR_CLIENT_ID&redirectUri=https://app.example/app/index.html&responseType=code&scope=userInfo&sign=YOUR_SIGN&personToken=" + BJSharedPreferencesUtil.getInstance().getPersonToken());
                            intent.putExtra("title", "");
                            intent.putExtra("backLeft", "返回");
                            intent.putExtra("is_hide_close", false);
                            intent.putExtra("is_hide_share", true);
                            // The activity is started from the application context rather than an
                            // Activity, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppContextUtils.getAppContext().startActivity(intent);
                        } else {
                            // The cast requires this view to have been created with an Activity
                            // context.
                            AuthPromptDialog dialog = new AuthPromptDialog((Activity) mContext, true, true);
                            dialog.show();
                        }
                    } else {
                        AuthPromptDialog dialog = new AuthPromptDialog((Activity) mContext, true, true);
                        dialog.show();
                    }
                }

            }
        });

        rlPaneAnim = (LinearLayout) mView.findViewById(R.id.rl_panel_anim);

        tvCardNo = (TextView) mView.findViewById(R.id.workbench_card_no);
        tvCardBirth = (TextView) mView.findViewById(R.id.workbench_card_birth);
        tvCardSex = (TextView) mView.findViewById(R.id.workbench_card_sex);
        tvCardName = (TextView) mView.findViewById(R.id.workbench_card_name);

        getScreenInit(ivBackgroundView);
        // The composite is created before setRefreshFrameReceiver, which adds to it and attaches a
        // listener to the already inflated mView.
        mSubscriptions = new CompositeSubscription();
        setRefreshFrameReceiver();
    }

    /**
     * The base work runs first, then the card is filled from the stored record, not from feedId.
     */
    @Override
    public void loadData(String feedId, WorkbenchDismissCallBack callBack, boolean isDefaultPosition) {
        super.loadData(feedId, callBack, isDefaultPosition);
        updateAuthCard(feedId);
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

    private void setRefreshFrameReceiver() {
        // Passes only non-null intents whose action is "refresh_auto_success" and delivers them on
        // the main thread.
        Subscription subscribe = RxBus.getInstance().toObservable(Intent.class)
                .filter(new Func1<Intent, Boolean>() {
                    @Override
                    public Boolean call(final Intent intent) {
                        if (intent == null) {
                            return false;
                        }
                        if (TextUtils.equals(intent.getAction(), "refresh_auto_success")) {
                            return true;

                        }
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Intent>() {
                    @Override
                    public void call(Intent intent) {
                        if (mView != null) {
                        }
                    }
                }, new Action1<Throwable>() {
                    // Giving an error handler stops RxJava 1 from throwing
                    // OnErrorNotImplementedException when the stream fails; errors are silently
                    // dropped.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        // Held in mSubscriptions so the bus subscription is released together with this view: the
        // pager or the screen drops the card when it takes it out of the window.
        mSubscriptions.add(subscribe);
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Unsubscribing a CompositeSubscription is permanent in RxJava 1, so bus delivery
                // ends at the first detach.
                mSubscriptions.unsubscribe();
            }
        });
    }


    public void showAvatar(String feedId, String avatarId) {

    }

    /**
     * A null or empty title clears the name field instead of showing "null".
     */
    public void showTitle(String title) {

        tvCardName.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void showCardSex(String sex) {
        String sexStr = "性        别  " + sex;
        SpannableStringBuilder sexTextSpan = new SpannableStringBuilder(sexStr);

        // The label is 性, eight spaces, 别 and two spaces. Indexes 0 to 9 cover the label through 别
        // in blue, and the rest, from index 10, is dark. Changing the padding means moving the
        // split index.
        sexTextSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#3395ff")), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sexTextSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#383838")), 10, sexStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvCardSex.setText(sexTextSpan);
    }

    public void showAuthBrith(String year, String month, String day) {

        // Labels are wrapped in blue font tags and the numbers keep the view's default color. The
        // values are pasted into the HTML as given.
        tvCardBirth.setText(Html.fromHtml("<font color=#3395FF>出生日期" + "  " + "</font>" + year + "<font color=#3395FF>" + " 年 "
                + "</font>" + month + "<font color=#3395FF>" + " 月 " + "</font>" + day + "<font color=#3395FF>" + " 日"
                + "</font>"));
    }

    public void showAuthNo(String no) {
        String authNo = "身份证号  " + no;
        SpannableStringBuilder spanAuth = new SpannableStringBuilder(authNo);
        // The label is four characters followed by two spaces. Blue covers indexes 0 to 3, and
        // dark starts at index 5, so the second space and the number are dark.
        spanAuth.setSpan(new ForegroundColorSpan(Color.parseColor("#3395ff")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (authNo.length() > 4) {
            spanAuth.setSpan(new ForegroundColorSpan(Color.parseColor("#383838")), 5, authNo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvCardNo.setText(spanAuth);
    }

    /**
     * Assumes a stored record exists; a null record throws at the first getter.
     */
    private void updateAuthCard(String toFeedId) {
        TNPUserNewAuditInfo info = RealNameAuthUtil.getInstance().readRealNameInfo();

        showTitle(info.getCertName());

        showCardSex(info.getSex() == null ? "" : info.getSex());

        try {
            String birthday = info.getBirthday();
            // Expects yyyyMMdd. Any other length skips the birth date, and a null birthday throws
            // inside the try, where it is only printed. Example: "19900305" shows 1990 年 3 月 5 日.
            if (birthday.length() == 8) {
                String year = birthday.substring(0, 4);
                String month = birthday.substring(4, 6);
                String day = birthday.substring(6, 8);
                // Only one leading zero is stripped, so "10" stays "10" and "05" becomes "5".
                if (month.startsWith("0")) {
                    month = month.substring(1);
                }

                if (day.startsWith("0")) {
                    day = day.substring(1);
                }
                showAuthBrith(year, month, day);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Concatenating with "" turns whatever getCertNo returns into text.
        showAuthNo("" + info.getCertNo());

    }
}
