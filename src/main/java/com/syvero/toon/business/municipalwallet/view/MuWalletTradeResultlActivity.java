/*
 * Shows the outcome of a single transaction. The flow number and a state code are read from the
 * intent, and when the flow number is non-empty the presenter is asked for the detail. The
 * presenter then calls initDetail, which reveals the hidden content and fills in the amount, time,
 * tip and flow number. The header's complete button and the hardware back key both go through
 * returnOperation: state 3 routes to the main screen through AndroidRouter, and any other state
 * just closes the screen.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.bean.MuGetTransactInfoOutput;
import com.syvero.toon.business.municipalwallet.contract.TradeResultContract;
import com.syvero.toon.business.municipalwallet.presenter.TradeResultPresenter;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.common.ui.view.Header;
import com.solbeto.router.AndroidRouter;
import com.solvotec.logger.log.ToonLog;

import java.util.HashMap;

/**
 * 交易结果
 *
 */
public class MuWalletTradeResultlActivity extends MuBaseTitleActivity implements
        TradeResultContract.View, View.OnClickListener {

    private static final String TAG = MuWalletTradeResultlActivity.class.getSimpleName();
    private View rootView;
    private TextView tvAmount, tvPayDate, tvTips, tvTradeFlowNo;
    //制定路由器的路由域
    public static final String SCHEME = "toon";
    public static final String MAIN_ROUTER_HOST = "mainProvider";
    /**
     * Kept hidden from initView until initDetail runs, so empty fields are never shown; if the
     * flow number is empty, no detail is requested and the content stays hidden.
     */
    private View wholeView;
    private MuGetTransactInfoOutput data;
    private String flowNo;
    /**
     * Result code from the intent, -1 when the extra is absent; only the value 3 changes where
     * returnOperation goes.
     */
    private int state;
    private TradeResultContract.Presenter mPresenter;

    /**
     * 初始化控件
     *
     * @param rootView
     */
    private void initView(View rootView) {
        ToonLog.log_d(TAG, "initing view....");
        wholeView = rootView.findViewById(R.id.whole_view);
        wholeView.setVisibility(View.GONE);
        tvAmount = (TextView) rootView.findViewById(R.id.muwallet_trade_result_amount);
        tvPayDate = (TextView) rootView.findViewById(R.id.muwallet_trade_result_date);
        tvTips = (TextView) rootView.findViewById(R.id.muwallet_trade_result_tips);
        tvTradeFlowNo = (TextView) rootView.findViewById(R.id.mmuwallet_trade_result_trade_flow_no);
    }

    @Override
    public Header onCreateHeader(RelativeLayout container) {
        Header.Builder builder = new Header.Builder(this, container);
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
        rootView = View.inflate(this, R.layout.activity_muwallet_trade_result, null);
        initView(rootView);
        return rootView;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume; mHeader is the header the base class built from
        // onCreateHeader.
        mHeader.setRightBtnColor(getResources().getColor(R.color.color_charge));
    }

    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        mPresenter = new TradeResultPresenter(this);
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
    public void initDetail(MuGetTransactInfoOutput data) {
        this.data = data;
        wholeView.setVisibility(View.VISIBLE);
        String amount = data.getAmount();
        String no = data.getTradeFlowNo();
        String time = data.getTradeTime();
        String tip = data.getTradeDetail();

        // The raw amount is formatted by MuWalletUtils.countShowAmount and then inserted into the
        // currency string resource.
        tvAmount.setText(getResources().getString(R.string.muwallet_common_many_yuan, MuWalletUtils.countShowAmount(amount)));
        tvPayDate.setText(time);
        tvTips.setText(tip);
        tvTradeFlowNo.setText(no);
    }

    /**
     * Opens the main screen through the router path "/openMainActivityIsClearTask" on host
     * mainProvider, with no feed or card type and isClearTask false.
     */
    public static void openMainActivity(Activity context) {
        HashMap<String, Object> params = new HashMap<>();//携带数据
        params.put("context", context);
        params.put("index", 2);//默认选中第三个;
        params.put("feedId", null);
        params.put("cardType", null);
        params.put("isClearTask", false);
        AndroidRouter.open(SCHEME, MAIN_ROUTER_HOST, "/openMainActivityIsClearTask", params).call();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // The back key skips super.onKeyDown, so returnOperation alone decides whether to finish
        // or route to the main screen; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnOperation();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    public void returnOperation() {
        // States 1 and all other values both simply finish; only state 3 navigates elsewhere.
        if (state == 3) {
            openMainActivity(this);
        } else if (state == 1) {
            finish();
        } else {
            finish();
        }
    }
}
