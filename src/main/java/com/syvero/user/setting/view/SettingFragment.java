/*
 * Setting page. It creates its presenter by reflection with a base-class fallback, shows a
 * ListView fed by SettingListAdapter, and refreshes the list when the content is created and again
 * on every onShow. A click passes the clicked item to onItemClick, which chooses what to open by
 * the item's id. Subclasses can override onItemClick.
 */
package com.syvero.user.setting.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvero.othermodule.OtherModuleActivity;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseFragment;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;
import com.syvero.user.setting.adapter.SettingListAdapter;
import com.syvero.user.setting.contract.SettingContract;
import com.syvero.user.setting.presenter.SettingPresenter;

import java.util.Collections;
import java.util.List;

/**
 * 设置页：设置项列表，每次显示时按缓存的数据重建
 */
public class SettingFragment extends BaseFragment implements SettingContract.View {

    protected SettingPresenter mPresenter;
    private SettingListAdapter mAdapter;

    @Override
    protected Header onCreateHeader(RelativeLayout container) {
        return new Header.Builder(getActivity(), container).setTitle(R.string.setting_title)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                }).build();
    }

    @Override
    protected View onCreateContentView() {
        try {
            // The version-specific presenter needs a public constructor that takes IBaseView; any
            // exception falls back to the base SettingPresenter.
            setPresenter((SettingPresenter) SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionClass(SettingPresenter.class)
                    .getConstructor(IBaseView.class).newInstance(this));
        } catch (Exception e) {
            setPresenter(new SettingPresenter(this));
        }
        ListView listView = new ListView(getActivity());
        mAdapter = new SettingListAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item is passed on rather than the position, so the id switch works
                // on the filtered list.
                SettingFragment.this.onItemClick(mAdapter.getItem(position));
            }
        });
        // This fills the list the first time, and onShow refills it whenever the page shows again.
        mPresenter.refreshList();
        return listView;
    }

    @Override
    protected void onShow() {
        super.onShow();
        mPresenter.refreshList();
    }

    protected void onItemClick(TNPUserCommonSettingItem item) {
        // Id 5 opens account settings and id 9 opens the version-specific about page. Ids 6 to 8
        // open OtherModuleActivity with the item name and a one-line list such as "id：7", and any
        // other id does nothing.
        switch (item.getId()) {
            case 5:
                startActivity(new Intent(getActivity(), AccountSettingActivity.class));
                break;
            case 9:
                startActivity(new Intent(getActivity(), SpecialStartActivitiesUtil.getInstance()
                        .getCurrentVersionClass(AboutToonActivity.class)));
                break;
            case 6:
            case 7:
            case 8:
                // 新消息通知、通用、帮助与反馈 are the settings module's own screens, not in this program
                OtherModuleActivity.open(getActivity(), "设置", item.getName(),
                        Collections.singletonList("id：" + item.getId()));
                break;
            default:
                break;
        }
    }

    @Override
    public void showList(List<TNPUserCommonSettingItem> items) {
        mAdapter.setData(items);
    }

    @Override
    public void setPresenter(SettingPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        // The null check covers an onDestroy that runs before onCreateContentView has set a
        // presenter.
        if (mPresenter != null) {
            mPresenter.onDestroyPresenter();
        }
        super.onDestroy();
    }
}
