/*
 * Image view used as a checkbox. setIconChecked records the state and swaps between a checked and
 * an unchecked drawable; isIconChecked reads the recorded flag back.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.syvero.toon.R;

public class InvoiceCheckImageView extends AppCompatImageView {

    /**
     * Starts false, but no drawable is set until setIconChecked is first called.
     */
    private boolean isIconChecked;

    public InvoiceCheckImageView(Context context) {
        super(context);
    }

    public InvoiceCheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvoiceCheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconChecked(boolean isChecked) {
        this.isIconChecked = isChecked;
        if (isChecked) {
            setImageResource(R.drawable.muwallet_invoice_check_yes);
        } else {
            setImageResource(R.drawable.muwallet_invoice_check_no);
        }
    }

    public boolean isIconChecked() {
        return isIconChecked;
    }
}
