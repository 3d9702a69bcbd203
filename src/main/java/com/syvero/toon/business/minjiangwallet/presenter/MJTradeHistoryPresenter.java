/*
 * Presenter for the trade history list: it loads pages of transaction records from the model and
 * passes them to the view, either replacing or extending the list. It also supplies the formatted
 * date strings the screen uses for month filtering. The constructor registers the presenter on the
 * view. initToonProtocolData stores the protocol data in the wallet preferences and only then asks
 * the model to rebuild its extra header.
 */
package com.syvero.toon.business.minjiangwallet.presenter;

import android.text.TextUtils;

import com.syvero.doorguard.common.MyLog;
import com.syvero.toon.business.minjiangwallet.bean.MJGetListTransactRecordInput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetListTransactRecordOutput;
import com.syvero.toon.business.minjiangwallet.bean.ToonProtocolDataBean;
import com.syvero.toon.business.minjiangwallet.contract.MJTradeHistoryContract;
import com.syvero.toon.business.minjiangwallet.model.MJWalletModel;
import com.syvero.toon.business.minjiangwallet.util.MJWalletSPUtil;
import com.solvotec.logger.log.ToonLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MJTradeHistoryPresenter extends BaseMJWalletPresenter implements MJTradeHistoryContract.Presenter {
    private MJTradeHistoryContract.View mView;

    private static final String TAG = MJTradeHistoryPresenter.class.getSimpleName();

    public MJTradeHistoryPresenter(MJTradeHistoryContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    /**
     * 获取交易记录
     *
     * @param input
     * @param needInvalidate 是否需要 替换List
     */
    @Override
    public void getListTransactRecord(MJGetListTransactRecordInput input, boolean needInvalidate) {
        ToonLog.log_d(TAG, "pagesize:" + input.getPageSize() + "\npage:" + input.getPage());
        mView.showLoadingDialog(true);
        Subscription subscription = mModel.getListTransactRecord(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MJGetListTransactRecordOutput>>() {
                    @Override
                    public void onCompleted() {
                        processComplete(mView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page is compared as a string. A failure on page "1" leaves nothing
                        // to show, so the no-network placeholder is shown. A failure on a later
                        // page only prompts the error through processError and does not touch the
                        // rows already loaded.
                        if ("1".equalsIgnoreCase(input.getPage())) {
                            onlyDissmissLoading(mView, e);
                            showNoNet(mView);
                        } else {
                            processError(mView, e);
                        }
                    }

                    @Override
                    public void onNext(List<MJGetListTransactRecordOutput> data) {
                        MyLog.e(data);
                        // The loading dialog is not closed here but in onCompleted.
                        mView.initList(data, needInvalidate);
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public String getCurDateWithGang() {
        // Formats the current time with the default time zone and locale, dash-separated as
        // yyyy-MM-dd; the next method gives the month alone as six digits yyyyMM.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    public String getCurMonthWithoutGang() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        return sdf.format(date);
    }

    @Override
    public String getLastMoment(String monthSet) {
        // Empty, wrong-length or future months fall back to the current month. Both values are
        // six-digit yyyyMM strings, so compareTo orders them chronologically. A six-character
        // value with non-digits still reaches parseInt and throws NumberFormatException.
        if (TextUtils.isEmpty(monthSet) || monthSet.length() != 6 || monthSet.compareTo(getCurMonthWithoutGang()) > 0) {
            monthSet = getCurMonthWithoutGang();
        }
        int year = Integer.parseInt(monthSet.substring(0, 4));
        int month = Integer.parseInt(monthSet.substring(4));
        Calendar cal = Calendar.getInstance();
        // Day 1 first, so today's day-of-month cannot roll a short month into the next one.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);//因为月份从0开始，所以这里要配置少一个月
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // For month 02 of a non-leap year, getActualMaximum gives 28, so the result ends in
        // 0228235959; the time part is always 23:59:59.
        String lastDayOfMonth = sdf.format(cal.getTime()) + "235959";
        return lastDayOfMonth;
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
        super.onDestroyPresenter();
    }

    @Override
    public void initToonProtocolData(ToonProtocolDataBean bean) {
        MJWalletSPUtil.getInstance().putToonProtocolData(bean);
        MJWalletModel.getInstance().initExtraHeader();
    }
}
