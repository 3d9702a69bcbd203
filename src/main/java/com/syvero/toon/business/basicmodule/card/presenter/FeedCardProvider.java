package com.syvero.toon.business.basicmodule.card.presenter;

import android.text.TextUtils;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.syvero.toon.business.basicmodule.card.model.CardModel;
import com.syvero.toon.business.basicmodule.feed.BJFeedUtils;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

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
            if (isContainOrg || !TextUtils.equals("2", BJFeedUtils.getCardType(feed.getFeedId()))) {
                cards.add(feed);
            }
        }
        return cards;
    }

    @RouterPath("/getFeedById")
    public TNPFeed getFeedById(String feedId) {
        for (TNPFeed feed : new CardModel().getLocalMyCards()) {
            if (TextUtils.equals(feedId, feed.getFeedId())) {
                return feed;
            }
        }
        return null;
    }

    /**
     * 当前用户是否有名片：从服务端取并存到本地，取不到时看本地存的
     */
    @RouterPath("/isCardExistByTypes")
    public Boolean isCardExistByTypes() {
        List<TNPFeed> cards;
        try {
            cards = new CardModel().getMyCards().subscribeOn(Schedulers.io()).toBlocking().first();
        } catch (RuntimeException e) {
            cards = new CardModel().getLocalMyCards();
        }
        return !cards.isEmpty();
    }
}
