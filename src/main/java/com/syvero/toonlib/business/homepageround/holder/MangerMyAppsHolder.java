/*
 * Shows the user's own apps in a four-column RecyclerView grid with 8dp spacing, plus an
 * empty-state view. The constructor sets up the layout manager, the spacing decoration and the
 * empty text once. Each bind creates a new MyAppsAdapter, wires taps and long presses to the
 * shared listener, loads the group's apps, and toggles the empty view and the divider under the
 * row. The background flag and item count come from setters that must be called before bindHolder.
 */
package com.syvero.toonlib.business.homepageround.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syvero.toon.common.utils.ViewHolder;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.adapter.MyAppsAdapter;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.listener.AddDataInterface;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.business.homepageround.util.DensityUtil;
import com.syvero.toonlib.business.homepageround.widget.GridSpaceItemDecoration;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.ArrayList;
import java.util.List;

public class MangerMyAppsHolder extends HomepageBaseHolder {
    private TextView serviceType;
    private View lineview;
    private View noapp;
    private TextView tv_noapp;
    private RecyclerView myAppsRecyclerView;
    private MyAppsAdapter myAppsAdapter;
    /**
     * When true, long presses are not forwarded to the listener.
     */
    private boolean isShowBG;
    /**
     * Total row count used to hide the divider under the last row; while it is 0, the divider
     * always shows.
     */
    private int itemCount;
    private AddDataInterface callback;
    private boolean isShowLeftNavigation;

    public MangerMyAppsHolder(View itemView, Context context, OnItemClickAPP apponclick,
                              AddDataInterface callback) {
        super(itemView, context, apponclick);
        this.callback = callback;
        this.serviceType = ViewHolder.get(itemView, R.id.serviceType);
        this.lineview = ViewHolder.get(itemView, R.id.lineview);
        this.myAppsRecyclerView = ViewHolder.get(itemView, R.id.recyclerview);
        this.noapp = ViewHolder.get(itemView, R.id.noapp);
        this.tv_noapp = ViewHolder.get(itemView, R.id.tv_noapp);
        tv_noapp.setText(context.getResources().getString(R.string.no_app2));
        // Added once in the constructor, because adding it on every bind would stack decorations
        // on a reused holder and multiply the spacing.
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(4, DensityUtil.dip2px(mContext, 8), false);

        // Hidden until a bind decides from the data.
        noapp.setVisibility(View.GONE);

        // MyAppsRecyclerView
        myAppsRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        myAppsRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public void bindHolder(AppGroupsBean agb, int position) {
        super.bindHolder(agb, position);

        // A fresh adapter per bind. The tap listener reads this field, so it always indexes the
        // latest adapter's data.
        myAppsAdapter = new MyAppsAdapter(mContext);
        myAppsRecyclerView.setAdapter(myAppsAdapter);
        myAppsAdapter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
				if (!isShowBG) {
					mApponclick.onitemLongClick();
				}
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        myAppsAdapter.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current data list.
                mApponclick.onitemClick(myAppsAdapter.getData().get(position));
            }
        });

        if(agb!= null){
            serviceType.setText(!TextUtils.isEmpty(agb.getTitle())?agb.getTitle():"");
            List<FirstPageInfo> fpiList = agb.getAppInfoList();
            // The list is passed even when null or empty, and the cast requires the bean to hold
            // an ArrayList.
            myAppsAdapter.setData((ArrayList<FirstPageInfo>) fpiList);
            // Shows the empty state for a null or empty list. If agb is null, the empty view keeps
            // its previous visibility.
            if(fpiList != null && fpiList.size() > 0){
                noapp.setVisibility(View.GONE);
            }else {
                noapp.setVisibility(View.VISIBLE);
            }
        }

        // For example, with itemCount 3 only position 2 hides the divider.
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
