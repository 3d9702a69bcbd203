/*
 * Builds the views for a scrolling headline marquee: each ToplineTwoBean becomes one item inflated
 * from a two-row layout, with an upper and a lower ToplineBean. setView fills a single row: it
 * picks a tag icon from the tag type, sets the title, and attaches a click handler. The handler
 * passes the headline to the supplied OnItemClickAPP and then records an "FZHeadlineView"
 * analytics event with the content id and title. A null bean leaves its row exactly as inflated,
 * with no title and no click handler.
 */
package com.syvero.toonlib.business.homepageround.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.bean.ToplineBean;
import com.syvero.toonlib.business.homepageround.bean.ToplineTwoBean;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头条滚动消息
 *
 */
public class ComplexViewMFHeadline extends MarqueeFactory<RelativeLayout, ToplineTwoBean> {
    protected Context context;
    private LayoutInflater inflater;
    protected OnItemClickAPP mApponclick;


    /**
     * appOnclick is called on every row click without a null check, so it must be supplied.
     */
    public ComplexViewMFHeadline(Context mContext, LayoutInflater inflater, OnItemClickAPP appOnclick) {
        super(mContext);
        context = mContext;
        this.inflater = inflater;
        this.mApponclick = appOnclick;
    }

    @Override
    public RelativeLayout generateMarqueeItemView(ToplineTwoBean data) {


        // Inflated without a parent; the marquee attaches the returned view itself.
        RelativeLayout mView = (RelativeLayout) inflater.inflate(R.layout.adapter_item_typei_complex_view, null);
        TextView titleTop = (TextView) mView.findViewById(R.id.title_top);
        ImageView icon_top = (ImageView) mView.findViewById(R.id.icon_top);
        RelativeLayout rl_top = (RelativeLayout) mView.findViewById(R.id.rl_top);

        TextView titleBottom = (TextView) mView.findViewById(R.id.title_bottom);
        ImageView icon_bottom = (ImageView) mView.findViewById(R.id.icon_bottom);
        RelativeLayout rl_bottom = (RelativeLayout) mView.findViewById(R.id.rl_bottom);


        /***头条第一条**/
        final ToplineBean topRoll = data.getToplineTop();
        setView(topRoll, titleTop, icon_top, rl_top);

        /***头条第二条**/
        final ToplineBean topRollBottom = data.getToplineBotoom();
        setView(topRollBottom, titleBottom, icon_bottom, rl_bottom);
        return mView;
    }

    private void setView(final ToplineBean topline, TextView tv, ImageView icon, RelativeLayout rl) {
        if (topline != null) {
            // Tag types 0, 1 and 2 pick the new, special and hot icons; any other value keeps the
            // icon from the layout.
            switch (topline.getTagType()) {
                case 0:
                    icon.setImageResource(R.drawable.icon_bj_interact_new);
                    break;
                case 1:
                    icon.setImageResource(R.drawable.icon_bj_interact_special);
                    break;
                case 2:
                    icon.setImageResource(R.drawable.icon_bj_interact_hot);
                    break;

            }

            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mApponclick.onToplineClick(topline);
                    if (topline != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // Null or empty ids and titles become empty strings, so the event
                            // always carries both keys.
                            jsonObject.put("information_id", !TextUtils.isEmpty(topline.getContentId()) ? topline.getContentId() : "");
                            jsonObject.put("information_title", !TextUtils.isEmpty(topline.getTitle()) ? topline.getTitle() : "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        //头条
                        SensorsDataUtils.track("FZHeadlineView", jsonObject);
                    }
                }
            });

            // A null title is shown as empty text.
            tv.setText(topline.getTitle() != null ? topline.getTitle() : "");
        }
    }

}
