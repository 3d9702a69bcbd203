/*
 * Lists apps by name only, with the subtitle always hidden, and posts the tapped TNPMoreAppOutput
 * on the "JUMPMOREAPP" tag.
 */
package com.syvero.adapter;

import com.syvero.bean.TNPMoreAppOutput;

import java.util.List;

/**
 * All apps; a tap posts "JUMPMOREAPP".
 */
public class LJMoreAppAdapter extends LJListAdapter<TNPMoreAppOutput> {

    public LJMoreAppAdapter(List<TNPMoreAppOutput> list) {
        super(list);
    }

    /**
     * Page 1 or lower replaces the rows; a later page appends.
     */
    public void notifyData(List<TNPMoreAppOutput> data, int page) {
        setPage(data, page);
    }

    @Override
    protected String tag() {
        return "JUMPMOREAPP";
    }

    @Override
    protected String title(TNPMoreAppOutput item) {
        return item.name;
    }

    @Override
    protected String subtitle(TNPMoreAppOutput item) {
        return null;
    }
}
