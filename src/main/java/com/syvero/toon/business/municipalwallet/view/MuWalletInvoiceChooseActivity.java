/*
 * Lists invoice-eligible records page by page in a pull-to-refresh list. The user can tick records
 * one by one or all at once, and the ticked trade flow numbers and their summed amount are passed
 * to the invoice commit screen. loadData asks the presenter for page curPage, and the presenter's
 * initList callback appends that page to datas, advances curPage and ends paging on a short or
 * empty page. The adapter shares the datas list and reports single ticks through
 * onItemCheckedChange, which keeps the select-all flag and the summary line consistent with the
 * items.
 */
package com.syvero.toon.business.municipalwallet.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.municipalwallet.adapter.MuWalletInvoiceChooseAdapter;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListInvoiceOutput;
import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.business.municipalwallet.contract.InvoiceChooseContract;
import com.syvero.toon.business.municipalwallet.model.MunicipalWalletModel;
import com.syvero.toon.business.municipalwallet.mutual.OpenMuWalletAssisent;
import com.syvero.toon.business.municipalwallet.presenter.InvoiceChoosePresenter;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.syvero.toon.business.municipalwallet.utils.MuWalletUtils;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshListView;
import com.syvero.toon.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MuWalletInvoiceChooseActivity extends MuBaseTitleActivity implements InvoiceChooseContract.View, View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView>{

    private PullToRefreshListView pListView;
    private MuWalletInvoiceChooseAdapter adapter;
    private View rootView;
    /**
     * This is the single list behind the adapter; whatever is cleared or appended here is what the
     * list shows after notifyDataSetChanged.
     */
    private List<MuGetListInvoiceOutput> datas = new ArrayList<>();
    /**
     * The next page to request, starting at 1; it advances only when a page with items arrives.
     */
    private int curPage = 1;
    private boolean hasMore = true;
    private InvoiceCheckImageView ivcheckFlag;
    private TextView tvTotalInfo;
    private Button btnNextStep;
    private InvoiceChooseContract.Presenter mPresenter;

    @Override
    public Header onCreateHeader(RelativeLayout container) {
        Header.Builder builder = new Header.Builder(this, container);
        builder.setTitle(getResources().getString(R.string.muwallet_invoice_choose_title));
        builder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        // The right header button opens the invoice history screen.
        builder.setRightButton(R.string.muwallet_invoice_choose_right_btn_title,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenMuWalletAssisent.openInvoiceHistoryActivity(MuWalletInvoiceChooseActivity.this);
                    }
                });
        return builder.build();
    }

    @Override
    public View onCreateContentView() {
        rootView = View.inflate(this, R.layout.activity_muwallet_invoice_choose, null);
        pListView = (PullToRefreshListView) rootView.findViewById(R.id.muwallet_invoice_choose_list);
        pListView.setPullRefreshEnabled(true);
        pListView.setPullLoadEnabled(true);
        pListView.setScrollLoadEnabled(false);
        pListView.setOnRefreshListener(this);
        pListView.getRefreshableView().setDivider(null);
        pListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        ivcheckFlag = rootView.findViewById(R.id.invoice_choose_select_all_flag);
        ivcheckFlag.setIconChecked(false);

        tvTotalInfo = rootView.findViewById(R.id.invoice_choose_total_info);
        btnNextStep = rootView.findViewById(R.id.invoice_choose_next_step);
        btnNextStep.setOnClickListener(this);

        ivcheckFlag.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        // A new presenter is made on each call. loadData depends on it, so this must run before
        // initDataForActivity.
        mPresenter = new InvoiceChoosePresenter(this);
        // 冷启动时从保存的数据恢复 token 请求头
        MunicipalWalletModel.getInstance().initExtraHeader();
    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();
        loadData();
    }

    private void loadData() {
        MuGetListInvoiceInput input = new MuGetListInvoiceInput();
        // Page and page size are sent as strings, and the vcard number comes from the wallet's
        // saved preferences.
        input.setPage(String.valueOf(curPage));
        input.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());
        input.setPageSize(String.valueOf(MuWalletConfig.PAGE_SIZE));
        mPresenter.getListInvoice(input);
    }

    @Override
    public void onClick(View view) {
        // Select-all sets every item to the opposite of the flag's current state and then flips
        // the flag, so the flag and the items agree after the click.
        if(view == ivcheckFlag) {
            int len = datas.size();
            if(ivcheckFlag.isIconChecked()) {//由勾选状态变为非勾选状态
                for (int index = 0; index < len; index++) {
                    MuGetListInvoiceOutput item = datas.get(index);
                    item.setChecked(false);
                }
            } else {//由非勾选状态变为勾选状态
                for (int index = 0; index < len; index++) {
                    MuGetListInvoiceOutput item = datas.get(index);
                    item.setChecked(true);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ivcheckFlag.setIconChecked(!ivcheckFlag.isIconChecked());
            updateSummaryView();
        } else if(view == btnNextStep) {
            int len = datas.size();
            int index = 0;
            int totalAmount = 0;
            ArrayList<String> itemsChecked = new ArrayList<>();
            // Collects the trade flow numbers of ticked items and sums their amounts as parsed
            // integers. For example, ticked amounts "150" and "250" send two numbers and a total
            // of 400.
            while(index < len) {
                MuGetListInvoiceOutput item = datas.get(index);
                if(item.isChecked()) {
                    itemsChecked.add(datas.get(index).getTradeFlowNo());
                    int amount = Integer.parseInt(datas.get(index).getAmount());
                    totalAmount += amount;
                }
                index++;
            }
            // With nothing ticked, a prompt is shown instead of moving on.
            if(itemsChecked.size() > 0) {
                OpenMuWalletAssisent.openInvoiceCommitActivity(MuWalletInvoiceChooseActivity.this, itemsChecked, totalAmount);
            } else {
                ToastUtil.showTextViewPrompt("好歹选一个啊");
            }
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // default nothing
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter when the screen goes away.
        mPresenter.onDestroyPresenter();
    }

    /**
     * Resets paging to the first page. The adapter was built on this same list and is told of the
     * clear at once, before the list lays out again.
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
        // A pull-down starts again from page 1 with an empty list. The refresh indicator is closed
        // right away, without waiting for the reply.
        clearStatus();
        loadData();
        pListView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // After the last page, a pull-up only closes the indicator.
        if(hasMore) {
            loadData();
        }
        pListView.onPullUpRefreshComplete();
    }

    @Override
    public void initList(List<MuGetListInvoiceOutput> data) {
        // A page with items advances curPage and clears the select-all flag as the new items join
        // the list. A page shorter than PAGE_SIZE, or a null or empty reply, marks the end, so
        // later pull-ups load nothing.
        if(data != null && data.size() > 0) {
            curPage++;
            datas.addAll(data);
            ivcheckFlag.setIconChecked(false);
            if(data.size() < MuWalletConfig.PAGE_SIZE) {
                pListView.setHasMoreData(false);
                hasMore = false;
            }
        } else {
            pListView.setHasMoreData(false);
            hasMore = false;
        }
        // The adapter is made once, on the first reply, over datas itself; later replies only
        // notify it.
        if(adapter == null) {
            adapter = new MuWalletInvoiceChooseAdapter(this, datas, this);
            pListView.getRefreshableView().setAdapter(adapter);
        }
        updateSummaryView();
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts the ticked items and sums their parsed amounts, then shows both through the total
     * info string, with the sum formatted by MuWalletUtils.countShowAmount.
     */
    private void updateSummaryView() {
        int len = datas.size();
        int checkedCnt = 0;
        int sumAmount = 0;
        for(int index = 0; index < len; index ++) {
            MuGetListInvoiceOutput item = datas.get(index);
            if(item.isChecked()) {
                checkedCnt ++;
                sumAmount += Integer.parseInt(item.getAmount());
            }
        }
        tvTotalInfo.setText(getString(R.string.muwallet_invoice_choose_total_info,checkedCnt, MuWalletUtils.countShowAmount(sumAmount)));
    }

    @Override
    public void onItemCheckedChange() {
        int totalChecked = 0;
        int len = datas.size();
        for(int index = 0; index < len; index ++) {
            MuGetListInvoiceOutput item = datas.get(index);
            if(item.isChecked() ) {
                totalChecked ++;
            }
        }
        // The flag is ticked only when every item is ticked; with an empty list, 0 >= 0 also ticks
        // it.
        if(totalChecked >= len) {
            ivcheckFlag.setIconChecked(true);
        } else {
            ivcheckFlag.setIconChecked(false);
        }
        updateSummaryView();
    }
}
