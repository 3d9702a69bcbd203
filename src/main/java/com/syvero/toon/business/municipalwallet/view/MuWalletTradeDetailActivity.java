/*
 * Shows one trade. initDataFromFront reads the trade number from the intent, initDataForActivity
 * asks the presenter for that trade, and initDetail fills the rows from the answer and reveals the
 * content. For recharge trades, the send-invoice entry is shown and opens the send-mail screen
 * with the same trade number.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.bean.MuGetTransactInfoOutput;
import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.business.municipalwallet.contract.TradeDetailContract;
import com.syvero.toon.business.municipalwallet.model.MunicipalWalletModel;
import com.syvero.toon.business.municipalwallet.mutual.OpenMuWalletAssisent;
import com.syvero.toon.business.municipalwallet.presenter.TradeDetailPresenter;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.common.ui.view.Header;

import java.text.SimpleDateFormat;

/**
 * 交易详情；充值交易可把其电子发票发送到邮箱
 */
public class MuWalletTradeDetailActivity extends MuBaseTitleActivity implements TradeDetailContract.View {

    private TradeDetailContract.Presenter mPresenter;
    private String flowNo;
    private View wholeView;
    private InvoiceDetailItemView idiAmount, idiSubject, idiType, idiTime, idiFlowNo;
    private InvoiceDetailEntranceView ideSendMail;

    @Override
    public Header onCreateHeader(RelativeLayout container) {
        Header.Builder builder = new Header.Builder(this, container);
        builder.setTitle(getResources().getString(R.string.muwallet_trade_detail_title));
        builder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return builder.build();
    }

    @Override
    public View onCreateContentView() {
        View rootView = View.inflate(this, R.layout.activity_muwallet_trade_detail, null);
        wholeView = rootView.findViewById(R.id.whole_view);
        idiAmount = (InvoiceDetailItemView) rootView.findViewById(R.id.muwallet_trade_detail_amount);
        idiSubject = (InvoiceDetailItemView) rootView.findViewById(R.id.muwallet_trade_detail_subject);
        idiType = (InvoiceDetailItemView) rootView.findViewById(R.id.muwallet_trade_detail_type);
        idiTime = (InvoiceDetailItemView) rootView.findViewById(R.id.muwallet_trade_detail_time);
        idiFlowNo = (InvoiceDetailItemView) rootView.findViewById(R.id.muwallet_trade_detail_flow_no);
        ideSendMail = (InvoiceDetailEntranceView) rootView.findViewById(R.id.muwallet_trade_detail_send_mail);
        ideSendMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the flow number from this screen's intent, not the one in the loaded data.
                OpenMuWalletAssisent.openSendMailActivity(MuWalletTradeDetailActivity.this, flowNo);
            }
        });
        return rootView;
    }

    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        mPresenter = new TradeDetailPresenter(this);
        MunicipalWalletModel.getInstance().initExtraHeader();
        if (getIntent() != null) {
            flowNo = getIntent().getStringExtra("tradeFlowNo");
        }
    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();
        // Without a trade number nothing is requested, so initDetail never runs and wholeView
        // keeps its layout visibility.
        if (!TextUtils.isEmpty(flowNo)) {
            mPresenter.getTradeDetail(flowNo);
        }
    }

    @Override
    public void initDetail(MuGetTransactInfoOutput data) {
        // The content is revealed only once data arrives.
        wholeView.setVisibility(View.VISIBLE);
        // Any type other than TYPE_RECHARGE, including null, gets a minus sign; e.g. amount "1050"
        // on a recharge becomes "+" followed by the yuan template filled with "10.50".
        String symbol = MuWalletConfig.TradeType.TYPE_RECHARGE.equals(data.getTradeType()) ? "+" : "-";
        idiAmount.setValue(symbol + getString(R.string.muwallet_common_many_yuan, MuWalletUtils.countShowAmount(data.getAmount())));
        idiSubject.setValue(data.getSubject());
        idiType.setValue(data.getTradeDetail());
        try {
            // Reformats the fourteen-digit server time into the dashed pattern: yyyyMMddHHmmss
            // text becomes yyyy-MM-dd HH:mm:ss.
            idiTime.setValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                    new SimpleDateFormat("yyyyMMddHHmmss").parse(data.getTradeTime())));
        } catch (Exception e) {
            // Any failure, including unparseable or null text, shows the raw tradeTime instead.
            idiTime.setValue(data.getTradeTime());
        }
        idiFlowNo.setValue(data.getTradeFlowNo());
        // The invoice entry appears for recharge trades only, using the same test as the sign.
        ideSendMail.setVisibility(MuWalletConfig.TradeType.TYPE_RECHARGE.equals(data.getTradeType()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Empty because the presenter is built directly in initDataFromFront.
     */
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
}
