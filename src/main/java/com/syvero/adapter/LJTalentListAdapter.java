/*
 * Lists talents with the neighbour's title and the talent tag on the title line and the
 * description below. A null tag() means rows get no click listener.
 */
package com.syvero.adapter;

import com.syvero.bean.TNPTalentListOutput;

import java.util.List;

/**
 * Talents: the neighbour, the talent's tag and its description; rows take no taps.
 */
public class LJTalentListAdapter extends LJListAdapter<TNPTalentListOutput> {

    public LJTalentListAdapter(List<TNPTalentListOutput> list) {
        super(list);
    }

    /**
     * Page 1 or lower replaces the rows; later pages append.
     */
    public void setData(List<TNPTalentListOutput> data, int page) {
        setPage(data, page);
    }

    @Override
    protected String tag() {
        return null;
    }

    @Override
    protected String title(TNPTalentListOutput item) {
        return item.title + "  " + item.tagName;
    }

    @Override
    protected String subtitle(TNPTalentListOutput item) {
        return item.subtitle;
    }
}
