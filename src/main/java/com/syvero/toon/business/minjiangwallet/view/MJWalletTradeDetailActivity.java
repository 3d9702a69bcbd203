/*
 * Shows the details of one wallet trade. initDataFromFront creates the presenter and reads
 * "tradeFlowNo" from the intent. After the base class adds the content view, initDataForActivity
 * asks the presenter for the detail when that number is non-empty. The presenter answers through
 * initDetail, which shows the hidden content and fills six rows. The back button and the complete
 * button both finish the screen, and onDestroy tells the presenter to release.
 */
package com.syvero.toon.business.minjiangwallet.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.business.minjiangwallet.bean.MJGetTransactInfoOutput;
import com.syvero.toon.business.minjiangwallet.contract.MJTradeDetailContract;
import com.syvero.toon.business.minjiangwallet.presenter.MJTradeDetailPresenter;
import com.syvero.toon.business.minjiangwallet.util.MJWalletUtils;
import com.syvero.toon.common.ui.view.Header;
import com.solvotec.logger.log.ToonLog;

import java.text.SimpleDateFormat;

/**
 * 缴费详情
 */

public class MJWalletTradeDetailActivity extends MJBaseTitleActivity implements MJTradeDetailContract.View, View.OnClickListener {
    private static final String TAG = MJWalletTradeDetailActivity.class.getSimpleName();
    private View rootView;
    private MJTradeDetailContract.Presenter mPresenter;
    private String flowNo;
    private View wholeView;
    private MJGetTransactInfoOutput data;
    private TradeDetailItemView idiAmount;
    private TradeDetailItemView idiPayment;
    private TradeDetailItemView idiReceivingUnit;
    private TradeDetailItemView idiTradeTime;
    private TradeDetailItemView idiTradeNo;
    private TradeDetailItemView idiBusinessNo;
    private View tvComplete;

    private void initView(View rootView) {
        wholeView = rootView.findViewById(R.id.whole_view);
        // The whole view stays hidden until initDetail runs; with no flow number or no answer,
        // only the header shows.
        wholeView.setVisibility(View.GONE);
        idiAmount = (TradeDetailItemView) rootView.findViewById(R.id.mjwallet_invoice_amount);
        idiPayment = (TradeDetailItemView) rootView.findViewById(R.id.mjwallet_invoice_payment);
        idiReceivingUnit = (TradeDetailItemView) rootView.findViewById(R.id.mjwallet_invoice_receiving_unit);
        idiTradeTime = (TradeDetailItemView) rootView.findViewById(R.id.mjwallet_invoice_trade_time);
        idiTradeNo = (TradeDetailItemView) rootView.findViewById(R.id.mjwallet_invoice_trade_no);
        idiBusinessNo = (TradeDetailItemView) rootView.findViewById(R.id.mjwallet_invoice_business_no);
        tvComplete = rootView.findViewById(R.id.mjwallet_invoice_complete);
        tvComplete.setOnClickListener(this);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Header onCreateHeader(RelativeLayout rootContainer) {
        Header.Builder builder = new Header.Builder(this, rootContainer);
        builder.setTitle(getResources().getString(R.string.muwallet_trade_detail_title));
        builder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MJWalletTradeDetailActivity.this.finish();
            }
        });
        return builder.build();
    }

    @Override
    public View onCreateContentView() {
        rootView = View.inflate(this, R.layout.activity_mjwallet_trade_detail, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        // A new presenter is created on every call, including the call from onNewIntent, and it
        // replaces the earlier one.
        mPresenter = new MJTradeDetailPresenter(this);
        Intent i = getIntent();
        if (i != null) {
            // Null when the extra is missing, in which case initDataForActivity sends no request.
            flowNo = getIntent().getStringExtra("tradeFlowNo");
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
    public Context getContext() {
        return MJWalletTradeDetailActivity.this;
    }

    @Override
    public void onClick(View v) {
        if (v == tvComplete) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is always set by then, because the base onCreate calls initDataFromFront.
        mPresenter.onDestroyPresenter();
    }

    @Override
    public void initDetail(MJGetTransactInfoOutput data) {
        this.data = data;
        wholeView.setVisibility(View.VISIBLE);
        String amount = data.getAmount();
        String tradeType = data.getTradeType();
        String tradeFlowNo = data.getTradeFlowNo();
        String tradeTime = data.getTradeTime();
        String tradeDetail = data.getTradeDetail();
        String subject = data.getSubject();
        // Trade types "1" and "4" get "-" and every other value, null included, gets "+"; for
        // example type "4" with amount A shows "-" followed by countShowAmount(A).
        String sign = "1".equals(tradeType) || "4".equals(tradeType) ? "-" : "+";
        idiAmount.setValue(sign + MJWalletUtils.countShowAmount(amount));
        idiPayment.setValue(subject);
        idiReceivingUnit.setValue(data.getSellerName());
        idiTradeTime.setValue(formatTime(tradeTime));
        idiTradeNo.setValue(tradeFlowNo);
        idiBusinessNo.setValue(tradeDetail);
        fixViews(tradeType);
    }
    /**
     * Called with the trade type after all rows are filled; it does nothing here.
     */
    public void fixViews(String tradeType) {
    }

    /**
     * yyyyMMddHHmmss -> yyyy-MM-dd HH:mm:ss; text in another form is shown as it is
     */
    private static String formatTime(String tradeTime) {
        try {
            // Both formats use the default locale and time zone, so the value is only rearranged,
            // not shifted; null or text in another form reaches the catch and is returned as it
            // is.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyyMMddHHmmss").parse(tradeTime));
        } catch (Exception e) {
            return tradeTime;
        }
    }


}
