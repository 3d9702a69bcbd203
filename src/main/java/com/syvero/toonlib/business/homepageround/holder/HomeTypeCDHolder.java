/*
 * Binds one home page row whose apps are laid out in a two-column vertical staggered grid, under a
 * header that the base holder's setHeaderView fills. Each bind creates a fresh adapter wired to
 * the shared item-click listener. The divider above the row is hidden only for the first list
 * position.
 */
package com.syvero.toonlib.business.homepageround.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvero.toon.common.utils.ViewHolder;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.adapter.TypeCDAdapter;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeTypeCDHolder extends HomepageBaseHolder {
    private RecyclerView recycleview;
    private TypeCDAdapter cdAdapter;
    private TextView serviceType;
    private TextView serviceMore;
    private View lineview;
    private ImageView ivBg;
    private View selectTv;

    public HomeTypeCDHolder(View itemView, Context context, OnItemClickAPP apponclick) {
        super(itemView, context, apponclick);
        lineview = ViewHolder.get(itemView, R.id.lineview);
        serviceType = (TextView) ViewHolder.get(itemView, R.id.serviceType);
        serviceMore = (TextView) ViewHolder.get(itemView, R.id.more);
        recycleview = (RecyclerView) ViewHolder.get(itemView, R.id.mRecyclerView);
        // Two spans laid out vertically, so apps fill two columns and each column grows by the
        // heights of its own items.
        StaggeredGridLayoutManager sgm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleview.setLayoutManager(sgm);
        ivBg = (ImageView) ViewHolder.get(itemView, R.id.item_head_bg);
        selectTv = ViewHolder.get(itemView, R.id.tv_select);
    }


    @Override
    public void bindHolder(AppGroupsBean appBean, int position) {
        super.bindHolder(appBean, position);
        // Replacing the adapter on each bind drops any apps from the row this holder showed
        // before; a null or empty app list leaves the new grid empty.
        cdAdapter = new TypeCDAdapter(mContext);
        cdAdapter.setOnItemClickApp(mApponclick);
        recycleview.setAdapter(cdAdapter);
        // Position 0 has no row above it, so its divider line is hidden; every other position
        // shows the divider.
        if (position == 0) {
            lineview.setVisibility(View.GONE);
        } else {
            lineview.setVisibility(View.VISIBLE);
        }
        List<FirstPageInfo> applist = appBean.getAppInfoList();
        if (applist != null && applist.size() > 0) {
            cdAdapter.setList((ArrayList<FirstPageInfo>) applist);
        }
        setHeaderView(appBean, serviceType, serviceMore, ivBg, selectTv);
    }
}
