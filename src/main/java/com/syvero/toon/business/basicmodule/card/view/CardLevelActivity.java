/*
 * Screen for one card's level. BaseTitleActivity hooks build the header and content, then
 * initDataForActivity creates CardLevelPresenter and asks it to load data for the "feedId" extra.
 * The presenter calls back into the show* methods to fill the avatar, name, level, points, record
 * list and progress bar, all found under mView. Back presses, the four action links and activity
 * results are forwarded to the presenter, which also decides how the screen closes.
 */
package com.syvero.toon.business.basicmodule.card.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.bean.net.TNPCardIntegralBean;
import com.syvero.toon.business.basicmodule.card.contract.CardLevelContract;
import com.syvero.toon.business.basicmodule.card.presenter.CardLevelPresenter;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.ui.view.Header;
import com.syvero.toon.core.utils.toonimageloader.ToonImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片等级：等级、积分进度、积分记录，和提升积分的入口
 */
public class CardLevelActivity extends BaseTitleActivity implements CardLevelContract.View, View.OnClickListener {

    /**
     * Created in initDataForActivity. Clicks, back presses, results and onDestroy all go through
     * it, so it must be set by the time any of them fires.
     */
    private CardLevelContract.Presenter mPresenter;
    /**
     * Root of the inflated layout that every show* method searches. It must be set in
     * onCreateContentView before the presenter reports data.
     */
    private View mView;

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer)
                .setTitle(R.string.card_level_title)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.closeActivity();
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        mView = View.inflate(this, R.layout.activity_card_level, null);
        mView.findViewById(R.id.tv_card_level_release).setOnClickListener(this);
        mView.findViewById(R.id.tv_card_level_friends).setOnClickListener(this);
        mView.findViewById(R.id.tv_card_level_forum).setOnClickListener(this);
        mView.findViewById(R.id.tv_card_level_rule).setOnClickListener(this);
        return mView;
    }

    @Override
    public void initDataForActivity() {
        mPresenter = new CardLevelPresenter(this);
        // If the extra is missing, null is passed to loadData.
        mPresenter.loadData(getIntent().getStringExtra("feedId"));
    }

    @Override
    public void onClick(View v) {
        // Each link maps to one presenter action, and any other view id is ignored.
        if (v.getId() == R.id.tv_card_level_release) {
            mPresenter.dealReleaseContent();
        } else if (v.getId() == R.id.tv_card_level_friends) {
            mPresenter.dealAddFriends();
        } else if (v.getId() == R.id.tv_card_level_forum) {
            mPresenter.dealJoinForum();
        } else if (v.getId() == R.id.tv_card_level_rule) {
            mPresenter.dealOpenWeb();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter sees every result, whatever its request code, after super has handled it.
        mPresenter.dealBackData(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the presenter alone decides how the screen closes.
        mPresenter.closeActivity();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before super.onDestroy runs.
        mPresenter.onDestroyPresenter();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showAvatarUrl(String avatarUrl) {
        // A null or empty URL leaves the current image in place.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ToonImageLoader.getInstance().displayImage(avatarUrl, (ImageView) mView.findViewById(R.id.iv_card_level_avatar));
        }
    }

    @Override
    public void showTitle(String title) {
        ((TextView) mView.findViewById(R.id.tv_card_level_name)).setText(title);
    }

    @Override
    public void showLevel(String level) {
        ((TextView) mView.findViewById(R.id.tv_card_level)).setText(getString(R.string.card_level_format, level));
    }

    @Override
    public void showRecord(List<?> records) {
        // The list arrives untyped, so each element must be a TNPCardIntegralBean for the cast
        // below. A null list shows an empty list.
        List<String> rows = new ArrayList<>();
        if (records != null) {
            for (Object record : records) {
                TNPCardIntegralBean bean = (TNPCardIntegralBean) record;
                // Each row is the time, the title and "+score", two spaces apart, e.g. "<time>
                // Post  +5".
                rows.add(bean.getCreateTime() + "  " + bean.getTitle() + "  +" + bean.getScore());
            }
        }
        ((ListView) mView.findViewById(R.id.lv_card_level_record)).setAdapter(
                new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void showProgressForHView(double progress, double max) {
        ProgressBar bar = (ProgressBar) mView.findViewById(R.id.pb_card_level);
        // Progress is scaled to 0..1000 for finer steps. For example, progress 30 of max 120 is
        // 0.25 and shows as 250. Anything above max clamps to 1000, and a max of 0 or less shows
        // 0.
        bar.setMax(1000);
        bar.setProgress(max <= 0 ? 0 : (int) (Math.min(progress / max, 1) * 1000));
    }

    @Override
    public void showPoints(String points) {
        ((TextView) mView.findViewById(R.id.tv_card_level_points)).setText(getString(R.string.card_level_points, points));
    }
}
