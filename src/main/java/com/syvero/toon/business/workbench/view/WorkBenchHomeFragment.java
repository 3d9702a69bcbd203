/*
 * Workbench home screen: a pager of card pages built from the presenter's card list, above a grid
 * of personal function entries read from WorkBenchConfig. The constructor resets the config rows,
 * onCreate picks the presenter, and onCreateContentView builds the grid and the first pager.
 * onShow asks the presenter to reload the cards. setViewPageAdapter rebuilds the pager and keeps
 * the current page index where it still fits. The feed id of the selected page is saved to shared
 * preferences.
 */
package com.syvero.toon.business.workbench.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.business.workbench.adapter.WorkBenchUserFunctionAdapter;
import com.syvero.toon.business.workbench.adapter.WorkBenchViewPageAdapter;
import com.syvero.toon.business.workbench.bean.WorkBenchUserFunctionBean;
import com.syvero.toon.business.workbench.config.WorkBenchConfig;
import com.syvero.toon.business.workbench.contract.WorkBenchHomeContract;
import com.syvero.toon.business.workbench.presenter.WorkBenchHomePresenter;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.ui.view.NoScrollGridView;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台首页：上面是卡片页（左右滑动），下面是个人功能菜单
 */
public class WorkBenchHomeFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        WorkBenchHomeContract.View {

    protected WorkBenchHomePresenter mPresenter;
    protected WorkBenchUserFunctionAdapter mAdapter;
    protected WorkBenchViewPageAdapter mPageAdapter;
    protected ViewPager mViewPager;

    public WorkBenchHomeFragment() {
        // Each workbench starts from WorkBenchConfig's own rows; BJ puts its own in place in onCreate.
        WorkBenchConfig.resetPersonalFunction();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Creates whichever presenter class SpecialStartActivitiesUtil picks for the current
            // version, through its constructor that takes an IBaseView. Any reflection failure
            // falls back to the base presenter, so mPresenter is always set for
            // onCreateContentView, onShow and onDestroy.
            setPresenter((WorkBenchHomePresenter) SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionClass(WorkBenchHomePresenter.class)
                    .getConstructor(IBaseView.class).newInstance(this));
        } catch (Exception e) {
            setPresenter(new WorkBenchHomePresenter(this));
        }
    }

    @Override
    protected Header onCreateHeader(RelativeLayout container) {
        return new Header.Builder(getActivity(), container).setTitle(R.string.main_tab_workbench).build();
    }

    @Override
    protected View onCreateContentView() {
        View view = View.inflate(getActivity(), R.layout.fragment_workbench_home, null);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_workbench_cards);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                List<TNPFeed> feeds = mPresenter.getAllCardsView();
                // Page positions beyond the presenter's card list save nothing, so the stored id
                // always names a listed card.
                if (position < feeds.size()) {
                    SharedPreferencesUtil.getInstance().putString("workBenchCheckedFeedId", feeds.get(position).getFeedId());
                }
            }
        });
        NoScrollGridView gridView = (NoScrollGridView) view.findViewById(R.id.gv_workbench_personal);
        mAdapter = (WorkBenchUserFunctionAdapter) SpecialStartActivitiesUtil.getInstance()
                .getCurrentVersionObj(WorkBenchUserFunctionAdapter.class);
        // Rows come from WorkBenchConfig's arrays as they stand now, so any replacement rows must
        // be in place before this view is built.
        mAdapter.setData(getActivity(), getUserFunction());
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        // The order matters here: setChoiceData runs first, and then the first pager is built from
        // getAllCardsView.
        mPresenter.setChoiceData();
        setViewPageAdapter(mPresenter.getAllCardsView());
        return view;
    }

    @Override
    protected void onShow() {
        super.onShow();
        mPresenter.loadMyCards();
    }

    protected List<WorkBenchUserFunctionBean> getUserFunction() {
        List<WorkBenchUserFunctionBean> list = new ArrayList<>();
        // Icons are indexed with the same i as the names, so the icon array needs at least as many
        // entries. With the default six rows, i = 2 pairs the third name with the mycard icon.
        for (int i = 0; i < WorkBenchConfig.WorkBenchPersonalName.length; i++) {
            WorkBenchUserFunctionBean bean = new WorkBenchUserFunctionBean();
            bean.setName(WorkBenchConfig.WorkBenchPersonalName[i]);
            bean.setIcon(WorkBenchConfig.WorkBenchPersonalIcon[i]);
            list.add(bean);
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void setViewPageAdapter(List<TNPFeed> feeds) {
        // Read before setAdapter, because swapping the adapter can reset the current item.
        int current = mViewPager.getCurrentItem();
        mPageAdapter = (WorkBenchViewPageAdapter) SpecialStartActivitiesUtil.getInstance()
                .getCurrentVersionObj(WorkBenchViewPageAdapter.class);
        mPageAdapter.setData(getActivity(), feeds, this);
        mViewPager.setAdapter(mPageAdapter);
        showPage(current);
    }

    /**
     * 显示第 index 张卡片页，超出时显示最后一页
     */
    protected void showPage(int index) {
        // Clamps the index without smooth scrolling. With 3 pages and index 5, min(5, 2) = 2 shows
        // the last page. With 0 pages, min gives -1 and max lifts it to 0.
        mViewPager.setCurrentItem(Math.max(0, Math.min(index, mPageAdapter.getCount() - 1)), false);
    }

    @Override
    public void setPresenter(WorkBenchHomePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the fragment's own teardown.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
