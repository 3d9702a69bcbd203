/*
 * Builds the ordered feed list behind the workbench card pager. An auth-status pseudo-feed comes
 * first, then the user's own cards, then a "create" pseudo-feed last. For example, with two cards
 * the result is auth, card1, card2, create: four entries.
 */
package com.syvero.toon.business.workbench.presenter;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.router.CardModuleRouterFrame;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.utils.RealNameAuthUtil;

import java.util.ArrayList;
import java.util.List;

public class BJWorkBenchHomePresenter extends WorkBenchHomePresenter {
    public BJWorkBenchHomePresenter(IBaseView view) {
        super(view);
    }

    @Override
    protected ArrayList<TNPFeed> getAllCardsData() {
        ArrayList<TNPFeed> allCardViews = new ArrayList<>();
        CardModuleRouterFrame cardRouter = new CardModuleRouterFrame();
        TNPUserNewAuditInfo info = RealNameAuthUtil.getInstance().readRealNameInfo();
        TNPFeed authFeed = new TNPFeed();
        // Missing real-name info, or cert level "L1", gives the "un_auth" feed; any other stored
        // level gives "authed".
        if (null != info && !"L1".equals(info.getCertLevel())) {
            authFeed.setFeedId("authed"); //已认证
        } else {
            authFeed.setFeedId("un_auth"); //未认证
        }
        allCardViews.add(authFeed);
        List<TNPFeed> allMyCards = cardRouter.getAllMyCards(true);
        // The first real card is recorded on `mWorkBenchBean` only when the user has at least one
        // card; with none, the list holds just the two pseudo-feeds.
        if (allMyCards.size() > 0) {
            mWorkBenchBean.setFirstFeed(allMyCards.get(0));
            allCardViews.addAll(allMyCards);
        }
        TNPFeed feed = new TNPFeed();
        feed.setFeedId("create");
        allCardViews.add(feed);
        return allCardViews;
    }
}
