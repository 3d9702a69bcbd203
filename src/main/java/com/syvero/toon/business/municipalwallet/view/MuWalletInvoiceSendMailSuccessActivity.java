/*
 * Confirmation screen shown after an invoice mail is sent. The back button and the confirm button
 * both just finish it, which returns to whatever lies below, because the form screen finished
 * itself when it opened this one.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.view.View;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.Header;

/**
 * 电子发票已发送到邮箱
 */
public class MuWalletInvoiceSendMailSuccessActivity extends MuBaseTitleActivity {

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
        View rootView = View.inflate(this, R.layout.activity_muwallet_invoice_send_mail_success, null);
        rootView.findViewById(R.id.muwallet_invoice_send_mail_success_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same action as back: no result is set and nothing else runs.
                finish();
            }
        });
        return rootView;
    }
}
