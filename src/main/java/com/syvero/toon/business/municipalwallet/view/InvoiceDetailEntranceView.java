/*
 * Row view that inflates its own layout into itself and shows one label. The label comes from
 * index 0 of the MuWalletDetailView styled attributes and can be replaced later through setLable.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;

public class  InvoiceDetailEntranceView extends RelativeLayout {

    private TextView tvLabel;


    /**
     * Only this two-argument constructor is defined, so the view is built with an AttributeSet, as
     * during layout inflation.
     */
    public InvoiceDetailEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_muwallet_invoice_detail_entrance, this, true);
        tvLabel = (TextView) findViewById(R.id.wallet_invoice_detail_label);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MuWalletDetailView);
        if (typedArray != null) {
            // getString returns null when the attribute is absent, which leaves the label empty.
            String label = typedArray.getString(0);
            tvLabel.setText(label);
            // recycle hands the array back to the framework; it must not be read afterwards.
            typedArray.recycle();
        }
    }
    public void setLable(String label){
        tvLabel.setText(label);
    }
}
