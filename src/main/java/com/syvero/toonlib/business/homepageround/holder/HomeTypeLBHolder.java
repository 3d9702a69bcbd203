/*
 * Shows one homepage group's apps as an auto-turning image banner. The constructor looks up the
 * header views and passes the pull-to-refresh frame to the banner. Each bind hides the divider,
 * configures the banner, and hands it the group's app list. A banner tap forwards the tapped entry
 * to the shared click listener and sends a tracking event carrying that entry's title and URL.
 */
package com.syvero.toonlib.business.homepageround.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvero.toon.common.utils.ViewHolder;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.business.homepageround.widget.HomepageBanner;
import com.syvero.toonlib.business.homepageround.widget.HomepageBannerInageLoader;
import com.syvero.toonlib.business.homepageround.widget.HomepageCusPtrClassicFrameLayout;
import com.syvero.toonlib.db.FirstPageInfo;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTypeLBHolder extends HomepageBaseHolder {
    private TextView serviceType;
    private TextView serviceMore;
    private ImageView ivBg;
    private View lineview;
    private View selectTv;
    private HomepageBanner banner;
    private HomepageCusPtrClassicFrameLayout mPtrFrame;
    /**
     * Resolves the row's views by id. Only the banner receives the refresh frame; the frame is not
     * kept in this holder's own field.
     */
    public HomeTypeLBHolder(View itemView, Context context, OnItemClickAPP apponclick, HomepageCusPtrClassicFrameLayout mPtrFrame) {
        super(itemView, context, apponclick);
        this.lineview = ViewHolder.get(itemView, R.id.lineview);
        this.serviceType = ViewHolder.get(itemView, R.id.serviceType);
        this.serviceMore = ViewHolder.get(itemView, R.id.more);
        this.ivBg = ViewHolder.get(itemView, R.id.item_head_bg);
        this.selectTv = ViewHolder.get(itemView, R.id.tv_select);
        banner = ViewHolder.get(itemView, R.id.banner);
        banner.setParentView(mPtrFrame);
    }

    @Override
    public void bindHolder(AppGroupsBean appBean, int position) {
        super.bindHolder(appBean, position);
        lineview.setVisibility(View.GONE);
        List<FirstPageInfo> applist = appBean.getAppInfoList();
        // The banner is configured and updated only for a non-empty list. With a null or empty
        // list nothing is called on it, so a reused holder keeps showing what the previous bind
        // gave it.
        if(null!=applist && applist.size()>0) {
            banner.setBannerStyle(1);
            banner.setViewPagerIsScroll(true);
            banner.setImageLoader(new HomepageBannerInageLoader());
            // Pause before each automatic page turn.
            banner.setDelayTime(3000);
            //设置指示器的位置
            banner.setIndicatorGravity(6);
            // A new listener is set on every bind and captures this bind's list, so taps always
            // index into the list the banner was last updated with.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The bounds check keeps a tap on a stale page index from throwing when the
                    // list is shorter.
                    if (null != applist && position < applist.size()) {
                        FirstPageInfo fpi = applist.get(position);
                        if (null != fpi && mApponclick !=null){
                            mApponclick.onitemClick(fpi);
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {//收集数据给大数据
                            // A null or empty title or URL is recorded as "", so the event always
                            // carries both keys.
                            jsonObject.put("service_name", !TextUtils.isEmpty(fpi.getAppTitle()) ? fpi.getAppTitle() : "");
                            jsonObject.put("service_url", !TextUtils.isEmpty(fpi.getAppUrl()) ? fpi.getAppUrl() : "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The event is sent even if filling the JSON object failed, in which case
                        // it may hold only some keys.
                        SensorsDataUtils.track("FZPicturePublic", jsonObject);
                    }
                }
            });
            // Called after all settings and the listener, so the banner starts with its full
            // configuration.
            banner.update(applist);
        }
    }
}
