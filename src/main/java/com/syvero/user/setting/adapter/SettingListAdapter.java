/*
 * ListView adapter for setting items. It keeps only the items whose isShow is true and draws each
 * one's name and right text from the item_setting layout. Callers look items up by position
 * through getItem, and getItemId returns each item's own id.
 */
package com.syvero.user.setting.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置项列表：左边名称，右边说明；不显示的项(show 为 false)不列出
 */
public class SettingListAdapter extends BaseAdapter {

    private List<TNPUserCommonSettingItem> mItems = new ArrayList<>();

    public void setData(List<TNPUserCommonSettingItem> items) {
        // A new list is built on each call, so earlier items are dropped and positions are
        // renumbered; for example, five items with two hidden give getCount 3. A null list throws
        // in the loop.
        mItems = new ArrayList<>();
        for (TNPUserCommonSettingItem item : items) {
            if (item.isShow()) {
                mItems.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public TNPUserCommonSettingItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because this returns the item's own id, the id passed to an item-click listener equals
        // getId and not the position.
        return mItems.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; its two TextViews are looked up again and overwritten
        // on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        }
        TNPUserCommonSettingItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_setting_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_setting_right)).setText(item.getRightText());
        return convertView;
    }
}
