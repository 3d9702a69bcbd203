/*
 * Declares the view, presenter and model roles of the customizable home page as nested interfaces.
 * The presenter takes user actions such as jumps, clicks and approval requests, as well as show
 * and refresh requests. The model answers each data request with an rx Observable of one result
 * type. The view takes finished values to render: search hint, audit status, weather, header
 * background and page data. View is tied to this contract's Presenter through IBaseView's type
 * parameter.
 */
package com.syvero.toonlib.business.homepageround.contract;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditInfo;
import com.syvero.toonauth.authentication.bean.TNPUserNewAuditStatus;
import com.syvero.toonlib.business.homepageround.bean.BackgroundBean;
import com.syvero.toonlib.business.homepageround.bean.HomePageResponse;
import com.syvero.toonlib.business.homepageround.bean.LifeBean;
import com.syvero.toonlib.business.homepageround.bean.MoreServiceResponse;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.List;

import rx.Observable;

public interface CustomHomePageContract {

    /**
     * The display side of the contract; its methods take finished beans, strings or flags rather
     * than returning data.
     */
    interface View extends IBaseView<Presenter> {

        void ShownetStatus();

        void refreshComplete();

        void ApproveingRemind();

        void isQrCodeClick(boolean bool);

        void setNavSearchHint(String defaultSearch);

        void setUserApproveStatus(TNPUserNewAuditInfo auditInfo);

        void setUserApproveUpgrade(TNPUserNewAuditStatus status);

        void setWeatherInfo(LifeBean bean);

        void setHeadViewBack(BackgroundBean bean);

        void getVirtuaNumber(String data);

        void dismissLoadingDialogs();

        void showLoadingDialogs(boolean isShow);

        void setBackground(String background);

        void setFirstPageInfo(HomePageResponse response);

        void showReminderDialog();

        void showToast(String message);
    }

    interface Presenter extends IBasePresenter {

        /**
         * The two flags let the caller choose whether showing the page also loads data and whether
         * a local cache may be used.
         */
        void onShow(boolean isLoadingData, boolean useLocalCache);

        List<TNPFeed> getAllCardsData();

        void setRefreshFrameReceiver();

        void JumpSearch();

        /**
         * groupId picks the app group that the more-apps page opens for; it is the same kind of
         * int id that Model.getMoreServiceData takes.
         */
        void JumpmoreApp(int groupId);

        void JumpToApprove(TNPUserNewAuditInfo userApproveInfo);

        void JumpGoApprove();

        void updateAuthStatus();

        void updateMoreServiceData();

        void getUserApproveInfo();

        void jumpCityPointsUrl(String cityPointsAppId, String cityPointsUrl, String userName);

        void jumpHtml(String url, String appId, int isAuthentication, String title);

        void QueryMasterEcard();

        void jumpCardAllinOne(String appId, String cardUrl);

        void ListViewItemClick(FirstPageInfo firstPageInfo);
    }

    /**
     * The data source side: every method returns an rx Observable, so results reach whoever
     * subscribes instead of being returned directly.
     */
    interface Model {

        Observable<String> getNavSearchContent();

        Observable<String> getStateHomePage();

        /**
         * The result depends on the given timeStamp.
         */
        Observable<HomePageResponse> getHomePageData(String timeStamp);

        /**
         * Takes the same int group id that Presenter.JumpmoreApp receives.
         */
        Observable<MoreServiceResponse> getMoreServiceData(int groupId);

        Observable<LifeBean> getLifeInfo();

        Observable<BackgroundBean> getBackgroudImg();
    }
}
