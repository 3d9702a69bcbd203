/*
 * A text view for a product option that takes its text colour from whether the option can be
 * chosen and its background from whether it is chosen. The two setters are independent, so a
 * caller sets both to get the full look, and the stored context is used only to look up colours.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.syvero.toon.R;

public class ProductItemTextView extends AppCompatTextView {

    private Context context;

    public ProductItemTextView(Context context) {
        super(context);
        this.context = context;
    }

    public ProductItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ProductItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 设置商品是否可被选择
     *
     * @param isEnable
     */
    public void setProductEnable(boolean isEnable) {
        // Enabled options use colour c12, and disabled ones use c8.
        if (isEnable) {
            setTextColor(context.getResources().getColor(R.color.c12));
        } else {
            setTextColor(context.getResources().getColor(R.color.c8));
        }
    }

    /**
     * 设置商品是否被选择
     *
     * @param isChecked
     */
    public void setProduceChecked(boolean isChecked) {
        // Checked options get the red button background, and unchecked ones get the grey
        // rectangle.
        if (isChecked) {
            setBackgroundResource(R.drawable.shape_muwallet_btn_bg_red);
        } else {
            setBackgroundResource(R.drawable.shape_muwallet_btn_bg_gray_rect);
        }
    }
}
