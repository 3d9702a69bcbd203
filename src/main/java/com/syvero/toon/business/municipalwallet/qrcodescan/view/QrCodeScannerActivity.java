/*
 * Drives a full-screen payment code screen that shows a bus, subway or parking-meter code, or an
 * error panel in its place. A presenter produces the codes and account data. It calls back into
 * this view through setCurStatus, setCurBtnClick and then showQrcode, and showQrcode picks a
 * layout from curStatus. A Handler fed by the presenter's Timer regenerates the code while the
 * status is bus or subway, and closes the timer for any other status. onResume decides between the
 * cached offline code and an online account fetch. Click handlers switch tabs, refresh the code,
 * open recharge or history pages, or build H5 URLs from the stored auth token.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.view;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.doorguard.common.MyLog;
import com.syvero.toon.R;
import com.syvero.toon.business.frame.utils.OtherLinkUtils;
import com.syvero.toon.business.municipalwallet.bean.MuGetAccountInfoOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetPlatformSignOutput;
import com.syvero.toon.business.municipalwallet.bean.MuGetQureyRiskRegulateOutput;
import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.business.municipalwallet.mutual.OpenMuWalletAssisent;
import com.syvero.toon.business.municipalwallet.qrcodescan.contract.QrCodeScannerContract;
import com.syvero.toon.business.municipalwallet.qrcodescan.presenter.QrCodeScannerPresenter;
import com.syvero.toon.business.municipalwallet.receiver.TradeResultBroadcast;
import com.syvero.toon.business.municipalwallet.view.MuWalletTradeHistoryActivity;
import com.syvero.toon.citycore.common.CityToonConfig;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.utils.BJSharedPreferencesUtil;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toon.jump.RouterCachePool;
import com.syvero.toon.jump.resultmanager.ToonResultManager;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.toonauth.authentication.utils.AuthCheckUtil;
import com.syvero.toonauth.authentication.utils.JumpH5Utils;
import com.solbeto.router.AndroidRouter;
import com.solvotec.logger.log.ToonLog;
import com.xindun.sdk.ApiV1;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Passes itself to the presenter as both context and view, so every presenter callback below lands
 * on this instance.
 */
public class QrCodeScannerActivity extends BaseTitleActivity implements QrCodeScannerContract.View, View.OnClickListener {

    /**
     * Together with the path in openMainActivity, these two values form the router address used to
     * reopen the main screen.
     */
    public static final String MAIN_ROUTER_HOST = "mainProvider";
    public static final String SCHEME = "toon";

    private ImageView back_btn;

    private LinearLayout qrcode_layout;
    private TextView subway_outbound_alert_text;
    private TextView identification_code_text;
    private ImageView qrcode_img;
    private LinearLayout qrcode_refresh_layout;
    private LinearLayout no_network_and_account_error_refresh_layout;

    private LinearLayout balance_and_unfinished_journey_layout;
    private ImageView balance_and_unfinished_journey_img;
    private TextView balance_and_unfinished_journey_text;
    private Button balance_and_unfinished_journey_ref_qrcode_btn;

    private LinearLayout no_network_and_account_error_layout;
    private Button alarm_btn_one;
    private ImageView no_network_and_account_error_img;
    private TextView no_network_and_account_error_text;
    private TextView bus_btn;
    private TextView subway_btn;
    private TextView mibiao_btn;
    private RelativeLayout record_btn;
    private RelativeLayout wallet_btn;
    private TextView wallet_text;
    private TextView record_text;

    private QrCodeScannerContract.Presenter presenter;


    /**
     * Returned by presenter.refreshQrcode. closeTimer cancels it and sets it to null, so a second
     * close does nothing.
     */
    private Timer timer;
    /**
     * Kept so that anonymous listeners and static helpers can get the Activity, because inside
     * those blocks `this` is the inner class.
     */
    private Activity activity = this;

    /**
     * Only showForbiddenToast reads this flag. onResume clears it before it regenerates a subway
     * code or fetches the account online.
     */
    private boolean isForbidden; // 账户是否被禁用的标志
    //扫码状态
    private int state;
    /**
     * Selects the branch in showQrcode and in the refresh handler. It is public and is changed
     * through setCurStatus as well as directly by the parking-meter click.
     */
    public int curStatus = DEFAULT_STATUS;
    /**
     * Records which tab is active. It picks the generator in refreshQrcode, the analytics event
     * names and the destination in settingRecord.
     */
    public int curBtnClick = BUS_BTN_CLICK;

    /**
     * The window brightness range is 0 to 1, and a negative value falls back to the user's
     * setting. The change applies only to this activity's window.
     */
    private void modifyScreenBrightness(float screenBrightness) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = screenBrightness;
        getWindow().setAttributes(lp);
    }

    private String createTokenTime, toonNo, uniqueId, outTime, avaBalance, userAuthToken, cacheTimeLength;
    /**
     * Set to true by the bus and parking-meter tab clicks, and reset by a manual refresh and by
     * onStop. While it is true, showForbiddenToast stays silent.
     */
    private boolean isBtnClick;

    /**
     * Screen states for curStatus. BUS_STATUS has the same value (3) as DEFAULT_STATUS, so every
     * check against DEFAULT_STATUS also covers the bus code.
     */
    public static final int ACCOUNT_STATUS_ERROR = 0; // 账户状态标志
    public static final int BALANCE_STATUS_ERROR = 1; // 余额标志
    public static final int NETWORK_STATUS_ERROR = 2; // 网络错误
    public static final int DEFAULT_STATUS = 3; // 默认的二维码界面
    public static final int BUS_STATUS = 3; // 公交二维码界面
    public static final int SUBWAY_IN_STATUS = 4; // 乘坐地铁进站界面
    public static final int SUBWAY_OUT_STATUS = 5; // 出站界面
    public static final int UNFINISHED_JOURNEY_STATUS_ERROR = 6; // 未完结行程界面
    public static final int MIBIAO_STATUS = 7;     // 米表状态

    /**
     * Tab identifiers for curBtnClick. They are compared only against curBtnClick and never
     * against curStatus.
     */
    public static final int BUS_BTN_CLICK = 1; // 公交按钮
    public static final int SUBWAY_BTN_CLICK = 2; // 地铁按钮
    public static final int MIBIAO_BTN_CLICK = 3;     // 米表

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the activity. It is passed to presenter.refreshQrcode, and that call returns the
     * Timer kept in timer.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 triggers a refresh. Any other code just reaches the base
            // handler.
            if (msg.what == 1) {
                if (curStatus == DEFAULT_STATUS) {  // 公交码二维码刷新
                    presenter.generateBusOperation();
                } else if (curStatus == SUBWAY_IN_STATUS || curStatus == SUBWAY_OUT_STATUS) {  // 地铁二维码刷新
                    presenter.generateSubwayQRCode();
                } else {
                    // Every other status (the error panels, or 7 after a parking-meter click)
                    // stops periodic refreshing altogether. The timer stays null until a new one
                    // is created.
                    closeTimer();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Created in onCreateContentView. It is registered in onStart, unregistered in onStop and set
     * to null in onDestroy, so its registration follows the visible lifetime.
     */
    private TradeResultBroadcast syncReceiver; // 接收交易结果的广播

    @Override
    public Header onCreateHeader(RelativeLayout rootView) {
        // ApiV1.initEnv runs on a new background thread each time the header is built. The header
        // root is hidden and null is returned, so this screen has no title bar.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiV1.initEnv(getApplicationContext(), "com.example.demo");
            }
        }).start();
        rootView.setVisibility(View.GONE);
        return null;
    }


    @Override
    public View onCreateContentView() {

        // mDivideLine belongs to the base class. It is hidden from KitKat onward together with the
        // missing header.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mDivideLine.setVisibility(View.GONE);
        }
        View view = View.inflate(this, R.layout.qrcode_scanner_activity, null);
        back_btn = view.findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        qrcode_layout = view.findViewById(R.id.qrcode_layout);
        subway_outbound_alert_text = view.findViewById(R.id.subway_outbound_alert_text);
        identification_code_text = view.findViewById(R.id.identification_code_text);
        qrcode_img = view.findViewById(R.id.qrcode_img);
        qrcode_refresh_layout = view.findViewById(R.id.qrcode_refresh_layout);
        qrcode_refresh_layout.setOnClickListener(this);
        no_network_and_account_error_refresh_layout = view.findViewById(R.id.no_network_and_account_error_refresh_layout);
        no_network_and_account_error_refresh_layout.setOnClickListener(this);
        balance_and_unfinished_journey_layout = view.findViewById(R.id.balance_and_unfinished_journey_layout);
        balance_and_unfinished_journey_img = view.findViewById(R.id.balance_and_unfinished_journey_img);
        balance_and_unfinished_journey_text = view.findViewById(R.id.balance_and_unfinished_journey_text);
        balance_and_unfinished_journey_ref_qrcode_btn = view.findViewById(R.id.balance_and_unfinished_journey_ref_qrcode_btn);
        balance_and_unfinished_journey_ref_qrcode_btn.setOnClickListener(this);
        no_network_and_account_error_layout = view.findViewById(R.id.no_network_and_account_error_layout);
        alarm_btn_one = view.findViewById(R.id.alarm_btn_one);
        no_network_and_account_error_img = view.findViewById(R.id.no_network_and_account_error_img);
        no_network_and_account_error_text = view.findViewById(R.id.no_network_and_account_error_text);
        bus_btn = view.findViewById(R.id.bus_btn);
        subway_btn = view.findViewById(R.id.subway_btn);
        mibiao_btn = view.findViewById(R.id.mibiao_btn);
        bus_btn.setOnClickListener(this);
        subway_btn.setOnClickListener(this);
        mibiao_btn.setOnClickListener(this);
        record_btn = view.findViewById(R.id.record_btn);
        wallet_btn = view.findViewById(R.id.wallet_btn);
        record_btn.setOnClickListener(this);
        wallet_btn.setOnClickListener(this);
        wallet_text = view.findViewById(R.id.wallet_text);
        record_text = view.findViewById(R.id.record_text);
        // The presenter must exist before refreshQrcode is called, because the Handler it is given
        // calls presenter methods once the timer fires.
        presenter = new QrCodeScannerPresenter(this, this);
        timer = presenter.refreshQrcode(handler);
        syncReceiver = new TradeResultBroadcast(this);
        // Passes whatever state holds at this moment. It is still 0, its field default, unless
        // initDataFromFront has already run.
        syncReceiver.setState(state);

        // 0.8 is on the 0–1 brightness scale, which makes the code brighter for scanners than a
        // typical setting would.
        modifyScreenBrightness(0.8F);

        return view;
    }


    /**
     * Only logs the denial after the base handling runs. Brightness is still set through window
     * attributes, which need no permission.
     */
    @Override
    public void onPermissionDenied(List<String> permissions) {
        super.onPermissionDenied(permissions);
        MyLog.e("拒绝开启屏幕亮度权限");
    }

    /**
     * 设置账户是否被禁用
     *
     * @param forbidden 禁用标志
     */
    @Override
    public void setForbidden(boolean forbidden) {
        this.isForbidden = forbidden;
    }


    /**
     * 刷新二维码的图片
     */
    @Override
    public void refreshQrcode() {
        if (curBtnClick == BUS_BTN_CLICK) {
            presenter.generateBusOperation();
        } else if (curBtnClick == SUBWAY_BTN_CLICK) {
            presenter.generateSubwayQRCode();
        } else if (curBtnClick == MIBIAO_BTN_CLICK) {
            presenter.generateBusOperation();
        } else {
            presenter.getOnlineAccountInfo();
        }
    }

    @Override
    public void showForbiddenToast() {
        // The toast appears only for a forbidden account when the refresh was not started by a tab
        // click. A tab switch therefore stays quiet, but a manual refresh or a return after onStop
        // can show it.
        if (isForbidden && !isBtnClick) {
            ToastUtil.showTextViewPrompt("您的市民卡账户出现异常");
        }
    }

    /**
     * Fills the network/account error panel. The call button uses INVISIBLE rather than GONE so
     * the panel keeps its height when the button is hidden.
     */
    private void settingNoNetworkAndAccountLayout(int drawableSrc, int showStr, boolean showBtn) {
        no_network_and_account_error_img.setImageResource(drawableSrc);
        no_network_and_account_error_text.setText(showStr);
        if (showBtn) {
            alarm_btn_one.setVisibility(View.VISIBLE);
        } else {
            alarm_btn_one.setVisibility(View.INVISIBLE);
        }
    }

    private void settingBalanceAndUnfinishedJourneyLayout(int drawableSrc, int showStr, int showBtnStr) {
        balance_and_unfinished_journey_img.setImageResource(drawableSrc);
        balance_and_unfinished_journey_text.setText(showStr);
        balance_and_unfinished_journey_ref_qrcode_btn.setText(showBtnStr);
    }

    /**
     * Takes View visibility constants. Every call in showQrcode makes exactly one of the three
     * panels VISIBLE.
     */
    private void settingLayout(int qrcodeIndex, int balanceAndUnfinishedJourneyIndex, int noNetworkAndAccountIndex) {
        qrcode_layout.setVisibility(qrcodeIndex);
        balance_and_unfinished_journey_layout.setVisibility(balanceAndUnfinishedJourneyIndex);
        no_network_and_account_error_layout.setVisibility(noNetworkAndAccountIndex);
    }

    /**
     * Toggles the exit-station warning and the identification line inside the code panel. Only the
     * subway exit state shows both.
     */
    private void settingQrcodeLayoutItem(int subwayOutVisibleIndex, int subwayIdentiVisibleIndex) {
        subway_outbound_alert_text.setVisibility(subwayOutVisibleIndex);
        identification_code_text.setVisibility(subwayIdentiVisibleIndex);
    }

    /**
     * avaBalance is stored in cents and divided by 100, then formatted to two decimals. For
     * example "1234" becomes 12.34 and shows as ￥12.34, while "5" shows as ￥0.05. A null or
     * non-numeric string makes Double.valueOf throw. With no cached account, the text is left
     * unchanged.
     */
    @Override
    public void settingBalance() {
        MuGetAccountInfoOutput muGetAccountInfoOutput =  BJSharedPreferencesUtil.getInstance().getMuGetAccountInfoOutput();
        if (muGetAccountInfoOutput != null) {
            DecimalFormat df = new DecimalFormat("#0.00");
            double avaBalance = (Double.valueOf(muGetAccountInfoOutput.getAvaBalance())) / 100;
            String balance = df.format(avaBalance);
            wallet_text.setText("￥" + balance);
        }
    }

    @Override
    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Subway codes and the unfinished-journey state are always regenerated online when the
        // screen returns, with no cache lookup.
        if (curStatus == SUBWAY_IN_STATUS || curStatus == SUBWAY_OUT_STATUS || curStatus == UNFINISHED_JOURNEY_STATUS_ERROR) {
            isForbidden = false;
            presenter.generateSubwayQRCode();
        } else {                                    // 除了地铁的二维码需要时时刷新，其他二维码都从缓存中获取
            MuGetPlatformSignOutput muGetPlatformSignOutput = BJSharedPreferencesUtil.getInstance().getMuGetPlatformSignOutput();
            MuGetAccountInfoOutput muGetAccountInfoOutput = BJSharedPreferencesUtil.getInstance().getMuGetAccountInfoOutput();
            List<MuGetQureyRiskRegulateOutput> muGetQureyRiskRegulateOutputs = BJSharedPreferencesUtil.getInstance().getMuGetQureyRiskRegulateOutput();

            // If the offline whitelist flag is false, the presenter's close dialog runs and
            // nothing is generated.
            boolean flag = BJSharedPreferencesUtil.getInstance().getWhitePerson();
            if(!flag) {
                Log.d("二维码界面获取离线白名单信息:",BJSharedPreferencesUtil.getInstance().getWhitePerson()+"");
                presenter.dialogColseActivity();
            } else {
                // An offline bus code needs all three cached pieces: the platform signature, the
                // account info and the risk rules. If any one is missing, the code is fetched
                // online instead.
                if (muGetPlatformSignOutput != null && muGetAccountInfoOutput != null && muGetQureyRiskRegulateOutputs != null) {
                    Log.d("二维码界面获取:","离线生成公交二维码信息");
                    presenter.generateBusOperation();
                } else {
                    Log.d("二维码界面获取:","在线生成公交二维码信息");
                    isForbidden = false;
                    // The whitelist flag is read again here. The outer branch already needs it to
                    // be true, so this read only changes the result if the preference changed in
                    // between.
                    boolean flagWhite = BJSharedPreferencesUtil.getInstance().getWhitePerson();
                    if(flagWhite) {
                        presenter.getOnlineAccountInfo();
                    } else {
                        presenter.dialogColseActivity();
                    }
                }
                // The balance is refreshed only on the non-subway path, for a whitelisted rider:
                // its result redraws the code.
                presenter.refreshBalance();
            }
        }
    }

    /**
     * Copies login data from the launching intent into shared preferences. Later, onClick and
     * settingRecord read the token, time values and toonNo back from there.
     */
    @Override
    public void initDataFromFront() {
        // 从前端页面获取参数
        Intent intent = getIntent();
        toonNo = intent.getStringExtra("toonNo");
        uniqueId = intent.getStringExtra("uniqueId");
        userAuthToken = intent.getStringExtra("userAuthToken");
        createTokenTime = intent.getStringExtra("createTokenTime");
        cacheTimeLength = intent.getStringExtra("cacheTimeLength");
        // -1 marks a launch without a state extra. returnOperation then falls into its plain
        // finish branch.
        state = intent.getIntExtra("state", -1);
        // Nothing is stored unless token, uniqueId and toonNo are all non-empty. In that case the
        // previously stored session and account info remain in place.
        if(!TextUtils.isEmpty(userAuthToken) && !TextUtils.isEmpty(uniqueId) && !TextUtils.isEmpty(toonNo)) {
            // The guard above does not check createTokenTime or cacheTimeLength, so both must be
            // numeric strings here, or Long.valueOf throws.
            BJSharedPreferencesUtil.getInstance().putUserAuthTokenCreateTime(Long.valueOf(createTokenTime));
            BJSharedPreferencesUtil.getInstance().putCacheTimeLength(Long.valueOf(cacheTimeLength));
            BJSharedPreferencesUtil.getInstance().putUserAuthToken(userAuthToken);
            BJSharedPreferencesUtil.getInstance().putUniqueId(uniqueId);
            BJSharedPreferencesUtil.getInstance().putToonNo(toonNo);

            // Builds a fresh account record from the extras and replaces the cached one. The
            // stored avaBalance is therefore exactly the string the caller passed, in cents, as
            // settingBalance expects.
            MuGetAccountInfoOutput muGetAccountInfoOutput = new MuGetAccountInfoOutput();
            muGetAccountInfoOutput.setAccountNo(intent.getStringExtra("accountNo"));
            muGetAccountInfoOutput.setAccountStatus(intent.getStringExtra("accountStatus"));
            muGetAccountInfoOutput.setAccountType(intent.getStringExtra("accountType"));
            muGetAccountInfoOutput.setAvaBalance(intent.getStringExtra("avaBalance"));
            muGetAccountInfoOutput.setMobile(intent.getStringExtra("mobile"));
            muGetAccountInfoOutput.setUserId(intent.getStringExtra("userId"));
            muGetAccountInfoOutput.setVersion(intent.getStringExtra("version"));
            muGetAccountInfoOutput.setUserIdNo(intent.getStringExtra("userIdNo"));

            BJSharedPreferencesUtil.getInstance().setMuGetAccountInfoOutput(muGetAccountInfoOutput);
        }
    }

    /**
     * 展示二维码的UI界面
     *
     * @param bitmap 二维码的图片
     */
    @Override
    public synchronized void showQrcode(Drawable bitmap) {
        // Synchronized with setCurStatus, so the status cannot change while a layout is chosen.
        // The drawable is used only in the three code states and is ignored for the error panels.
        switch (curStatus) {
            case ACCOUNT_STATUS_ERROR: // 账户状态异常界面
                settingLayout(View.GONE, View.GONE, View.VISIBLE);
                settingNoNetworkAndAccountLayout(R.drawable.qrcode_abnormal_account, R.string.accountError, true);
                alarm_btn_one.setText("拨打客服电话：12345");
                // A new listener is attached each time this state is shown. It reads curBtnClick
                // when the button is clicked, so the analytics event matches the tab active at
                // that moment.
                alarm_btn_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherLinkUtils.openCall(activity, "12345");
                        // Dials the number shown on the button, then reports a tab-specific event.
                        // No event is sent when curBtnClick matches none of the three tabs.
                        if (curBtnClick == BUS_BTN_CLICK) {
                            SensorsDataUtils.track("FZGJCallServicePhone");
                        } else if (curBtnClick == SUBWAY_BTN_CLICK) {
                            SensorsDataUtils.track("FZDTCallServicePhone");
                        } else if (curBtnClick == MIBIAO_BTN_CLICK) {
                            SensorsDataUtils.track("FZMBCallServicePhone");
                        }
                    }
                });
                break;

            case BALANCE_STATUS_ERROR: // 余额不足界面
                settingLayout(View.GONE, View.VISIBLE, View.GONE);
                settingBalanceAndUnfinishedJourneyLayout(R.drawable.qrcode_lack_of_balance, R.string.lack_of_balance_error, R.string.qrcode_top_up);
                break;

            case UNFINISHED_JOURNEY_STATUS_ERROR: // 未完结行程界面
                settingLayout(View.GONE, View.VISIBLE, View.GONE);
                settingBalanceAndUnfinishedJourneyLayout(R.drawable.qrcode_unfinished_journey, R.string.unfinished_journey_error, R.string.unfinished_registration);
                break;
            case NETWORK_STATUS_ERROR: // 网络状态异常界面
                settingLayout(View.GONE, View.GONE, View.VISIBLE);
                settingNoNetworkAndAccountLayout(R.drawable.qrcode_no_network, R.string.networkError, false);
                break;
            case DEFAULT_STATUS: // 默认的二维码
                settingLayout(View.VISIBLE, View.GONE, View.GONE);
                settingQrcodeLayoutItem(View.INVISIBLE, View.VISIBLE);
                MuGetAccountInfoOutput muGetAccountInfoOutput = BJSharedPreferencesUtil.getInstance().getMuGetAccountInfoOutput();
                // The identification line keeps its previous text if the cached account is missing
                // or has no userIdNo. Only its colour is reset.
                if (muGetAccountInfoOutput != null && !TextUtils.isEmpty(muGetAccountInfoOutput.getUserIdNo())) {
                    identification_code_text.setText("标识码:" + muGetAccountInfoOutput.getUserIdNo());
                }
                // The colour is reset here because the subway states turn this same TextView red.
                identification_code_text.setTextColor(getResources().getColor(R.color.color_8E8E93));
                qrcode_img.setImageDrawable(bitmap);
                break;
            case SUBWAY_IN_STATUS: // 进入乘坐地铁的二维码
                settingLayout(View.VISIBLE, View.GONE, View.GONE);
                settingQrcodeLayoutItem(View.INVISIBLE, View.VISIBLE);
                identification_code_text.setText("此码用于进站，请勿泄漏");
                identification_code_text.setTextColor(getResources().getColor(R.color.color_DF3031));
                qrcode_img.setImageDrawable(bitmap);
                break;
            case SUBWAY_OUT_STATUS: // 出站二维码
                settingLayout(View.VISIBLE, View.GONE, View.GONE);
                settingQrcodeLayoutItem(View.VISIBLE, View.VISIBLE);
                // outTime has to be supplied through setOutTime before this state is shown. Java
                // string concatenation would otherwise print "null" inside the message.
                identification_code_text.setText("请在" + outTime + "前出站，否则将以全程金额计费");
                subway_outbound_alert_text.setText("此码用于出站");
                identification_code_text.setTextColor(getResources().getColor(R.color.color_DF3031));
                subway_outbound_alert_text.setTextColor(getResources().getColor(R.color.color_DF3031));
                qrcode_img.setImageDrawable(bitmap);
                break;
            // This also covers MIBIAO_STATUS (7). In that case the views stay exactly as the
            // previous state left them.
            default:
                break;
        }
    }

    /**
     * Synchronized on the activity, like showQrcode, so the two calls are serialized when made
     * from different threads.
     */
    @Override
    public synchronized void setCurStatus(int curStatus) {
        this.curStatus = curStatus;
    }

    @Override
    public void setCurBtnClick(int curBtnClick) {
        this.curBtnClick = curBtnClick;
    }

    @Override
    public void setBtnClick(boolean isClick) {
        this.isBtnClick = isClick;
    }

    /**
     * 关闭自定义的定时器
     */
    private void closeTimer() {
        // cancel stops future runs, purge drops the cancelled tasks, and setting the field to null
        // makes repeated calls from onClick, the handler and onDestroy harmless.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * 注册广播
     */
    @Override
    protected void onStart() {
        // Registration happens on every start, and onStop undoes it, so trade result broadcasts
        // arrive only while the screen is visible.
        super.onStart();
        registerSyncReceiver();
    }

    private void registerSyncReceiver() {
        // The null check covers a start after onDestroy has set the receiver to null, or before
        // onCreateContentView has built it.
        if (syncReceiver != null) {
            IntentFilter filter = new IntentFilter();
            ToonLog.log_d(QrCodeScannerActivity.class.getSimpleName(), "registering receiver with action:" + MuWalletConfig.SYNC_CENTER_ACTION);
            filter.addAction(MuWalletConfig.SYNC_CENTER_ACTION);
            registerReceiver(syncReceiver, filter);
        }
    }

    /**
     * 取消注册广播
     */
    @Override
    protected void onStop() {
        // Clears isBtnClick so that a forbidden-account toast can appear again when the user comes
        // back.
        super.onStop();
        unregisterSyncReceiver();
        isBtnClick = false;
    }


    private void unregisterSyncReceiver() {
        if (syncReceiver != null) {
            unregisterReceiver(syncReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the refresh timer so the Handler gets no more messages for a finished activity.
        // The receiver was already unregistered in onStop.
        super.onDestroy();
        closeTimer();
        if (syncReceiver != null) {
            syncReceiver = null;
        }
    }

    /**
     * Opens the main screen through the router with index 2, no feed or card, and isClearTask
     * false. The target decides what those values mean.
     */
    public static void openMainActivity(Activity context) {
        Map<String, Object> aMap = new HashMap<>();
        aMap.put("context", context);
        aMap.put("index", 2);
        aMap.put("feedId", null);
        aMap.put("cardType", null);
        aMap.put("isClearTask", false);
        AndroidRouter.open(SCHEME, MAIN_ROUTER_HOST, "/openMainActivityIsClearTask", aMap).call();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the base handling is skipped, so returnOperation alone decides whether
        // and how the screen leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnOperation();
            // The key event is reported as not handled, after the screen has already been dealt
            // with above.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 返回按钮的操作
     */
    @Override
    public void returnOperation() {
        // The cancel result is set before any finish, so the caller receives RESULT_CANCELED with
        // result "cancel". With state 3 the main screen is opened and this method itself does not
        // call finish.
        finishAndFeedback();
        // State 1 and every other value, including the -1 default, simply finish.
        if (state == 3) {
            openMainActivity(activity);
        } else if (state == 1) {
            finish();
        } else {
            finish();
        }
    }

    /**
     * Only records the result. It has no effect until the activity finishes.
     */
    private void finishAndFeedback() {
        Intent i = new Intent();
        i.putExtra("result","cancel");
        setResult(Activity.RESULT_CANCELED,i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fixed request code 2000 and the router flag id are forwarded instead of the incoming
        // requestCode, together with the real resultCode and data.
        ToonResultManager.onActivityResult(activity, 2000, resultCode, RouterCachePool.getFlagId(), data);
    }

    /**
     * Static, so the double-click window is shared by every instance of this screen and outlives
     * each one.
     */
    private static long mLastClickTime;

    /**
     * The last accepted tap time moves forward only when a tap is accepted. With a last tap at
     * 1000 ms, a tap at 1300 (difference 300) is rejected and one at 1600 (difference 600) is
     * accepted. A zero difference does not count as a double click, and the first tap is always
     * accepted because the start value is 0.
     */
    private boolean isFastDouble() {
        boolean flag = false;
        //当前系统时间
        long currentTime = System.currentTimeMillis();
        //当前系统时间 - 上次点击的时间 < 500   方法认为是 重复点击 双击事件
        //否则不是重复点击 并把 把当前的系统时间赋值 mLastClickTime 作为下次双击事件的上次点击时间
        //这样就保证了每次点击的时间间隔都会被判断
        if (0 < (currentTime - mLastClickTime) && (currentTime - mLastClickTime) < 500) {
            flag = true; //高速点击
        } else {
            mLastClickTime = currentTime; //不是高速点击
        }
        return flag;
    }

    /**
     * 所有点击的事件
     */
    @Override
    public void onClick(View view) {
        // These values are read from preferences on every click, so URLs reflect whatever
        // initDataFromFront stored most recently.
        String userAuthToken = BJSharedPreferencesUtil.getInstance().getUserAuthToken();                 // 用户身份识别码
        long userAuthTokenCreateTime = BJSharedPreferencesUtil.getInstance().getUserAuthTokenCreateTime(); // 用于验证userAuthToken 可信度的时间
        long userAuthTokenLiveTime = BJSharedPreferencesUtil.getInstance().getCacheTimeLength();                    // 用于验证userAuthToken 可信度的时长
        String toonNo = BJSharedPreferencesUtil.getInstance().getToonNo();
        switch (view.getId()) {
            case R.id.back_btn:         // 后退按钮
                // The timer is stopped before leaving so it does not keep producing codes while
                // the screen finishes.
                closeTimer();
                returnOperation();
                break;
            case R.id.qrcode_refresh_layout: case R.id.no_network_and_account_error_refresh_layout:  // 刷新二维码
                SensorsDataUtils.track("RefreshQRCode");
                // A manual refresh counts as user-initiated, not a tab switch, so the forbidden
                // toast may appear.
                isBtnClick = false;
                refreshQrcode();
                break;
            case R.id.balance_and_unfinished_journey_ref_qrcode_btn:
                // The same button serves two panels. Its action depends on curStatus: recharge for
                // low balance, and otherwise the subway registration page.
                if (curStatus == BALANCE_STATUS_ERROR) {                        // 账户余额不足 充值模块
                    if (curBtnClick == BUS_BTN_CLICK) {
                        SensorsDataUtils.track("FZGJRecharge");
                    } else if (curBtnClick == SUBWAY_BTN_CLICK) {
                        SensorsDataUtils.track("FZDTRecharge");
                    } else if (curBtnClick == MIBIAO_BTN_CLICK) {
                        SensorsDataUtils.track("FZMBRecharge");
                    }
                    OpenMuWalletAssisent.openRechargeActivity(activity);
                } else {
                    if (curBtnClick == SUBWAY_BTN_CLICK) {                          // 地铁行程无效，未完结行程 -- 地铁注册
                        SensorsDataUtils.track("FZDTRegister");
                    }
                    // The URL carries the token, creation time, lifetime and toonNo as hash-path
                    // segments, in that order. settingRecord builds the same address.
                    String authUrl = CityToonConfig.WALLET_DOMAIN + "/subway/#/" +
                            userAuthToken + "/" +
                            userAuthTokenCreateTime +
                            "/" + userAuthTokenLiveTime + "/" + toonNo;
                    JumpH5Utils.jumpH5(this, "", authUrl, "", 0);
                }
                break;
            case R.id.bus_btn:          // 乘公交点击
                // Bus and parking-meter selection set curBtnClick, the record label and the tab
                // icons here before generating a code. Subway leaves those updates to the
                // presenter's callbacks.
                if (!isFastDouble()) {
                    SensorsDataUtils.track("FZTransit");
                    curBtnClick = BUS_BTN_CLICK;
                    isBtnClick = true;
                    Log.d("公交点击", "当前状态" + curStatus);
                    settingRecordTextLayout(R.id.bus_btn);
                    settingBtnLayout(true, false, false);
                    presenter.generateBusOperation();
                }
                break;
            case R.id.subway_btn:       // 乘地铁点击
                if (!isFastDouble()) {
                    SensorsDataUtils.track("FZMetro");
                    presenter.generateSubwayQRCode();
                }
                break;
            case R.id.mibiao_btn:
                if (!isFastDouble()) {
                    SensorsDataUtils.track("FZParkingMetre");
                    curBtnClick = MIBIAO_BTN_CLICK;
                    isBtnClick = true;
                    settingRecordTextLayout(R.id.mibiao_btn);
                    settingBtnLayout(false,false,true);
                    // Setting status 7 means the timer handler closes the timer on its next tick,
                    // and showQrcode leaves the views untouched unless the presenter changes the
                    // status again.
                    setCurStatus(MIBIAO_STATUS);
                    presenter.generateBusOperation();
                }
                break;
            case R.id.record_btn:       // 进入扫码记录
                // Only bus and subway send an event here. Parking meter goes to settingRecord
                // without one.
                if (curBtnClick == BUS_BTN_CLICK) {
                    SensorsDataUtils.track("FZGJCarRecord");
                } else if (curBtnClick == SUBWAY_BTN_CLICK) {
                    SensorsDataUtils.track("FZDTMyJourney");
                }
                settingRecord();
                break;
            case R.id.wallet_btn:       // 进入钱包
                SensorsDataUtils.track("FZTrafficPurse");
                // The wallet page receives the same four auth values as query parameters rather
                // than path segments.
                String walletUrl = CityToonConfig.WALLET_DOMAIN + "/buscard/content.html?userAuthToken=" +
                        userAuthToken + "&createTokenTime=" +
                        userAuthTokenCreateTime + "&cacheTimeLength=" +
                        userAuthTokenLiveTime + "&toonNo=" + toonNo;
                JumpH5Utils.jumpH5(this, "", walletUrl, "", 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void settingRecordTextLayout(int id) {
        // Any id other than the three tab buttons leaves the record label unchanged.
        switch (id) {
            case R.id.bus_btn:
                record_text.setText("乘车记录");
                break;
            case R.id.subway_btn:
                record_text.setText("我的行程");
                break;
            case R.id.mibiao_btn:
                record_text.setText("停车缴费");
                break;
            default:
                break;
        }
    }

    @Override
    public void settingBtnLayout(boolean isBusBtnSel, boolean isSubwayBtnSel, boolean isMiBiaoBtnSel) {
        // Each tab independently gets its selected or normal icon and colour. Callers pass exactly
        // one true value to mark the active tab.
        settingImg(bus_btn, isBusBtnSel, R.drawable.qrcode_bus_sel, R.drawable.qrcode_bus_normal);
        settingImg(subway_btn, isSubwayBtnSel, R.drawable.qrcode_subway_sel, R.drawable.qrcode_subway_normal);
        settingImg(mibiao_btn,isMiBiaoBtnSel,R.drawable.qrcode_mibiao_sel, R.drawable.qrcode_mibiao_normal);
    }

    private void settingImg(TextView btn, boolean isBtnSel, int pictureSelSourceId, int pictureNormalSourceId) {
        Drawable drawble;
        if (isBtnSel) {
            drawble = getResources().getDrawable(pictureSelSourceId);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to the
            // intrinsic size first. Without this the icon would have empty bounds and would not
            // appear.
            drawble.setBounds(0, 0, drawble.getIntrinsicWidth(), drawble.getIntrinsicHeight());
            btn.setCompoundDrawables(null, drawble, null, null);
            btn.setTextColor(getResources().getColor(R.color.color_DF3031));
        } else {
            drawble = getResources().getDrawable(pictureNormalSourceId);
            drawble.setBounds(0, 0, drawble.getIntrinsicWidth(), drawble.getIntrinsicHeight());
            btn.setCompoundDrawables(null, drawble, null, null);
            btn.setTextColor(getResources().getColor(R.color.color_929292));
        }
    }

    /**
     * 展示扫码之后的记录
     * 公交、地铁、米表记录
     * 页面跳转
     */
    private void settingRecord() {
        // The intent is filled before the switch, but only the bus branch starts it. Subway opens
        // an H5 page, and the parking meter opens an app page at auth level "L2".
        Intent intent = new Intent(this, MuWalletTradeHistoryActivity.class);
        intent.putExtra("toonNo", BJSharedPreferencesUtil.getInstance().getToonNo());
        intent.putExtra("userAuthToken", BJSharedPreferencesUtil.getInstance().getUserAuthToken());
        switch (curBtnClick) {
            case BUS_BTN_CLICK:     // 公交
                // tradeType "1" asks the history screen for bus trades.
                intent.putExtra("tradeType", "1");
                startActivity(intent);
                break;
            case SUBWAY_BTN_CLICK:  // 地铁
                // These values are re-read from preferences, matching the subway registration URL
                // built in onClick.
                String userAothToken = BJSharedPreferencesUtil.getInstance().getUserAuthToken();
                long userAuthTokenCreateTime = BJSharedPreferencesUtil.getInstance().getUserAuthTokenCreateTime(); // 用于验证userAuthToken 可信度的时间
                long cacheTimeLength = BJSharedPreferencesUtil.getInstance().getCacheTimeLength();
                String toonNo = BJSharedPreferencesUtil.getInstance().getToonNo();
                String authUrl = CityToonConfig.WALLET_DOMAIN + "/subway/#/" +
                        userAothToken + "/" +
                        userAuthTokenCreateTime +
                        "/" + cacheTimeLength + "/" + toonNo;
                JumpH5Utils.jumpH5(this, "", authUrl, "", 0);
                break;
            case MIBIAO_BTN_CLICK:
                // Opens the configured parking-meter address through AuthCheckUtil with the
                // required level "L2".
                AuthCheckUtil.openAppWithAuthLevel(this, CityToonConfig.mibiaoUrl, "L2");
                break;
            default:
                break;
        }
    }

}
