/*
 * Shows the payment QR code and requests its content again on every resume and on taps.
 * initDataFromFront saves the intent's credentials to shared prefs and rebuilds the model's extra
 * headers. The presenter built in initContent registers itself back through setPresenter,
 * getQRCodeData asks it for content, and initQRCode draws what comes back. A receiver for
 * trade-result broadcasts is registered in onResume and unregistered in onStop, so it listens only
 * while the page is showing. The static createTime is set to -1 when the user leaves with the
 * header back button or the back key.
 */
package com.syvero.toon.business.minjiangwallet.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.business.minjiangwallet.bean.ToonProtocolDataBean;
import com.syvero.toon.business.minjiangwallet.model.MJWalletModel;
import com.syvero.toon.business.minjiangwallet.util.MJWalletSPUtil;
import com.syvero.toon.business.minjiangwallet.contract.MJTradeQRContract;
import com.syvero.toon.business.minjiangwallet.presenter.MJTradeQRCodePresenter;
import com.syvero.toon.business.minjiangwallet.receiver.MJTradeResultBroadcast;
import com.syvero.toon.business.minjiangwallet.util.MyClickDispatcher;
import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.core.qrcode.QRCodeUtil;

import rx.functions.Action1;

/**
 * 显示付款二维码的activity
 */
public class MJWalletTradeQRActivity extends MJBaseTitleActivity implements MJTradeQRContract.View {

    /**
     * Static, so every instance shares it. This class writes only -1 to it, from the header back
     * button and from onBackPressed.
     */
    public static double createTime = -1d;
    private ImageView ivQRCode;
    private View tvRefreshCode;
    /**
     * Stays null until the presenter calls setPresenter. Until then loadQRCode does nothing, and
     * onDestroy sets it back to null.
     */
    private MJTradeQRCodePresenter mPresenter = null;
    private MJTradeResultBroadcast resultReceiver = null;
    private String toonNo, uniqueId, userAuthToken;

    @Override
    public void initDataFromFront() {
        Intent intent = getIntent();
        if(intent != null) {
            toonNo = intent.getStringExtra("toonNo");
            uniqueId = intent.getStringExtra("uniqueId");
            userAuthToken = intent.getStringExtra("userAuthToken");
            // The requests carry the credentials this route was opened with.
            ToonProtocolDataBean bean = new ToonProtocolDataBean();
            bean.setToonNo(toonNo);
            bean.setUniqueId(uniqueId);
            bean.setUserAuthToken(userAuthToken);
            // The credentials are saved to shared prefs before initExtraHeader runs.
            MJWalletSPUtil.getInstance().putToonProtocolData(bean);
            MJWalletModel.getInstance().initExtraHeader();
        }
    }

    @Override
    public Header onCreateHeader(RelativeLayout relativeLayout) {
        Header.Builder builder = new Header.Builder(this,relativeLayout)
                .setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTime = -1d;
                finish();
            }
        }).setMiddleTitle(getResources().getString(R.string.mj_wallet_pay_qr_title));
        return builder.build();
    }

    @Override
    public View onCreateContentView() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_mjwallet_trade_qr_code, null);
        initContent(contentView);
        return contentView;
    }

    private void initContent(View contentView) {
        ivQRCode = (ImageView) contentView.findViewById(R.id.ivQrCode);
        tvRefreshCode = contentView.findViewById(R.id.tvRefreshCode);
        // Tapping either the refresh label or the code image reloads the code. Each uses a
        // dispatcher given a 500 ms range.
        new MyClickDispatcher(tvRefreshCode).clickByRangeTime(500L, new Action1() {
            @Override
            public void call(Object o) {
                loadQRCode();
            }
        });

        new MyClickDispatcher(ivQRCode).clickByRangeTime(500L, new Action1() {
            @Override
            public void call(Object o) {
                loadQRCode();
            }
        });

        // presenter 通过 setPresenter 回传给本页面
        new MJTradeQRCodePresenter(this);
        // Created once with the content view. Its registration follows onResume and onStop.
        resultReceiver = new MJTradeResultBroadcast(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerResultReceiver();
        // The code is requested on every resume, so coming back to the page shows new content.
        loadQRCode();
    }

    /**
     * 因为交易结果是发送广播的，需要注册一个广播接收者
     */
    private void registerResultReceiver() {
        if(resultReceiver != null) {
            // Listens only for the sync-center action from the municipal wallet config.
            IntentFilter filter = new IntentFilter(MuWalletConfig.SYNC_CENTER_ACTION);
            registerReceiver(resultReceiver, filter);
        }
    }

    /**
     * 页面停止时，需要取消广播接收者的注册
     */
    private void unregisterResultReceiver() {
        if(resultReceiver != null) {
            unregisterReceiver(resultReceiver);
        }
    }

    private void loadQRCode() {
        if(mPresenter != null) {
            // Sends the toonNo from the intent, which is null if that extra was missing.
            mPresenter.getQRCodeData(toonNo);
        }
    }

    /**
     * 初始化显示二维码
     */
    @Override
    public void initQRCode(String metaData) {
        // Turns the presenter's string into a drawable that replaces the current image.
        Drawable drawable = QRCodeUtil.getQrcodeBitmap(metaData, 0, null);
        ivQRCode.setImageDrawable(drawable);
    }

    /**无数据显示*/
    @Override
    public void showNoDataView(int wrongImgRes, int wrongTitleRes, int resetTextRes, int refreshBtnRes, View.OnClickListener refreshListener) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        //解注册BroadcastReceiver
        unregisterResultReceiver();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The system back key resets createTime just as the header back button does.
        createTime = -1d;
    }

    @Override
    public void setPresenter(MJTradeQRContract.Presenter mPresenter) {
        // Only an MJTradeQRCodePresenter is accepted; any other contract implementation fails this
        // cast.
        this.mPresenter = (MJTradeQRCodePresenter) mPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With these references cleared, loadQRCode and registerResultReceiver do nothing.
        resultReceiver = null;
        mPresenter = null;
    }
}
