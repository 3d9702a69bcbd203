/*
 * Lists groups by name, with a subtitle built from two lookups keyed by group_id: forum figures
 * from setMainInfo and level names from setUserLever. The lookups fill in apart from the page
 * loads, and each refresh redraws all rows. A row therefore shows whatever is known for its group
 * when it is bound. Taps post the group on "JUMPMOREGROUP".
 */
package com.syvero.adapter;

import com.syvero.bean.TNPForumMainInfoOutPut;
import com.syvero.bean.TNPGroupLeverOutput;
import com.syvero.bean.TNPMoreGroupOutput;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups with their forum figures and the user's level; a tap posts "JUMPMOREGROUP".
 */
public class LJMoreGroupAdapter extends LJListAdapter<TNPMoreGroupOutput> {
    /**
     * Entries build up across calls; a later Info with the same group_id replaces the earlier one.
     */
    private final Map<String, TNPForumMainInfoOutPut.Info> infos = new HashMap<>();
    private Map<String, String> levels = new HashMap<>();
    private List feeds;

    public LJMoreGroupAdapter(List<TNPMoreGroupOutput> list) {
        super(list);
    }

    public void notifyData(List<TNPMoreGroupOutput> data, int page) {
        setPage(data, page);
    }

    public void setUserLever(TNPGroupLeverOutput lever) {
        if (lever.levels != null) {
            levels.putAll(lever.levels);
            notifyDataSetChanged();
        }
    }

    public void setMainInfo(TNPForumMainInfoOutPut mainInfo) {
        if (mainInfo.data != null) {
            for (TNPForumMainInfoOutPut.Info info : mainInfo.data) {
                infos.put(info.group_id, info);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The feeds of the groups' members.
     */
    public void setTNPFeedList(List feedList) {
        feeds = feedList;
    }

    @Override
    protected String tag() {
        return "JUMPMOREGROUP";
    }

    @Override
    protected String title(TNPMoreGroupOutput item) {
        return item.groupName;
    }

    @Override
    protected String subtitle(TNPMoreGroupOutput item) {
        TNPForumMainInfoOutPut.Info info = infos.get(item.group_id);
        String level = levels.get(item.group_id);
        // With no figures the text is empty. With 12 members and 30 posts it holds both counts.
        String text = info == null ? "" : "成员 " + info.memberNum + " · 帖子 " + info.contentNum;
        // A known level is added after two spaces, so a level without figures still gives a
        // visible subtitle; with neither lookup known, the empty result hides the subtitle.
        return level == null ? text : text + "  " + level;
    }
}
