/*
 * Binds the headline row: an image that switches the main screen to another tab, and a marquee
 * where each page shows up to two headlines. setToplineList pairs the raw headlines into
 * ToplineTwoBean pages and keeps them in toplineList. bindHolder hands that list to a new
 * ComplexViewMFHeadline, together with the shared click listener. setToplineList must therefore
 * run before the bind that should show its data.
 */
package com.syvero.toonlib.business.homepageround.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.syvero.toon.common.utils.ViewHolder;
import com.syvero.toon.core.utils.toonimageloader.ToonDisplayImageConfig;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.bean.ToplineBean;
import com.syvero.toonlib.business.homepageround.bean.ToplineTwoBean;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.business.homepageround.widget.ComplexViewMFHeadline;
import com.solbeto.router.AndroidRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeTypeIHolder extends HomepageBaseHolder {
    /**
     * 头条滚动view
     */
    private MarqueeView mSwitcher;
    private ImageView imageView;
    /**
     * Marquee pages built by setToplineList; the same list instance is reused and cleared on each
     * call.
     */
    private List<ToplineTwoBean> toplineList;
    private ToonDisplayImageConfig avatarOption;
    private LayoutInflater inflater;
    private View lineview;


    public HomeTypeIHolder(View itemView, Context context, OnItemClickAPP apponclick) {
        super(itemView, context, apponclick);
        mSwitcher = (MarqueeView) ViewHolder.get(itemView, R.id.switcher);
        imageView = (ImageView) ViewHolder.get(itemView, R.id.iv_icon);
        lineview = ViewHolder.get(itemView, R.id.lineview);
        avatarOption = new ToonDisplayImageConfig.Builder()
                .showImageOnLoading(R.drawable.icon_bj_topline)
                .showImageForEmptyUri(R.drawable.default_gray)
                .showImageOnFail(R.drawable.default_gray)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // Created once per holder and passed to every marquee factory this holder builds.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void bindHolder(AppGroupsBean appBean, int position) {
        super.bindHolder(appBean, position);
        if (position == 0){
            lineview.setVisibility(View.GONE);
        }else {
            lineview.setVisibility(View.VISIBLE);
        }
        // Falls back to the local headline drawable when the group has no image URL; the loader
        // also shows that drawable while loading.
        if (!TextUtils.isEmpty(appBean.getImg())) {
            ToonImageLoader.getInstance().displayImage(appBean.getImg(), imageView, avatarOption);
        } else {
            imageView.setImageResource(R.drawable.icon_bj_topline);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Router parameters: the context to start from, and index 3, the tab the main
                // activity is asked to switch to.
                HashMap<String, Object> params = new HashMap<>();
                params.put("context", mContext);
                params.put("index", 3);
                AndroidRouter.open("toon", "mainProvider", "/switchMainActivityForTab", params).call();
            }
        });
        //头条的内容
        MarqueeFactory<RelativeLayout, ToplineTwoBean> marqueeFactory = new ComplexViewMFHeadline(mContext, inflater,mApponclick);
        // Uses the pages left by the last setToplineList call; nothing here rebuilds them from
        // appBean.
        marqueeFactory.setData(toplineList);
        mSwitcher.setMarqueeFactory(marqueeFactory);
        mSwitcher.startFlipping();
    }

    public void setToplineList(List<ToplineBean> data) {
        if(toplineList == null){
            toplineList = new ArrayList<>();
        }
        toplineList.clear();
        // A null or empty input leaves toplineList empty instead of keeping the previous pages.
        if(data == null || data.size() == 0){
            return;
        }
        int listCount = data.size();
        // Pages needed for two headlines each, rounded up: 5 headlines give ceil(2.5) = 3 pages.
        int count = (int) Math.ceil(listCount/2.0);
        for(int i=0;i < count;i++){
            ToplineTwoBean bean = new ToplineTwoBean();
            bean.setToplineTop(data.get(i*2));
            // With an odd count, the last page's bottom repeats the first headline, so 5 headlines
            // give pages (0,1), (2,3), (4,0). A single headline gives one page with no bottom
            // item, because i is 0.
            if((i*2+1) < listCount){
                bean.setToplineBotoom(data.get(i*2+1));
            }else if(i !=0){
                bean.setToplineBotoom(data.get(0));
            }
            toplineList.add(bean);
        }
    }

}
