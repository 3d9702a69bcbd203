/*
 * Shows a paged, pull-to-refresh list of wallet transactions for a month picked from a wheel
 * selector in the header. initDataFromFront creates the presenter and hands it the intent's
 * credentials, then initDataForActivity requests the first page. loadData builds each request from
 * curPage and monthSet, and the presenter answers through initList, which appends the rows,
 * advances curPage and clears hasMore when a page comes back short or empty. Pulling down or
 * choosing a month resets everything through clearStatus before reloading, while pulling up loads
 * only while hasMore is still set.
 */
package com.syvero.toon.business.minjiangwallet.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.interfaces.IWheelDataChangeCallback;
import com.syvero.toon.business.minjiangwallet.adapter.MJWalletTradeHistoryAdapter;
import com.syvero.toon.business.minjiangwallet.bean.MJGetListTransactRecordInput;
import com.syvero.toon.business.minjiangwallet.bean.MJGetListTransactRecordOutput;
import com.syvero.toon.business.minjiangwallet.bean.ToonProtocolDataBean;
import com.syvero.toon.business.minjiangwallet.config.MJWalletConfig;
import com.syvero.toon.business.minjiangwallet.contract.MJTradeHistoryContract;
import com.syvero.toon.business.minjiangwallet.mutual.OpenMjWalletAssisent;
import com.syvero.toon.business.minjiangwallet.presenter.MJTradeHistoryPresenter;
import com.syvero.toon.business.minjiangwallet.util.MJWalletSPUtil;
import com.syvero.toon.business.municipalwallet.view.mudatewheel.MuDateCheckListener;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshListView;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.solvotec.logger.log.ToonLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:钱包交易记录
 */
public class MJWalletTradeHistoryActivity extends MJBaseTitleActivity implements MJTradeHistoryContract.View,
        View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {
    private static final String TAG = MJWalletTradeHistoryActivity.class.getSimpleName();
    private View rootView;
    private PullToRefreshListView pListView;
    private MJWalletTradeHistoryAdapter adapter;
    /**
     * The adapter is built on this same list. It is only cleared and appended in place, so the
     * adapter always sees the current rows.
     */
    private List<MJGetListTransactRecordOutput> datas = new ArrayList<>();
    private MJTradeHistoryContract.Presenter mPresenter;
    private MuDateCheckListener dateCheckListener;
    /**
     * Chosen month as yyyyMM, or null until the wheel returns a non-empty value. loadData passes
     * it to the presenter's getLastMoment to get the request's end time.
     */
    private String monthSet;
    private String toonNo, uniqueId, userAuthToken;

    /**
     * Page number for the next request. initList advances it only when a non-empty page arrives,
     * and clearStatus sets it back to 1.
     */
    private int curPage = 1; // 当前页从1开始
    private int curPageDown = 1; // 当前页从1开始
    /**
     * Set to false once a short or empty page arrives, which stops pull-up loads until clearStatus
     * sets it true again.
     */
    private boolean hasMore = true;
    @Override
    public Header onCreateHeader(RelativeLayout relativeLayout) {
        Header.Builder builder = new Header.Builder(this, relativeLayout);
        builder.setTitle("交易记录");
        builder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The calendar icon opens the month selector, which starts from the presenter's current
        // date.
        builder.setIcon(R.drawable.muwallet_trade_list_calender, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataUtils.track(MJWalletConfig.MaidianConst.YearSelection);
                showDateSelector(v);
            }
        });
        return builder.build();
    }

    /**
     * 显示日期选择器
     */
    private void showDateSelector(View v) {
        if(dateCheckListener == null) {
            dateCheckListener = new MuDateCheckListener(this);
        }
        // The selector is given a temporary TextView holding the current date, not a view on
        // screen.
        TextView temp = new TextView(this);
        temp.setText(mPresenter.getCurDateWithGang());
        dateCheckListener.handleRegionCheck(v, temp, mPresenter.getCurDateWithGang(),
                new IWheelDataChangeCallback() {
            @Override
            public void wheelDataChangeCallback(String wheelData) {
                ToonLog.log_d(TAG, "wheelData:" + wheelData);
                // If the wheel returns an empty value, the previous month stays, but the list is
                // still reset and reloaded.
                if(!TextUtils.isEmpty(wheelData)) {
                    //yyyy-MM  yyyyMM
                    monthSet = wheelData.replaceAll("-", "");
                }
                clearStatus();
                // Passing true makes initList call notifyDataSetInvalidated for the new month
                // instead of notifyDataSetChanged.
                loadData(true);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        rootView = View.inflate(this,
                R.layout.activity_mjwallet_trade_history, null);
        pListView = (PullToRefreshListView) rootView.findViewById(R.id.mj_wallet_trade_history_list);
        pListView.setPullRefreshEnabled(true);//是否允许下拉刷新
        pListView.setPullLoadEnabled(true);//是否允许上拉加载更多
        // Automatic loading on scroll is off, so further pages load only on an explicit pull-up.
        pListView.setScrollLoadEnabled(false);//是否自动加载更多
        pListView.setOnRefreshListener(this);//设置监听
        pListView.getRefreshableView().setDivider(null);
        pListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OpenMjWalletAssisent.openTradeDetailActivity(MJWalletTradeHistoryActivity.this,
                        adapter.getItem(position).getTradeFlowNo());
            }
        });
        adapter = new MJWalletTradeHistoryAdapter(this, datas);
        pListView.getRefreshableView().setAdapter(adapter);
        return rootView;
    }

    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        // The presenter has to exist first, because initToonProtocolData passes the credentials to
        // it.
        mPresenter = new MJTradeHistoryPresenter(this);
        initToonProtocolData();
        Intent intent = this.getIntent();
        if(intent != null) {
            toonNo = intent.getStringExtra("toonNo");
            uniqueId = intent.getStringExtra("uniqueId");
            userAuthToken = intent.getStringExtra("userAuthToken");
        }
    }

    /**
     * 存储Intent传过来的数据
     */
    private void initToonProtocolData() {
        Intent ori = getIntent();
        if (ori != null) {
            String toonNo = ori.getStringExtra("toonNo");
            String uniqueId = ori.getStringExtra("uniqueId");
            String userAuthToken = ori.getStringExtra("userAuthToken");
            ToonProtocolDataBean bean = new ToonProtocolDataBean();
            bean.setToonNo(toonNo);
            bean.setUniqueId(uniqueId);
            bean.setUserAuthToken(userAuthToken);
            mPresenter.initToonProtocolData(bean);
        }
    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();
        // The first load starts at page 1 and uses notifyDataSetChanged when the rows arrive.
        loadData(false);
    }

    /**
     * 清空状态列表状态数据
     */
    private void clearStatus() {
        // Resets paging to page 1, empties the shared list and the adapter headers, and turns
        // load-more back on. It must run before loadData so that the request asks for page 1.
        showHasDataView();
        hasMore = true;
        curPage = 1;
        datas.clear();
        adapter.clearHeaders();
        pListView.setHasMoreData(true);
    }

    /**
     * 加载页面数据
     */
    private void loadData(boolean needInvalidate) {
        MJGetListTransactRecordInput input = new MJGetListTransactRecordInput();
        //记录从1开始
        input.setPage(String.valueOf(curPage));
        // initList checks the same page size: a page with fewer records than this marks the end
        // of the list.
        input.setPageSize(String.valueOf(MJWalletConfig.PAGE_SIZE));
        input.setStartTime("1");
        // The end of the time range comes from the selected month, through the presenter.
        input.setEndTime(mPresenter.getLastMoment(monthSet));
        input.setVcardNo(MJWalletSPUtil.getInstance().getVcardNo());
        mPresenter.getListTransactRecord(input, needInvalidate);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setPresenter(MJTradeHistoryContract.Presenter presenter) {
        this.mPresenter = presenter;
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

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down throws away all loaded pages and starts again from page 1.
        clearStatus();
        loadData(false);
        // The indicator closes as soon as the request has been handed to the presenter, not when
        // initList receives the rows.
        pListView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // When there is nothing more to load, the pull-up only closes its indicator.
        if (hasMore) {
            loadData(false);
        }
        pListView.onPullUpRefreshComplete();
    }

    @Override
    public void initList(List<MJGetListTransactRecordOutput> data, boolean needInvalidate) {
        if (data != null) {
            ToonLog.log_d(TAG, "收到交易记录数据个数："+data.size());
        }
        // For example, with a page size of 10, a page of 7 rows is appended, curPage moves on by
        // one, and loading stops because 7 is less than 10.
        if (data != null && data.size() > 0) {
            curPage++;
            datas.addAll(data);
            if(data.size() < MJWalletConfig.PAGE_SIZE) {
                pListView.setHasMoreData(false);
                hasMore = false;
            }
        } else {
            pListView.setHasMoreData(false);
            hasMore = false;
            // The empty view appears only when the very first page is empty. An empty later page
            // just ends loading and leaves the rows already shown.
            if (curPage == 1) {
                //无数据
                showNoDataView(R.drawable.icon_mj_empyt,
                        R.string.mj_wallet_no_trade_history, -1, -1, null);
            }
        }
        // Only a month change from the selector asks for invalidation. The first load, pull-down
        // and pull-up all call notifyDataSetChanged.
        if(needInvalidate) {
            adapter.notifyDataSetInvalidated();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
