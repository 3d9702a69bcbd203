/*
 * About-page presenter. It replaces the parent's list with a single user-agreement item with id 2,
 * and AboutToonActivity matches that id on click to call openUserProtocolToon, which is an empty
 * hook here.
 */
package com.syvero.user.setting.presenter;

import com.syvero.toon.R;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;

import java.util.List;

/**
 * 关于页的列表：用户协议
 */
public class AboutToonPresenter extends SettingPresenter {

    public AboutToonPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public List<TNPUserCommonSettingItem> getListData() {
        // The list inherited from SettingPresenter is cleared and refilled, so each call returns
        // the same list instance holding only this item.
        items.clear();
        TNPUserCommonSettingItem userAgreement = new TNPUserCommonSettingItem();
        userAgreement.setId(2);
        userAgreement.setName(mView.getContext().getString(R.string.user_agreement));
        items.add(userAgreement);
        return items;
    }

    /**
     * 打开用户协议，由各版本给出协议地址
     */
    public void openUserProtocolToon() {
    }
}
