/*
 * A ScrollView subclass that only adds the two constructors; the one taking an AttributeSet lets
 * it be declared in layout XML.
 */
package com.syvero.toon.business.basicmodule.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 名片页用的 ScrollView
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
