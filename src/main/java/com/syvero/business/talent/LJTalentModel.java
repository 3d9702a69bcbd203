/*
 * Supplies the talent screen's data: getAllTalent passes the TNPAPI call through the inherited
 * body() helper, and toForumMain forwards to the inherited openForumMain.
 */
package com.syvero.business.talent;

import android.app.Activity;

import com.syvero.bean.TNPTalentListInput;
import com.syvero.bean.TNPTalentListOutput;
import com.syvero.net.TNPAPI;

import java.util.List;

import rx.Observable;

public class LJTalentModel extends LJTalentContract.Model {

    @Override
    public Observable<List<TNPTalentListOutput>> getAllTalent(TNPTalentListInput input) {
        return body(TNPAPI.getAllTalent(input));
    }

    @Override
    public void toForumMain(Activity activity, String visitFeedId, String forumId, String group_source) {
        openForumMain(activity, visitFeedId, forumId, group_source);
    }
}
