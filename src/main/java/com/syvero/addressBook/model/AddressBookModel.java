/*
 * Reads every phone-number row of the system contacts and turns each into an AddressBookBean with
 * a cleaned number and the pinyin spellings of the name. getPhoneContacts queries the contacts
 * provider sorted by display name. For each row, the private pinyin helper converts the name one
 * character at a time, using one shared output format without tones.
 */
package com.syvero.addressBook.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.syvero.toon.bean.AddressBookBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录(系统联系人的电话号码)
 */
public class AddressBookModel {

    /**
     * Configured once in the static block; the methods only read it.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public List<AddressBookBean> getPhoneContacts(Context context) {
        List<AddressBookBean> list = new ArrayList<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        // Rows come from the Phone table, so a contact with two numbers gives two beans; the
        // getString indices below follow the projection order.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        // A null cursor, which the resolver may return, gives an empty list.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                AddressBookBean bean = new AddressBookBean();
                bean.setContactId(cursor.getString(0));
                bean.setName(cursor.getString(1));
                String phone = cursor.getString(2);
                // Keeps only digits and plus signs; for example "+1 (555) 010-2000" becomes
                // "+15550102000".
                bean.setMobilePhone(phone == null ? "" : phone.replaceAll("[^0-9+]", ""));
                // 全拼与首字母，非汉字按小写原样
                StringBuilder full = new StringBuilder();
                StringBuilder initials = new StringBuilder();
                // A name such as "王A" gives full "wanga" and initials "wa"; a null name leaves
                // both empty.
                for (char c : (bean.getName() == null ? "" : bean.getName()).toCharArray()) {
                    String py = pinyin(c);
                    full.append(py);
                    initials.append(py.charAt(0));
                }
                bean.setSFPinYin(full.toString());
                bean.setShortPY(initials.toString());
                list.add(bean);
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        return list;
    }

    private static String pinyin(char c) {
        try {
            // For a character with several readings, the first one is used.
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            if (all != null && all.length > 0) {
                return all[0];
            }
        } catch (BadHanyuPinyinOutputFormatCombination ignored) {
        }
        // Non-Han characters, and format errors, fall back to the character itself in lowercase.
        return String.valueOf(Character.toLowerCase(c));
    }
}
