/*
 * Lets the user enter an address and sends the invoice request for one trade. The trade number
 * comes from the tradeFlowNo intent extra in initDataFromFront, and the address field is
 * pre-filled in initDataForActivity from the presenter's cache. A tap on confirm builds a
 * MuSendInvoiceToMailInput and hands it to the presenter. The outcome comes back through
 * onSendSuccess, which opens the success screen and closes this one, or through onSendFail.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.bean.MuSendInvoiceToMailInput;
import com.syvero.toon.business.municipalwallet.contract.InvoiceSendMailContract;
import com.syvero.toon.business.municipalwallet.mutual.OpenMuWalletAssisent;
import com.syvero.toon.business.municipalwallet.presenter.InvoiceSendMailPresenter;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;

/**
 * 把交易 tradeFlowNo 的电子发票发送到邮箱，邮箱预填上次成功发送的地址
 */
public class MuWalletInvoiceSendMailActivity extends MuBaseTitleActivity implements InvoiceSendMailContract.View {

    private InvoiceSendMailContract.Presenter mPresenter;
    private EditText etMail;
    private String flowNo;

    @Override
    public Header onCreateHeader(RelativeLayout container) {
        Header.Builder builder = new Header.Builder(this, container);
        builder.setTitle(getResources().getString(R.string.muwallet_invoice_send_mail_title));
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
        View rootView = View.inflate(this, R.layout.activity_muwallet_invoice_send_mail, null);
        etMail = (EditText) rootView.findViewById(R.id.muwallet_invoice_send_mail_input);
        rootView.findViewById(R.id.muwallet_invoice_send_mail_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = etMail.getText().toString().trim();
                // isRespondEvent runs first, so checkInput is not called when it declines;
                // checkInput decides whether the trimmed address may be sent.
                if (isRespondEvent() && mPresenter.checkInput(email)) {
                    SensorsDataUtils.track("SendInvoiceToMail");
                    MuSendInvoiceToMailInput input = new MuSendInvoiceToMailInput();
                    input.setEmail(email);
                    input.setTradeFlowNo(flowNo);
                    // The card number is read at tap time, so it reflects the value stored then,
                    // not the value when the screen opened.
                    input.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());
                    mPresenter.sendMail(input);
                }
            }
        });
        return rootView;
    }

    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        mPresenter = new InvoiceSendMailPresenter(this);
        if (getIntent() != null) {
            flowNo = getIntent().getStringExtra("tradeFlowNo");
        }
    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();
        // Needs etMail already bound by onCreateContentView, otherwise this call throws.
        etMail.setText(mPresenter.getCachedMailAddress());
    }

    @Override
    public void onSendSuccess() {
        OpenMuWalletAssisent.openSendMailSuccessActivity(this);
        // Finishing after starting the success screen keeps this form out of the back stack.
        finish();
    }

    /**
     * Does nothing: the form stays open with the typed address.
     */
    @Override
    public void onSendFail() {
    }

    /**
     * Empty because the presenter is created directly in initDataFromFront.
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
