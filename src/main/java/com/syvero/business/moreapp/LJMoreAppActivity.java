/*
 * Screen that lists all apps page by page in a pull-to-refresh list, with the loading and paging
 * done by LJMoreAppPresenter through the LJMoreAppContract.View methods. setLayout sets up the
 * header, and processData then prepares the list and asks for the first page.
 */
package com.syvero.business.moreapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.solvotec.syswin.basic.base.BasicActicity;

public class LJMoreAppActivity extends BasicActicity<LJMoreAppPresenter, LJMoreAppModel> implements LJMoreAppContract.View {

    private RecyclerView mRecyclerView;
    private String name;
    @BindView(R.id.rc_villages)
    PullToRefreshRecyclerView precyclerview;

    @Override
    protected void setLayout() {
        setView(R.layout.lj_ac_village, 1);
        setHeaderTitle("全部应用");
        mBuilder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processData() {
        // Must run before the presenter calls: addSome and the reply handler reach the inner list
        // through getRc, which returns this field.
        mRecyclerView = precyclerview.getRefreshableView();
        // The loading dialog is dismissed by the presenter when the first reply or error arrives.
        showLoadingDialog();
        // addSome runs first so the layout manager and refresh listeners are in place before any
        // reply can attach the adapter.
        mPresenter.addSome();
        mPresenter.getMoreAPP();
    }

    @Override
    public RecyclerView getRc() {
        return mRecyclerView;
    }

    @Override
    public PullToRefreshRecyclerView getRcParent() {
        return precyclerview;
    }
}
