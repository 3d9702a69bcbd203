package com.syvero.addressBook.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.syvero.toon.bean.AddressBookBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录(系统联系人的电话号码)
 */
public class AddressBookModel {

    public List<AddressBookBean> getPhoneContacts(Context context) {
        List<AddressBookBean> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                AddressBookBean bean = new AddressBookBean();
                bean.setContactId(cursor.getString(0));
                bean.setName(cursor.getString(1));
                String phone = cursor.getString(2);
                bean.setMobilePhone(phone == null ? "" : phone.replaceAll("[^0-9+]", ""));
                String lower = bean.getName() == null ? "" : bean.getName().toLowerCase();
                bean.setSFPinYin(lower);
                bean.setShortPY(lower);
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
