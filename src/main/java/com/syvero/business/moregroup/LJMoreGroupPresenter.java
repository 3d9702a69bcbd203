/*
 * Presenter for the more-groups list. It sets up the RecyclerView and its pull-to-refresh
 * container, then loads pages of groups from the model into one adapter. Pull-down resets page to
 * 1 and pull-up advances it, and both call getAllGroup. After each accepted page, the group ids go
 * to LJRxForumListInfoUtils. Payloads arriving on the GROUPLIST event are routed into the adapter
 * by type. A JUMPMOREGROUP event opens the forum screen for the group it carries.
 */
package com.syvero.business.moregroup;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvero.adapter.LJMoreGroupAdapter;
import com.syvero.bean.TNPForumMainInfoOutPut;
import com.syvero.bean.TNPGroupLeverOutput;
import com.syvero.bean.TNPMoreGroupInput;
import com.syvero.bean.TNPMoreGroupOutput;
import com.syvero.configs.LJConfig;
import com.syvero.net.LJRxForumListInfoUtils;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.utils.LJBuriedPointUtil;
import com.syvero.utils.SpAPI;

import java.util.List;

import rx.Observer;
import rx.functions.Action1;

public class LJMoreGroupPresenter extends LJMoreGroupContract.Presenter {
    /**
     * 1-based page number. Page 1 means a fresh load, which getAllGroup's error path treats as a
     * pull-down.
     */
    protected int page = 1;
    /**
     * One request object is reused for every call: init fixes pageSize at 10, and getAllGroup
     * rewrites page each time.
     */
    private TNPMoreGroupInput input;
    /**
     * Created on the first non-empty reply and kept; later pages go through notifyData.
     */
    private LJMoreGroupAdapter adapter;
    /**
     * The last group received through JUMPMOREGROUP.
     */
    private TNPMoreGroupOutput bean;


    @Override
    protected void init() {
        input = new TNPMoreGroupInput();
        input.page = page;
        input.pageSize = 10;
    }

    @Override
    public void getAllGroup() {
        input.page = page;
        // The page this request asks for; a pull-down may reset page before the reply comes.
        final int requestPage = page;
        mModel.getAllGroup(input).subscribe(new Observer<List<TNPMoreGroupOutput>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                // The failed page is asked for again on the next pull-up.
                if (page > 1) page--;
                try {
                    // requestPage, not page, picks which indicator to close, since page was just
                    // stepped back. Example: a failed page 2 leaves page at 1 but still closes the
                    // pull-up indicator.
                    if (requestPage == 1) {
                        mView.getRcParent().onPullDownRefreshComplete();
                    } else {
                        mView.getRcParent().onPullUpRefreshComplete();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void onNext(List<TNPMoreGroupOutput> tNPMoreGroupOutput) {
                // The dialog closes for every reply, even one dropped below. Example: page 3 is
                // requested, a pull-down resets page to 1, then the page-3 reply arrives; 3 > 1,
                // so it is discarded.
                mView.dismissLoadingDialog();
                // A later page's reply after a pull-down is dropped.
                if (requestPage > page) return;
                try {
                    mView.getRcParent().onPullDownRefreshComplete();
                    // A null or empty page leaves the adapter and list untouched and is asked for
                    // again on the next pull-up. The dialog and pull-down indicator are already
                    // closed above.
                    if (tNPMoreGroupOutput == null || tNPMoreGroupOutput.size() == 0) {
                        if (page > 1) page--;
                        return;
                    }
                    // Only the first non-empty reply builds and attaches the adapter; later
                    // replies go to notifyData together with requestPage.
                    if (adapter == null) {
                        adapter = new LJMoreGroupAdapter(tNPMoreGroupOutput);
                        mView.getRc().setAdapter(adapter);
                    } else {
                        adapter.notifyData(tNPMoreGroupOutput, requestPage);
                    }
                    // Forum info for this page's group ids is requested under LJConfig.GROUPLIST,
                    // the same key addRB listens on.
                    LJRxForumListInfoUtils.THIS.getForumInfos(mModel.getGroupIds(tNPMoreGroupOutput, requestPage), LJConfig.GROUPLIST);

                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addSome() {
        mView.getRcParent().setPullLoadEnabled(true);
        mView.getRc().setItemAnimator(new DefaultItemAnimator());
        mView.getRc().setVerticalScrollBarEnabled(true);
        // A one-column vertical grid, which lays items out like a vertical list.
        mView.getRc().setLayoutManager(new GridLayoutManager(mView.getContext(), 1, GridLayoutManager.VERTICAL, false));
        mView.getRcParent().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting page first makes getAllGroup ask for page 1, and makes onNext drop
                // replies for higher pages still in flight.
                page = 1;
                getAllGroup();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // page advances before the request; a failed or empty reply steps it back, so the
                // next pull-up asks for it again.
                page++;
                getAllGroup();
                // The pull-up indicator is closed right after the request starts, not when its
                // reply arrives.
                mView.getRcParent().onPullUpRefreshComplete();
            }
        });
        // The event handlers exist only once addSome has run.
        addRB();
    }

    private void addRB() {
        mRxManager.on(LJConfig.GROUPLIST, new Action1<Object>() {
            @Override
            public void call(Object payload) {
                // Payloads are matched by runtime type, and anything else is ignored.
                if (payload instanceof TNPGroupLeverOutput) {
                    adapter.setUserLever((TNPGroupLeverOutput) payload);
                } else if (payload instanceof TNPForumMainInfoOutPut) {
                    adapter.setMainInfo((TNPForumMainInfoOutPut) payload);
                } else if (payload instanceof List) {
                    // Raw List cast: the element type is not checked here.
                    adapter.setTNPFeedList((List) payload);
                }
            }
        });
        mRxManager.on("JUMPMOREGROUP", new Action1<Object>() {
            @Override
            public void call(Object payload) {
                // The payload is cast to TNPMoreGroupOutput without a check; its id and name are
                // logged before the forum screen opens for the current feed.
                bean = (TNPMoreGroupOutput) payload;
                LJBuriedPointUtil.openGroup(bean.group_id, bean.groupName);
                // The view's context is cast to Activity, so the view must be hosted in one.
                mModel.toForumMain((Activity) mView.getContext(), SpAPI.THIS.getFeedId(), bean.group_id, "首页");
            }
        });
    }


    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }
}
