/*
 * Shows one app group as a non-scrolling grid under its title. Each bind builds a fresh
 * AppItemManagerAdapter, gives it the grid, the background flag, the operation callback and the
 * click listener, then fills it with the group's title and apps. The column count and the divider
 * under the row depend on values set through the setters. Those setters must be called before
 * bindHolder to affect that bind.
 */
package com.syvero.toonlib.business.homepageround.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvero.toon.common.ui.view.NoScrollGridView;
import com.syvero.toon.common.utils.ViewHolder;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.adapter.AppItemManagerAdapter;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.listener.AddDataInterface;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.ArrayList;
import java.util.List;

public class MangerAppsHolder extends HomepageBaseHolder {
    private TextView  serviceType;
    private NoScrollGridView gridview;
    private View lineview;
    private boolean isShowBG;
    /**
     * Total row count, compared with position to hide the divider under the last row. While it is
     * 0, no position matches, so the divider always shows.
     */
    private int itemCount;
    private AddDataInterface callback;
    private boolean isShowLeftNavigation;

    public MangerAppsHolder(View itemView, Context context, OnItemClickAPP apponclick,
                            AddDataInterface callback) {
        super(itemView, context, apponclick);
        this.callback = callback;
        this.serviceType = ViewHolder.get(itemView, R.id.serviceType);
        this.gridview = ViewHolder.get(itemView, R.id.gridview);
        this.lineview = ViewHolder.get(itemView,R.id.lineview);
    }

    public void bindHolder(AppGroupsBean agb, int position) {
        super.bindHolder(agb, position);

        // A new adapter on every bind means nothing from a previously bound group carries over.
        AppItemManagerAdapter appAdapter = new AppItemManagerAdapter(mContext);
        appAdapter.setGridView(gridview);
        appAdapter.showBG(isShowBG);
        appAdapter.setOperationApp(callback);
        appAdapter.setAppItemClick(mApponclick);
        // Four columns when left navigation is shown, three otherwise.
        if(isShowLeftNavigation){
            gridview.setNumColumns(4);
        }else{
            gridview.setNumColumns(3);
        }
        gridview.setAdapter(appAdapter);

        if(agb!= null){
            serviceType.setText(!TextUtils.isEmpty(agb.getTitle())?agb.getTitle():"");
            // A classify name is passed only for a non-empty title; otherwise the new adapter
            // keeps its default.
            if(!TextUtils.isEmpty(agb.getTitle())){
                appAdapter.setClassifyName(agb.getTitle());
            }
            List<FirstPageInfo> fpiList = agb.getAppInfoList();
            if(fpiList != null && fpiList.size() > 0){
                // The cast requires the bean to hold an ArrayList. For an empty or null list
                // nothing is passed, so the adapter keeps its initial contents.
                appAdapter.setList((ArrayList<FirstPageInfo>) fpiList);
            }
        }

        // For example, with itemCount 5 only position 4 hides the divider.
        if(position == itemCount-1){
            lineview.setVisibility(View.GONE);
        }else {
            lineview.setVisibility(View.VISIBLE);
        }
    }

    public void setShowBG(boolean showBG) {
        isShowBG = showBG;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setShowLeftNavigation(boolean showLeftNavigation){
        isShowLeftNavigation = showLeftNavigation;
    }

}
