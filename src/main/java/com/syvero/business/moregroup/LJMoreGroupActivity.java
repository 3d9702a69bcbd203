/*
 * Screen showing a pull-to-refresh list of groups, titled by the "name" intent extra. processData
 * unwraps the inner RecyclerView, shows the loading dialog, then has the presenter set up the list
 * and load the first page. The presenter reaches both views only through getRc and getRcParent.
 */
package com.syvero.business.moregroup;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.solvotec.syswin.basic.base.BasicActicity;

public class LJMoreGroupActivity extends BasicActicity<LJMoreGroupPresenter, LJMoreGroupModel> implements LJMoreGroupContract.View {
    @BindView(R.id.rc_villages)
    PullToRefreshRecyclerView precyclerview;

    private RecyclerView mRecyclerView;
    private String name;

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
        // mRecyclerView must be set before addSome, because the presenter reads it through getRc.
        mRecyclerView = precyclerview.getRefreshableView();
        showLoadingDialog();
        mPresenter.addSome();
        mPresenter.getAllGroup();
    }

    @Override
    protected void setLayout() {
        setView(R.layout.lj_ac_village, 1);
        // getStringExtra returns null when the extra is absent, and that null goes straight to the
        // header.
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
