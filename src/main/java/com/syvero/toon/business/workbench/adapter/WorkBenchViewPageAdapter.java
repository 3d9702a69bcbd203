/*
 * Pager adapter that gives each TNPFeed in the list its own WorkBenchCardPageView. instantiateItem
 * builds a fresh page, starts its data load for the feed id, links it to the home fragment,
 * records it in localMap and attaches its view. The page object itself is the key that
 * isViewFromObject and destroyItem receive.
 */
package com.syvero.toon.business.workbench.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvero.toon.business.workbench.view.BasePageView;
import com.syvero.toon.business.workbench.view.WorkBenchCardPageView;
import com.syvero.toon.business.workbench.view.WorkBenchHomeFragment;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工作台卡片页：每个 feed 一页
 */
public class WorkBenchViewPageAdapter extends PagerAdapter {

    protected List<?> mViewList = new ArrayList<>();
    protected Context mContext;
    protected Map<String, BasePageView> localMap = new HashMap<>();
    protected TextView mHeadLeftTv;
    protected View mHeadView;
    protected ImageView mSmallImage;
    protected WorkBenchHomeFragment workBenchView;

    public void setData(Context context, List<?> viewList, WorkBenchHomeFragment workBenchView) {
        mContext = context;
        mViewList = viewList;
        this.workBenchView = workBenchView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Elements of mViewList must be TNPFeed, or this cast throws.
        TNPFeed feed = (TNPFeed) mViewList.get(position);
        BasePageView pageView = new WorkBenchCardPageView(mContext, feed);
        pageView.loadData(feed.getFeedId(), null, false);
        pageView.setWorkBenchHomeView(workBenchView);
        // A later page for the same feed id replaces the earlier entry.
        localMap.put(feed.getFeedId(), pageView);
        container.addView(pageView.getView());
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((BasePageView) object).getView());
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((BasePageView) object).getView();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged,
        // so a new list from setData rebuilds all pages.
        return POSITION_NONE;
    }
}
