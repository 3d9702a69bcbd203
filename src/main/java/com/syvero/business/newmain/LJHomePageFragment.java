/*
 * Home page tab. It binds the list and an empty view, and has the presenter set up the list before
 * fetching a token. It swaps between list and empty view when the presenter asks. A tap on the
 * empty view fetches the token again, and the change button calls the presenter's change.
 */
package com.syvero.business.newmain;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvero.net.LJRxForumListInfoUtils;
import com.syvero.toon.R;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshRecyclerView;
import com.syvero.trends.view.HasScrollBarRecyclerView;
import com.solvotec.syswin.basic.base.BasicFragment;

public class LJHomePageFragment extends BasicFragment<LJHomePagePresenter, LJHomePageModel> implements LJHomePageContract.View {


    @BindView(R.id.home_page_list)
    HasScrollBarRecyclerView mPtrfListView;
    @BindView(R.id.emptyview)
    RelativeLayout emptyview;

    protected RecyclerView mRecyclerView;

    @OnClick({R.id.emptyview, R.id.change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.emptyview:
                mPresenter.getToken();
                break;
            case R.id.change:
                mPresenter.change();
                break;
        }
    }

    @Override
    protected void processData() {
        // Set before addSome, so the presenter can reach the list through getRc.
        mRecyclerView = mPtrfListView.getRefreshableView();
        mPresenter.addSome();
        showLoadingDialog();
        mPresenter.getToken();
    }

    @Override
    protected void setLayout() {
        setView(R.layout.lj_newhomepage_fragment, 3);
    }

    @Override
    public PullToRefreshRecyclerView getRcParent() {
        return mPtrfListView;
    }

    @Override
    public RecyclerView getRc() {
        return mRecyclerView;
    }


    @Override
    public void showEmpryView(final boolean show) {
        // Posting to the UI thread lets the presenter call this from any thread; each branch shows
        // one view and hides the other.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    emptyview.setVisibility(View.VISIBLE);
                    mPtrfListView.setVisibility(View.GONE);
                } else {
                    mPtrfListView.setVisibility(View.VISIBLE);
                    emptyview.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onTabClickAgain() {
        super.onTabClickAgain();
        // The list is null until processData runs, so an early tab click does nothing.
        if (mRecyclerView != null) {
            // The scroll is posted with a 10 ms delay rather than run inline.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.smoothScrollToPosition(0);
                }
            }, 10);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts refresh on every resume, not only the first.
        LJRxForumListInfoUtils.THIS.updateCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the presenter receives results from screens opened on this fragment.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

}
