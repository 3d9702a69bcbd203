/*
 * About screen built in code as a vertical LinearLayout: a ListView that takes the spare height
 * first, then a footer. The presenter and the footer are created by reflection from their
 * version-specific classes, and the base classes are used if that throws. initDataForActivity
 * shows the presenter's list, and a click on the item with id 2 calls openUserProtocolToon.
 * initHeaderTitle and setToonRight are hooks for subclasses.
 */
package com.syvero.user.setting.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;
import com.syvero.user.setting.adapter.SettingListAdapter;
import com.syvero.user.setting.contract.SettingContract;
import com.syvero.user.setting.presenter.AboutToonPresenter;
import com.syvero.user.setting.presenter.SettingPresenter;

import java.util.List;

/**
 * 关于页：列表(用户协议)与底部的版权；ll_about_toon 的第 0 个子 View 是列表，第 1 个是底部
 */
public class AboutToonActivity extends BaseTitleActivity implements SettingContract.View {

    protected AboutToonPresenter mPresenter;
    private SettingListAdapter mAdapter;
    private ListView mListView;

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        Header.Builder builder = new Header.Builder(this, headerContainer);
        builder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initHeaderTitle(builder);
        return builder.build();
    }

    protected void initHeaderTitle(Header.Builder builder) {
        builder.setTitle(R.string.about_toon);
    }

    @Override
    public View onCreateContentView() {
        try {
            // The resolved class needs a public constructor that takes IBaseView. Any exception,
            // including a failed cast to AboutToonPresenter, falls back to the base presenter.
            mPresenter = (AboutToonPresenter) SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionClass(AboutToonPresenter.class)
                    .getConstructor(IBaseView.class).newInstance(this);
        } catch (Exception e) {
            mPresenter = new AboutToonPresenter(this);
        }
        LinearLayout llAbout = new LinearLayout(this);
        llAbout.setId(R.id.ll_about_toon);
        llAbout.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(this);
        mAdapter = new SettingListAdapter();
        mListView.setAdapter(mAdapter);
        // A height of 0 with weight 1 gives the list all space the footer does not use, which
        // keeps the footer at the bottom.
        llAbout.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        try {
            // The resolved footer class needs a constructor that takes Context; if it fails, the
            // plain CommonSettingFooterView is added instead.
            View footer = (View) SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionClass(CommonSettingFooterView.class)
                    .getConstructor(Context.class).newInstance(this);
            llAbout.addView(footer);
        } catch (Exception e) {
            llAbout.addView(new CommonSettingFooterView(this));
        }
        return llAbout;
    }

    @Override
    public void setViewListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The match is on the item id, so the item's position and any hidden items do not
                // matter.
                if (mAdapter.getItem(position).getId() == 2) {
                    mPresenter.openUserProtocolToon();
                }
            }
        });
    }

    @Override
    public void initDataForActivity() {
        // getListData clears and refills the presenter's list, and the adapter then copies its
        // visible items.
        showList(mPresenter.getListData());
    }

    /**
     * 设置底部的版权与图标，由各版本给出
     */
    protected void setToonRight() {
    }

    @Override
    public void showList(List<TNPUserCommonSettingItem> items) {
        mAdapter.setData(items);
    }

    @Override
    public void setPresenter(SettingPresenter presenter) {
        // This cast throws ClassCastException for any SettingPresenter that is not an
        // AboutToonPresenter.
        mPresenter = (AboutToonPresenter) presenter;
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, and after this it has no view.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
