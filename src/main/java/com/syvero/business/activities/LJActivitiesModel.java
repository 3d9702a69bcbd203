/*
 * Supplies the activities screen with one page of activities from TNPAPI, passed through the base
 * Model's body helper, and opens a group's forum main page through openForumMain.
 */
package com.syvero.business.activities;

import android.app.Activity;

import com.syvero.bean.TNPActivitiesInput;
import com.syvero.bean.TNPActivitiesOutput;
import com.syvero.net.TNPAPI;

import java.util.List;

import rx.Observable;

public class LJActivitiesModel extends LJActivitiesContract.Model {

    @Override
    public Observable<List<TNPActivitiesOutput>> getAllAcitivities(TNPActivitiesInput input) {
        return body(TNPAPI.getAllActivities(input));
    }

    @Override
    public void toForumMain(Activity activity, String visitFeedId, String forumId, String group_source) {
        // Passes all four arguments unchanged to the base Model's openForumMain.
        openForumMain(activity, visitFeedId, forumId, group_source);
    }
}
