/*
 * Model for the home page. Most calls wrap a TNPAPI request whose reply is a (meta, data) pair,
 * pass it through toObservable and switch threads with RxTranser.io_main. generateText builds a
 * JSON visitor/owner payload and has AppModel turn it into cypher text. toForumMain opens the
 * forum screen through AndroidRouter. getGroupIds and getContentInfos flatten reply data into id
 * lists. Several results are kept in fields that each call replaces.
 */
package com.syvero.business.newmain;

import android.app.Activity;
import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.syvero.bean.TNPAddCardInput;
import com.syvero.bean.TNPDeleteInput;
import com.syvero.bean.TNPHomePageInput;
import com.syvero.bean.TNPHomePageOutput;
import com.syvero.bean.TNPTokenInput;
import com.syvero.bean.TNPTokenOutput;
import com.syvero.configs.NetConfig;
import com.syvero.net.TNPAPI;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toon.router.provider.app.TNPSecretKeyInput;
import com.solbeto.router.AndroidRouter;
import com.solvotec.syswin.basic.utils.RxTranser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import syvero.com.app.model.AppModel;

public class LJHomePageModel extends LJHomePageContract.Model {
    /**
     * Router parameters from the last toForumMain call; each call builds a new map.
     */
    private Map<String, Object> maps;
    /**
     * Request built by generateText, replaced on every call.
     */
    private TNPSecretKeyInput input;
    /**
     * Owner part of the payload last built by getText.
     */
    private HashMap ownerMap;
    /**
     * Reassigned on every call, so a list returned earlier is not changed by a later call.
     */
    private List<String> groupIds;
    private List<String> contentIds;

    @Override
    public Observable<TNPHomePageOutput> loadData(TNPHomePageInput input) {
        // After the reply, toObservable turns the pair into an observable of its data, and io_main
        // is applied to that inner observable.
        return TNPAPI.getHomeData(input).flatMap(
                new Func1<Pair<MetaBean, TNPHomePageOutput>, Observable<TNPHomePageOutput>>() {
                    @Override
                    public Observable<TNPHomePageOutput> call(Pair<MetaBean, TNPHomePageOutput> pair) {
                        return toObservable(pair).compose(RxTranser.<TNPHomePageOutput>io_main());
                    }
                }
        );
    }



    @Override
    Observable<String> delPost(TNPDeleteInput input) {
        // Same unwrap and thread switch as loadData, for the delete reply.
        return TNPAPI.delpost(input).flatMap(
                new Func1<Pair<MetaBean, String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(Pair<MetaBean, String> pair) {
                        return toObservable(pair).compose(RxTranser.<String>io_main());
                    }
                }
        );
    }

    @Override
    public void generateText(String feedId, String userId, ToonModelListener<String> listener) {
        // The plain text is getText's JSON, tagged with NetConfig.appId; the result goes to
        // listener rather than being returned.
        input = new TNPSecretKeyInput();
        input.setAppId(NetConfig.appId);
        input.setPlainText(getText(feedId, userId));
        new AppModel().generateCypherText(input, listener);
    }

    @Override
    public Observable<TNPTokenOutput> getToken(TNPTokenInput tokenInput, Map<String, String> headers) {
        // Headers are passed to TNPAPI together with the token input; the reply is unwrapped like
        // loadData's.
        return TNPAPI.getToken(tokenInput,headers).flatMap(
                new Func1<Pair<MetaBean, TNPTokenOutput>, Observable<TNPTokenOutput>>() {
                    @Override
                    public Observable<TNPTokenOutput> call(Pair<MetaBean, TNPTokenOutput> pair) {
                        return toObservable(pair).compose(RxTranser.<TNPTokenOutput>io_main());
                    }
                }
        );
    }



    @Override
    Observable<String> addPost(TNPAddCardInput input) {
        // Same unwrap and thread switch as loadData, for the add reply.
        return TNPAPI.addpost(input).flatMap(
                new Func1<Pair<MetaBean, String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(Pair<MetaBean, String> pair) {
                        return toObservable(pair).compose(RxTranser.<String>io_main());
                    }
                }
        );
    }

    @Override
    void toForumMain(Activity activity, String visitFeedId, String forumId, String group_source) {

        // The router reads these keys by name; requestCode goes in as the autoboxed Integer 111.
        maps = new HashMap<>();
        maps.put("activity", activity);
        maps.put("visitFeedId", visitFeedId);
        maps.put("forumId", forumId);
        maps.put("group_source", group_source);
        maps.put("requestCode", 111);
        AndroidRouter.open("toon", "forumFeedProvider", "/toForumMainActivity_1", maps).call();
    }

    private String getText(String feedId, String userId) {
        // Gson serializes the raw maps as
        // {"visitor":{"feed_id":..,"user_id":..},"owner":{"feed_id":"","company_id":""},"frame":"sf","toon_type":"128"};
        // HashMap order is not fixed, so key order in the text may vary.
        HashMap dataMap = new HashMap();
        HashMap visitorMap = new HashMap();
        visitorMap.put("feed_id", feedId);
        visitorMap.put("user_id", userId);
        dataMap.put("visitor", visitorMap);
        ownerMap = new HashMap();
        ownerMap.put("feed_id", "");
        ownerMap.put("company_id", "");
        dataMap.put("owner", ownerMap);
        dataMap.put("frame", "sf");
        dataMap.put("toon_type", "128");
        return new Gson().toJson(dataMap);
    }

    @Override
    public List<String> getGroupIds(TNPHomePageOutput tNPHomeOutput) {
        groupIds = new ArrayList<>();
        // A null hot-group section, null data or an empty list each give an empty list rather than
        // null.
        if (tNPHomeOutput.getHotGroup() == null || tNPHomeOutput.getHotGroup().data == null || tNPHomeOutput.getHotGroup().data.size() == 0)
            return groupIds;
        for (TNPHomePageOutput.HotGroupBean.HotGroup groupBean : tNPHomeOutput.getHotGroup().data
                ) {
            // One id per hot group, in reply order; null ids are added as they are.
            groupIds.add(groupBean.group_id);
        }
        return groupIds;

    }

    @Override
    public List<String> getContentInfos(TNPHomePageOutput output) {
        contentIds = new ArrayList<>();
        // Walks three levels, card models, their cards, then each card's typeData, skipping null
        // or empty levels. Every org_id is added in order, duplicates included. Example: two cards
        // with typeData sizes 2 and 0 give two ids.
        if (output.getCardModel() == null || output.getCardModel().size() == 0)
            return contentIds;
        for (TNPHomePageOutput.CardModelBean cardModelBean : output.getCardModel()
                ) {
            if (cardModelBean.data == null || cardModelBean.data.size() == 0)
                continue;
            for (TNPHomePageOutput.CardModelBean.CardModel cardModel : cardModelBean.data
                    ) {
                if (cardModel.typeData == null || cardModel.typeData.size() == 0)
                    continue;
                for (TNPHomePageOutput.CardModelBean.CardModel.TypeDataBean typeDataBean : cardModel.typeData
                        ) {
                    contentIds.add(typeDataBean.org_id);
                }
            }
        }
        return contentIds;
    }
}
