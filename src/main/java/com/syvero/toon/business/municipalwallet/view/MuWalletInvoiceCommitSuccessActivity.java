/*
 * Shows the confirmation after an invoice request. The title and amount arrive as the "title" and
 * "amount" intent extras, and both the confirm button and the header back button just finish the
 * screen. onCreateContentView must inflate the views before initDataForActivity writes into them.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.common.ui.view.Header;

public class MuWalletInvoiceCommitSuccessActivity extends MuBaseTitleActivity implements View.OnClickListener {

    private View rootView;

    private TextView tvName, tvAmount;
    private Button btnConfirm;

    private String title;
    private int amount;

    @Override
    public Header onCreateHeader(RelativeLayout rootView) {
        Header.Builder builder = new Header.Builder(this, rootView);
        builder.setTitle(getResources().getString(R.string.muwallet_invoice_commit_title));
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
        rootView = View.inflate(this, R.layout.activity_muwallet_invoice_commit_success, null);
        tvName = (TextView) rootView.findViewById(R.id.muwallet_invoice_commit_success_name);
        tvAmount = (TextView) rootView.findViewById(R.id.muwallet_invoice_commit_success_amount);

        btnConfirm = (Button) rootView.findViewById(R.id.muwallet_invoice_commit_success_confirm);
        btnConfirm.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            // Defaults to 0 when the extra is absent.
            amount = getIntent().getIntExtra("amount", 0);
        }
    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();
        // Formatted with the same currency string and countShowAmount call as the request screen,
        // so both screens show the same figure.
        tvAmount.setText(getResources().getString(R.string.muwallet_common_many_yuan,
                MuWalletUtils.countShowAmount(amount)));
        // If the "title" extra was missing, title is null and the label shows empty.
        tvName.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v == btnConfirm) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
