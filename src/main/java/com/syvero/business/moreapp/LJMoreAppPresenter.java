/*
 * Loads the all-apps list page by page and handles taps on its entries. init builds one request
 * object that is reused for every request. addSome configures the list, wires the pull-down and
 * pull-up listeners to getMoreAPP, and subscribes to the "JUMPMOREAPP" event. Each reply is
 * checked against the shared page counter, so late replies after a reset are dropped, and failed
 * or empty pages are requested again. A jump event copies the tapped entry's fields into the
 * presenter's fields and opens a screen chosen by the entry's type.
 */
package com.syvero.business.moreapp;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.syvero.adapter.LJMoreAppAdapter;
import com.syvero.bean.TNPMoreAppInput;
import com.syvero.bean.TNPMoreAppOutput;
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

public class LJMoreAppPresenter extends LJMoreAppContract.Presenter {
    /**
     * Created from the first non-empty reply; later pages go through notifyData together with the
     * page they came from.
     */
    private LJMoreAppAdapter adapter;
    private TNPMoreAppInput input;
    /**
     * One-based page counter shared by the listeners and the replies: it is set to 1 on pull-down,
     * incremented on pull-up, and decremented on failure or on an empty page.
     */
    protected int page = 1;
    /**
     * These fields are overwritten on each jump event and describe only the most recent entry.
     */
    private String appId, Url, contentId, type, talker, goGroupId, groupId;
    private TNPMoreAppOutput bean;
    private OpenAppInfo info;
    private Map<String, Object> maps;
    private Activity activity;
    private Map<String, Object> customMapping;
    private Map<String, Object> entity;
    private String json;

    @Override
    protected void init() {
        input = new TNPMoreAppInput();
        // Only page changes between requests; pageSize stays at 20.
        input.page = page;
        input.pageSize = 20;
    }

    @Override
    public void getMoreAPP() {
        // The shared input is changed in place, so it always carries the latest page number.
        input.page = page;
        // The page this request asks for; a pull-down may reset page before the reply comes.
        final int requestPage = page;
        mModel.getMoreApp(input)
                .subscribe(new Observer<List<TNPMoreAppOutput>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: page 3 fails, so page drops to 2, and the next pull-up
                        // increments it back to 3 and asks for the same page.
                        mView.dismissLoadingDialog();
                        // The failed page is asked for again on the next pull-up.
                        if (page > 1) page--;
                        try {
                            // The indicator to close is chosen from the page that was requested,
                            // not from the current counter, which may have changed meanwhile.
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
                    public void onNext(List<TNPMoreAppOutput> tnpMoreAppOutputs) {
                        // The dialog is dismissed even when the reply is then dropped below.
                        mView.dismissLoadingDialog();
                        // A later page's reply after a pull-down is dropped.
                        if (requestPage > page) return;
                        try {
                            if (requestPage == 1) {
                                mView.getRcParent().onPullDownRefreshComplete();
                            } else {
                                mView.getRcParent().onPullUpRefreshComplete();
                            }
                            // A null or empty page leaves the list as it is and is asked for again
                            // on the next pull-up.
                            if (tnpMoreAppOutputs == null || tnpMoreAppOutputs.size() == 0) {
                                if (page > 1) page--;
                            } else {
                                // The first non-empty page creates the adapter and attaches it to
                                // the list; any later page, including a fresh page 1, is passed to
                                // notifyData.
                                if (adapter == null) {
                                    adapter = new LJMoreAppAdapter(tnpMoreAppOutputs);
                                    mView.getRc().setAdapter(adapter);
                                } else {
                                    adapter.notifyData(tnpMoreAppOutputs, requestPage);
                                }
                            }
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void addSome() {
        // Enables the pull-up gesture that drives onPullUpToRefresh.
        mView.getRcParent().setPullLoadEnabled(true);
        mView.getRc().setItemAnimator(new DefaultItemAnimator());
        mView.getRc().setVerticalScrollBarEnabled(true);
        // Span count 1, vertical, not reversed, gives a single vertical column.
        mView.getRc().setLayoutManager(new GridLayoutManager(mView.getContext(), 1, GridLayoutManager.VERTICAL, false));
        mView.getRcParent().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page = 1;
                getMoreAPP();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                page++;
                getMoreAPP();

                // The pull-up indicator is closed right after the request starts, without waiting
                // for the reply, which closes it again.
                mView.getRcParent().onPullUpRefreshComplete();
            }
        });
        addRB();
    }

    private void addRB() {
        // Entries posted under "JUMPMOREAPP" are handled here; any object that is not a
        // TNPMoreAppOutput is ignored.
        mRxManager.on("JUMPMOREAPP", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof TNPMoreAppOutput) {
                    bean = (TNPMoreAppOutput) o;
                    appId = bean.app_id;
                    Url = bean.url;
                    contentId = bean.card_id;
                    type = bean.type;
                    talker = bean.group_chat_id;
                    goGroupId = bean.go_group_id;
                    groupId = bean.group_id;
                    // A null type makes the String switch throw NullPointerException; a type not
                    // listed below does nothing.
                    switch (type) {
                        case "0":
                            maps = new HashMap<>();
                            info = new OpenAppInfo();
                            info.url = Url;
                            // The context must be an Activity, or the cast throws
                            // ClassCastException; the same holds for cases "1" and "4".
                            activity = (Activity) mView.getContext();
                            maps.put("activity", activity);
                            maps.put("info", info);
                            // No screen opens when StringUtils.isNull reports the URL, although
                            // the map is still built.
                            if (!StringUtils.isNull(Url))
                                AndroidRouter.open("toon", "appProvider", "/openAppDisplay", maps).call();
                            break;
                        case "5":
                            maps = new HashMap<>();
                            // Opens the chat given by the entry's group_chat_id, as this user's
                            // feed.
                            maps.put("chatType", 53);
                            maps.put("activity", mView.getContext());
                            maps.put("myFeedId", SpAPI.THIS.getFeedId());
                            maps.put("talker", talker);
                            maps.put("backType", 1);
                            AndroidRouter.open("toon", "messageProvider", "/openChatActivity", maps).call();
                            break;
                        case "1":
                            maps = new HashMap<>();
                            info = new OpenAppInfo();
                            // Unlike case "0", the app is opened with the app id, the user's feed
                            // id, the entry's group id as the visited feed, and extra parameters.
                            info.appId = appId;
                            info.feedId = SpAPI.THIS.getFeedId();
                            info.beVisitFeedId = groupId;

                            info.url = Url;
                            customMapping = new HashMap<String, Object>();
                            entity = new HashMap<>();
                            customMapping.put("device_num", SysUtils.getDeviceId(mView.getContext()));
                            json = new Gson().toJson(customMapping);
                            info.hasExtraParams = true;
                            // The entity carries the device id as JSON under "poi", for example
                            // {"device_num":"<id>"} for a given device id.
                            entity.put("poi", json);
                            info.entity = (Serializable) entity;
                            info.visitType = 1;
                            activity = (Activity) mView.getContext();
                            maps.put("activity", activity);
                            maps.put("info", info);
                            if (!StringUtils.isNull(Url))
                                AndroidRouter.open("toon", "appProvider", "/openAppDisplay", maps).call();
                            break;
                        case "-1":
                            // Opens this same list screen again.
                            mView.go(LJMoreAppActivity.class);
                            break;
                        case "3":
                            MessageModel.getInstance().openDoorGuardMainActivity(mView.getContext());
                            SensorsDataUtils.track("MobileOpen");
                            break;
                        case "4":
                            // Opens the forum given by the entry's go_group_id, as the current
                            // user.
                            mModel.toForumMain((Activity) mView.getContext(), SpAPI.THIS.getFeedId(), goGroupId, "首页");
                            break;
                        case "2":
                            // Records that the group content was viewed before opening it; card_id
                            // is passed as both content ids of the detail screen.
                            LJBuriedPointUtil.groupContentSee(groupId, LJConfig.GroupName, contentId, "首页", "", "");
                            new IntentUtils.RichDetailBuilder(mView.getContext())
                                    .addFeedId(SpAPI.THIS.getFeedId())
                                    .addContentIdTwo(contentId).addContentId(contentId)
                                    .build();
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
