/*
 * Lists service search results as rows and binds each element through AppTileBinder. It keeps the
 * list given to the constructor rather than a copy. The caller fills that list and notifies, and
 * clearList empties that same list.
 */
package com.syvero.toonlib.business.homepageround.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvero.toonlib.R;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.List;

/** 服务搜索结果：每行一个应用（图标、名称）。 */
public class ServeSearchListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * A raw List. Every element must be a FirstPageInfo, or the cast in getView throws
     * ClassCastException.
     */
    private final List list;

    public ServeSearchListAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public void clearList() {
        // Empties the caller's list itself, since the adapter holds no copy.
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_app_row, parent, false);
        }
        AppTileBinder.bind(convertView, (FirstPageInfo) list.get(position));
        return convertView;
    }
}
