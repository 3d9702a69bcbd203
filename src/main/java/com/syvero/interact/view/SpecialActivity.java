/*
 * The topic screen. The presenter is built from the intent's specialId and asked to load the
 * topic. It calls showSpecial, which fills the title and the summary and hands the topic's items
 * to a NewsListAdapter. Clicking a row passes that row's item to the presenter's openNews.
 */
package com.syvero.interact.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.interact.R;
import com.syvero.interact.adapter.NewsListAdapter;
import com.syvero.interact.bean.SpecialBean;
import com.syvero.interact.contract.SpecialContract;
import com.syvero.interact.presenter.SpecialPresenter;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;

/**
 * 专题：标题、简介和其中的资讯，点一行打开资讯详情
 */
public class SpecialActivity extends BaseTitleActivity implements SpecialContract.View {

    private SpecialContract.Presenter mPresenter;
    private TextView mTitle;
    private TextView mSummary;
    private NewsListAdapter mAdapter;

    @Override
    public void initDataFromFront() {
        // The specialId extra may be null if the intent lacks it; it is passed on unchecked.
        setPresenter(new SpecialPresenter(this, getIntent().getStringExtra("specialId")));
    }

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer).setTitle("专题").setBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();
    }

    @Override
    public View onCreateContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.interact_activity_special, null);
        mTitle = (TextView) view.findViewById(R.id.special_title);
        mSummary = (TextView) view.findViewById(R.id.special_summary);
        // The same adapter type as the headline list, so topic items are rows of the same kind.
        mAdapter = new NewsListAdapter(this);
        ListView list = (ListView) view.findViewById(R.id.special_list);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The adapter's row object at the clicked position goes to the presenter, which
                // opens the news detail.
                mPresenter.openNews(mAdapter.getItem(position));
            }
        });
        return view;
    }

    @Override
    public void initDataForActivity() {
        // Uses the presenter set in initDataFromFront.
        mPresenter.loadSpecial();
    }

    @Override
    public void setPresenter(SpecialContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSpecial(SpecialBean special) {
        mTitle.setText(special.getTitle());
        mSummary.setText(special.getSummary());
        // Replaces the adapter's rows with the topic's list.
        mAdapter.setList(special.getList());
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }
}
