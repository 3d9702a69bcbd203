/*
 * Supplies the more-apps screen with one page of apps from TNPAPI, passed through the base Model's
 * body helper, and opens a group's forum main page through openForumMain.
 */
package com.syvero.business.moreapp;

import android.app.Activity;

import com.syvero.bean.TNPMoreAppInput;
import com.syvero.bean.TNPMoreAppOutput;
import com.syvero.net.TNPAPI;

import java.util.List;

import rx.Observable;

public class LJMoreAppModel extends LJMoreAppContract.Model {

    @Override
    public Observable<List<TNPMoreAppOutput>> getMoreApp(TNPMoreAppInput input) {
        return body(TNPAPI.getMoreApp(input));
    }

    @Override
    public void toForumMain(Activity activity, String visitFeedId, String forumId, String group_source) {
        // Passes all four arguments unchanged to the base Model's openForumMain.
        openForumMain(activity, visitFeedId, forumId, group_source);
    }
}
