/*
 * Backs one category grid on the app management page. setList copies the apps into the adapter's
 * own list. showBG switches between two modes. In edit mode each tile shows an add or remove badge
 * chosen by the app's selected flag, and a tap calls addApp or removeApp on the AddDataInterface.
 * In normal mode a tap goes to OnItemClickAPP. Neither showBG nor a selected flag refreshes the
 * grid by itself. Badges change only when getView runs again.
 */
package com.syvero.toonlib.business.homepageround.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvero.toon.common.ui.view.NoScrollGridView;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.listener.AddDataInterface;
import com.syvero.toonlib.business.homepageround.listener.OnItemClickAPP;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用管理页一个分类的应用格。编辑状态（showBG）下每个应用带加入/移出标记，点击即加入或
 * 移出我的应用；非编辑状态点击打开应用。
 */
public class AppItemManagerAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned copy. Later changes to the list passed into setList are not seen.
     */
    private final List<FirstPageInfo> list = new ArrayList<>();
    private NoScrollGridView gridView;
    /**
     * Read when drawing and again inside each click listener at tap time. Flipping it without a
     * refresh changes tap behaviour at once but leaves the old badges showing.
     */
    private boolean showBG;
    private AddDataInterface operationApp;
    private OnItemClickAPP appItemClick;
    private String classifyName;

    public AppItemManagerAdapter(Context context) {
        this.context = context;
    }

    public void setGridView(NoScrollGridView gridView) {
        this.gridView = gridView;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh for badges to appear or hide.
     */
    public void showBG(boolean showBG) {
        this.showBG = showBG;
    }

    public void setOperationApp(AddDataInterface operationApp) {
        this.operationApp = operationApp;
    }

    public void setAppItemClick(OnItemClickAPP appItemClick) {
        this.appItemClick = appItemClick;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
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
        // Recycled views are reused, and every piece of per-item state below is set again so a
        // recycled tile keeps no old badge or listener.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_manager_app, parent, false);
        }
        final FirstPageInfo info = list.get(position);
        AppTileBinder.bind(convertView, info);
        ImageView operate = (ImageView) convertView.findViewById(R.id.iv_operate);
        operate.setVisibility(showBG ? View.VISIBLE : View.GONE);
        // A selected app shows the remove badge, and an unselected one shows the add badge.
        operate.setImageResource(info.getIsSelect() ? R.drawable.icon_app_remove : R.drawable.icon_app_add);
        // A new listener is created on each bind and captures the app for this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode only diverts taps when operationApp is set. With showBG true and
                // operationApp null, the tap falls through and opens the app via appItemClick.
                if (showBG && operationApp != null) {
                    if (info.getIsSelect()) {
                        operationApp.removeApp(info);
                    } else {
                        operationApp.addApp(info);
                    }
                } else if (appItemClick != null) {
                    appItemClick.onitemClick(info);
                }
            }
        });
        return convertView;
    }
}
