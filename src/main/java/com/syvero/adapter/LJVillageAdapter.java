/*
 * Lists villages by name, with their area and distance below, and posts the tapped village on
 * "VTOHOMEBOTTOM".
 */
package com.syvero.adapter;

import android.content.Context;

import com.syvero.bean.TNPVillagesOutput;

import java.util.List;

/**
 * Villages with their area and distance; a tap posts "VTOHOMEBOTTOM".
 */
public class LJVillageAdapter extends LJListAdapter<TNPVillagesOutput> {

    public LJVillageAdapter(List<TNPVillagesOutput> list, Context context) {
        super(list);
    }

    public void setData(List<TNPVillagesOutput> data) {
        // Always passes page 1, so each call replaces every row.
        setPage(data, 1);
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    protected String tag() {
        return "VTOHOMEBOTTOM";
    }

    @Override
    protected String title(TNPVillagesOutput item) {
        return item.name;
    }

    @Override
    protected String subtitle(TNPVillagesOutput item) {
        // A negative distance, such as -1 for unknown, shows the area alone.
        if (item.distance < 0) {
            return item.area;
        }
        // For example, 1500 gives the area, two spaces and "1.5km", while 999 gives "999m".
        return item.area + "  " + (item.distance >= 1000 ? String.format("%.1fkm", item.distance / 1000f) : item.distance + "m");
    }
}
