/*
 * Binds a home page row made of an icon and a scrolling marquee of text items. The icon shows the
 * group's first app and reports that app to the shared click listener when tapped. The marquee is
 * rebuilt on each bind from the group's scroll contents, with each item's click forwarded as
 * scrollContentClick, and is then started.
 */
package com.syvero.toonlib.business.homepageround.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.syvero.toon.core.utils.toonimageloader.ToonDisplayImageConfig;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.bean.ScrollContentBean;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.business.homepageround.widget.ComplexViewMF;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.List;

public class HomeTypeGHolder extends HomepageBaseHolder {

    private MarqueeView mSwitcher;
    private ImageView imageView;
    private ToonDisplayImageConfig avatarOption;

    public HomeTypeGHolder(View itemView, Context context, OnItemClickAPP apponclick) {
        super(itemView, context, apponclick);
        mSwitcher = (MarqueeView) itemView.findViewById(R.id.switcher);
        imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
        // Loading, empty-URL and failed loads all show the same gray drawable; images are cached
        // both in memory and on disk.
        avatarOption = new ToonDisplayImageConfig.Builder()
                .showImageOnLoading(R.drawable.default_gray)
                .showImageForEmptyUri(R.drawable.default_gray)
                .showImageOnFail(R.drawable.default_gray)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    public void bindHolder(AppGroupsBean appBean, int position) {
        super.bindHolder(appBean, position);
        //滚动条
        List<ScrollContentBean> scrollContentBeanList = appBean.getScrollContentList();
        final List<FirstPageInfo> firstPageInfos = appBean.getAppInfoList();
        // With no apps, the icon drops the image and click listener an earlier bind gave it.
        if (firstPageInfos != null && firstPageInfos.size() > 0) {
            // Only the first app is used: a group of three apps shows the first app's icon, and
            // tapping it reports that same app, captured from this bind's final list.
            ToonImageLoader.getInstance().displayImage(firstPageInfos.get(0).getAppIcon(), imageView, avatarOption);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mApponclick.onitemClick(firstPageInfos.get(0));
                }
            });
        } else {
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
        }

        //滚动条内容
        MarqueeFactory<RelativeLayout, ScrollContentBean> marqueeFactory = new ComplexViewMF(mContext);
        // holder.data is the ScrollContentBean behind the tapped marquee item, passed on
        // unchanged.
        marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<RelativeLayout, ScrollContentBean>() {
            @Override
            public void onItemClickListener(MarqueeFactory.ViewHolder<RelativeLayout, ScrollContentBean> holder) {
                mApponclick.scrollContentClick(holder.data);
            }
        });
        // Each bind sets a new factory, replacing the previous bind's items and click handler
        // before flipping starts.
        marqueeFactory.setData(scrollContentBeanList);
        mSwitcher.setMarqueeFactory(marqueeFactory);
        mSwitcher.startFlipping();
    }
}
