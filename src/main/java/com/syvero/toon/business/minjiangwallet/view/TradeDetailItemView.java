/*
 * A label and value row inflated into this RelativeLayout. The constructor takes both texts from
 * the MuWalletDetailView styleable attributes set in XML. setValue later replaces only the value,
 * so the label always keeps its XML text.
 */
package com.syvero.toon.business.minjiangwallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;

public class TradeDetailItemView extends RelativeLayout {
    private TextView tvLabel;
    private TextView tvValue;

    /**
     * Instantiates a new TradeDetailItemView
     */
    public TradeDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the layout is attached to this view, findViewById below finds the label and
        // value inside it.
        LayoutInflater.from(context).inflate(R.layout.item_mjwallet_trade_detail_common, this, true);
        tvLabel = (TextView) findViewById(R.id.detail_label);
        tvValue = (TextView) findViewById(R.id.detail_value);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MuWalletDetailView);
        if(attributes != null) {
            // 第0项为标签，第1项为值
            String label = attributes.getString(0);
            String value = attributes.getString(1);
            tvLabel.setText(label);
            tvValue.setText(value);
            // The TypedArray is recycled only after both strings have been read from it.
            attributes.recycle();
        }
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }
}
