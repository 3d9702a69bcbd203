/*
 * Builds the setting page list and hands it to the view. getListData refills one shared list with
 * five items, and refreshList sends that list to the view when the view can take it. Subclasses
 * override getListData to show other items.
 */
package com.syvero.user.setting.presenter;

import com.syvero.toon.R;
import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;
import com.syvero.user.setting.contract.SettingContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页的列表数据
 */
public class SettingPresenter implements IBasePresenter {

    protected IBaseView mView;
    protected List<TNPUserCommonSettingItem> items = new ArrayList<>();

    public SettingPresenter(IBaseView view) {
        mView = view;
    }

    public List<TNPUserCommonSettingItem> getListData() {
        items.clear();
        // The ids pair with the names by index, so both arrays must have the same length.
        // SettingFragment.onItemClick switches on these ids: 5 opens account settings, 9 opens the
        // about page, and 6 to 8 open another module.
        int[] ids = {5, 6, 7, 8, 9};
        int[] names = {R.string.account_setting, R.string.message_notify_setting, R.string.common_setting,
                R.string.help_feedback, R.string.about_beijing_toon};
        for (int i = 0; i < ids.length; i++) {
            TNPUserCommonSettingItem item = new TNPUserCommonSettingItem();
            item.setId(ids[i]);
            // This needs a non-null mView; refreshList guards it, but a direct call after
            // onDestroyPresenter throws.
            item.setName(mView.getContext().getString(names[i]));
            items.add(item);
        }
        return items;
    }

    /**
     * 重新生成列表并交给页面显示
     */
    public void refreshList() {
        // instanceof is false for a null mView, so a refresh after onDestroyPresenter, or on a
        // view without showList, does nothing.
        if (mView instanceof SettingContract.View && mView.getContext() != null) {
            ((SettingContract.View) mView).showList(getListData());
        }
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
    }
}
