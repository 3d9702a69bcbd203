/*
 * Form row with a label and an editable field, inflated into itself and filled from the
 * MuWalletFormView styled attributes. Index 0 sets the label, index 1 the initial text and index 2
 * the hint. Callers read the text with getInputText, replace it with setInputText, or take the
 * EditText itself through getInputET.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;

public class InvoiceFormView extends RelativeLayout {

    private TextView tvLabel;
    private EditText etInput;

    public InvoiceFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_muwallet_invoice_form_common, this, true);
        tvLabel = (TextView) findViewById(R.id.wallet_invoice_form_label);
        etInput = (EditText) findViewById(R.id.wallet_invoice_form_input);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MuWalletFormView);
        if (typedArray != null) {
            String labelText = typedArray.getString(0);
            String inputText = typedArray.getString(1);
            String hintText = typedArray.getString(2);
            tvLabel.setText(labelText);
            etInput.setHint(hintText);
            // The hint colour is set to c8 whether or not a hint attribute was given.
            etInput.setHintTextColor(getResources().getColor(R.color.c8));
            // The text is set after the hint; an absent attribute gives null, which leaves the
            // field empty and the hint visible.
            etInput.setText(inputText);
            typedArray.recycle();
        }
    }

    /**
     * get input content
     *
     * @return input content
     */
    public String getInputText() {
        // An empty field gives an empty string rather than null.
        return etInput.getText().toString();
    }

    /**
     * get editText input
     *
     * @return input
     */
    public EditText getInputET() {
        return etInput;
    }

    /**
     * set the content of input
     *
     * @param text
     */
    public void setInputText(String text) {
        // Replaces the whole content; null clears the field.
        etInput.setText(text);
    }
}
