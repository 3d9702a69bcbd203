/*
 * Handles the contact tab's organisation entry by opening the government contact list, and
 * releases its subscriptions and its view when destroyed.
 */
package com.syvero.contact.presenter;

import android.app.Activity;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.governmentcontact.provider.GovernmentProvider;

import rx.subscriptions.CompositeSubscription;

/**
 * 通讯录页签的数据处理
 */
public class ContactMainPresenter implements IBasePresenter {

    protected IBaseView mView;
    /**
     * Unsubscribed in onDestroyPresenter; after that, the CompositeSubscription unsubscribes
     * anything added to it at once.
     */
    protected CompositeSubscription mSubscriptions = new CompositeSubscription();

    public ContactMainPresenter(IBaseView view) {
        mView = view;
    }

    /**
     * 点击组织通讯录：打开政务通讯录，各版本可先查询实名认证状态
     */
    public void getAuthenticationState() {
        // mView.getContext() must be an Activity, or the cast throws.
        new GovernmentProvider().openGovernmentContactList((Activity) mView.getContext());
    }

    @Override
    public void onDestroyPresenter() {
        mSubscriptions.unsubscribe();
        // After this, mView is null, so getAuthenticationState must not run again.
        mView = null;
    }
}
