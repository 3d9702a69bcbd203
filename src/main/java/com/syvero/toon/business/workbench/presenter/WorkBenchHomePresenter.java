/*
 * Builds the card list for the workbench pager and keeps it in mCardsView: the user's cards from
 * CardModuleRouterFrame, then a placeholder feed with id "create". loadMyCards fetches cards
 * through CardModel on an io thread, then rebuilds that list on the main thread and pushes it to
 * the view. onDestroyPresenter cancels pending fetches and drops the view, so late results are
 * ignored.
 */
package com.syvero.toon.business.workbench.presenter;

import android.text.TextUtils;

import com.syvero.toon.business.basicmodule.card.model.CardModel;
import com.syvero.toon.business.workbench.bean.WorkBenchBean;
import com.syvero.toon.business.workbench.contract.WorkBenchHomeContract;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.router.CardModuleRouterFrame;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 工作台首页：卡片页的数据（我的名片和最后的“创建”页）
 */
public class WorkBenchHomePresenter {
    /** 不是名片的占位页 */
    private static final List<String> PLACEHOLDERS = Arrays.asList("authed", "un_auth", "create");

    protected IBaseView mView;
    protected WorkBenchBean mWorkBenchBean = new WorkBenchBean();
    private List<TNPFeed> mCardsView = new ArrayList<>();
    private CompositeSubscription mSubscription = new CompositeSubscription();

    public WorkBenchHomePresenter(IBaseView view) {
        mView = view;
    }

    protected ArrayList<TNPFeed> getAllCardsData() {
        // The copy means the appended placeholder does not change the list that
        // CardModuleRouterFrame returned.
        ArrayList<TNPFeed> allCardViews = new ArrayList<>(new CardModuleRouterFrame().getAllMyCards(true));
        if (allCardViews.size() > 0) {
            // With no cards, firstFeed keeps whatever value it had before.
            mWorkBenchBean.setFirstFeed(allCardViews.get(0));
        }
        TNPFeed feed = new TNPFeed();
        feed.setFeedId("create");
        allCardViews.add(feed);
        return allCardViews;
    }

    public void setChoiceData() {
        mCardsView = getAllCardsData();
    }

    public List<TNPFeed> getAllCardsView() {
        return mCardsView;
    }

    /**
     * feedId 在我的名片中的位置（不算占位页），没有时为 -1
     */
    public int indexOfCardsView(String feedId) {
        // Example: for [A, B, create], B gives 1 and create gives -1, because placeholder ids are
        // skipped without moving index.
        int index = 0;
        for (TNPFeed feed : mCardsView) {
            if (PLACEHOLDERS.contains(feed.getFeedId())) {
                continue;
            }
            if (TextUtils.equals(feedId, feed.getFeedId())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * 从服务端取回我的名片后重建卡片页
     */
    public void loadMyCards() {
        mSubscription.add(new CardModel().getMyCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TNPFeed>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors are swallowed, so the view keeps its current pages.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<TNPFeed> feeds) {
                        if (mView != null) {
                            // Rebuilds from CardModuleRouterFrame rather than from the emitted
                            // feeds, then hands the same list object to the view.
                            setChoiceData();
                            ((WorkBenchHomeContract.View) mView).setViewPageAdapter(mCardsView);
                        }
                    }
                }));
    }

    public void onDestroyPresenter() {
        // unsubscribe cancels every fetch added so far, and the composite cancels any added later,
        // so loadMyCards after this has no effect.
        mSubscription.unsubscribe();
        mView = null;
    }
}
