/*
 * Builds one marquee row for each ScrollContentBean when the marquee library asks for it; each row
 * is inflated from a layout and shows the bean's title in its title TextView.
 */
package com.syvero.toonlib.business.homepageround.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.bean.ScrollContentBean;

/** 滚动文字组的一行：标题。 */
public class ComplexViewMF extends MarqueeFactory<RelativeLayout, ScrollContentBean> {
    private final LayoutInflater inflater;

    public ComplexViewMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RelativeLayout generateMarqueeItemView(ScrollContentBean data) {
        // Inflated without a parent, so the root's layout attributes are not applied here; a null
        // title is shown as empty text.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.adapter_item_typeg_complex_view, null);
        ((TextView) view.findViewById(R.id.title)).setText(data.getTitle() != null ? data.getTitle() : "");
        return view;
    }
}
