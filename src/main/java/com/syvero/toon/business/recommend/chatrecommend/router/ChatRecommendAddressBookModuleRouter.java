/*
 * Loads phone contacts into a field with insertLocalData and exposes them as an Observable.
 * fromCallable reads mLocalData only at subscription, so a subscription made before
 * insertLocalData emits the initial empty list.
 */
package com.syvero.toon.business.recommend.chatrecommend.router;

import com.syvero.addressBook.model.AddressBookModel;
import com.syvero.toon.bean.AddressBookBean;
import com.syvero.toon.common.utils.AppContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 聊天推荐取手机通讯录：先把系统联系人读进本地，再取全部
 */
public class ChatRecommendAddressBookModuleRouter {

    private List<AddressBookBean> mLocalData = new ArrayList<>();

    public void insertLocalData() {
        // Runs on the calling thread and replaces the list reference.
        mLocalData = new AddressBookModel().getPhoneContacts(AppContextUtils.getAppContext());
    }

    public Observable<List<AddressBookBean>> getPhoneAllFriendsRxJava() {
        return Observable.fromCallable(new Callable<List<AddressBookBean>>() {
            @Override
            public List<AddressBookBean> call() {
                return mLocalData;
            }
        });
    }
}
