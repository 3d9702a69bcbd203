/*
 * Splits service search into three roles: the View gets list and status callbacks, the Presenter
 * takes search requests and item clicks, and the Model returns one result page as an Observable.
 */
package com.syvero.toonlib.business.homepageround.contract;

import android.content.Context;
import android.content.Intent;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toonlib.business.homepageround.bean.OpenSearchServiceInput;
import com.syvero.toonlib.business.homepageround.bean.SearchServiceResponse;

import java.util.List;

import rx.Observable;

/** 服务搜索页的 MVP 约定。 */
public interface ServeSearchContract {

    interface View extends IBaseView<Presenter> {
        void updateRoundListView();

        void onRefreshComplete();

        void showOrHideHeader(boolean show);

        /**
         * ServeSearchPresenter calls this when the search request fails, whatever the cause.
         */
        void NetworkAnomaly();

        /**
         * Called when a returned page is null or empty, meaning there are no more results.
         */
        void LoadCompleted();

        void ShownetStatus();

        void showLoadingDialogs(boolean canCancle);

        void dismissLoadingDialogs();

        void showReminderDialog();

        Context getContext();
    }

    interface Presenter extends IBasePresenter {
        void init(Intent intent);

        /** more 为 false 时从第一页重新开始，否则在已有结果后追加。 */
        void refresh(String key, String offset, String limit, boolean more);

        /**
         * A raw List; ServeSearchPresenter fills it only with FirstPageInfo items.
         */
        List getRoundData();

        void roundListViewItemClick(int position, Object item);
    }

    interface Model {
        Observable<SearchServiceResponse> openSearch(OpenSearchServiceInput input);
    }
}
