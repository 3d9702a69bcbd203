/*
 * Supplies the more-groups screen with one page of groups from TNPAPI, passed through body. It can
 * also pull the group ids out of a loaded page, and it opens a group's forum main page through the
 * base Model.
 */
package com.syvero.business.moregroup;

import android.app.Activity;

import com.syvero.bean.TNPMoreGroupInput;
import com.syvero.bean.TNPMoreGroupOutput;
import com.syvero.net.TNPAPI;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class LJMoreGroupModel extends LJMoreGroupContract.Model {

    @Override
    public Observable<List<TNPMoreGroupOutput>> getAllGroup(TNPMoreGroupInput input) {
        return body(TNPAPI.getAllGroup(input));
    }

    /**
     * The group ids of one loaded page, in list order.
     */
    @Override
    public List<String> getGroupIds(List<TNPMoreGroupOutput> groups, int page) {
        // For example, groups A, B and C give the ids [A, B, C]; an empty page gives an empty
        // list.
        List<String> ids = new ArrayList<>();
        for (TNPMoreGroupOutput group : groups) {
            ids.add(group.group_id);
        }
        return ids;
    }

    @Override
    public void toForumMain(Activity activity, String visitFeedId, String forumId, String group_source) {
        // Passes all four arguments unchanged to the base Model's openForumMain.
        openForumMain(activity, visitFeedId, forumId, group_source);
    }
}
