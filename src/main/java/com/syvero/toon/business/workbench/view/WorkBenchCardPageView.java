/*
 * Builds one card page for the workbench pager from a feed. The feed id "create" marks the
 * create-card page with its create action, and any other feed shows its title and an action that
 * opens the card's details. The constructor stores the context and feed and inflates at once, so
 * getView has a view ready. The refresh, cancel and presenter hooks do nothing.
 */
package com.syvero.toon.business.workbench.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solbeto.router.AndroidRouter;
import com.syvero.toon.R;
import com.syvero.toon.business.basicmodule.card.view.CardPersonInfoActivity;
import com.syvero.toon.business.basicmodule.feed.BJFeedUtils;
import com.syvero.toon.business.frame.view.FrameActivity;
import com.syvero.toon.business.workbench.bean.WorkBenchIntentBean;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.HashMap;

/**
 * 工作台卡片页：我的一张名片（点开名片资料），或最后的“创建名片”页
 */
public class WorkBenchCardPageView extends BasePageView {

    private View mView;
    /**
     * Fixed at construction; both initView and openCard read its feed id.
     */
    private final TNPFeed mFeed;

    public WorkBenchCardPageView(Context context, TNPFeed feed) {
        mContext = context;
        mFeed = feed;
        initView();
    }

    @Override
    public void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.item_view_workbench_card_view, null);
        getScreenInit(mView.findViewById(R.id.iv_card_bg));
        // Exact, case-sensitive match, computed once: a "create" feed gets an empty title and the
        // create label, and its tap goes to the router instead of openCard.
        final boolean isCreate = TextUtils.equals("create", mFeed.getFeedId());
        ((TextView) mView.findViewById(R.id.tv_card_title)).setText(isCreate ? "" : mFeed.getTitle());
        TextView action = (TextView) mView.findViewById(R.id.tv_card_action);
        action.setText(isCreate ? R.string.workbench_create_card : R.string.workbench_card_info);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCreate) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("activity", mContext);
                    params.put("enterType", "1");
                    // Called with no reject handler, so a routing failure is not reported here.
                    AndroidRouter.open("toon", "cardProvider", "/openCreateCard", params).call();
                } else {
                    openCard();
                }
            }
        });
    }

    private void openCard() {
        // Card types "2" and "3" open the frame screen. Every other value, null included, opens
        // whichever person-info class SpecialStartActivitiesUtil picks for the current version.
        String cardType = BJFeedUtils.getCardType(mFeed.getFeedId());
        Intent intent;
        if ("2".equals(cardType) || "3".equals(cardType)) {
            intent = new Intent(mContext, FrameActivity.class);
        } else {
            intent = new Intent(mContext, SpecialStartActivitiesUtil.getInstance()
                    .getCurrentVersionClass(CardPersonInfoActivity.class));
        }
        // Both targets get the feed id under the same "feedId" extra.
        intent.putExtra("feedId", mFeed.getFeedId());
        ((Activity) mContext).startActivity(intent);
    }

    /**
     * Nothing to reload: the page keeps showing the feed it was built with.
     */
    @Override
    public void refresh(WorkBenchIntentBean intentBean) {
    }

    @Override
    public void clickCancelView() {
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
