/*
 * refresh builds an OpenSearchServiceInput from its arguments, runs the model's search on the io
 * scheduler and handles the page on the main thread. Pages collect in roundData, which
 * getRoundData hands out as the same live list, so the view only needs to redraw after
 * updateRoundListView. A false more flag replaces the results and true appends; an empty or
 * missing page signals the end through LoadCompleted. Clicks on FirstPageInfo items open that app,
 * and onDestroyPresenter cancels requests and drops the view.
 */
package com.syvero.toonlib.business.homepageround.presenter;

import android.app.Activity;
import android.content.Intent;

import com.syvero.toon.common.utils.NetWorkUtils;
import com.syvero.toonlib.business.homepageround.bean.OpenSearchServiceInput;
import com.syvero.toonlib.business.homepageround.bean.SearchServiceResponse;
import com.syvero.toonlib.business.homepageround.contract.ServeSearchContract;
import com.syvero.toonlib.business.homepageround.models.ServeSearchModel;
import com.syvero.toonlib.business.homepageround.util.VersionTransitionUtils;
import com.syvero.toonlib.db.FirstPageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/** 服务搜索：按关键字分页查询（每页 10 条），点击结果打开该应用。 */
public class ServeSearchPresenter implements ServeSearchContract.Presenter {
    private ServeSearchContract.View view;
    private ServeSearchContract.Model model;
    /**
     * Final and never replaced, so a reference taken from getRoundData stays valid across
     * refreshes.
     */
    private final List<FirstPageInfo> roundData = new ArrayList<>();
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private Serializable approveBean;

    public ServeSearchPresenter(ServeSearchContract.View view) {
        this.view = view;
        this.model = new ServeSearchModel();
    }

    @Override
    public void init(Intent intent) {
        if (intent != null) {
            approveBean = intent.getSerializableExtra("ApproveBean");
        }
    }

    @Override
    public void refresh(String key, String offset, final String limit, final boolean more) {
        if (!NetWorkUtils.isNetworkAvailable(view.getContext())) {
            // Offline, the refresh indicator is ended and the current results stay as they are.
            view.ShownetStatus();
            view.onRefreshComplete();
            return;
        }
        OpenSearchServiceInput input = new OpenSearchServiceInput();
        input.setKeyword(key);
        input.setOffset(offset);
        input.setLimit(limit);
        Subscription subscription = model.openSearch(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchServiceResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // Any failure ends the refresh and reports NetworkAnomaly; roundData
                            // is left unchanged.
                            view.onRefreshComplete();
                            view.NetworkAnomaly();
                        }
                    }

                    @Override
                    public void onNext(SearchServiceResponse response) {
                        if (view == null) {
                            return;
                        }
                        if (!more) {
                            // Cleared only when a response arrives, so old results stay visible
                            // while the first page loads.
                            roundData.clear();
                        }
                        List<FirstPageInfo> page = response != null ? response.getAppList() : null;
                        if (page != null) {
                            // Example: ("0", "10", false) returning 10 apps leaves 10; then ("10",
                            // "10", true) returning 4 leaves 14.
                            roundData.addAll(page);
                        }
                        view.updateRoundListView();
                        view.onRefreshComplete();
                        // The end is inferred only from an empty or null page, not from total or a
                        // short page. A short last page therefore still needs one more call before
                        // LoadCompleted.
                        if (page == null || page.isEmpty()) {
                            view.LoadCompleted();
                        }
                    }
                });
        // Kept so onDestroyPresenter can cancel it.
        mSubscriptions.add(subscription);
    }

    @Override
    public List getRoundData() {
        return roundData;
    }

    @Override
    public void roundListViewItemClick(int position, Object item) {
        // Items of any other type, or a non-Activity context, are ignored.
        if (item instanceof FirstPageInfo && view.getContext() instanceof Activity) {
            VersionTransitionUtils.appItemClick((Activity) view.getContext(), (FirstPageInfo) item);
        }
    }

    @Override
    public void onDestroyPresenter() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
        mSubscriptions = null;
        view = null;
    }
}
