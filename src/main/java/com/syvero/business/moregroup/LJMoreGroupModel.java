package com.syvero.business.moregroup;

import android.app.Activity;
import android.support.v4.util.Pair;

import com.solbeto.router.AndroidRouter;
import com.solvotec.syswin.basic.utils.RxTranser;
import com.syvero.bean.TNPMoreGroupInput;
import com.syvero.bean.TNPMoreGroupOutput;
import com.syvero.net.TNPAPI;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class LJMoreGroupModel extends LJMoreGroupContract.Model {

    @Override
    public Observable<List<TNPMoreGroupOutput>> getAllGroup(TNPMoreGroupInput input) {
        return TNPAPI.getAllGroup(input).flatMap(new Func1<Pair<MetaBean, List<TNPMoreGroupOutput>>, Observable<List<TNPMoreGroupOutput>>>() {
            @Override
            public Observable<List<TNPMoreGroupOutput>> call(Pair<MetaBean, List<TNPMoreGroupOutput>> pair) {
                return toObservable(pair).compose(RxTranser.<List<TNPMoreGroupOutput>>io_main());
            }
        });
    }

    /**
     * The group ids of one loaded page, in list order.
     */
    @Override
    public List<String> getGroupIds(List<TNPMoreGroupOutput> groups, int page) {
        List<String> ids = new ArrayList<>();
        for (TNPMoreGroupOutput group : groups) {
            ids.add(group.group_id);
        }
        return ids;
    }

    @Override
    public void toForumMain(Activity activity, String visitFeedId, String forumId, String group_source) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("activity", activity);
        maps.put("visitFeedId", visitFeedId);
        maps.put("forumId", forumId);
        maps.put("group_source", group_source);
        maps.put("requestCode", 111);
        AndroidRouter.open("toon", "forumFeedProvider", "/toForumMainActivity_1", maps).call();
    }
}
