/*
 * Label and value row, inflated into itself. Its two texts come from indices 0 and 1 of the
 * MuWalletDetailView styled attributes. Only the value can be changed afterwards, through
 * setValue.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;

public class InvoiceDetailItemView extends RelativeLayout {

    private TextView tvLabel;
    private TextView tvValue;

    public InvoiceDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes this RelativeLayout the parent of the inflated children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.item_muwallet_invoice_detail_common, this, true);
        tvLabel = (TextView) findViewById(R.id.wallet_invoice_detail_label);
        tvValue = (TextView) findViewById(R.id.wallet_invoice_detail_value);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MuWalletDetailView);
        if (typedArray != null) {
            // Index 0 fills the label and index 1 the value; an absent attribute gives null and an
            // empty text.
            String label = typedArray.getString(0);
            String value = typedArray.getString(1);
            tvLabel.setText(label);
            tvValue.setText(value);
            typedArray.recycle();
        }
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }
}
