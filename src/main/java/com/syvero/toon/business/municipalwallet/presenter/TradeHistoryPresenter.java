/*
 * Pages through transaction records and supplies the date strings used for those queries.
 * getListTransactRecord sends the caller's input through the inherited mModel on the io scheduler,
 * observes on the main thread and passes each list to the view with the caller's invalidate flag.
 * A failing first page shows the no-network state, while later pages go through processError. The
 * date helpers format the current time, and getLastMoment turns a yyyyMM month into the last
 * second of that month. initToonProtocolData stores complete login protocol data and then rebuilds
 * the model's extra header.
 */
package com.syvero.toon.business.municipalwallet.presenter;

import android.text.TextUtils;

import com.syvero.toon.business.municipalwallet.bean.LocalToonProtocolDataBean;
import com.syvero.toon.business.municipalwallet.bean.MuGetListTransactRecordInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListTransactRecordOutput;
import com.syvero.toon.business.municipalwallet.contract.TradeHistoryContract;
import com.syvero.toon.business.municipalwallet.model.MunicipalWalletModel;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.solvotec.logger.log.ToonLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradeHistoryPresenter extends BaseMuWalletPresenter implements TradeHistoryContract.Presenter {

    private static final String TAG = TradeHistoryPresenter.class.getSimpleName();
    private TradeHistoryContract.View mView;

    public TradeHistoryPresenter(TradeHistoryContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getListTransactRecord(MuGetListTransactRecordInput input, boolean needInvalidate) {
        ToonLog.log_d(TAG, "pagesize:" + input.getPageSize()
                + "\n" + "page:" + input.getPage());

        mView.showLoadingDialog(true);

        Subscription subscription = mModel.getListTransactRecord(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MuGetListTransactRecordOutput>>() {
                    @Override
                    public void onCompleted() {
                        processComplete(mView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Pages are compared as strings, so only a page exactly equal to "1"
                        // counts as the first page: page "1" failing shows the no-network screen,
                        // while page "2" failing goes to processError.
                        if ("1".equalsIgnoreCase(input.getPage())) {
                            onlyDissmissLoading(mView, e);
                            showNoNet(mView);
                        } else {
                            processError(mView, e);
                        }
                    }

                    @Override
                    public void onNext(List<MuGetListTransactRecordOutput> data) {
                        // needInvalidate is forwarded unchanged from the caller to initList with
                        // each emitted list.
                        mView.initList(data, needInvalidate);
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public String getCurDateWithGang() {
        Date date = new Date();
        String form = "yyyy-MM-dd";
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(form);
        return sdf.format(date);
    }

    @Override
    public String getCurMonthWithoutGang() {
        Date date = new Date();
        String form = "yyyyMM";
        SimpleDateFormat sdf = new SimpleDateFormat(form);
        return sdf.format(date);
    }

    @Override
    public String getLastMoment(String monthSet) {
        //传入的是 YYYYMM
        if (TextUtils.isEmpty(monthSet) || monthSet.length() != 6
                || monthSet.compareTo(getCurMonthWithoutGang()) > 0) {
            monthSet = getCurMonthWithoutGang();
        }

        // A six-character value containing non-digits passes the check above, and parseInt then
        // throws NumberFormatException.
        int year = Integer.parseInt(monthSet.substring(0, 4));
        int month = Integer.parseInt(monthSet.substring(4));

        Calendar cal = Calendar.getInstance();
        // The day is set to 1 before year and month so that a current day such as 31 cannot roll a
        // shorter target month forward under the lenient Calendar. Without it, asking for month 4
        // on the 31st would land in month 5 and report that month's length.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);//1月＝0,故减1
        // For month 2 of a leap year this is 29, so the formatted result ends in 0229 followed by
        // 235959.
        int lastDay = cal.getActualMaximum(Calendar.DATE);
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The time of day is appended as fixed text rather than taken from cal, so the result is
        // always fourteen digits ending in 235959.
        String lastDayOfMonth = new StringBuilder(sdf.format(cal.getTime())).
                append("235959").toString();
        return lastDayOfMonth;
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
        super.onDestroyPresenter();
    }

    @Override
    public void initToonProtocolData(LocalToonProtocolDataBean bean) {
        // The protocol data is saved first, then the model's extra header is initialised.
        // 未带入 toonNo/token 时沿用已保存的数据
        if (!TextUtils.isEmpty(bean.getToonNo()) && !TextUtils.isEmpty(bean.getUserAuthToken())) {
            MuWalletSPUtil.getInstance().putToonProtocolData(bean);
        }
        MunicipalWalletModel.getInstance().initExtraHeader();

    }
}
