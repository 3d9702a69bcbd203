/*
 * Screen showing a pull-to-refresh list of activities, titled from the "name" intent extra. All
 * loading and click handling go to LJActivitiesPresenter, which reaches the widgets through getRc
 * and getRcParent.
 */
package com.syvero.business.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.solvotec.syswin.basic.base.BasicActicity;

public class LJActivitiesActivity extends BasicActicity<LJActivitiesPresenter, LJActivitiesModel> implements LJActivitiesContract.View {

    @BindView(R.id.rc_villages)
    PullToRefreshRecyclerView precyclerview;
    protected RecyclerView mRecyclerView;
    protected String name;

    @Override
    public RecyclerView getRc() {
        return mRecyclerView;
    }

    @Override
    public PullToRefreshRecyclerView getRcParent() {
        return precyclerview;
    }

    @Override
    protected void processData() {
        // getRc returns null until this line runs. addSome has to come next because it configures
        // the inner RecyclerView before the first fetch.
        mRecyclerView = precyclerview.getRefreshableView();
        showLoadingDialog();
        mPresenter.addSome();
        mPresenter.getActivities();
    }

    @Override
    protected void setLayout() {
        setView(R.layout.lj_ac_village, 1);
        name = getIntent().getStringExtra("name");
        setHeaderTitle(name);
        mBuilder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
