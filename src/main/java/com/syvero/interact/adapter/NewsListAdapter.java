/*
 * Shows content items in a list, one row per item with its title and summary, stored in
 * ArrayAdapter's own list.
 */
package com.syvero.interact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syvero.interact.R;
import com.syvero.interact.trends.bean.TrendsContentListBean;

import java.util.List;

/**
 * 内容列表：每行标题和摘要
 */
public class NewsListAdapter extends ArrayAdapter<TrendsContentListBean.Content> {

    public NewsListAdapter(Context context) {
        super(context, R.layout.lj_item_list);
    }

    public void setList(List<TrendsContentListBean.Content> list) {
        // Replaces the contents; a null list just empties the adapter.
        clear();
        if (list != null) {
            addAll(list);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new row is inflated without being attached, leaving
        // the list to add it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.lj_item_list, parent, false);
        // The views are looked up again on every bind, because no view holder is kept.
        TrendsContentListBean.Content item = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.subtitle)).setText(item.getSummary());
        return view;
    }
}
