/*
 * Router endpoints that answer questions about the current user's cards from the local copy
 * CardModel holds. They return a filtered list, a lookup by feedId and an existence check. Each
 * call makes a new CardModel and walks getLocalMyCards. isCardExistByTypes runs the sync task
 * before reading, so the local store can be filled from the server first.
 */
package com.syvero.toon.business.basicmodule.card.presenter;

import android.text.TextUtils;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.syvero.toon.business.basicmodule.card.model.CardModel;
import com.syvero.toon.business.basicmodule.feed.BJFeedUtils;
import com.syvero.toon.common.utils.sync.SyncTasksManage;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片数据的路由：读本地存的当前用户的名片
 */
@RouterModule(host = "feedCardProvider", scheme = "toon")
public class FeedCardProvider {

    /**
     * 我的全部名片，isContainOrg 为 false 时不含企业名片
     */
    @RouterPath("/getAllMyCards")
    public List<TNPFeed> getAllMyCards(boolean isContainOrg) {
        List<TNPFeed> cards = new ArrayList<>();
        for (TNPFeed feed : new CardModel().getLocalMyCards()) {
            // Cards of type "2" are dropped only when isContainOrg is false; with it true, every
            // local card is returned in stored order.
            if (isContainOrg || !TextUtils.equals("2", BJFeedUtils.getCardType(feed.getFeedId()))) {
                cards.add(feed);
            }
        }
        return cards;
    }

    @RouterPath("/getFeedById")
    public TNPFeed getFeedById(String feedId) {
        // Linear scan where the first card with an equal feedId wins; an id that matches no local
        // card returns null.
        for (TNPFeed feed : new CardModel().getLocalMyCards()) {
            if (TextUtils.equals(feedId, feed.getFeedId())) {
                return feed;
            }
        }
        return null;
    }

    /**
     * 当前用户是否有名片：先执行数据同步任务(从服务端取名片存到本地)，再看本地存的
     */
    @RouterPath("/isCardExistByTypes")
    public Boolean isCardExistByTypes() {
        // The order matters: reading before the sync could miss cards that are not yet stored
        // locally.
        SyncTasksManage.getInstance().sync(null);
        return !new CardModel().getLocalMyCards().isEmpty();
    }
}
