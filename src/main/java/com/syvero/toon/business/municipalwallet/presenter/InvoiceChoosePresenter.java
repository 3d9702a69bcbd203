/*
 * Loads a page of invoices for the choose screen. The model is queried on an io thread and the
 * result is handled on the main thread. There, an empty first page switches the view to its
 * no-data state, and any other result is passed to initList. Any failure closes the dialog,
 * handles an expired token and shows the no-network view.
 */
package com.syvero.toon.business.municipalwallet.presenter;

import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceOutput;
import com.syvero.toon.business.municipalwallet.contract.InvoiceChooseContract;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceChoosePresenter extends BaseMuWalletPresenter implements InvoiceChooseContract.Presenter {
    private InvoiceChooseContract.View mView;

    public InvoiceChoosePresenter(InvoiceChooseContract.View view) {
        mView = view;
    }

    @Override
    public void onDestroyPresenter() {
        // Cleared before the base cleanup unsubscribes, which stops further callbacks from
        // reaching the view.
        mView = null;
        super.onDestroyPresenter();
    }

    @Override
    public void getListInvoice(final MuGetListInvoiceInput input) {
        mView.showLoadingDialog(true);
        Subscription subscription = mModel.getListInvoice(input).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MuGetListInvoiceOutput>>() {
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
                    public void onNext(List<MuGetListInvoiceOutput> data) {
                        processNext(mView);
                        // an empty first page means there is nothing to show
                        if ("1".equalsIgnoreCase(input.getPage())&&(data==null||data.size()<1)){
                            showNoData(mView);
                        }else {
                            // A later page reaches here even when it is empty, e.g. page "2" with
                            // zero items.
                            mView. initList(data);
                        }

                    }
                });
        // Held so that onDestroyPresenter can cancel the request if the screen goes away first.
        mSubscription.add(subscription);
    }
}
