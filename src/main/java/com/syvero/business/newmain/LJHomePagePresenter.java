/*
 * Drives the neighbourhood home page. getToken asks the model for cypher text, exchanges it for a
 * token, stores the token and the returned feed id, then loads home data into the adapter. addSome
 * must run before any load, because the success path writes into the adapter it creates. Every
 * failed request funnels into showFailure. The input's groupId and the last output persist between
 * loads, so pull-to-refresh and a village change build on them. Taps on the page's items arrive as
 * RxManager events and are opened by item type.
 */
package com.syvero.business.newmain;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.solbeto.router.AndroidRouter;
import com.syvero.adapter.LJHomePageAdapter;
import com.syvero.bean.TNPHomePageInput;
import com.syvero.bean.TNPHomePageOutput;
import com.syvero.bean.TNPTokenInput;
import com.syvero.bean.TNPTokenOutput;
import com.syvero.business.moreapp.LJMoreAppActivity;
import com.syvero.business.village.LJVillageActivity;
import com.syvero.configs.LJConfig;
import com.syvero.configs.NetConfig;
import com.syvero.search.util.StringUtils;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.toontnp.common.ToonModelListener;
import com.syvero.toon.common.ui.view.pulltorefresh.pullloadingrefresh.PullToRefreshBase;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.common.utils.SysUtils;
import com.syvero.toon.message.moudle.MessageModel;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.utils.IntentUtils;
import com.syvero.utils.LJBuriedPointUtil;
import com.syvero.utils.SpAPI;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.functions.Action1;

/**
 * Gets the neighbourhood token (the platform's cypher text of the visitor exchanged for it), loads
 * the village's home data and opens what the user taps on it.
 */
public class LJHomePagePresenter extends LJHomePageContract.Presenter {
    /**
     * Request code for the village picker; onActivityResult acts only on results that carry it.
     */
    static final int REQUEST_VILLAGE = 112;
    private LJHomePageAdapter adapter;
    /**
     * Created once in init and reused for every load; only a village choice changes it, through
     * its groupId.
     */
    private TNPHomePageInput input;
    /**
     * Last loaded home data; null until the first load succeeds, which change() allows for.
     */
    private TNPHomePageOutput output;

    @Override
    protected void init() {
        input = new TNPHomePageInput();
    }

    @Override
    public void addSome() {
        // Pull-up loading is off, and the pull-up callback below only ends the gesture, so the
        // list never pages.
        mView.getRcParent().setPullLoadEnabled(false);
        mView.getRc().setLayoutManager(new LinearLayoutManager(mView.getContext()));
        adapter = new LJHomePageAdapter();
        mView.getRc().setAdapter(adapter);
        // A pull-down reloads with the current input, so the village last chosen stays selected.
        mView.getRcParent().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mView.getRcParent().onPullUpRefreshComplete();
            }
        });
        // Item tap events are registered here, once, together with the list.
        addRB();
    }

    @Override
    public void getToken() {
        // Step one of two: the model turns the stored feed id and the user id into cypher text and
        // hands it to this listener.
        mModel.generateText(SpAPI.THIS.getFeedId(), SharedPreferencesUtil.getInstance().getUserId(), new ToonModelListener<String>() {
            @Override
            public void onSuccess(MetaBean meta, String cypherText) {
                TNPTokenInput tokenInput = new TNPTokenInput();
                tokenInput.cypherText = cypherText;
                Map<String, String> headers = new HashMap<>();
                headers.put("appId", NetConfig.appId);
                // Step two: the cypher text is exchanged for a token; NetConfig.Token is a static
                // field, so the token is held app-wide rather than by this presenter.
                mModel.getToken(tokenInput, headers).subscribe(new Observer<TNPTokenOutput>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showFailure();
                    }

                    @Override
                    public void onNext(TNPTokenOutput tokenOutput) {
                        NetConfig.Token = tokenOutput.token;
                        // The returned feed id replaces the stored one, so later opens and forum
                        // visits use it.
                        SpAPI.THIS.setFeedId(tokenOutput.feedId);
                        // Home data is loaded only once a token has arrived.
                        loadData();
                    }
                });
            }

            @Override
            public void onFail(int errorCode) {
                showFailure();
            }
        });
    }

    private void loadData() {
        // One path serves the first load, a pull-down refresh and a village change alike.
        mModel.loadData(input).subscribe(new Observer<TNPHomePageOutput>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                showFailure();
            }

            @Override
            public void onNext(TNPHomePageOutput homePageOutput) {
                // Both the dialog and the pull-down spinner are ended, since any of the three
                // callers may have started either one.
                mView.dismissLoadingDialog();
                mView.getRcParent().onPullDownRefreshComplete();
                output = homePageOutput;
                // A static field; open() reads it when tracking type "2" taps, so it reflects the
                // latest load.
                LJConfig.GroupName = output.getGroupname();
                adapter.setData(output);
                mView.showEmpryView(false);
            }
        });
    }

    /**
     * Shared failure path for the cypher text, token and home data requests: it stops any spinner
     * and shows the empty view.
     */
    private void showFailure() {
        mView.dismissLoadingDialog();
        mView.getRcParent().onPullDownRefreshComplete();
        mView.showEmpryView(true);
    }

    @Override
    public void change() {
        Intent intent = new Intent(mView.getContext(), LJVillageActivity.class);
        // Sends the current group id, or null when no data has loaded yet.
        intent.putExtra("groupId", output == null ? null : output.getGroupid());
        ((Fragment) mView).startActivityForResult(intent, REQUEST_VILLAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result with data reloads; a cancelled picker or a different request
        // code leaves the page as it is.
        if (requestCode == REQUEST_VILLAGE && resultCode == Activity.RESULT_OK && data != null) {
            // The new id goes into the shared input, so later pull-down refreshes keep this
            // village.
            input.groupId = data.getStringExtra("groupId");
            mView.showLoadingDialog();
            loadData();
        }
    }

    private void addRB() {
        // Each tag carries a different bean as a plain Object; the poster must send the matching
        // type, or the cast throws ClassCastException.
        mRxManager.on("JUMPHOMEWEB", new Action1<Object>() {
            @Override
            public void call(Object o) {
                TNPHomePageOutput.BannerBean bean = (TNPHomePageOutput.BannerBean) o;
                // Banners have no chat or forum target, so talker and goGroupId are null.
                open(bean.type, bean.url, bean.appid, bean.groupid, bean.card_id, null, null);
            }
        });
        mRxManager.on("JUMPHOMEAPP", new Action1<Object>() {
            @Override
            public void call(Object o) {
                TNPHomePageOutput.AppListBean bean = (TNPHomePageOutput.AppListBean) o;
                // Type "-1" is the more-apps entry and opens LJMoreAppActivity instead of calling
                // open().
                if ("-1".equals(bean.type)) {
                    mView.go(LJMoreAppActivity.class);
                } else {
                    open(bean.type, bean.url, bean.app_id, bean.group_id, bean.card_id, bean.group_chat_id, bean.go_group_id);
                }
            }
        });
        mRxManager.on("JUMPHOMEACTIVITY", new Action1<Object>() {
            @Override
            public void call(Object o) {
                TNPHomePageOutput.ActivityJoinBean.ActivityBean bean = (TNPHomePageOutput.ActivityJoinBean.ActivityBean) o;
                open(bean.type, bean.url, bean.appid, bean.groupid, bean.card_id, null, null);
            }
        });
        mRxManager.on("JUMPHOMEGROUP", new Action1<Object>() {
            @Override
            public void call(Object o) {
                TNPHomePageOutput.HotGroupBean.HotGroup group = (TNPHomePageOutput.HotGroupBean.HotGroup) o;
                LJBuriedPointUtil.openGroup(group.group_id, group.groupName);
                // Hot groups skip open() and go straight to the group's forum after the visit is
                // tracked.
                mModel.toForumMain((Activity) mView.getContext(), SpAPI.THIS.getFeedId(), group.group_id, "首页");
            }
        });
    }

    /**
     * Opens a tapped entry by its type, as the neighbourhood's lists do: "0" the url, "1" the app
     * for the user visiting the group, "2" the content, "3" the door guard, "4" the forum, "5" the
     * group chat.
     */
    private void open(String type, String url, String appId, String groupId, String contentId, String talker, String goGroupId) {
        // This is the feed id that getToken stored; types other than "0" to "5" fall through and
        // do nothing.
        String feedId = SpAPI.THIS.getFeedId();
        Map<String, Object> maps = new HashMap<>();
        // Both router calls below find the context under "activity".
        maps.put("activity", mView.getContext());
        if ("0".equals(type) || "1".equals(type)) {
            OpenAppInfo info = new OpenAppInfo();
            info.url = url;
            if ("1".equals(type)) {
                info.appId = appId;
                info.feedId = feedId;
                info.beVisitFeedId = groupId;
                Map<String, Object> customMapping = new HashMap<>();
                customMapping.put("device_num", SysUtils.getDeviceId(mView.getContext()));
                Map<String, Object> entity = new HashMap<>();
                // Gson turns the mapping into a JSON string, so "poi" holds text such as
                // {"device_num":"…"} rather than a map.
                entity.put("poi", new Gson().toJson(customMapping));
                info.hasExtraParams = true;
                info.entity = (Serializable) entity;
                info.visitType = 1;
            }
            maps.put("info", info);
            // Nothing opens when StringUtils.isNull reports the url as empty, even for type "1".
            if (!StringUtils.isNull(url)) {
                AndroidRouter.open("toon", "appProvider", "/openAppDisplay", maps).call();
            }
        } else if ("2".equals(type)) {
            // The content view is tracked with the group name from the latest load before the rich
            // detail page opens for contentId.
            LJBuriedPointUtil.groupContentSee(groupId, LJConfig.GroupName, contentId, "首页", "", "");
            new IntentUtils.RichDetailBuilder(mView.getContext()).addFeedId(feedId)
                    .addContentIdTwo(contentId).addContentId(contentId).build();
        } else if ("3".equals(type)) {
            MessageModel.getInstance().openDoorGuardMainActivity(mView.getContext());
            SensorsDataUtils.track("MobileOpen");
        } else if ("4".equals(type)) {
            // Forum entries use goGroupId, not groupId.
            mModel.toForumMain((Activity) mView.getContext(), feedId, goGroupId, "首页");
        } else if ("5".equals(type)) {
            // Opens a chat from this feed id with talker as the other party.
            maps.put("chatType", 53);
            maps.put("myFeedId", feedId);
            maps.put("talker", talker);
            maps.put("backType", 1);
            AndroidRouter.open("toon", "messageProvider", "/openChatActivity", maps).call();
        }
    }
}
