/*
 * Drives a wallet payment-code screen: it decides whether an offline bus code may be shown, builds
 * and signs that code from cached server data, and fetches a subway code online. The bus path runs
 * getOnlineAccountInfo, then generateBusOperation, which checks how old the cached platform sign
 * is, then generateBusQRCode, which checks the cached risk list and the account state before
 * getEncodeQRCode builds the payload. When data is missing, getRiskControl and
 * getOnlinePlatformSign fetch it, cache it in BJSharedPreferencesUtil and call back into
 * generateBusQRCode, so that preference store is the state the bus steps share. Network
 * subscriptions are collected in one CompositeSubscription that onDestroyPresenter cancels, and
 * results reach the screen only through the view.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.syvero.toon.business.municipalwallet.bean.MuCheckInnerWhiteInput;
import com.syvero.toon.business.municipalwallet.bean.MuCheckInnerWhiteOutput;
import com.syvero.toon.business.municipalwallet.bean.MuCreateSubwayQrCodeInput;
import com.syvero.toon.business.municipalwallet.bean.MuCreateSubwayQrCodeOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetAccountInfoOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetOAuthParamInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetOAuthParamOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetPlatformSignIutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetPlatformSignOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetQureyRiskRegulateOutput;
import com.syvero.toon.business.municipalwallet.bean.MuOpenAccountOutput;
import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.business.municipalwallet.model.MunicipalWalletModel;
import com.syvero.toon.business.municipalwallet.qrcodescan.bean.BsQrCode;
import com.syvero.toon.business.municipalwallet.qrcodescan.contract.QrCodeScannerContract;
import com.syvero.toon.business.municipalwallet.qrcodescan.models.QrCodeScannerModel;
import com.syvero.toon.business.municipalwallet.qrcodescan.utils.ByteUtils;
import com.syvero.toon.business.municipalwallet.qrcodescan.utils.CodeUtils;
import com.syvero.toon.business.municipalwallet.qrcodescan.utils.FormatUtils;
import com.syvero.toon.business.municipalwallet.qrcodescan.utils.IDUtils;
import com.syvero.toon.business.municipalwallet.qrcodescan.view.QrCodeScannerActivity;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.syvero.toon.common.dialog.listener.DialogViewListener;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.NetWorkUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toon.core.qrcode.QRCodeUtil;
import com.syvero.toonauth.authentication.utils.CheckNetUtil;
import com.syvero.toonauth.authentication.utils.DialogUtils;
import com.syvero.toonauth.authentication.utils.JumpH5Utils;
import com.solvotec.logger.log.ToonLog;
import com.xindun.sdk.ApiV1;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class QrCodeScannerPresenter implements QrCodeScannerContract.Presenter {

    /**
     * Used for network checks, for the application context handed to the signing SDK, and for
     * finishing the screen from the dialog.
     */
    private Activity activity;
    /**
     * Set to null by onDestroyPresenter, so callbacks that arrive later must check it before
     * touching the UI; many of them do.
     */
    private QrCodeScannerContract.View view;
    private Context context;
    private QrCodeScannerContract.Model model;
    /**
     * One timer per presenter. Every refreshQrcode call schedules onto this same instance and
     * returns it, so the caller holds the handle it needs to stop the refresh.
     */
    private Timer timer = new Timer();
    /**
     * Collects the network subscriptions started here so that onDestroyPresenter can cancel them
     * all at once.
     */
    private CompositeSubscription mSubscriptions;

    public QrCodeScannerPresenter(QrCodeScannerContract.View view, Activity activity){
        this.view = view;
        this.model = new QrCodeScannerModel();
        this.activity = activity;
        this.mSubscriptions = new CompositeSubscription();
        // Runs on the shared model singleton once per presenter construction, before any request
        // this presenter starts.
        MunicipalWalletModel.getInstance().initQrcodeExtraHeader();
    }

    @Override
    public void generateBusQRCode() {
        List<MuGetQureyRiskRegulateOutput> muGetQureyRiskRegulateOutputs = BJSharedPreferencesUtil.getInstance().getMuGetQureyRiskRegulateOutput();
        // The cached risk list must have more than 3 entries. Entry 2 gates display against the
        // balance, and entry 3 sets the refresh period in refreshQrcode. Otherwise the list is
        // fetched online, and that chain ends by calling back here once it has such a list.
        if(muGetQureyRiskRegulateOutputs!=null&&muGetQureyRiskRegulateOutputs.size()>3) {
            MuGetAccountInfoOutput muGetAccountInfoOutput = BJSharedPreferencesUtil.getInstance().getMuGetAccountInfoOutput();
            MuGetQureyRiskRegulateOutput muGetQureyRiskRegulateOutput = muGetQureyRiskRegulateOutputs.get(2);
            // Stays 0 when the account info or its balance is missing. In that case the flow
            // reaches the balance error branch, unless the account status check below fires first.
            // A balance string that is not numeric makes Integer.valueOf throw
            // NumberFormatException out of this method.
            int avaBalance = 0;
            if(muGetAccountInfoOutput!=null&&muGetAccountInfoOutput.getAvaBalance()!=null){
                avaBalance = Integer.valueOf(muGetAccountInfoOutput.getAvaBalance());
                // Recomputes the cached offline spending cap from the fresh balance before
                // getEncodeQRCode reads it later in this same call.
                updateOffLineMaxConsume(muGetQureyRiskRegulateOutputs,avaBalance);
            }
            // The status is checked only when account info exists. Any status other than "00"
            // blocks the code, marks the screen forbidden and clears the image.
            if(muGetAccountInfoOutput!=null&&!"00".equals(muGetAccountInfoOutput.getAccountStatus())){
                if(view!=null) {
                    view.setCurStatus(QrCodeScannerActivity.ACCOUNT_STATUS_ERROR);
                    view.setForbidden(true);
                    view.showQrcode(null);
                    view.showForbiddenToast();
                }
            } else if(avaBalance>0&&((muGetAccountInfoOutput==null||muGetQureyRiskRegulateOutputs.get(2).getInuse()!=1||Integer.valueOf(muGetQureyRiskRegulateOutput
                            .getUnitValue())<=avaBalance)
                    &&(muGetQureyRiskRegulateOutputs.get(2).getInuse()!=0||avaBalance>0))){

                // May be null when cached data is incomplete or signing fails, and it is still
                // passed on to showQrcode with the bus status.
                String encodeQRCode = getEncodeQRCode();
                showQrcode(encodeQRCode,QrCodeScannerActivity.BUS_STATUS);
            } else if(view!=null) {
                view.setCurStatus(QrCodeScannerActivity.BALANCE_STATUS_ERROR);
                view.showQrcode(null);
            }
        } else {
            // With no usable risk list and no network, the bus code cannot be checked, so the
            // screen shows the network error instead.
            if(NetWorkUtils.isNetworkAvailable(activity.getApplicationContext())){
                getRiskControl();
            } else {
                if(view!=null) {
                    view.setCurStatus(QrCodeScannerActivity.NETWORK_STATUS_ERROR);
                    view.showQrcode(null);
                }
            }
        }
    }

    /**
     * Sets the status before drawing so the view can lay out for it. The view is used without a
     * null check, so callers must only reach this while the view is attached.
     */
    private synchronized void showQrcode(String encodeQRCode,int status) {
        view.setCurStatus(status);
        Drawable qrCodeBitmap = QRCodeUtil.getQrcodeBitmap(encodeQRCode, 0, null);
        view.showQrcode(qrCodeBitmap);
    }

    @Override
    public void generateSubwayQRCode() {
        // When offline, only a toast is shown, and the view state and current code stay as they
        // were.
        if(!NetWorkUtils.isNetworkAvailable(activity)){
            ToastUtil.showTextViewPrompt("网络连接出现问题，请检查您的网络设置");
        } else {
            MunicipalWalletModel municipalWalletModel = new MunicipalWalletModel();
            MuCreateSubwayQrCodeInput input = new MuCreateSubwayQrCodeInput();
            input.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());
            input.setUserAuthToken(BJSharedPreferencesUtil.getInstance().getUserAuthToken());
            Subscription subscription = municipalWalletModel.getSubwayQrCode(input).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<MuCreateSubwayQrCodeOutput>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            System.out.println(e.toString());
                            // The cast assumes the model reports failures as RxError to expose
                            // errorCode. Any other Throwable type makes this line throw
                            // ClassCastException.
                            RxError error = (RxError) e;

                            // Every branch except 214020 calls settingLayout, sets an error status
                            // and clears the code. The 214020 branch only shows a toast, so the
                            // previous layout and code stay on screen.
                            switch (error.errorCode) {

                                case 214001:      //参数不正确
                                    System.out.println("参数不正确");
                                    settingLayout();
                                    view.setCurStatus(QrCodeScannerActivity.NETWORK_STATUS_ERROR);
                                    view.showQrcode(null);
                                    break;
                                case 214004:     // 账户余额不足
                                    System.out.println("账户余额不足");
                                    settingLayout();
                                    view.setCurStatus(QrCodeScannerActivity.BALANCE_STATUS_ERROR);
                                    view.showQrcode(null);
                                    break;
                                case MuWalletConfig.ERROR_TOKEN_ERROR:                                  //token验证失败
                                    System.out.println("token认证失败");
                                    settingLayout();
                                    // Clears the stored auth token and asks the view to leave
                                    // before the status is set; view.returnOperation runs inside
                                    // toRedirecturl.
                                    toRedirecturl(error);
                                    view.setCurStatus(QrCodeScannerActivity.NETWORK_STATUS_ERROR);
                                    view.showQrcode(null);
                                    break;
                                case 214007:                                //账户冻结
                                    System.out.println("账户冻结");
                                    settingLayout();
                                    view.setForbidden(true);
                                    view.setCurStatus(QrCodeScannerActivity.ACCOUNT_STATUS_ERROR);
                                    view.showQrcode(null);
                                    view.showForbiddenToast();
                                    break;
                                case 214014:                               //该账户不存在
                                    System.out.println("该账户不存在");
                                    settingLayout();
                                    view.setCurStatus(QrCodeScannerActivity.NETWORK_STATUS_ERROR);
                                    view.showQrcode(null);
                                    break;
                                case 214020:
                                    ToastUtil.showTextViewPrompt("此功能尚在内部测试期间，敬请期待！");
                                    break;
                                case 214018:                                //有未结束行程单
                                    System.out.println("有未结束行程单");
                                    settingLayout();
                                    view.setCurStatus(QrCodeScannerActivity.UNFINISHED_JOURNEY_STATUS_ERROR);
                                    view.showQrcode(null);
                                    break;
                                case 215000: // 服务器异常
                                    System.out.println("服务器异常");
                                    settingLayout();
                                    view.setCurStatus(QrCodeScannerActivity.NETWORK_STATUS_ERROR);
                                    view.showQrcode(null);
                                    break;
                                default:
                                    settingLayout();
                                    view.setCurStatus(QrCodeScannerActivity.NETWORK_STATUS_ERROR);
                                    view.showQrcode(null);
                                    break;
                            }
                        }

                        @Override
                        public void onNext(MuCreateSubwayQrCodeOutput muCreateSubwayQrCodeOutput) {
                            System.out.println(muCreateSubwayQrCodeOutput.toString());
                            // A detached view means the result is dropped; nothing is drawn and
                            // nothing is cached.
                            if(view!=null){
                                settingLayout();
                                if(muCreateSubwayQrCodeOutput!=null){
                                    // An empty or null out time selects the entry status.
                                    // Otherwise the out time is passed to the view first, so it is
                                    // there when the exit status is drawn.
                                    if(TextUtils.isEmpty(muCreateSubwayQrCodeOutput.getOutTime())){//未出闸
                                        showQrcode(muCreateSubwayQrCodeOutput.getQrCodeStr(),QrCodeScannerActivity.SUBWAY_IN_STATUS);
                                    } else {//已出闸
                                        view.setOutTime(muCreateSubwayQrCodeOutput.getOutTime());
                                        showQrcode(muCreateSubwayQrCodeOutput.getQrCodeStr(),QrCodeScannerActivity.SUBWAY_OUT_STATUS);
                                    }
                                }
                            }
                        }
                        // Shared by every outcome above, so the subway button is left selected,
                        // clickable and laid out the same way whether the request failed or
                        // succeeded.
                        private void settingLayout(){
                            view.setForbidden(false);
                            view.setCurBtnClick(QrCodeScannerActivity.SUBWAY_BTN_CLICK);
                            view.setBtnClick(true);
                            view.settingRecordTextLayout(com.syvero.toon.R.id.subway_btn);
                            view.settingBtnLayout(false, true,false);
                        }
                    });
            // Tracked so that onDestroyPresenter can cancel a request still in flight.
            mSubscriptions.add(subscription);
        }
    }

    /**
     * Needs at least 6 risk entries, because entry 5 holds the cap. It writes nothing when there
     * is no cached platform sign to store the result in. A non-numeric unit value throws
     * NumberFormatException.
     */
    private void updateOffLineMaxConsume(List<MuGetQureyRiskRegulateOutput> riskControlInfo, int avaBalance) {
        if(riskControlInfo==null||riskControlInfo.size()<=5){
            return;
        }
        MuGetQureyRiskRegulateOutput muGetQureyRiskRegulateOutput = riskControlInfo.get(5);
        MuGetPlatformSignOutput response = BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput();
        if(muGetQureyRiskRegulateOutput!=null){
            int unitvalue = Integer.valueOf(muGetQureyRiskRegulateOutput.getUnitValue());
            if (response!=null){
                // 是否使用风控
                if(muGetQureyRiskRegulateOutput.getInuse() ==1 ){ //使用风控,根据风控金额或者当前余额判断
                    // With the cap in use, the lower of cap and balance wins. Example: unit 2000
                    // and balance 1500 store "1500"; unit 1000 and balance 1500 fall to the last
                    // branch and store "1000".
                    if (unitvalue >= avaBalance && avaBalance>0) {
                        saveOlMaxConsume(String.valueOf(avaBalance),response);
                    } else if(unitvalue==0){
                        saveOlMaxConsume("50000",response);
                    } else {
                        saveOlMaxConsume(String.valueOf(unitvalue),response);
                    }
                } else if (muGetQureyRiskRegulateOutput.getInuse() ==0){        // 风控关闭，离线最大金额都可以
                    saveOlMaxConsume("50000",response);
                } else { //使用风控，判断风控金额
                    saveOlMaxConsume(String.valueOf(unitvalue),response);
                }
            }
        }
    }

    /**
     * Changes the cached sign object and writes it back, so the next getEncodeQRCode call reads
     * this cap from the store.
     */
    private void saveOlMaxConsume(String olMaxConsume,MuGetPlatformSignOutput response){
        response.setOlMaxConsume(olMaxConsume);
        BJSharedPreferencesUtil.getInstance().setMuGetPlatformSignOutput(response);
    }

    /**
     * Returns null when any cached input is missing, or if building or signing throws. The result
     * is passed straight to showQrcode.
     */
    private String getEncodeQRCode() {
        MuGetPlatformSignOutput response = BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput();
        if(response==null){
            return null;
        }

        MuGetAccountInfoOutput muGetAccountInfoOutput = BJSharedPreferencesUtil.getInstance().getMuGetAccountInfoOutput();
        MuOpenAccountOutput muOpenAccountOutput = BJSharedPreferencesUtil.getInstance().getMuOpenAccountOutput();
        // Returns early only when both cached outputs exist and both lack an id number. If either
        // output is missing, execution continues, and userIdNo can remain null when it reaches the
        // signing call.
        if(muGetAccountInfoOutput!=null&&TextUtils.isEmpty(muGetAccountInfoOutput.getUserIdNo())
                &&muOpenAccountOutput!=null&&TextUtils.isEmpty(muOpenAccountOutput.getUserIdNo())){
            return null;
        }
        String userIdNo = null;
        // The open-account id number takes priority; the account-info id number is used only when
        // the first is empty.
        if(muOpenAccountOutput!=null&&!TextUtils.isEmpty(muOpenAccountOutput.getUserIdNo())){
            userIdNo = muOpenAccountOutput.getUserIdNo();
        }else if(muGetAccountInfoOutput!=null&&!TextUtils.isEmpty(muGetAccountInfoOutput.getUserIdNo())){
            userIdNo = muGetAccountInfoOutput.getUserIdNo();
        }
        // Cached by getOnlinePlatformSign only after a sign succeeds, so this key is the one that
        // sign certified.
        String publicKey = BJSharedPreferencesUtil.getInstance().getEfuzhouPublicKey();
        if(TextUtils.isEmpty(publicKey)){
            return null;
        }

        // All eight sign fields are required. ExpirationTime and OlMaxConsume are parsed further
        // down, outside the try block, so non-numeric values there throw NumberFormatException to
        // the caller instead of returning null.
        if(TextUtils.isEmpty(response.getExpirationTime()) ||
                TextUtils.isEmpty(response.getEndTime()) ||
                TextUtils.isEmpty(response.getOlMaxConsume()) ||
                TextUtils.isEmpty(response.getPlatformCode()) ||
                TextUtils.isEmpty(response.getQrIdentCode()) ||
                TextUtils.isEmpty(response.getSignNo()) ||
                TextUtils.isEmpty(response.getUserIdentCode()) ||
                TextUtils.isEmpty(response.getPlatformSign())){
            return null;
        }
        String qrCode;
        BsQrCode bsQrCode = new BsQrCode();
                bsQrCode.setVersion(BsQrCode.VERSION);
                bsQrCode.setKeyType(BsQrCode.KEY_TYPE_USER);
                bsQrCode.setPublicKey(publicKey);
                bsQrCode.setQrOrgId(response.getPlatformCode());
                bsQrCode.setValidTime(Integer.valueOf(response.getExpirationTime()));
                bsQrCode.setCertNo(response.getSignNo());
        String certSign = response.getPlatformSign();
                bsQrCode.setCertSign(certSign);
        String qrId = IDUtils.newGUID();
                bsQrCode.setQrId(qrId);
        // The stored offset is added to both the creation time and the expiry time, so the two
        // follow the server clock derived in getOnlinePlatformSign. Example: local create time 900
        // with offset 99 gives 999.
        int createTime = ByteUtils.getCreateTime(FormatUtils.getNowDateTime());
        int timeOffset = BJSharedPreferencesUtil.getInstance().getTimeOffset();
        createTime = createTime+timeOffset;
                bsQrCode.setQrCreateTime(createTime);    //创建时间
        int qrValidTime = ByteUtils.getValidTime(FormatUtils.getNowDateTime())+timeOffset;
                bsQrCode.setQrValidTime(qrValidTime);  //失效时间
        String userId = response.getUserIdentCode();
                bsQrCode.setQrUserId(userId);         // 用户单号
        int amt = Integer.valueOf(response.getOlMaxConsume());
        // A zero or negative cap falls back to 50000. Example: a cached "0" is encoded as 50000.
        if(amt<=0){
            amt = 50000;
        }
                bsQrCode.setQrAmt(amt);        //离线消费金额
        String buzzinfo = "0001000000000000000000000000000000000000000000000000000000000000";
                bsQrCode.setQrBuzzInfo(buzzinfo);

        try {

            // Builds one hex string of the signed fields in a fixed order: certificate sign bytes,
            // qrId, creation time, expiry time, user code bytes, amount and business info. The
            // same values are also set on bsQrCode, so changing the order or a field here makes
            // the signature cover different bytes from those in the code.
            String value = ByteUtils.bytes2HexString(Base64.decode(certSign,Base64.NO_WRAP))
                    +qrId+
                    ByteUtils.int2HexString(createTime)+
                    ByteUtils.int2HexString(qrValidTime)+
                    ByteUtils.bytes2HexString(Base64.decode(userId,Base64.NO_WRAP))+
                    ByteUtils.amount2Hex(amt)+
                    buzzinfo;
            ToonLog.log_d("value","ByteUtils.bytes2HexString(CodeUtils.decodeBase64(certSign))="+ByteUtils.bytes2HexString(CodeUtils.decodeBase64(certSign))+
                    ",qrId ="+qrId+",ByteUtils.int2HexString(createTime) ="+ByteUtils.int2HexString(createTime)+",ByteUtils.int2HexString(validTime) ="+ByteUtils.int2HexString(qrValidTime)+
                    ",ByteUtils.bytes2HexString(CodeUtils.decodeBase64(userId)) ="+ByteUtils.bytes2HexString(CodeUtils.decodeBase64(userId))+
                    ",ByteUtils.amount2Hex(amt) ="+ByteUtils.amount2Hex(amt)+",buzzinfo ="+buzzinfo);

            Base64.encodeToString(value.getBytes(),Base64.NO_WRAP);
            Base64.encodeToString( ByteUtils.hexString2Bytes(ByteUtils.int2HexString(27810911)),Base64.NO_WRAP);

            // The hex string is turned back into bytes, Base64-encoded and signed by the SDK with
            // the key held for userIdNo. That is the key pair whose public half
            // getOnlinePlatformSign sent for certification.
            String qrsignNew = ApiV1.getSm2SignForBase64EncodedData(activity.getApplicationContext(), userIdNo, Base64.encodeToString(ByteUtils.hexString2Bytes(value), Base64.NO_WRAP));
            bsQrCode.setQrSign(qrsignNew);

            Gson gson = new Gson();
            gson.toJson(bsQrCode);

            // The final string is CodeUtils' encoding of the whole bsQrCode, signature included.
            qrCode = CodeUtils.encodeBase64(bsQrCode);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while decoding, signing or encoding returns null, which
            // generateBusQRCode passes on to showQrcode.
            return null;
        }
        return qrCode;
    }

    @Override
    public Timer refreshQrcode(final Handler handler) {
        // Runs on the timer's own thread and only posts message 1, so the actual redraw happens on
        // the handler's thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        List<MuGetQureyRiskRegulateOutput> muGetQureyRiskRegulateOutputs = BJSharedPreferencesUtil.getInstance().getMuGetQureyRiskRegulateOutput();
        // With no risk list, or one of 3 entries or fewer, the timer is returned without anything
        // scheduled on it.
        if(muGetQureyRiskRegulateOutputs!=null&&muGetQureyRiskRegulateOutputs.size()>3) {
            if (muGetQureyRiskRegulateOutputs.get(3).getInuse() == 1) {
                if(Integer.valueOf(muGetQureyRiskRegulateOutputs.get(3).getUnitValue())!=0){
                    // The unit value is taken as seconds and multiplied into milliseconds for both
                    // the first delay and the period. Example: "30" fires after 30000 ms and then
                    // every 30000 ms. Each call adds another task to the same timer.
                    timer.schedule(task,Integer.valueOf(muGetQureyRiskRegulateOutputs.get(3).getUnitValue())*1000,Integer.valueOf(muGetQureyRiskRegulateOutputs.get(3).getUnitValue())*1000);
                }
            } else {
                // Once cancelled, a java.util.Timer rejects later schedule calls with
                // IllegalStateException, and this presenter keeps the same instance.
                timer.cancel();
            }
        }
        return timer;
    }

    @Override
    public void generateBusOperation() {
        MuGetPlatformSignOutput muGetPlatformSignOutput = BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput();

        if(muGetPlatformSignOutput!=null){
            if(TextUtils.isEmpty(muGetPlatformSignOutput.getExpirationTime())){  //缺少码有效参数
                getOnlinePlatformSign();
            } else {
                int expirationTime = getExpirationTime(muGetPlatformSignOutput);
                int nowTime = ByteUtils.getCreateTime(FormatUtils.getNowDateTime());
                // The end time must be numeric; a non-numeric value throws NumberFormatException
                // here.
                int endTime = Integer.valueOf(muGetPlatformSignOutput.getEndTime());
                // Integer midpoint of the sign's validity window. Example: end 1000 and expiration
                // 2000 give 1000/2 + 1000 = 1500, so a now of 1600 counts as past half and 1400
                // does not.
                if(((expirationTime - endTime)/2+endTime)<nowTime){//当前证书有效期已过半
                    // Past half but offline, the cached sign is still used until it fully expires.
                    // Online, a new sign is requested.
                    if(!NetWorkUtils.isNetworkAvailable(activity)){       //如果没网则离线
                        checkPlatformSign( expirationTime,  endTime,  nowTime);
                    } else {                                                //有网则在线
                        getOnlinePlatformSign();
                    }
                } else {//证书有效
                    generateBusQRCode();
                }
            }
        } else {
            getOnlinePlatformSign();
        }
    }

    private void checkPlatformSign(int expirationTime, int endTime, int nowTime) {
        // The sum reduces to expirationTime, so the test is simply now before expiration. Example:
        // expiration 2000 with now 1999 generates the code; now 2000 sets status 2 and clears it.
        if(((expirationTime - endTime)+endTime)>nowTime){
            generateBusQRCode();
        } else if(view!=null){
            view.setCurStatus(2);
            view.showQrcode(null);
        }
    }

    private int getExpirationTime(MuGetPlatformSignOutput muGetPlatformSignOutput){
        return Integer.valueOf(muGetPlatformSignOutput.getExpirationTime());
    }

    @Override
    public void getOnlineAccountInfo() {
        // When offline, only a toast is shown, and no cached data is read.
        if(!NetWorkUtils.isNetworkAvailable(activity)){
            ToastUtil.showTextViewPrompt("网络异常，请检查网络设置");
        } else {
            final long startTime = System.currentTimeMillis();
            MuGetAccountInfoOutput muGetAccountInfoOutput = BJSharedPreferencesUtil.getInstance().getMuGetAccountInfoOutput();
            // Cached account info skips the request entirely, even with a network. The balance
            // shown is then the cached one until refreshBalance replaces it.
            if(muGetAccountInfoOutput!=null) {
                if(view!=null){
                    view.settingBalance();
                }
                generateBusOperation();
            } else {
                Subscription subscribe = MunicipalWalletModel.getInstance().getAccountInfo().subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MuGetAccountInfoOutput>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("二维码界面获取用户信息失败",e.toString());
                        RxError error = (RxError) e;
                        // Only a token error changes anything; with any other error the screen is
                        // left without a code or a status change.
                        toRedirecturl(error);
                    }

                    @Override
                    public void onNext(MuGetAccountInfoOutput muGetAccountInfoOutput) {
                        long endTime = System.currentTimeMillis();
                        long time =endTime -startTime;
                        Log.d("获取用户信息接口时间",""+time);
                        if(muGetAccountInfoOutput!=null) {
                            // Cached before generateBusOperation runs, because every later step
                            // reads the account from the store rather than from this callback.
                            BJSharedPreferencesUtil.getInstance().setMuGetAccountInfoOutput(muGetAccountInfoOutput);
                            if(view!=null){
                                view.settingBalance();
                            }
                            generateBusOperation();
                        }
                    }
                });
                mSubscriptions.add(subscribe);
            }
        }
    }

    private void getRedirecturl() {
        MuGetOAuthParamInput input = new MuGetOAuthParamInput();
        input.setState("3");
        input.setPersonToken(BJSharedPreferencesUtil.getInstance().getPersonToken());
        MunicipalWalletModel.getInstance().getRedirecturl(input).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MuGetOAuthParamOutput>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                System.out.println(e.toString());
            }

            @Override
            public void onNext(MuGetOAuthParamOutput muGetOAuthParamOutput) {
                String url = muGetOAuthParamOutput.getReqInfo();
                if(CheckNetUtil.getNetStatus(activity)){
                    JumpH5Utils.jumpH5(activity,"",url,"",0);
                }
            }
        });
    }

    @Override
    public void getRiskControl(){
        Subscription subscribe = MunicipalWalletModel.getInstance().qureyRiskRegulate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MuGetQureyRiskRegulateOutput>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.d("e",e.toString());
                // The toast appears for any failure, but the view's status and code stay
                // unchanged; only a token error goes further.
                ToastUtil.showTextViewPrompt("获取风控参数失败！");
                RxError error = (RxError) e;
                toRedirecturl(error);
            }

            @Override
            public void onNext(List<MuGetQureyRiskRegulateOutput> muGetQureyRiskRegulateOutputs) {
                Log.d("muGetQureyRiskRegulate",muGetQureyRiskRegulateOutputs.toString());
                if (muGetQureyRiskRegulateOutputs!=null&&muGetQureyRiskRegulateOutputs.size()>3) {
                    // A list of 3 entries or fewer, which generateBusQRCode cannot use, is not
                    // cached, and the platform sign is not fetched. The screen is left as it was.
                    BJSharedPreferencesUtil.getInstance().setMuGetQureyRiskRegulateOutput(muGetQureyRiskRegulateOutputs);
                    // Continues the chain: a successful sign response calls generateBusQRCode,
                    // which now finds a risk list long enough to use.
                    getOnlinePlatformSign();
                }
            }
        });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getOnlinePlatformSign() {
        // The id number comes only from the account info here, while getEncodeQRCode prefers the
        // open-account id. With no id, nothing is requested and the screen is left as it was.
        String userIdNo = null;
        MuGetAccountInfoOutput muGetAccountInfoOutput = BJSharedPreferencesUtil.getInstance().getMuGetAccountInfoOutput();
        if(muGetAccountInfoOutput!=null&&!TextUtils.isEmpty(muGetAccountInfoOutput.getUserIdNo())){
            userIdNo = muGetAccountInfoOutput.getUserIdNo();
        }
        if(!TextUtils.isEmpty(userIdNo)) {

            MuGetPlatformSignIutput input = new MuGetPlatformSignIutput();
            // A new key is made only when no sign is cached. A cached sign keeps the key it
            // certified, so the offline fallback below still signs with it if this request fails.
            if (BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput() == null) {
                ApiV1.clearUserSm2Key(activity.getApplicationContext(), userIdNo);
            }
            // Sent for certification with the vcard number; it is kept in a final local so onNext
            // can cache exactly the key that was certified.
            final String publicKey = ApiV1.getUserSm2PublicKey(activity.getApplicationContext(), userIdNo);
            input.setPublicKey(publicKey);
            input.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());
            final long startTime = System.currentTimeMillis();
            Subscription subscription = MunicipalWalletModel.getInstance().getPlatformSign(input).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<MuGetPlatformSignOutput, Boolean>() {
                        @Override
                        public Boolean call(MuGetPlatformSignOutput infoOutput) {
                            return true;
                        }
                    })
                    .subscribe(new Observer<MuGetPlatformSignOutput>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.d("getPlatformSign",e.toString());
                            // The token error is handled first, and then the cached sign is tried
                            // as an offline fallback.
                            toRedirecturl((RxError) e);
                            MuGetPlatformSignOutput muGetPlatformSignOutput = BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput();
                            if(muGetPlatformSignOutput!=null){
                                int expirationTime = getExpirationTime(muGetPlatformSignOutput);
                                int nowTime = ByteUtils.getCreateTime(FormatUtils.getNowDateTime());
                                int endTime = Integer.valueOf(muGetPlatformSignOutput.getEndTime());
                                // Uses the cached sign only if its full expiration has not passed;
                                // being past the midpoint does not matter on this path.
                                checkPlatformSign(expirationTime,  endTime,  nowTime);
                            } else {
                                // With no cached sign to fall back on, the network error is shown.
                                view.setCurStatus(QrCodeScannerActivity.NETWORK_STATUS_ERROR);
                                view.showQrcode(null);
                            }
                        }

                        @Override
                        public void onNext(MuGetPlatformSignOutput infoOutput) {
                            long endTime = System.currentTimeMillis();
                            long time =endTime -startTime;
                            Log.d("获取证书数据时间为：",""+time);
                            BJSharedPreferencesUtil.getInstance().setMuGetPlatformSignOutput(infoOutput);
                            // Stored only on success, next to the sign, so the cached public key
                            // and the cached sign always come from the same request.
                            BJSharedPreferencesUtil.getInstance().putEfuzhouPublicKey(publicKey);
                            Log.d("infoOutput",infoOutput.toString());
                            int nowTime = ByteUtils.getCreateTime(FormatUtils.getNowDateTime());
                            // Offset between server end time and local time, minus 1. Example: end
                            // time 1000 and local time 900 store 99, which getEncodeQRCode adds to
                            // its timestamps.
                            int timeOffset = Integer.valueOf(infoOutput.getEndTime()) - nowTime - 1;
                            BJSharedPreferencesUtil.getInstance().putTimeOffset(timeOffset);
                            generateBusQRCode();
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void checkInnerWhite() {
        MuCheckInnerWhiteInput input = new MuCheckInnerWhiteInput();
        input.setMobile(SharedPreferencesUtil.getInstance().getMobile());
        // Set after the mobile number so the input passed to sign already carries it.
        input.setSign(MunicipalWalletModel.getInstance().sign(input));
        Subscription subscribe = MunicipalWalletModel.getInstance().checkInnerWhite(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MuCheckInnerWhiteOutput>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the stored white-list flag keeps its
                        // previous value.
                        Log.d("checkInnerWhite e:",e.toString());
                    }

                    @Override
                    public void onNext(MuCheckInnerWhiteOutput muCheckInnerWhiteOutput) {
                        // Stores the returned flag for other screens to read; this presenter does
                        // not read it back.
                        BJSharedPreferencesUtil.getInstance().putWhitePerson(muCheckInnerWhiteOutput.isFlagWhite());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void dialogColseActivity(){
        // Confirming finishes the screen and then starts the white-list check; cancelling does
        // nothing.
        this.dialogNoTitleOneBtnHaveCallBack(activity,
                        "此功能尚在内部测试期间，敬请期待！",
                        new DialogViewListener() {
                            @Override
                            public void btnRightConfirm() {
                                activity.finish();
                                checkInnerWhite();
                            }

                            @Override
                            public void btnLeftCancel() {

                            }
                        });
    }

    @Override
    public String getAlertTime(){
        return null;
    }

    @Override
    public void refreshBalance() {
        // The online branch fetches fresh account info, and the offline branch redisplays only the
        // cached balance without refreshing the code.
        if(NetWorkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            Subscription subscribe = MunicipalWalletModel.getInstance().getAccountInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MuGetAccountInfoOutput>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            toRedirecturl((RxError) e);
                        }

                        @Override
                        public void onNext(MuGetAccountInfoOutput muGetAccountInfoOutput) {
                            MuGetPlatformSignOutput muGetPlatformSignOutput = BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput();
                            // The new account info is cached and shown only when a platform sign
                            // is already cached. Otherwise the response is dropped and the old
                            // balance stays.
                            if (muGetPlatformSignOutput != null&&muGetAccountInfoOutput!=null) {
                                BJSharedPreferencesUtil.getInstance().setMuGetAccountInfoOutput(muGetAccountInfoOutput);
                                if(view!=null){

                                    Log.d("二维码界面获取在线刷新余额信息:",muGetAccountInfoOutput.toString());
                                    view.settingBalance();
                                    // Asks the view to redraw the code so it uses the balance that
                                    // was just cached.
                                    view.refreshQrcode();
                                }
                            }
                        }
                    });
            mSubscriptions.add(subscribe);
        } else {
            MuGetAccountInfoOutput muGetAccountInfoOutput = BJSharedPreferencesUtil.getInstance().getMuGetAccountInfoOutput();
            if(muGetAccountInfoOutput!=null&&view!=null){
                Log.d("二维码界面获取离线刷新余额信息:",muGetAccountInfoOutput.toString());
                view.settingBalance();
            }
        }
    }


    /**
     * Delegates to the shared dialog helper with the given context, which is the screen activity
     * when called from dialogColseActivity.
     */
    public void dialogNoTitleOneBtnHaveCallBack(Context context, String content, DialogViewListener listener) {
        DialogUtils.getInstance().dialogNoTitleOneBtnHaveCallBacksOutside(context, content, listener);
    }

    @Override
    public void onDestroyPresenter() {
        if(mSubscriptions!=null) {
            // Cancels every tracked request; nulling the view afterwards makes view-checked
            // callbacks skip the UI. The refresh timer is not touched here, so the caller stops it
            // through the instance returned by refreshQrcode.
            mSubscriptions.unsubscribe();
        }
        this.mSubscriptions = null;
        this.view = null;
        this.model = null;
        this.context = null;
    }

    private void toRedirecturl(RxError error){
        // Only the token error code acts here: the stored auth token is cleared, a prompt is shown
        // and the view is told to return. Every other code is ignored.
        if(error.errorCode==MuWalletConfig.ERROR_TOKEN_ERROR){//token 失效
            BJSharedPreferencesUtil.getInstance().clearUserAuthToken();
            ToastUtil.showTextViewPrompt("授权失效,请重新授权！");
            if(view!=null) {
                view.returnOperation();
            }
        }
    }
}
