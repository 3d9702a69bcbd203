/*
 * Contract for setting the real-name photo. The View shows a URL by type and sets its title. The
 * Presenter handles back, shows the photo, takes a SettingImageBean, opens the gallery or camera
 * and processes their results in dealBackData. The Model uploads a photo for a toon number as an
 * Observable of RealNamePhotoBean.
 */
package com.syvero.toonauth.authentication.contract;

import android.content.Intent;

import com.syvero.toon.business.frame.bean.SettingImageBean;
import com.syvero.toon.common.base.IBasePresenter;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toonauth.authentication.bean.RealNamePhotoBean;

import rx.Observable;

/**
 * 实名照片设置
 */
public interface SettingRealNamePhotoContract {

    interface View extends IBaseView<Presenter> {
        void showUrl(int type, String url);

        void setTitle(int titleRes);
    }

    interface Presenter extends IBasePresenter {
        void dealBackButton();

        void showPhoto();

        void dealData(SettingImageBean imageBean);

        void openGallery();

        void openCamera();

        void dealBackData(int requestCode, int resultCode, Intent data);
    }

    interface Model {
        Observable<RealNamePhotoBean> uploadPhoto(String photo, String toonNo);
    }
}
