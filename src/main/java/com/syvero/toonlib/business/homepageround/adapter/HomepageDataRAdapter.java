/*
 * Drives the home page list, where each AppGroupsBean becomes one row and its style string picks
 * the holder. setList copies the groups and keeps references to the special-group and topline
 * lists. Those lists reach holders only at bind time: the special groups go to a "1001" grid row,
 * and the topline list goes to each "I" row. Only the carousel holder receives the pull-to-refresh
 * frame. getItemViewType and onCreateViewHolder must stay in step, so a new style needs a constant
 * and a branch in both.
 */
package com.syvero.toonlib.business.homepageround.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.bean.ToplineBean;
import com.syvero.toonlib.business.homepageround.holder.HomeTypeAHolder;
import com.syvero.toonlib.business.homepageround.holder.HomeTypeCDHolder;
import com.syvero.toonlib.business.homepageround.holder.HomeTypeGHolder;
import com.syvero.toonlib.business.homepageround.holder.HomeTypeIHolder;
import com.syvero.toonlib.business.homepageround.holder.HomeTypeLBHolder;
import com.syvero.toonlib.business.homepageround.holder.HomepageBaseHolder;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.business.homepageround.widget.HomepageCusPtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页分组列表：按组的 style 选行样式。"1001"（我的应用）和 "A" 为四列应用格，"1001" 带机构专属组
 * 页签；"LB" 轮播图；"I" 头条；"G" 滚动文字；其余为两列列表（"C"/"D"）。
 */
public class HomepageDataRAdapter extends RecyclerView.Adapter<HomepageBaseHolder> {
    /**
     * These values matter only by being distinct. RecyclerView uses them to keep holders of
     * different kinds apart in its recycling pool.
     */
    private static final int TYPE_A = 1, TYPE_CD = 2, TYPE_G = 3, TYPE_I = 4, TYPE_LB = 5;
    private final Context context;
    private final OnItemClickAPP onItemClickAPP;
    private final HomepageCusPtrClassicFrameLayout ptrFrame;
    private final List<AppGroupsBean> list = new ArrayList<>();
    /**
     * Kept by reference, not copied, so caller changes show on the next bind.
     */
    private List<AppGroupsBean> specialGroups;
    private List<ToplineBean> toplineList;

    public HomepageDataRAdapter(Context context, OnItemClickAPP onItemClickAPP, HomepageCusPtrClassicFrameLayout ptrFrame) {
        this.context = context;
        this.onItemClickAPP = onItemClickAPP;
        this.ptrFrame = ptrFrame;
    }

    /**
     * The groups are copied, and a null groups list throws NullPointerException in addAll. The
     * other two lists may be null and are passed on as they are.
     */
    public void setList(List<AppGroupsBean> groups, List<AppGroupsBean> specialGroups, List<ToplineBean> toplineList) {
        list.clear();
        list.addAll(groups);
        this.specialGroups = specialGroups;
        this.toplineList = toplineList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The comparisons are case-sensitive and called on the literal, so a null style is safe.
        // For example, null, "B" and "lb" all fall through to TYPE_CD.
        String style = list.get(position).getStyle();
        if ("1001".equals(style) || "A".equals(style)) return TYPE_A;
        if ("LB".equals(style)) return TYPE_LB;
        if ("I".equals(style)) return TYPE_I;
        if ("G".equals(style)) return TYPE_G;
        return TYPE_CD;
    }

    @Override
    public HomepageBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_A:
                return new HomeTypeAHolder(inflater.inflate(R.layout.item_home_type_a, parent, false), context, onItemClickAPP);
            case TYPE_LB:
                // Only the carousel holder gets the refresh frame.
                return new HomeTypeLBHolder(inflater.inflate(R.layout.item_home_type_lb, parent, false), context, onItemClickAPP, ptrFrame);
            case TYPE_I:
                return new HomeTypeIHolder(inflater.inflate(R.layout.item_home_type_i, parent, false), context, onItemClickAPP);
            case TYPE_G:
                return new HomeTypeGHolder(inflater.inflate(R.layout.item_home_type_g, parent, false), context, onItemClickAPP);
            default:
                return new HomeTypeCDHolder(inflater.inflate(R.layout.item_home_type_cd, parent, false), context, onItemClickAPP);
        }
    }

    @Override
    public void onBindViewHolder(HomepageBaseHolder holder, int position) {
        AppGroupsBean bean = list.get(position);
        // Dispatches on the holder class, not on the style. An "A" row gets null as its special
        // groups, so only a "1001" row receives the tab data.
        if (holder instanceof HomeTypeAHolder) {
            holder.bindHolder(bean, "1001".equals(bean.getStyle()) ? specialGroups : null, position);
        } else {
            if (holder instanceof HomeTypeIHolder) {
                ((HomeTypeIHolder) holder).setToplineList(toplineList);
            }
            holder.bindHolder(bean, position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
