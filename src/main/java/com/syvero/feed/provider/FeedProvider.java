/*
 * Merges a feed card into the current user's local cards, which it reads and writes back through
 * CardModel.
 */
package com.syvero.feed.provider;

import android.text.TextUtils;

import com.syvero.toon.business.basicmodule.card.model.CardModel;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.List;

/**
 * 本地的名片(feed)：存在当前用户的本地名片里
 */
public class FeedProvider {

    /**
     * 有同 feedId 的名片时更新它给出的字段，没有时加入
     */
    public void addOrUpdateFeed(TNPFeed feed) {
        if (feed == null || TextUtils.isEmpty(feed.getFeedId())) {
            // A null feed, or one with a null or empty id, is ignored.
            return;
        }
        CardModel model = new CardModel();
        List<TNPFeed> cards = model.getLocalMyCards();
        TNPFeed old = null;
        // The loop does not stop at a match, so if the id appears twice, the last copy is the one
        // updated.
        for (TNPFeed card : cards) {
            if (feed.getFeedId().equals(card.getFeedId())) {
                old = card;
            }
        }
        if (old == null) {
            cards.add(feed);
        } else {
            // Only non-null fields overwrite: a feed that carries just a title changes the title
            // and keeps the old avatar and comId.
            if (feed.getAvatarId() != null) {
                old.setAvatarId(feed.getAvatarId());
            }
            if (feed.getTitle() != null) {
                old.setTitle(feed.getTitle());
            }
            if (feed.getComId() != null) {
                old.setComId(feed.getComId());
            }
        }
        // The whole list is saved back, whether an entry was added or updated.
        model.saveLocalMyCards(cards);
    }
}
