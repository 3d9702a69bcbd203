package com.syvero.adapter;

import com.syvero.bean.TNPActivitiesOutput;

import java.util.List;

/**
 * Activities; a tap posts "JUMPACTIVITIES".
 */
public class LJActivitiesAdapter extends LJListAdapter<TNPActivitiesOutput> {

    public LJActivitiesAdapter(List<TNPActivitiesOutput> list) {
        super(list);
    }

    public void norifyData(List<TNPActivitiesOutput> data, int page) {
        setPage(data, page);
    }

    @Override
    protected String tag() {
        return "JUMPACTIVITIES";
    }

    @Override
    protected String title(TNPActivitiesOutput item) {
        return item.title;
    }

    @Override
    protected String subtitle(TNPActivitiesOutput item) {
        return null;
    }
}
