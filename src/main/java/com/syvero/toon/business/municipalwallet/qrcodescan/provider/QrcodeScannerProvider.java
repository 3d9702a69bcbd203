/*
 * Exposes QR code entry points through router annotations. It decides whether to open the scanner
 * activity or send the user to an H5 authorization page, and it fetches risk control data, account
 * info, the platform sign, the redirect URL and the whitelist flag into the
 * BJSharedPreferencesUtil cache. Each network call subscribes on the io scheduler and delivers on
 * the Android main thread. Failures are only logged, so callers get nothing back. The cache is the
 * shared state: getAccountInfo stores account info and then calls getPlatformSign, whose online
 * path reads that stored id number.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.syvero.toon.business.municipalwallet.bean.MuCheckInnerWhiteInput;
import com.syvero.toon.business.municipalwallet.bean.MuCheckInnerWhiteOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetAccountInfoOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetOAuthParamInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetOAuthParamOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetPlatformSignIutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetPlatformSignOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetQureyRiskRegulateOutput;
import com.syvero.toon.business.municipalwallet.model.MunicipalWalletModel;
import com.syvero.toon.business.municipalwallet.qrcodescan.utils.ByteUtils;
import com.syvero.toon.business.municipalwallet.qrcodescan.utils.FormatUtils;
import com.syvero.toon.business.municipalwallet.qrcodescan.view.QrCodeScannerActivity;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.NetWorkUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonauth.authentication.utils.JumpH5Utils;
import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.interfaces.IRouter;
import com.solvotec.logger.log.ToonLog;
import com.xindun.sdk.ApiV1;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@RouterModule(host = "qrcodeScannerProvider", scheme = "toonQrcodeScanner")
public class QrcodeScannerProvider implements IQrcodeScannerProvider, IRouter {


    /**
     * openQrcodeScannerActivity and getAccountInfo assign this field from the route's context.
     * authorization, startQrCodeScannerActivity and getOnlinePlatformSign read it.
     */
    private Activity activity;

    @RouterPath("/openQrcodeScannerActivity")
    @Override
    public void
    openQrcodeScannerActivity(Context context) {
        ToonLog.log_d("openQrcodeScannerActivity", context.toString()+"成功");
        // context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        //如果没有获取登录成功返回的密钥，进行重新获取授权密钥页面
        String useAuthToken = BJSharedPreferencesUtil.getInstance().getUserAuthToken();
        //首页判断密钥过期时间
        int now_time= ByteUtils.getCreateTime1970(FormatUtils.getNowDateTime());
        // The stored creation time is divided by 1000 and narrowed to int before the age check.
        // For example, time 1000, cacheTimeLength 600 and now_time 1700 give an age of 700, which
        // is above 600, so authorization() runs.
        int time= Long.valueOf((BJSharedPreferencesUtil.getInstance().getUserAuthTokenCreateTime())/1000).intValue();
        int cacheTimeLength= Long.valueOf(BJSharedPreferencesUtil.getInstance().getCacheTimeLength()).intValue();
        Log.d("跳转二维码界面获取缓存token失效时间",time+":"+cacheTimeLength);
        //获取用户信息
        MuGetAccountInfoOutput accountInfoOutput = BJSharedPreferencesUtil.getInstance().getMuGetAccountInfoOutput();
        //如果缓存时间过了
        if (now_time-time>cacheTimeLength){
            authorization();//获取授权地址
          //如果缓存中没有用户信息，或者用户信息为空 或者 用户密钥为空，重新授权api--更新缓存
        }else  if (accountInfoOutput == null || TextUtils.isEmpty(accountInfoOutput.getUserIdNo())  || TextUtils.isEmpty(useAuthToken) ) {
            // This branch is reached only when the token age is within cacheTimeLength but the
            // account info, its id number or the token is missing. With a token present, this path
            // opens the scanner screen without refreshing account info.
            if (!TextUtils.isEmpty(useAuthToken)) {
                // 如果缓存没过期，直接登陆乘车码界面
                if (now_time-time>cacheTimeLength){
                    authorization();//获取授权地址
                }else {
                    startQrCodeScannerActivity();//跳转乘车码界面
                }
            }else{
                // 网络连接，获取授权api--更新缓存
                if (NetWorkUtils.isNetworkAvailable(activity)) {
                    authorization();
                }
            }
        } else {
            // 如果缓存没过期，用户信息不为空，直接登陆乘车码界面
            startQrCodeScannerActivity();
        }
    }

    @RouterPath("/getRiskControl")
    @Override
    public void getRiskControl(Context context) {
        ToonLog.log_d("getRiskControl", "getRiskControl provider suc!");
        // Errors are only logged, so a failed query leaves any earlier cached risk data in place.
        MunicipalWalletModel.getInstance().qureyRiskRegulate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<MuGetQureyRiskRegulateOutput>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("e",e.toString());
            }

            @Override
            public void onNext(List<MuGetQureyRiskRegulateOutput> muGetQureyRiskRegulateOutputs) {
                Log.d("首页获取风控信息",muGetQureyRiskRegulateOutputs.toString());
               // An empty list is not stored, so the previous cache survives an empty reply.
               if (muGetQureyRiskRegulateOutputs!=null&&muGetQureyRiskRegulateOutputs.size()>0){ BJSharedPreferencesUtil.getInstance().setMuGetQureyRiskRegulateOutput(muGetQureyRiskRegulateOutputs);}

            }
        });

    }

    @RouterPath("/saveToonNo")
    @Override
    public void saveToonNo(Context context, String toonNo) {
        // The context is unused; the stored vcard number is what getOnlinePlatformSign later sends
        // with its sign request.
        MuWalletSPUtil.getInstance().putVcardNo(toonNo);
    }

    @RouterPath("/getAccountInfo")
    @Override
    public void getAccountInfo(Context context) {
        // Stored for getOnlinePlatformSign, which this call chain reaches and which needs the
        // activity's application context.
        activity = (Activity) context;
        String userAuthToken =  BJSharedPreferencesUtil.getInstance().getUserAuthToken();
        // Without a cached auth token no request is made, and the cached account info stays
        // unchanged.
        if(!TextUtils.isEmpty(userAuthToken)){
            MunicipalWalletModel.getInstance().initQrcodeExtraHeader();
            MunicipalWalletModel.getInstance().getAccountInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MuGetAccountInfoOutput>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.d("e",e.toString());
                }

                @Override
                public void onNext(MuGetAccountInfoOutput muGetAccountInfoOutput) {
                    Log.d("首页获取用户信息",muGetAccountInfoOutput.toString());
                    if (muGetAccountInfoOutput!=null){
                        // The account info must be cached before getPlatformSign runs, because
                        // getOnlinePlatformSign reads the id number from this cache, not from the
                        // response.
                        BJSharedPreferencesUtil.getInstance().setMuGetAccountInfoOutput(muGetAccountInfoOutput);
                        getPlatformSign();
                    }
                }
            });
        }
    }

    @Override
    public void getPlatformSign() {
        MuGetPlatformSignOutput platformSignOutput = BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput();
        if (platformSignOutput != null) {
            // Both times are parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException. For example, an end of 1000 and an expiration of 2000 give a
            // midpoint of 1500: at 1600 a new sign is fetched, and at 1400 the cached one is kept.
            int expirationTime_second = Integer.valueOf(platformSignOutput.getExpirationTime());
            int current_second = ByteUtils.getCreateTime(FormatUtils.getNowDateTime());
            int start_second = Integer.valueOf(platformSignOutput.getEndTime());
            //过了有效期的1/2 再进行更新
            if ((expirationTime_second - start_second) / 2 + start_second < current_second) {
                getOnlinePlatformSign();
            }
        } else {
            // With no cached sign, the online request always runs.
            getOnlinePlatformSign();
        }
    }



    /**
     * The activity field must already be set, since the SM2 key calls take its application
     * context. With no cached id number, the method returns without sending a request.
     */
    public void getOnlinePlatformSign() {
        MuGetAccountInfoOutput muGetAccountInfoOutput = BJSharedPreferencesUtil.getInstance().getMuGetAccountInfoOutput();
        String userIdNo = null;
        //用户身份证号
        if (muGetAccountInfoOutput != null && !TextUtils.isEmpty(muGetAccountInfoOutput.getUserIdNo())) {
            userIdNo = muGetAccountInfoOutput.getUserIdNo();
        }
        if (!TextUtils.isEmpty(userIdNo)) {
            MuGetPlatformSignIutput platformSignIutput = new MuGetPlatformSignIutput();
            // A new SM2 key is made only when no sign is cached: a cached sign keeps the key it
            // certified in case this request fails. The public key is sent and saved on success.
            if (BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput() == null) {
                ApiV1.clearUserSm2Key(activity.getApplicationContext(), userIdNo);
            }
            String publicKey = ApiV1.getUserSm2PublicKey(activity.getApplicationContext(), userIdNo);
            platformSignIutput.setPublicKey(publicKey);
            // Uses the value that saveToonNo stored.
            platformSignIutput.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());
            MunicipalWalletModel.getInstance().getPlatformSign(platformSignIutput).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter(new Func1<MuGetPlatformSignOutput, Boolean>() {
                @Override
                public Boolean call(MuGetPlatformSignOutput infoOutput) {
                    return true;
                }
            }).subscribe(new Observer<MuGetPlatformSignOutput>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    Log.d("getPlatformSign",e.toString());
                }

                @Override
                public void onNext(MuGetPlatformSignOutput infoOutput) {
                    Log.d("首页获取证书信息",infoOutput.toString());
                    // The sign, the public key and the offset are written only on success; on
                    // error the earlier cached sign stays.
                    BJSharedPreferencesUtil.getInstance().setMuGetPlatformSignOutput(infoOutput);
                    //保存公钥
                    BJSharedPreferencesUtil.getInstance().putEfuzhouPublicKey(publicKey);
                    //记录当前时间与过期时间的差值
                    int current_second = ByteUtils.getCreateTime(FormatUtils.getNowDateTime());
                    int start_second = Integer.valueOf(infoOutput.getEndTime());
                    // Stores getEndTime minus the current time minus one. For example, an end of
                    // 5000 at a current time of 4000 stores 999.
                    int differenceTime = start_second - current_second - 1;
                    BJSharedPreferencesUtil.getInstance().putTimeOffset(differenceTime);
                }
            });
        }
    }


    /***
     * 获取授权地址并缓存
     */
    @RouterPath("/loadRedirecturl")
    public void loadRedirecturl(){
        // Fetches the redirect URL only to cache it; when that cache is set, authorization() reads
        // it and navigates at once.
        MuGetOAuthParamInput muGetOAuthParamInput = new MuGetOAuthParamInput();
        muGetOAuthParamInput.setState("3");
        muGetOAuthParamInput.setPersonToken(BJSharedPreferencesUtil.getInstance().getPersonToken());
        MunicipalWalletModel.getInstance().getRedirecturl(muGetOAuthParamInput).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MuGetOAuthParamOutput>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("首页获取获取授权url","失败");
            }

            @Override
            public void onNext(MuGetOAuthParamOutput muGetOAuthParamOutput) {
                Log.d("首页获取获取授权url",muGetOAuthParamOutput.toString());
                if (muGetOAuthParamOutput!=null){
                    // Only reqInfo is kept, and it becomes the URL that authorization() opens on
                    // its next call.
                    BJSharedPreferencesUtil.getInstance().putRedirecturl(muGetOAuthParamOutput.getReqInfo());
                }
            }
        });
    }
    /***
     * 获取授权地址
     */
    private void authorization(){
        String redirecturl = BJSharedPreferencesUtil.getInstance().getRedirecturl();
        // A cached URL skips the network request and opens the H5 page straight away.
        if (!TextUtils.isEmpty(redirecturl)) {
            JumpH5Utils.jumpH5(activity, "", redirecturl, "", 0);
        }else {
            MuGetOAuthParamInput muGetOAuthParamInput = new MuGetOAuthParamInput();
            muGetOAuthParamInput.setState("3");
            muGetOAuthParamInput.setPersonToken(BJSharedPreferencesUtil.getInstance().getPersonToken());
            // The URL fetched here is opened but not written to the cache, so the next call
            // fetches again unless loadRedirecturl has stored one.
            MunicipalWalletModel.getInstance().getRedirecturl(muGetOAuthParamInput).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MuGetOAuthParamOutput>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    System.out.println(e.toString());
                }

                @Override
                public void onNext(MuGetOAuthParamOutput muGetOAuthParamOutput) {

                    Log.d("首页获取授权url失败再次获取",muGetOAuthParamOutput.toString());
                    String url =  muGetOAuthParamOutput.getReqInfo();
                    // Navigation uses the activity field, so it goes to whichever activity most
                    // recently set that field.
                    JumpH5Utils.jumpH5(activity, "", url, "", 0);

                }
            });
        }
    }
    /**
     * 获取是否从配置文件获取到白名单
     */
    @Override
    @RouterPath("/checkInnerWhite")
    public void checkInnerWhite() {
        MuCheckInnerWhiteInput whiteInput = new MuCheckInnerWhiteInput();
        whiteInput.setMobile(SharedPreferencesUtil.getInstance().getMobile());
        // The sign is computed after the mobile is set, so the signed input already carries the
        // mobile.
        whiteInput.setSign(MunicipalWalletModel.getInstance().sign(whiteInput));

        MunicipalWalletModel.getInstance().checkInnerWhite(whiteInput).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MuCheckInnerWhiteOutput>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("checkInnerWhite e:",e.toString());
            }

            @Override
            public void onNext(MuCheckInnerWhiteOutput muCheckInnerWhiteOutput) {
                Log.d("首页获取白名单信息:",muCheckInnerWhiteOutput.toString());
                // Only the flag is stored; on error the previous flag stays.
                BJSharedPreferencesUtil.getInstance().putWhitePerson(muCheckInnerWhiteOutput.isFlagWhite());
            }
        });
    }


    /**
     * Called only from openQrcodeScannerActivity, after that method has set the activity field.
     */
    private void startQrCodeScannerActivity(){
        Intent intent = new Intent(activity, QrCodeScannerActivity.class);
        activity.startActivity(intent);
    }

}
