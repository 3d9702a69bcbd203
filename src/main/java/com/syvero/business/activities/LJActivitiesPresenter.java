/*
 * Drives the paged activities list and routes taps on activities. init builds one
 * TNPActivitiesInput with pageSize 6 that every request reuses. addSome sets up the list and its
 * refresh listener, and getActivities sends input with the current page and applies the reply to
 * the adapter. page is shared by the refresh listener and the reply handlers, which each keep
 * their own requestPage. A "JUMPACTIVITIES" subscription routes each tapped TNPActivitiesOutput by
 * its type string to a web app, content detail, door guard, forum or chat screen.
 */
package com.syvero.business.activities;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvero.adapter.LJActivitiesAdapter;
import com.syvero.bean.TNPActivitiesInput;
import com.syvero.bean.TNPActivitiesOutput;
import com.syvero.configs.LJConfig;
import com.syvero.search.util.StringUtils;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.toon.common.utils.SysUtils;
import com.syvero.toon.message.moudle.MessageModel;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.utils.IntentUtils;
import com.syvero.utils.LJBuriedPointUtil;
import com.syvero.utils.SpAPI;
import com.solbeto.router.AndroidRouter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.functions.Action1;

public class LJActivitiesPresenter extends LJActivitiesContract.Presenter {

    /**
     * The page currently asked for, starting at 1. Pull-down sets it back to 1 and pull-up adds
     * one. A failed or empty reply takes one back off, but never below 1.
     */
    protected int page = 1;
    /**
     * Created from the first non-empty reply and reused afterwards, so later replies go through
     * norifyData.
     */
    private LJActivitiesAdapter adapter;
    private TNPActivitiesInput input;
    private TNPActivitiesOutput bean;
    /**
     * These fields are scratch copies of the last tapped bean and the maps built for it; each
     * JUMPACTIVITIES event overwrites them.
     */
    private String appId;
    private String Url;
    private String contentId;
    private OpenAppInfo info;
    private String type;
    private Map<String, Object> customMapping;
    private Map<String, Object> entity;
    private String json;
    private String talker;
    private String feedId;
    private Map<String, Object> maps;
    private String groupId;
    private String goGroupId;
    /**
     * input is shared by all requests, so getActivities has to rewrite its page before each one.
     */
    @Override
    protected void init() {
        input = new TNPActivitiesInput();
        input.page = page;
        input.pageSize = 6;
    }

    @Override
    public void getActivities() {
        input.page = page;
        // The page this request asks for; a pull-down may reset page before the reply comes.
        final int requestPage = page;
        mModel.getAllAcitivities(input).subscribe(new Observer<List<TNPActivitiesOutput>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoadingDialog();
                // The failed page is asked for again on the next pull-up.
                if (page > 1) page--;
                // The indicator to close depends on the page the request was for, not on page now,
                // which a later pull may have changed.
                try {
                    if (requestPage == 1) {
                        mView.getRcParent().onPullDownRefreshComplete();
                    } else {
                        mView.getRcParent().onPullUpRefreshComplete();
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            @Override
            public void onNext(List<TNPActivitiesOutput> activities) {
                // For example, with page 3 in flight a pull-down sets page to 1. The page-3 reply
                // then has requestPage 3 > 1 and is dropped, though the loading dialog is still
                // dismissed.
                mView.dismissLoadingDialog();
                // A later page's reply after a pull-down is dropped.
                if (requestPage > page) return;
                try {
                    if (requestPage == 1) {
                        mView.getRcParent().onPullDownRefreshComplete();
                    } else {
                        mView.getRcParent().onPullUpRefreshComplete();
                    }
                    // A null or empty result leaves the list as it is and is asked for again on
                    // the next pull-up.
                    if (activities == null || activities.size() == 0) {
                        if (page > 1) page--;
                        return;
                    }
                    // The first non-empty reply becomes the adapter's data whatever page it was
                    // for; after that each reply goes to norifyData with its page number.
                    if (adapter == null) {
                        adapter = new LJActivitiesAdapter(activities);
                        mView.getRc().setAdapter(adapter);
                    } else {
                        adapter.norifyData(activities, requestPage);
                    }
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        });
    }

    @Override
    public void addSome() {
        // Turns on pull-up loading so the listener below can ask for further pages.
        mView.getRcParent().setPullLoadEnabled(true);
        mView.getRc().setItemAnimator(new DefaultItemAnimator());
        mView.getRc().setVerticalScrollBarEnabled(true);
        // A one-column vertical grid, laid out like a plain vertical list.
        mView.getRc().setLayoutManager(new GridLayoutManager(mView.getContext(), 1, GridLayoutManager.VERTICAL, false));
        mView.getRcParent().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                getActivities();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page++;
                getActivities();
                // The footer is closed right after getActivities returns, not on the reply; the
                // reply handlers close it again when they handle a page above 1.
                mView.getRcParent().onPullUpRefreshComplete();
            }
        });
        addRB();
    }

    private void addRB() {
        // Only TNPActivitiesOutput events are handled; any other object posted under
        // JUMPACTIVITIES is ignored.
        mRxManager.on("JUMPACTIVITIES", new Action1<Object>() {
            @Override
            public void call(Object obj) {
                if (obj instanceof TNPActivitiesOutput) {
                    bean = (TNPActivitiesOutput) obj;
                    appId = bean.appid;
                    Url = bean.url;
                    contentId = bean.card_id;
                    type = bean.type;
                    talker = bean.group_chat_id;
                    // feedId is read from SpAPI on every tap, not taken from the bean.
                    feedId = SpAPI.THIS.getFeedId();
                    groupId = bean.groupid;
                    goGroupId = bean.go_group_id;
                    // A type other than "0" to "5" matches no case and does nothing.
                    switch (type) {
                        // Type 0 opens the URL in the app display with no app id. Nothing opens
                        // when StringUtils.isNull(Url) is true.
                        case "0":
                            maps = new HashMap<>();
                            info = new OpenAppInfo();
                            info.url = Url;
                            maps.put("activity", mView.getContext());
                            maps.put("info", info);
                            if (!StringUtils.isNull(Url)) {
                                AndroidRouter.open("toon", "appProvider", "/openAppDisplay", maps).call();
                            }
                            break;
                        case "1":
                            maps = new HashMap<>();
                            info = new OpenAppInfo();
                            info.appId = appId;
                            info.feedId = feedId;
                            info.beVisitFeedId = groupId;
                            info.url = Url;
                            // The extra params are a map whose "poi" entry is the JSON text of
                            // {"device_num": device id}, for example {"device_num":"abc"} for
                            // device id abc, and visitType is set to 1.
                            customMapping = new HashMap<>();
                            entity = new HashMap<>();
                            customMapping.put("device_num", SysUtils.getDeviceId(mView.getContext()));
                            json = new Gson().toJson(customMapping);
                            info.hasExtraParams = true;
                            entity.put("poi", json);
                            info.entity = (Serializable) entity;
                            info.visitType = 1;
                            maps.put("activity", mView.getContext());
                            maps.put("info", info);
                            if (!StringUtils.isNull(Url)) {
                                AndroidRouter.open("toon", "appProvider", "/openAppDisplay", maps).call();
                            }
                            break;
                        case "2":
                            // Logs a content view with the group id, LJConfig.GroupName and
                            // content id, then opens the rich detail with the content id passed to
                            // both content id setters.
                            LJBuriedPointUtil.groupContentSee(groupId,LJConfig.GroupName,contentId,"首页","","");
                            new IntentUtils.RichDetailBuilder(mView.getContext())
                                    .addFeedId(feedId)
                                    .addContentIdTwo(contentId)
                                    .addContentId(contentId)
                                    .build();
                            break;
                        case "3":
                            MessageModel.getInstance().openDoorGuardMainActivity(mView.getContext());
                            SensorsDataUtils.track("MobileOpen");
                            break;
                        case "4":
                            mModel.toForumMain((Activity) mView.getContext(), feedId, goGroupId, "首页");
                            break;
                        case "5":
                            // Opens a chat with chatType 53, the bean's group_chat_id as talker
                            // and backType 1.
                            maps = new HashMap<>();
                            maps.put("chatType", 53);
                            maps.put("activity", mView.getContext());
                            maps.put("myFeedId", feedId);
                            maps.put("talker", talker);
                            maps.put("backType", 1);
                            AndroidRouter.open("toon", "messageProvider", "/openChatActivity", maps).call();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }
}
