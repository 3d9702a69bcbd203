/*
 * The headline tab of the main page. onCreateContentView creates the presenter and wires the list.
 * onShow asks the presenter for tabs only while no tab views exist yet. showTabs builds one
 * TextView per tab and selects the first one. selectTab recolours the tabs and asks the presenter
 * for that tab's list, which comes back through showList into the shared adapter.
 */
package com.syvero.interact.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.interact.R;
import com.syvero.interact.adapter.NewsListAdapter;
import com.syvero.interact.bean.InteractMainTabBean;
import com.syvero.interact.contract.InteractContract;
import com.syvero.interact.presenter.InteractPresenter;
import com.syvero.interact.trends.bean.TrendsContentListBean;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.ui.view.Header;

import java.util.List;

/**
 * 主页面的头条页签：栏目，选中栏目的内容列表；首次显示时加载栏目并选中第一个
 */
public class InteractFragment extends BaseFragment implements InteractContract.View {

    /**
     * Created in onCreateContentView, so it is null until the content view exists; onDestroy
     * checks for that.
     */
    private InteractContract.Presenter mPresenter;
    /**
     * Holds one TextView per tab; its child count doubles as the "tabs already loaded" flag in
     * onShow.
     */
    private LinearLayout mTabs;
    private NewsListAdapter mAdapter;

    @Override
    protected Header onCreateHeader(RelativeLayout container) {
        return new Header.Builder(getActivity(), container).setTitle("头条").build();
    }

    @Override
    protected View onCreateContentView() {
        setPresenter(new InteractPresenter(this));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.interact_fragment_main, null);
        mTabs = (LinearLayout) view.findViewById(R.id.interact_tabs);
        mAdapter = new NewsListAdapter(getActivity());
        ListView list = (ListView) view.findViewById(R.id.interact_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The adapter's row object at the clicked position goes straight to the presenter,
                // which decides how to open it.
                mPresenter.openContent(mAdapter.getItem(position));
            }
        });
        return view;
    }

    @Override
    protected void onShow() {
        // Tabs load once; later shows skip the request. If the presenter delivered an empty tab
        // list, no child is added, so the next show asks again.
        if (mTabs.getChildCount() == 0) {
            mPresenter.loadTabs();
        }
    }

    @Override
    public void setPresenter(InteractContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showTabs(List<InteractMainTabBean.Tab> tabs) {
        // Clearing first lets repeated calls replace the tab row instead of appending duplicates.
        mTabs.removeAllViews();
        for (final InteractMainTabBean.Tab tab : tabs) {
            final TextView text = new TextView(getActivity());
            text.setText(tab.getTabName());
            text.setGravity(Gravity.CENTER);
            // Padding values are raw pixels, not dp.
            text.setPadding(30, 0, 30, 0);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click captures this tab's own TextView and code, so selection works
                    // regardless of its index.
                    selectTab(text, tab.getTabCode());
                }
            });
            mTabs.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The first tab is selected automatically, which also triggers the first list load; an
        // empty tab list loads nothing.
        if (!tabs.isEmpty()) {
            selectTab((TextView) mTabs.getChildAt(0), tabs.get(0).getTabCode());
        }
    }

    private void selectTab(TextView selected, String tabCode) {
        // Every tab is recoloured by identity comparison, so exactly the passed view gets the
        // selected colour and all others the normal one.
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            View tab = mTabs.getChildAt(i);
            ((TextView) tab).setTextColor(getResources().getColor(tab == selected ? R.color.tab_selected : R.color.tab_normal));
        }
        // Each selection, including re-clicking the current tab, requests that tab's list again.
        mPresenter.loadList(tabCode);
    }

    @Override
    public void showList(List<TrendsContentListBean.Content> list) {
        // The adapter's rows are replaced by the new list, so a tab switch shows only the new
        // tab's content.
        mAdapter.setList(list);
    }

    @Override
    public void onDestroy() {
        // The presenter may be absent if the view was never created; when present it is released
        // before the fragment's own teardown.
        if (mPresenter != null) {
            mPresenter.onDestroyPresenter();
        }
        super.onDestroy();
    }
}
