/*
 * Declares the contact tab's view role, tied to ContactMainPresenter through IBaseView's type
 * parameter, with no methods of its own.
 */
package com.syvero.contact.contract;

import com.syvero.contact.presenter.ContactMainPresenter;
import com.syvero.toon.common.base.IBaseView;

/**
 * 通讯录页签
 */
public interface ContactMainContract {

    interface View extends IBaseView<ContactMainPresenter> {
    }
}
