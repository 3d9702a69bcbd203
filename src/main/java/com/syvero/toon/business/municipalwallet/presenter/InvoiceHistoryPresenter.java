/*
 * Loads a page of invoice records for the history screen. The model is queried on an io thread and
 * results are handled on the main thread. There, an empty first page shows the no-data state, and
 * any other result goes to initList. Any failure closes the dialog, handles an expired token and
 * shows the no-network view.
 */
package com.syvero.toon.business.municipalwallet.presenter;

import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceRecordInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceRecordOutput;
import com.syvero.toon.business.municipalwallet.contract.InvoiceHistoryContract;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceHistoryPresenter extends BaseMuWalletPresenter implements InvoiceHistoryContract.Presenter {
    private InvoiceHistoryContract.View mView;

    public InvoiceHistoryPresenter(InvoiceHistoryContract.View view) {
        mView = view;
    }

    @Override
    public void onDestroyPresenter() {
        mView = null;
        super.onDestroyPresenter();
    }

    @Override
    public void getListInvoiceRecord(final MuGetListInvoiceRecordInput input) {
        // The loading dialog opened here is closed by onCompleted or onError, since onNext does
        // not close it.
        mView.showLoadingDialog(true);
        Subscription subscription = mModel.getListInvoiceRecord(input).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MuGetListInvoiceRecordOutput>>() {
                    @Override
                    public void onCompleted() {
                        processComplete(mView);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onlyDissmissLoading(mView,e);
                        showNoNet(mView);
                    }

                    @Override
                    public void onNext(List<MuGetListInvoiceRecordOutput> data) {
                        // an empty first page means there is nothing to show
                        if ("1".equalsIgnoreCase(input.getPage())&&(data==null||data.size()<1)){
                            showNoData(mView);
                        }else {
                            // Later pages are passed on even when empty or null, e.g. page "2"
                            // with no records.
                            mView. initList(data);
                        }

                    }
                });
        mSubscription.add(subscription);
    }
}
