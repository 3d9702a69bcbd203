/*
 * Loads the phone contacts into the view, and opens the SMS app addressed to a chosen contact with
 * invitation text from getSMS, which subclasses override. loadContacts casts the view, so it must
 * implement AddressBookContract.View.
 */
package com.syvero.addressBook.presenter;

import android.content.Intent;
import android.net.Uri;

import com.syvero.addressBook.contract.AddressBookContract;
import com.syvero.addressBook.model.AddressBookModel;
import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.bean.AddressBookBean;

/**
 * 手机通讯录列表：读取联系人，短信邀请
 */
public class AddressBookListPresenter implements IBasePresenter {

    protected IBaseView mView;

    public AddressBookListPresenter(IBaseView view) {
        mView = view;
    }

    /**
     * Reads the provider on the calling thread and hands over the whole list in one call.
     */
    public void loadContacts() {
        ((AddressBookContract.View) mView).showContacts(new AddressBookModel().getPhoneContacts(mView.getContext()));
    }

    /**
     * 短信邀请的内容
     */
    protected String getSMS() {
        return "";
    }

    /**
     * 打开短信，发给这个联系人
     */
    public void sendSMS(AddressBookBean bean) {
        // The smsto: URI carries the cleaned number, so the SMS app opens with that recipient and
        // with sms_body filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + bean.getMobilePhone()));
        intent.putExtra("sms_body", getSMS());
        mView.getContext().startActivity(intent);
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
    }
}
