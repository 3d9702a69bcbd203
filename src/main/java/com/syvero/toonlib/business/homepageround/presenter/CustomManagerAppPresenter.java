/*
 * onShow first draws the cached MoreServiceResponse. If the network is up, it then fetches a fresh
 * response, which the model step also caches, and draws it again. Both draws go through show(),
 * which combines the response with the apps stored in MyAppDB before giving the groups to the
 * view. uploadSelfMenu posts the edited list and tells the view it was saved. Requests run on the
 * io scheduler with results on the main thread; each observer checks view for null because
 * onDestroyPresenter clears it, and the presenter must not be used after that call.
 */
package com.syvero.toonlib.business.homepageround.presenter;

import android.app.Activity;
import android.content.Intent;

import com.syvero.network.utils.errorcode.ErrorCodeUtil;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.NetWorkUtils;
import com.syvero.toon.router.CardModuleRouterFrame;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.bean.MoreServiceResponse;
import com.syvero.toonlib.business.homepageround.contract.CustomManagerAppContract;
import com.syvero.toonlib.business.homepageround.models.CustomHomePageModel;
import com.syvero.toonlib.business.homepageround.models.MyAppDB;
import com.syvero.toonlib.business.homepageround.util.HomeDataUtil;
import com.syvero.toonlib.business.homepageround.util.HomePreferencesUtil;
import com.syvero.toonlib.business.homepageround.util.VersionTransitionUtils;
import com.syvero.toonlib.business.homepageround.view.ServeSearchActivity;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/** 应用管理：载入全部分类（标出已在我的应用中的），上传我的应用。 */
public class CustomManagerAppPresenter implements CustomManagerAppContract.Presenter {
    private CustomManagerAppContract.View view;
    private CustomHomePageModel model = new CustomHomePageModel();
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Category id for getMoreServiceData; it is 0 when the activity was opened without a GroupType
     * extra.
     */
    private final int groupId;

    public CustomManagerAppPresenter(CustomManagerAppContract.View view, int groupId) {
        this.view = view;
        this.groupId = groupId;
    }

    @Override
    public void onShow() {
        // The cached response is drawn first, even offline, so the screen has content before or
        // without a network answer.
        loadLocalData();
        // Offline, the request is skipped and only a network notice is added to the cached render.
        if (!NetWorkUtils.isNetworkAvailable(view.getContext())) {
            view.ShownetStatus();
            return;
        }
        view.showLoadingDialogs(true);
        mSubscriptions.add(model.getMoreServiceData(groupId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoreServiceResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.dismissLoadingDialogs();
                            // Only an RxError carries a code to turn into a message; other
                            // failures just close the dialog.
                            if (e instanceof RxError) {
                                view.showToast(ErrorCodeUtil.getMessage(((RxError) e).errorCode).userMessage);
                            }
                        }
                    }

                    @Override
                    public void onNext(MoreServiceResponse response) {
                        if (view != null) {
                            view.dismissLoadingDialogs();
                            show(response);
                        }
                    }
                }));
    }

    @Override
    public void loadLocalData() {
        // Null until getMoreServiceData has stored a response, in which case nothing is drawn.
        MoreServiceResponse cached = HomePreferencesUtil.getInstance().getManagerApps();
        if (cached != null) {
            show(cached);
        }
    }

    private void show(MoreServiceResponse response) {
        // Covers both a null emission from the model and a response without groups.
        if (response == null || response.getAppGroups() == null) {
            return;
        }
        // Read fresh on each render, so the groups reflect the last saved my apps.
        List<FirstPageInfo> mine = MyAppDB.getInstance().getAppList();
        MoreServiceResponse result = HomeDataUtil.contrastToonAppsData(response, mine, true);
        view.showAllServe(result.getAppGroups());
    }

    @Override
    public List<TNPFeed> getAllCardsData() {
        return new CardModuleRouterFrame().getAllMyCards(true);
    }

    @Override
    public void JumpSearch() {
        // Started with no extras, so ServeSearchPresenter.init finds no ApproveBean.
        view.getContext().startActivity(new Intent(view.getContext(), ServeSearchActivity.class));
    }

    @Override
    public void ListViewItemClick(FirstPageInfo firstPageInfo) {
        // appItemClick needs an Activity, so other contexts are ignored.
        if (view.getContext() instanceof Activity) {
            VersionTransitionUtils.appItemClick((Activity) view.getContext(), firstPageInfo);
        }
    }

    @Override
    public void uploadSelfMenu(List<FirstPageInfo> item) {
        // The model reads ids from this list in order and, on success, writes the same apps to
        // MyAppDB.
        view.showLoadingDialogs(true);
        mSubscriptions.add(model.uploadSelfMenu(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FirstPageInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.dismissLoadingDialogs();
                            // Non-RxError failures pass null, which the activity's showToast
                            // ignores.
                            view.showToast(e instanceof RxError
                                    ? ErrorCodeUtil.getMessage(((RxError) e).errorCode).userMessage : null);
                        }
                    }

                    @Override
                    public void onNext(List<FirstPageInfo> apps) {
                        if (view != null) {
                            view.dismissLoadingDialogs();
                            // Reached only after MyAppDB has been rewritten inside the model's
                            // stream.
                            view.ShowNativeApp();
                        }
                    }
                }));
    }

    /** 我的应用组（样式 B9999）。 */
    public static AppGroupsBean findMyApps(List<AppGroupsBean> groups) {
        // groups must not be null. Null entries are skipped, the first matching group wins, and
        // null is returned if none matches.
        for (AppGroupsBean group : groups) {
            if (group != null && HomeDataUtil.APP_STYLE.equals(group.getStyle())) {
                return group;
            }
        }
        return null;
    }

    @Override
    public void onDestroyPresenter() {
        if (mSubscriptions != null) {
            // Cancels pending requests. view is cleared too, so a callback already queued on the
            // main thread finds it null and does nothing.
            mSubscriptions.unsubscribe();
        }
        mSubscriptions = null;
        view = null;
    }
}
