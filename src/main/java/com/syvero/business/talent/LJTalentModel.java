package com.syvero.business.talent;

import android.app.Activity;
import android.support.v4.util.Pair;

import com.solbeto.router.AndroidRouter;
import com.solvotec.syswin.basic.utils.RxTranser;
import com.syvero.bean.TNPTalentListInput;
import com.syvero.bean.TNPTalentListOutput;
import com.syvero.net.TNPAPI;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class LJTalentModel extends LJTalentContract.Model {

    @Override
    public Observable<List<TNPTalentListOutput>> getAllTalent(TNPTalentListInput input) {
        return TNPAPI.getAllTalent(input).flatMap(new Func1<Pair<MetaBean, List<TNPTalentListOutput>>, Observable<List<TNPTalentListOutput>>>() {
            @Override
            public Observable<List<TNPTalentListOutput>> call(Pair<MetaBean, List<TNPTalentListOutput>> pair) {
                return toObservable(pair).compose(RxTranser.<List<TNPTalentListOutput>>io_main());
            }
        });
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
