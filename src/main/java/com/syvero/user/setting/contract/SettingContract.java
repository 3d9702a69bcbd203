/*
 * Contract for the setting and about screens: the view receives a list of setting items, driven by
 * SettingPresenter or a subclass such as AboutToonPresenter.
 */
package com.syvero.user.setting.contract;

import com.syvero.toon.common.base.IBaseView;
import com.syvero.user.common.tnp.TNPUserCommonSettingItem;
import com.syvero.user.setting.presenter.SettingPresenter;

import java.util.List;

/**
 * 设置页、关于页：一列设置项
 */
public interface SettingContract {

    interface View extends IBaseView<SettingPresenter> {
        void showList(List<TNPUserCommonSettingItem> items);
    }
}
