/*
 * Shows a paged, pull-to-refresh list of wallet transaction records for one chosen month, filtered
 * by the trade type passed in the launching intent. initDataFromFront creates the presenter and
 * hands it the intent's credentials, then initDataForActivity picks the current month and requests
 * the first page. The presenter answers through initList, which appends rows to the list shared
 * with the adapter, advances curPage and decides whether more pages exist. Pull-down and a new
 * month from the calendar icon reset paging through clearStatus before reloading, while pull-up
 * fetches the next page only while hasMore is set. Tapping a row records an analytics event and
 * opens the detail screen for that row's trade flow number.
 */
package com.syvero.toon.business.municipalwallet.view;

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
import com.syvero.toon.business.municipalwallet.adapter.MuWalletTradeHistoryAdapter;
import com.syvero.toon.business.municipalwallet.bean.LocalToonProtocolDataBean;
import com.syvero.toon.business.municipalwallet.bean.MuGetListTransactRecordInput;
import com.syvero.toon.business.municipalwallet.bean.MuGetListTransactRecordOutput;
import com.syvero.toon.business.municipalwallet.config.MuWalletConfig;
import com.syvero.toon.business.municipalwallet.contract.TradeHistoryContract;
import com.syvero.toon.business.municipalwallet.mutual.OpenMuWalletAssisent;
import com.syvero.toon.business.municipalwallet.presenter.TradeHistoryPresenter;
import com.syvero.toon.business.municipalwallet.utils.MuWalletSPUtil;
import com.syvero.toon.business.municipalwallet.view.mudatewheel.MuDateCheckListener;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshListView;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.solvotec.logger.log.ToonLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易记录
 */
public class MuWalletTradeHistoryActivity extends MuBaseTitleActivity implements
        TradeHistoryContract.View, View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

    private static final String TAG = MuWalletTradeHistoryActivity.class.getSimpleName();

    private View rootView;
    private PullToRefreshListView pListView;
    /**
     * Backing list handed to the adapter at creation, so rows are added or cleared here and then
     * the adapter is notified; row clicks also index straight into it.
     */
    private List<MuGetListTransactRecordOutput> datas = new ArrayList<>();
    private MuWalletTradeHistoryAdapter adapter;
    private TradeHistoryContract.Presenter mPresenter;
    private MuDateCheckListener dateCheckListener;
    /**
     * Page number the next request asks for; it starts at 1, advances only when a page returns
     * rows, and clearStatus puts it back to 1.
     */
    private int curPage = 1;
    private int curPageDown = 1;
    /**
     * Month used to bound the query, stored with its dashes removed; it is set from the
     * presenter's current month, then replaced by whatever the date wheel returns.
     */
    private String monthSet;
    /**
     * False once a short or empty page arrives, which blocks further pull-up loads until
     * clearStatus sets it true again.
     */
    private boolean hasMore = true;
    private String tradeType;// 0:消费 1:充值

    @Override
    public Header onCreateHeader(RelativeLayout container) {
        Header.Builder builder = new Header.Builder(this, container);
        // If tradeType is null or any value other than "1" or "0", the header is built with no
        // title.
        if ("1".equals(tradeType)){
            builder.setTitle(getResources().getString(R.string.muwallet_trade_history_title));
        } else if ("0".equals(tradeType)) {
            builder.setTitle(getResources().getString(R.string.muwallet_trade_history_buy));
        }
        builder.setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        builder.setIcon(R.drawable.muwallet_trade_list_calender, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataUtils.track("FZCCYearSelection");
                showDateSelector(v);
            }
        });
        return builder.build();
    }

    private void showDateSelector(View v) {
        if (dateCheckListener == null) {
            dateCheckListener = new MuDateCheckListener(this);
        }

        TextView tv = new TextView(this);
        tv.setText(mPresenter.getCurDateWithGang());
        dateCheckListener.handleRegionCheck(v, tv, mPresenter.getCurDateWithGang(), new IWheelDataChangeCallback() {
            @Override
            public void wheelDataChangeCallback(String wheelData) {
                ToonLog.log_d(TAG, "wheelData:" + wheelData);
                // An empty wheel value keeps the previous month, but the list is still cleared and
                // reloaded.
                if (!TextUtils.isEmpty(wheelData)) {
                    monthSet = wheelData.replaceAll("-", "");
                }
                // Paging must be reset first, or the chosen month's rows would be appended after
                // the old month's rows and requested from the wrong page.
                clearStatus();
                loadData(true);
            }
        });
    }

    @Override
    public View onCreateContentView() {
        rootView = View.inflate(this, R.layout.activity_muwallet_trade_history, null);
        pListView = (PullToRefreshListView) rootView.findViewById(R.id.muwallet_trade_history_list);
        // Pull-down and pull-up are both enabled, but loading on scroll is off, so the next page
        // is fetched only on an explicit pull-up.
        pListView.setPullRefreshEnabled(true);
        pListView.setPullLoadEnabled(true);
        pListView.setScrollLoadEnabled(false);
        pListView.setOnRefreshListener(this);
        pListView.getRefreshableView().setDivider(null);

        pListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MuGetListTransactRecordOutput item = datas.get(position);
                // A JSONException only skips the analytics event; the detail screen still opens.
                try {
                    String tranId = item.getTradeFlowNo();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("transaction_id", tranId);
                    SensorsDataUtils.track("FZGJTransaction", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OpenMuWalletAssisent.openTradeDetailActivity(MuWalletTradeHistoryActivity.this,
                        item.getTradeFlowNo());
            }
        });

        adapter = new MuWalletTradeHistoryAdapter(this, datas);
        pListView.getRefreshableView().setAdapter(adapter);
        return rootView;
    }

    @Override
    public void initDataFromFront() {
        super.initDataFromFront();
        mPresenter = new TradeHistoryPresenter(this);
        initToonProtocolData();
    }

    private void initToonProtocolData() {
        Intent ori = getIntent();
        if (ori != null) {
            String toonNo = ori.getStringExtra("toonNo");
            String uniqueId = ori.getStringExtra("uniqueId");
            String userAuthToken = ori.getStringExtra("userAuthToken");
            tradeType = ori.getStringExtra("tradeType");

            LocalToonProtocolDataBean bean = new LocalToonProtocolDataBean();
            bean.setToonNo(toonNo);
            bean.setUniqueId(uniqueId);
            bean.setUserAuthToken(userAuthToken);

            mPresenter.initToonProtocolData(bean);
        }
    }

    @Override
    public void initDataForActivity() {
        // monthSet must be set before the first loadData, because the request's end time is
        // derived from it.
        monthSet = mPresenter.getCurMonthWithoutGang();
        super.initDataForActivity();
        loadData(false);
    }

    /**
     * Returns the screen to its first-page state: it restores the data view that an empty result
     * may have replaced, re-arms paging, empties the rows and adapter headers, and re-enables
     * pull-up on the list.
     */
    private void clearStatus() {
        showHasDataView();
        hasMore = true;
        curPage = 1;
        datas.clear();
        adapter.clearHeaders();
        adapter.notifyDataSetChanged();
        pListView.setHasMoreData(true);
    }

    /**
     * Builds the request for curPage with the configured page size, the stored user id and vcard
     * number, a start time of "1" and an end time the presenter derives from monthSet;
     * needInvalidate is passed through to the presenter.
     */
    private void loadData(boolean needInvalidate) {
        MuGetListTransactRecordInput input = new MuGetListTransactRecordInput();
        input.setPage(String.valueOf(curPage));
        input.setPageSize(String.valueOf(MuWalletConfig.PAGE_SIZE));
        String userId = SharedPreferencesUtil.getInstance().getUserId();
        input.setUserId(userId);
        input.setStartTime("1");
        input.setEndTime(mPresenter.getLastMoment(monthSet));
        input.setVcardNo(MuWalletSPUtil.getInstance().getVcardNo());

        // The trade type is read from the intent again on every call and defaults to "0" when
        // missing or empty; if there is no intent, no trade type is set. The tradeType field used
        // for the title gets no such default.
        Intent intent = getIntent();
        if (intent != null){
            String trade_type = intent.getStringExtra("tradeType");// 0:消费 1:充值
            if (TextUtils.isEmpty(trade_type)){
                trade_type = "0";
            }
            input.setTradeType(trade_type);
        }

        mPresenter.getListTransactRecord(input, needInvalidate);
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

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reloads from page 1; the pull-down indicator is closed right away rather than when the
        // response arrives.
        clearStatus();
        loadData(false);
        pListView.onPullDownRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Once hasMore is false, pull-up only closes its indicator and sends no request.
        if (hasMore) {
            loadData(false);
        }
        pListView.onPullUpRefreshComplete();
    }

    /**
     * Receives one page of records. Example: if a full page arrives while curPage is 1, curPage
     * becomes 2 and paging stays on; if the next page has fewer rows than PAGE_SIZE, those rows
     * are still appended and curPage becomes 3, but hasMore turns false. A null or empty page
     * stops paging, and it shows the empty-record view only when it was the first page.
     */
    @Override
    public void initList(List<MuGetListTransactRecordOutput> data, boolean needInvalidate) {
        if (data != null) {
            ToonLog.log_d(TAG, "收到交易记录数据个数：" + data.size());
        }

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
            if (curPage == 1) {
                showNoDataView(R.drawable.icon_empty_record, R.string.muwallet_common_no_data, -1, -1, null);
            }
        }

        // A request started with needInvalidate (a month change) invalidates the list; other
        // requests only report changed data.
        if (needInvalidate) {
            adapter.notifyDataSetInvalidated();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
