/*
 * List adapter for the workbench's personal function menu; each row shows a bean's icon resource
 * and name. setData swaps in the context and list by reference without notifying observers, so a
 * shown list refreshes only after notifyDataSetChanged.
 */
package com.syvero.toon.business.workbench.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.workbench.bean.WorkBenchUserFunctionBean;
import com.syvero.toon.common.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台个人功能菜单
 */
public class WorkBenchUserFunctionAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<WorkBenchUserFunctionBean> mFunctionList = new ArrayList<>();

    public void setData(Context context, List<WorkBenchUserFunctionBean> list) {
        mContext = context;
        mFunctionList = list;
    }

    @Override
    public int getCount() {
        return mFunctionList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself; the item id is just the position.
        return mFunctionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as it is and only rebound. A new row is inflated with no
        // parent, so the layout params on the row layout's root are not applied.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_workbench_personal_view, null);
        }
        ((ImageView) ViewHolder.get(view, R.id.iv_item_icon)).setImageResource(mFunctionList.get(position).getIcon());
        ((TextView) ViewHolder.get(view, R.id.tv_item_name)).setText(mFunctionList.get(position).getName());
        return view;
    }
}
