/*
 * Card profile screen. initDataFromFront reads the "feedId" extra. The content view then looks the
 * card up through FeedModuleRouter, shows its title, and makes the level row open
 * CardLevelActivity for the same feedId. initView relies on mFeedId already being set by
 * initDataFromFront.
 */
package com.syvero.toon.business.basicmodule.card.view;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.card.router.FeedModuleRouter;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.router.provider.feed.TNPFeed;

/**
 * 名片资料：名片名称，名片等级入口
 */
public class CardPersonInfoActivity extends BaseTitleActivity {

    /**
     * Comes from the launching intent, and is also passed on to CardLevelActivity.
     */
    protected String mFeedId;
    protected View rlCardLevel;

    @Override
    public void initDataFromFront() {
        mFeedId = getIntent().getStringExtra("feedId");
    }

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer)
                .setTitle(R.string.card_person_info_title)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        return initView();
    }

    public View initView() {
        View view = View.inflate(this, R.layout.activity_card_person_info, null);
        // An unknown id gives null, which shows an empty title rather than failing.
        TNPFeed feed = new FeedModuleRouter().getFeedById(mFeedId);
        ((TextView) view.findViewById(R.id.tv_card_title)).setText(feed == null ? "" : feed.getTitle());
        rlCardLevel = view.findViewById(R.id.rl_card_level);
        rlCardLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardPersonInfoActivity.this, CardLevelActivity.class);
                // Uses the "feedId" key that CardLevelActivity reads when it loads its data.
                intent.putExtra("feedId", mFeedId);
                // Started with request code 0.
                startActivityForResult(intent, 0);
            }
        });
        return view;
    }
}
