/*
 * Model contract for the upload-complete step, with the same uploadPhoto signature as
 * SettingRealNamePhotoContract.Model.
 */
package com.syvero.toonauth.authentication.contract;

import com.syvero.toonauth.authentication.bean.RealNamePhotoBean;

import rx.Observable;

/**
 * 实名照片上传完成
 */
public interface SettingRealNamePhotoSuccessContract {

    interface Model {
        Observable<RealNamePhotoBean> uploadPhoto(String photo, String toonNo);
    }
}
