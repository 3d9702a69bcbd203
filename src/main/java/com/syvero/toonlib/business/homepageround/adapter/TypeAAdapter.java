/*
 * Backs the four-column app grid. setList copies the data, and getView binds each tile through
 * AppTileBinder and attaches a click that passes that tile's app to OnItemClickAPP. The "全部" tile
 * gets its built-in icon from the binder, but its click goes through the same callback as any
 * other app.
 */
package com.syvero.toonlib.business.homepageround.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.ArrayList;
import java.util.List;

/** 四列应用格（含“全部”）。 */
public class TypeAAdapter extends BaseAdapter {
    private final Context context;
    private final List<FirstPageInfo> list = new ArrayList<>();
    private OnItemClickAPP onItemClickApp;

    public TypeAAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickApp(OnItemClickAPP onItemClickApp) {
        this.onItemClickApp = onItemClickApp;
    }

    /**
     * Copies the elements. Passing null makes addAll throw NullPointerException.
     */
    public void setList(ArrayList<FirstPageInfo> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FirstPageInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The tile view is inflated only when there is nothing to recycle.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_app, parent, false);
        }
        final FirstPageInfo info = list.get(position);
        AppTileBinder.bind(convertView, info);
        // The listener is replaced on every call, so a recycled view reports the app it now shows
        // rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read at tap time, so setting it after the grid is drawn still
                // works. While it is null, taps do nothing.
                if (onItemClickApp != null) {
                    onItemClickApp.onitemClick(info);
                }
            }
        });
        return convertView;
    }
}
