/*
 * Declares the view, presenter and model roles for the transit QR code screen and holds no
 * behavior of its own. The model exposes three rx Observables, for creating a transport user,
 * finding one and fetching a user certificate. The presenter extends IBasePresenter, and the view
 * receives the presenter's callbacks. Every implementing class must match these signatures, so a
 * change here reaches each of them.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.contract;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.syvero.toon.business.municipalwallet.qrcodescan.bean.TransportFindUserInput;
import com.syvero.toon.business.municipalwallet.qrcodescan.bean.TransportFindUserOutput;
import com.syvero.toon.business.municipalwallet.qrcodescan.bean.TransportUserCreateInput;
import com.syvero.toon.business.municipalwallet.qrcodescan.bean.TransportUserCreateOutput;
import com.syvero.toon.business.municipalwallet.qrcodescan.bean.TransportUserOutput;
import com.syvero.toon.common.base.IBasePresenter;

import java.util.Timer;

import rx.Observable;

/**
 * Outer holder only; the three nested interfaces are what gets implemented.
 */
public interface QrCodeScannerContract {

    /**
     * View callbacks driven by the presenter. setCurBtnClick takes the tab in use, setCurStatus the
     * screen status and settingRecordTextLayout the id of the tab's button.
     */
    interface View {
        /**
         * 刷新二维码
         */
        void refreshQrcode();
        /**
         *设置时间框颜色
         */
        void setOutTime(String outTime);
        /**
         *挂失显示
         */
        void showForbiddenToast();
        /**
         *账户注销返回
         */
        void returnOperation();
        /**
         *账户挂失管理
         */
        void setForbidden(boolean forbidden);
        /**
         *显示当前要操作的卡类型
         */
        void setCurBtnClick(int curBtnClick);
        /**
         *设置同一时间只能点一种卡提交
         */
        void setCurStatus(int curStatus);
        /**
         *添加显示按钮
         */
        void settingBtnLayout(boolean bus, boolean traffic, boolean subway);
        /**
         *设置按钮点击事件
         */
        void setBtnClick(boolean isClick);
        /**
         *设置记录说明布局
         */
        void settingRecordTextLayout(int id);


        /**
         *显示二维码,里面有生成二维码的耗时操作
         */
        void showQrcode(Drawable defaultDrawable);

        /**
         *设置金额
         */
        void settingBalance();
    }

    /**
     * refreshQrcode takes a Handler and returns a java.util.Timer rather than void, so the caller
     * can keep the Timer and cancel it later.
     */
    interface Presenter extends IBasePresenter {


        /**
         *二维码倒计时
         */
        Timer refreshQrcode(Handler uiHandler);

        /**
         *获取可用余额
         */
        void refreshBalance();

        /**
         *生成交通卡二维码
         */
        void generateBusQRCode();

        /**
         *生成市政交通卡二维码
         */
        void generateBusOperation();

        /**
         *生成地铁二维码
         */
        void generateSubwayQRCode();

        /**
         *获取提示信息
         */
        String getAlertTime();

        /**
         * These three are declared with no parameters and no result, so an implementation reports
         * its outcome through the View callbacks or shared state, not through a return value.
         */
        void getRiskControl();

        void getOnlineAccountInfo();

        void getOnlinePlatformSign();
        /**
         *关闭dialoog并退出
         */
        void dialogColseActivity();
        /**
         *获取白名单
         */
        void checkInnerWhite();
    }

    /**
     * Each call returns an Observable, so results and failures reach the presenter through
     * subscription, not through return values or thrown exceptions.
     */
    interface Model {
        /**
         *市政交通用户创建
         */
        Observable<TransportUserCreateOutput> createTransportUser(final TransportUserCreateInput input);

        /**
         *市政交通用户查询
         */
        Observable<TransportFindUserOutput> findTransportUser(final TransportFindUserInput input);

        /**
         *市政交通用户获取二维码
         */
        Observable<TransportUserOutput> getUserCertificate();
    }

}
