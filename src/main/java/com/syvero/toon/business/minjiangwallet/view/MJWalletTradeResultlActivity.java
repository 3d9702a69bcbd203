/*
 * Shows the details of one completed transaction and decides where the user goes next.
 * initDataFromFront reads a trade flow number and a state code from the intent and creates the
 * presenter. initDataForActivity asks the presenter for the detail, which arrives in initDetail
 * and fills in the amount, time, seller and flow number. The header's complete button and the back
 * key both go through returnOperation, which opens the main screen through the router when state
 * is 3 and finishes this activity in every other case.
 */
package com.syvero.toon.business.minjiangwallet.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.minjiangwallet.bean.MJGetTransactInfoOutput;
import com.syvero.toon.business.minjiangwallet.contract.MJTradeResultContract;
import com.syvero.toon.business.minjiangwallet.presenter.MJTradeResultPresenter;
import com.syvero.toon.business.minjiangwallet.util.MJWalletUtils;
import com.syvero.toon.common.ui.view.Header;
import com.solbeto.router.AndroidRouter;
import com.solvotec.logger.log.ToonLog;

import java.util.HashMap;

/**
 * Description:钱包交易结果Activity
 */
public class MJWalletTradeResultlActivity extends MJBaseTitleActivity implements MJTradeResultContract.View, View.OnClickListener {
    private static final String TAG = MJWalletTradeResultlActivity.class.getSimpleName();
    private View rootView, wholeView;
    /**
     * Taken from the intent, or -1 if the extra is missing. Only the value 3 changes what
     * returnOperation does.
     */
    private int state;
    private String flowNo;
    private TextView tvAmount, tvPayDate, tvTips, tvTradeFlowNo;
    private MJTradeResultContract.Presenter mPresenter;
    private MJGetTransactInfoOutput data;
    /**
     * Scheme and host that openMainActivity passes to the router.
     */
    public static final String MAIN_ROUTER_HOST = "mainProvider";
    public static final String SCHEME = "toon";

    private void initView(View rootView) {
        ToonLog.log_d(TAG, "initing view....");
        wholeView = rootView.findViewById(R.id.whole_view);
        tvAmount = (TextView) rootView.findViewById(R.id.muwallet_trade_result_amount);
        tvPayDate = (TextView) rootView.findViewById(R.id.muwallet_trade_result_date);
        tvTips = (TextView) rootView.findViewById(R.id.muwallet_trade_result_tips);
        tvTradeFlowNo = (TextView) rootView.findViewById(R.id.mmuwallet_trade_result_trade_flow_no);
    }

    @Override
    public Header onCreateHeader(RelativeLayout relativeLayout) {
        Header.Builder builder = new Header.Builder(this, relativeLayout);
        builder.setTitle(getResources().getString(R.string.muwallet_trade_result_title));
        builder.setRightButton(R.string.muwallet_common_complete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnOperation();
            }
        });
        return builder.build();
    }

    @Override
    public View onCreateContentView() {
        rootView = View.inflate(this,
                R.layout.activity_mjwallet_trade_result, null);
        initView(rootView);
        return rootView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The right button's colour is set again on every resume.
        mHeader.setRightBtnColor(getResources().getColor(R.color.color_charge));
    }

    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        mPresenter = new MJTradeResultPresenter(this);
        Intent i = getIntent();
        if (i != null) {
            flowNo = getIntent().getStringExtra("tradeFlowNo");
            state = getIntent().getIntExtra("state", -1);
        }
        ToonLog.log_d(TAG, "flowNo1:" + flowNo);
    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();
        // Without a flow number no request is made and initDetail never runs, so wholeView is
        // never made visible here.
        if (!TextUtils.isEmpty(flowNo)) {
            mPresenter.getTradeDetail(flowNo);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroyPresenter();
    }

    @Override
    public void initDetail(MJGetTransactInfoOutput data) {
        this.data = data;
        // The content becomes visible only after the detail has arrived.
        wholeView.setVisibility(View.VISIBLE);
        String amount = data.getAmount();
        String tradeType = data.getTradeType();
        String no = data.getTradeFlowNo();
        String time = data.getTradeTime();
        String tradeDetail = data.getTradeDetail();
        String subject = data.getSubject();
        String sellerName = data.getSellerName();
        // MJWalletUtils formats the amount, which is then placed into the currency string
        // resource.
        tvAmount.setText(getResources().getString(R.string.muwallet_common_yang_many_yuan, MJWalletUtils.countShowAmount(amount)));
        tvPayDate.setText(time);
        // The tips line shows the seller's name.
        tvTips.setText(sellerName);
        tvTradeFlowNo.setText(no);
    }


    /**
     * 打开主界面Activity
     */
    public static void openMainActivity(final Activity context) {
        // These parameters go to the router's openMainActivityIsClearTask path on the main
        // provider host. The calling activity is passed in as the context.
        HashMap<String, Object> params = new HashMap<>();
        params.put("context", context);
        params.put("index", 2);
        params.put("feedId", null);
        params.put("cardType", null);
        params.put("isClearTask", false);//不清除task栈底下的activity
        AndroidRouter.open(SCHEME, MAIN_ROUTER_HOST, "/openMainActivityIsClearTask", params).call();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnOperation();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    public void returnOperation() {
        // State 3 opens the main screen. State 1, the default -1 and any other value simply finish
        // the activity.
        if (state == 3) {
            openMainActivity(this);
        } else if (state == 1) {
            finish();
        } else {
            finish();
        }
    }
}
