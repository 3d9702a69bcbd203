/*
 * Runs a search screen for services: the title header is hidden, and the layout supplies a search
 * box, cancel and clear buttons, and a list that loads more on pull-up, backed by an adapter built
 * from the presenter's data. A search trims the keyword, shows a spinner in the search box and
 * asks the presenter for the first page of ten items. A pull-up asks for the next ten, using the
 * adapter's row count as the offset. The presenter reports back through the contract methods:
 * updateRoundListView redraws the list, onRefreshComplete stops both spinners, and the toast and
 * dialog methods report network errors or the end of the data. initDataForActivity and onDestroy
 * call the presenter, which exists only after onCreateContentView has run.
 */
package com.syvero.toonlib.business.homepageround.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvero.round.view.DiscoverySearchEditText;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.dialog.listener.DialogViewListener;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshListView;
import com.syvero.toon.common.utils.ToastUtil;
import com.syvero.toonauth.authentication.utils.DialogUtils;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.adapter.ServeSearchListAdapter;
import com.syvero.toonlib.business.homepageround.contract.ServeSearchContract;
import com.syvero.toonlib.business.homepageround.presenter.ServeSearchPresenter;
import com.solvotec.logger.log.ToonLog;

public class ServeSearchActivity extends BaseTitleActivity implements ServeSearchContract.View, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Assigned only in onCreateContentView; setPresenter does not store its argument.
     */
    private ServeSearchContract.Presenter presenter;
    /**
     * Holds the trimmed text of the latest search, even when it is blank, and pull-up loads reuse
     * it, so a pull-up before any search queries with an empty key.
     */
    private String searchKey = "";
    private DiscoverySearchEditText mSearchNode;
    private PullToRefreshListView pullToRefreshListView;
    private ListView mListView;
    private ServeSearchListAdapter adapter;

    @Override
    public Header onCreateHeader(RelativeLayout parent) {
        // The search bar lives in the content layout, so the header container is hidden and no
        // Header is returned.
        parent.setVisibility(View.GONE);
        return null;
    }
    @Override
    public View onCreateContentView() {
        presenter=new ServeSearchPresenter(this);
        View view=View.inflate(getContext(), R.layout.activity_custom_homepageround_search,null);
        mSearchNode= (DiscoverySearchEditText) view.findViewById(R.id.searchNode);
        mSearchNode.setHideText(getString(R.string.hidesub));
        mSearchNode.setOnSearchListener(onSearchListener);
        // The keyboard is hidden before finishing so it does not stay up over the previous screen.
        view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchNode.hideSoftInput();
                finish();
            }
        });
        view.findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the click to the search box's own handler, then empties any shown results.
                mSearchNode.onClick(view);
                if (adapter!=null&&adapter.getCount()>0){
                    adapter.clearList();
                }
            }
        });
        pullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pullToRefreshListView);
        // Pull-down refresh and load-on-scroll are both off, so more results arrive only through
        // an explicit pull-up.
        pullToRefreshListView.setPullRefreshEnabled(false);
        pullToRefreshListView.setPullLoadEnabled(true);
        pullToRefreshListView.setScrollLoadEnabled(false);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                ToonLog.log_d("HomePageRoundSearchActivity", "onPullUpToRefresh ");
                if (adapter != null) {
                    // The shown row count is the offset: with 20 rows the request is offset "20",
                    // size "10", and the last flag is true for a follow-up page.
                    presenter.refresh(searchKey, adapter.getCount() + "", "10", true);
                }else {
                    // Without an adapter the request falls back to a first page from offset "0",
                    // flagged false like a new search.
                    presenter.refresh(searchKey,"0","10",false);
                }
            }
        });
        mListView = pullToRefreshListView.getRefreshableView();
        mListView.setDividerHeight(0);
        mListView.setBackgroundColor(getResources().getColor(R.color.c20));
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter is built from presenter.getRoundData(), and updateRoundListView only
        // notifies it, so the rows come from that data.
        adapter=new ServeSearchListAdapter(this,presenter.getRoundData());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose item is null ignore clicks.
                if(adapter.getItem(position) != null){
                    presenter.roundListViewItemClick(position,adapter.getItem(position));
                }
            }
        });
        return view;
    }

    private DiscoverySearchEditText.OnSearchListener onSearchListener=new DiscoverySearchEditText.OnSearchListener() {
        @Override
        public void onSearch(String keyword) {
            // A keyword of only spaces trims to empty and gets a prompt instead of a request.
            searchKey = keyword.trim();
            if (!TextUtils.isEmpty(searchKey)) {
                // The spinner shown here is hidden again in onRefreshComplete.
                enterSearchState();
                presenter.refresh(searchKey,"0","10",false);
            }
            else{
                ToastUtil.showTextViewPrompt(getString(R.string.keysub));
            }
        }
    };
    private void enterSearchState(){
        mSearchNode.showProgressBar();
    }
    private void resetSearchState() {
        mSearchNode.hideProgressBar();
    }
    private boolean isSoftInputOpen() {
        Rect r = new Rect();
        View rootView = getWindow().getDecorView();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        return screenHeight != r.bottom;
    }

    @Override
    public void onGlobalLayout() {

    }

    @Override
    public void initDataForActivity() {
        super.initDataForActivity();
        // Passes the launching intent to the presenter.
        presenter.init(getIntent());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateRoundListView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        // Ends both the search box spinner and the pull-up footer, whichever one started the load.
        resetSearchState();
        pullToRefreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void showOrHideHeader(boolean b) {

    }

    @Override
    public void NetworkAnomaly() {
        ToastUtil.showTextViewPrompt(R.string.network_anomaly);
    }

    @Override
    public void LoadCompleted() {
        ToastUtil.showTextViewPrompt(R.string.no_more_data);
    }

    @Override
    public void ShownetStatus() {
        ToastUtil.showTextViewPrompt(getString(R.string.net_error));
    }

    @Override
    public void showLoadingDialogs(boolean canCancle) {
        showLoadingDialog(canCancle);
    }

    @Override
    public void dismissLoadingDialogs() {
        dismissLoadingDialog();
    }

    @Override
    public void showReminderDialog() {
        // Both callbacks are empty, so the dialog only shows the reminder text and pressing its
        // button does nothing else.
        DialogUtils.getInstance().dialogNoTitleOneBtnHaveCallBacks(getContext(), getString(R.string.approvereminder), new DialogViewListener() {
            @Override
            public void btnRightConfirm() {
            }

            @Override
            public void btnLeftCancel() {
            }
        });
    }
    @Override
    public void setPresenter(ServeSearchContract.Presenter presenter) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter to tear down once the activity's own teardown is done.
        presenter.onDestroyPresenter();
    }
}
