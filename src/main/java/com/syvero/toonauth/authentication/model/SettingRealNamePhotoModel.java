/*
 * Sends a photo string and an account number as one request to the auto-audit photo path and
 * returns the parsed RealNamePhotoBean as an observable. The single uploadPhoto method serves as
 * the Model for both SettingRealNamePhotoContract and SettingRealNamePhotoSuccessContract. The
 * response body is turned into text, parsed by Gson, kept beside its MetaBean, and passed to
 * TrendsModelUtil.toObservable.
 */
package com.syvero.toonauth.authentication.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.content.util.TrendsModelUtil;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toonauth.authentication.bean.RealNamePhotoBean;
import com.syvero.toonauth.authentication.bean.RealNamePhotoInput;
import com.syvero.toonauth.authentication.contract.SettingRealNamePhotoContract;
import com.syvero.toonauth.authentication.contract.SettingRealNamePhotoSuccessContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 上传完成实名认证照片
 */
@Deprecated
public class SettingRealNamePhotoModel implements SettingRealNamePhotoContract.Model, SettingRealNamePhotoSuccessContract.Model {
    /**
     * Host for this class's only request; the path constant is passed beside it to
     * addPostJsonRequest.
     */
    private static final String new_domain = "https://api.certapply.example";
    private static final String url_upload_photo = "/autoAudit/setPersonalizedPhoto";

    @Override
    public Observable<RealNamePhotoBean> uploadPhoto(String photo, String toonNo) {

        RealNamePhotoInput realNamePhotoInput = new RealNamePhotoInput();
        // The photo string goes into the bean as given; no encoding or size check happens here.
        realNamePhotoInput.setPhoto(photo);
        realNamePhotoInput.setToonNo(toonNo);
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(new_domain, url_upload_photo, realNamePhotoInput)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, RealNamePhotoBean>>() {
                    @Override
                    public Pair<MetaBean, RealNamePhotoBean> call(Pair<MetaBean, Object> pair) {
                        Gson gson = new Gson();
                        // A null body or text that Gson cannot parse throws inside map, and RxJava
                        // delivers that to subscribers as onError.
                        String jsonStr = pair.second.toString();
                        RealNamePhotoBean validPasswordOutput = gson.fromJson(jsonStr, new TypeToken<RealNamePhotoBean>() {
                        }.getType());
                        return new Pair<MetaBean, RealNamePhotoBean>(pair.first, validPasswordOutput);
                    }
                }).flatMap(new Func1<Pair<MetaBean, RealNamePhotoBean>, Observable<RealNamePhotoBean>>() {
                    @Override
                    public Observable<RealNamePhotoBean> call(Pair<MetaBean, RealNamePhotoBean> pair) {
                        return TrendsModelUtil.toObservable(pair);
                    }
                });
    }

}
