/*
 * Declares the one callback through which the contacts list screen receives the loaded phone
 * contacts.
 */
package com.syvero.addressBook.contract;

import com.syvero.toon.bean.AddressBookBean;
import com.syvero.toon.common.base.IBaseView;

import java.util.List;

/**
 * 手机通讯录
 */
public interface AddressBookContract {

    interface View extends IBaseView<Object> {
        void showContacts(List<AddressBookBean> contacts);
    }
}
