/*
 * Screen that lists talents in a pull-to-refresh list, titled with the intent's "name" extra.
 * Loading and paging are left to the presenter, which reaches the list through getRc and
 * getRcParent.
 */
package com.syvero.business.talent;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.solvotec.syswin.basic.base.BasicActicity;

public class LJTalentActivity extends BasicActicity<LJTalentPresenter, LJTalentModel> implements LJTalentContract.View {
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
        // The inner list must be stored before the presenter runs, because addSome and the load
        // both call getRc.
        mRecyclerView = precyclerview.getRefreshableView();
        showLoadingDialog();
        // The list is set up and the refresh listener installed before the first page is asked
        // for; the loading dialog shown here is dismissed by the presenter on reply or error.
        mPresenter.addSome();
        mPresenter.getAllTalent();
    }

    @Override
    protected void setLayout() {
        setView(R.layout.lj_ac_village, 1);
        name = getIntent().getStringExtra("name");
        setHeaderTitle(name);
        // The header's back button closes this screen.
        mBuilder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LJTalentActivity.this.finish();
            }
        });
    }

}
