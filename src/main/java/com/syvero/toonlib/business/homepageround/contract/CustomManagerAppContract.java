/*
 * Declares the view and presenter roles for the app-management page as nested interfaces. The
 * presenter loads app groups, either through onShow or from local data, and uploads a chosen menu.
 * The view shows grouped apps, loading dialogs, network status and messages.
 */
package com.syvero.toonlib.business.homepageround.contract;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.List;

public interface CustomManagerAppContract {

    interface View extends IBaseView<Presenter> {

        void ShownetStatus();

        void dismissLoadingDialogs();

        void showAllServe(List<AppGroupsBean> response);

        void showLoadingDialogs(boolean isShow);

        void showToast(String message);

        void ShowNativeApp();
    }

    interface Presenter extends IBasePresenter {

        void onShow();

        List<TNPFeed> getAllCardsData();

        void JumpSearch();

        void ListViewItemClick(FirstPageInfo firstPageInfo);

        /**
         * Takes the FirstPageInfo entries chosen as the user's own menu.
         */
        void uploadSelfMenu(List<FirstPageInfo> item);

        void loadLocalData();

    }


}
