/*
 * Lists the user's invoice records page by page, with pull-to-refresh. loadData asks the presenter
 * for page curPage, sized by PAGE_SIZE, for the stored card number. The presenter answers through
 * initList, which appends rows, advances curPage and stops further loading when a page comes back
 * short or empty. Pull-down resets to page 1 and reloads. Pull-up loads the next page only while
 * hasMore holds. The adapter wraps the datas list itself, so rows appear by changing that list and
 * notifying the adapter.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.adapter.MuWalletInvoiceHistoryAdapter;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceRecordInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceRecordOutput;
import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.business.municipalwallet.contract.InvoiceHistoryContract;
import com.syvero.toon.business.municipalwallet.presenter.InvoiceHistoryPresenter;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MuWalletInvoiceHistoryActivity extends MuBaseTitleActivity implements InvoiceHistoryContract.View,
        View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private InvoiceHistoryContract.Presenter mPresenter;

    private View rootView;
    private PullToRefreshListView pListView;
    private MuWalletInvoiceHistoryAdapter adapter;
    /**
     * Backing list shared with the adapter. Refresh clears it, and initList appends to it.
     */
    private List<MuGetListInvoiceRecordOutput> datas = new ArrayList<>();

    /**
     * Next page to request, counted from 1. It advances only when a page returns rows.
     */
    private int curPage = 1;
    /**
     * Cleared by initList on a short or empty page, and reset to true by clearStatus.
     */
    private boolean hasMore = true;

    @Override
    public Header onCreateHeader(RelativeLayout rootView) {
        Header.Builder builder = new Header.Builder(this, rootView);
        builder.setTitle(getResources().getString(R.string.muwallet_invoice_history_title));
        builder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return builder.build();
    }

    @Override
    public View onCreateContentView() {
        rootView = View.inflate(this, R.layout.activity_muwallet_invoice_history, null);

        pListView = (PullToRefreshListView) rootView.findViewById(R.id.muwallet_invoice_history_list);
        pListView.setPullRefreshEnabled(true);
        // More rows load only on an explicit pull-up; reaching the end of the list by scrolling
        // does not trigger a load.
        pListView.setPullLoadEnabled(true);
        pListView.setScrollLoadEnabled(false);
        pListView.setOnRefreshListener(this);
        pListView.getRefreshableView().setDivider(null);
        pListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MuGetListInvoiceRecordOutput output = datas.get(position);
            }
        });

        return rootView;
    }

    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        // Created here so that the loadData call in initDataForActivity finds it.
        mPresenter = new InvoiceHistoryPresenter(this);
    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();

        loadData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroyPresenter();
    }

    private void loadData() {
        MuGetListInvoiceRecordInput input = new MuGetListInvoiceRecordInput();
        input.setPage(String.valueOf(curPage));
        input.setPageSize(String.valueOf(MuWalletConfig.PAGE_SIZE));
        // The card number comes from wallet preferences on every request, so each page uses the
        // current value.
        input.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());
        mPresenter.getListInvoiceRecord(input);
    }

    /**
     * Notifies the adapter right after clearing so the visible rows match the emptied list before
     * new data arrives.
     */
    private void clearStatus() {
        curPage = 1;
        datas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        hasMore = true;
        pListView.setHasMoreData(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        clearStatus();
        loadData();
        // The indicator closes right after loadData is called, not when initList receives the
        // data.
        pListView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Once hasMore is false, pull-up only closes its indicator.
        if (hasMore) {
            loadData();
        }

        pListView.onPullUpRefreshComplete();
    }

    /**
     * If PAGE_SIZE were 10: a 10-row page moves curPage from 1 to 2 and keeps hasMore. A later
     * 4-row page moves it to 3 and clears hasMore. A null or empty page only clears hasMore.
     */
    @Override
    public void initList(List<MuGetListInvoiceRecordOutput> data) {
        if (data != null && data.size() > 0) {
            curPage++;
            datas.addAll(data);
            if (data.size() < MuWalletConfig.PAGE_SIZE) {
                pListView.setHasMoreData(false);
                hasMore = false;
            }
        } else {
            pListView.setHasMoreData(false);
            hasMore = false;
        }
        // The adapter is created on the first response, so even an empty first page gets one and
        // shows an empty list.
        if (adapter == null) {
            adapter = new MuWalletInvoiceHistoryAdapter(this, datas);
            pListView.getRefreshableView().setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();

    }
}
