/*
 * Loads the talent list 20 items at a time and keeps the list's page number in page. A pull-down
 * resets page to 1 and a pull-up adds one, and both reload through getAllTalent. A reply whose
 * page is newer than the current page is dropped. A failed or empty page moves page back by one,
 * so the same page is asked for again.
 */
package com.syvero.business.talent;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.syvero.adapter.LJTalentListAdapter;
import com.syvero.bean.TNPTalentListInput;
import com.syvero.bean.TNPTalentListOutput;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;

import java.util.List;

import rx.Observer;

public class LJTalentPresenter extends LJTalentContract.Presenter {
    private LJTalentListAdapter adapter;
    /**
     * Page to request next; it starts at 1 and never drops below 1 on the paths shown.
     */
    protected int page = 1;
    private TNPTalentListInput input;

    @Override
    protected void init() {
        // A single input object is reused for every request, and only its page changes.
        input = new TNPTalentListInput();
        input.page = page;
        input.pageSize = 20;
    }

    @Override
    public void getAllTalent() {
        input.page = page;
        // The page this request asks for; a pull-down may reset page before the reply comes.
        final int requestPage = page;
        mModel.getAllTalent(input).subscribe(new Observer<List<TNPTalentListOutput>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                // The failed page is asked for again on the next pull-up.
                if (page > 1) page--;
                try {
                    // Page 1 came from a pull-down or the first load, so the pull-down indicator
                    // is stopped; any other page stops the pull-up indicator.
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
            public void onNext(List<TNPTalentListOutput> tNPTalentListOutputs) {
                mView.dismissLoadingDialog();
                // A later page's reply after a pull-down is dropped.
                if (requestPage > page) return;
                // Any exception while updating the view is printed and ignored.
                try {
                    if (requestPage == 1) {
                        mView.getRcParent().onPullDownRefreshComplete();
                    } else {
                        mView.getRcParent().onPullUpRefreshComplete();
                    }
                    // A null or empty page leaves the list as it is and is asked for again on the
                    // next pull-up.
                    if (tNPTalentListOutputs == null || tNPTalentListOutputs.size() == 0) {
                        if (page > 1) page--;
                        return;
                    }
                    // The first non-empty reply builds the adapter, whatever its page; later
                    // replies pass their page to setData.
                    if (adapter == null) {
                        adapter = new LJTalentListAdapter(tNPTalentListOutputs);
                        mView.getRc().setAdapter(adapter);
                    } else {
                        adapter.setData(tNPTalentListOutputs, requestPage);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addSome() {
        // Turns on pull-up loading and sets a one-column vertical grid, so the items show as a
        // plain list.
        mView.getRcParent().setPullLoadEnabled(true);
        mView.getRc().setItemAnimator(new DefaultItemAnimator());
        mView.getRc().setVerticalScrollBarEnabled(true);
        mView.getRc().setLayoutManager(new GridLayoutManager(mView.getContext(), 1, GridLayoutManager.VERTICAL, false));
        mView.getRcParent().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                getAllTalent();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page++;
                getAllTalent();
                // The pull-up indicator is stopped as soon as the request starts, before any reply
                // arrives.
                mView.getRcParent().onPullUpRefreshComplete();
            }
        });
        addRB();
    }

    private void addRB() {
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }
}
