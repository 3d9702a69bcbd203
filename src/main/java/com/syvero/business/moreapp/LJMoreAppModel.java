package com.syvero.business.moreapp;

import android.app.Activity;
import android.support.v4.util.Pair;

import com.solbeto.router.AndroidRouter;
import com.solvotec.syswin.basic.utils.RxTranser;
import com.syvero.bean.TNPMoreAppInput;
import com.syvero.bean.TNPMoreAppOutput;
import com.syvero.net.TNPAPI;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class LJMoreAppModel extends LJMoreAppContract.Model {

    @Override
    public Observable<List<TNPMoreAppOutput>> getMoreApp(TNPMoreAppInput input) {
        return TNPAPI.getMoreApp(input).flatMap(new Func1<Pair<MetaBean, List<TNPMoreAppOutput>>, Observable<List<TNPMoreAppOutput>>>() {
            @Override
            public Observable<List<TNPMoreAppOutput>> call(Pair<MetaBean, List<TNPMoreAppOutput>> pair) {
                return toObservable(pair).compose(RxTranser.<List<TNPMoreAppOutput>>io_main());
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
