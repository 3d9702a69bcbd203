/*
 * Shares an invitation text through the system chooser, using the view's context. Subclasses
 * supply the text by overriding getMessage, which returns an empty string here.
 */
package com.syvero.addressBook.presenter;

import android.content.Intent;

import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;

/**
 * 联系人详情：分享邀请
 */
public class AddressBookDetailPresenter implements IBasePresenter {

    protected IBaseView mView;

    public AddressBookDetailPresenter(IBaseView view) {
        mView = view;
    }

    /**
     * 分享邀请的内容
     */
    protected String getMessage() {
        return "";
    }

    /**
     * 交给系统的分享
     */
    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getMessage());
        // Needs mView, so share must not run after onDestroyPresenter has cleared it.
        mView.getContext().startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
    }
}
