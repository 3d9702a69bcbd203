/*
 * Supplies `ViewPager` pages for the workbench card pager. It special-cases `TNPFeed` items whose
 * card type, looked up from the feed id by `BJFeedUtils`, is "un_auth" or "authed". For those it
 * builds an unauthenticated view or an auth card view and stores it in `localMap` under the feed
 * id. It then adds that view's root to the container and returns the stored object as the page
 * key. Every other item is left to the parent adapter.
 */
package com.syvero.toon.business.workbench.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.syvero.toon.business.basicmodule.feed.BJFeedUtils;
import com.syvero.toon.business.frame.view.workbench.MyWorkBenchAuthCardView;
import com.syvero.toon.business.frame.view.workbench.MyWorkBenchUnAuthView;
import com.syvero.toon.router.provider.feed.TNPFeed;

public class BJWorkBenchViewPageAdapter extends WorkBenchViewPageAdapter {

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mViewList.get(position) instanceof TNPFeed) {
            TNPFeed feed = (TNPFeed) mViewList.get(position);
            String feedId = feed.getFeedId();
            String localCardType = BJFeedUtils.getCardType(feed.getFeedId());
            if (TextUtils.equals("un_auth", localCardType)) {
                // The page object is stored in `localMap` first and then read back, so the view
                // added and the key returned are the entry kept for that feed id.
                MyWorkBenchUnAuthView unauthView = new MyWorkBenchUnAuthView(mContext);
                localMap.put(feedId, unauthView);
                container.addView(localMap.get(feedId).getView());
                return localMap.get(feedId);
            } else if (TextUtils.equals("authed", localCardType)) {
                // The auth card is built with the header views held by the base adapter; it then
                // loads data for this feed id and gets a reference to the workbench home view.
                MyWorkBenchAuthCardView authView = new MyWorkBenchAuthCardView(mContext,
                        mHeadLeftTv, mHeadView, mSmallImage, null, null, null);
                authView.loadData(feed.getFeedId(), null, false);
                authView.setWorkBenchHomeView(workBenchView);
                localMap.put(feedId, authView);
                container.addView(localMap.get(feedId).getView());
                return localMap.get(feedId);
            }
        }
        // Reached for items that are not `TNPFeed`, and for feeds whose card type is neither of
        // the two auth types.
        return super.instantiateItem(container, position);
    }

}
