/*
 * Every read request goes through get(), which sends a GET to the home domain with input()'s
 * userId and city plus any extra key. It then turns the meta and data pair into a parsed object, a
 * raw string, null, or an RxError. getHomePageData, getMoreServiceData and getBackgroudImg add a
 * map step that writes a successful result into HomePreferencesUtil as it passes, so the cache
 * changes only when a result flows through the stream. uploadSelfMenu is the only POST, and on
 * success it rewrites MyAppDB. The class keeps no fields beyond the path constants, and each call
 * builds a fresh request map.
 */
package com.syvero.toonlib.business.homepageround.models;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toonlib.R;
import com.syvero.toonlib.business.homepageround.bean.BackgroundBean;
import com.syvero.toonlib.business.homepageround.bean.HomePageResponse;
import com.syvero.toonlib.business.homepageround.bean.LifeBean;
import com.syvero.toonlib.business.homepageround.bean.MoreServiceResponse;
import com.syvero.toonlib.business.homepageround.configs.IPGroupMgrNew;
import com.syvero.toonlib.business.homepageround.contract.CustomHomePageContract;
import com.syvero.toonlib.business.homepageround.util.HomeDataUtil;
import com.syvero.toonlib.business.homepageround.util.HomePreferencesUtil;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 首页数据：搜索提示、天气、头图、首页应用组、全部服务，以及上传我的应用。首页应用组和头图
 * 成功返回后写入本地缓存（HomePreferencesUtil、MyAppDB），离线时首页从缓存展示。
 */
public class CustomHomePageModel implements CustomHomePageContract.Model {
    /**
     * Paths on IPGroupMgrNew.BEIJING_HOME_DOMAIN; all but UPLOAD_MENU are fetched through get(),
     * while UPLOAD_MENU is posted as JSON.
     */
    private static final String NAV_SEARCH = "/user/getNavSearchContent";
    private static final String HOME_PAGE = "/user/getHomePageData";
    private static final String MORE_SERVICE = "/user/getMoreServiceData";
    private static final String LIFE_INFO = "/user/getLifeInfo";
    private static final String BACKGROUND = "/user/getBackgroundImg";
    private static final String STATE = "/user/getStateHomePage";
    private static final String UPLOAD_MENU = "/user/uploadSelfMenu";

    @Override
    public Observable<String> getNavSearchContent() {
        // With String.class, get() emits the data part's toString() as is, without Gson.
        return get(NAV_SEARCH, input(), String.class);
    }

    @Override
    public Observable<String> getStateHomePage() {
        return get(STATE, input(), String.class);
    }

    @Override
    public Observable<HomePageResponse> getHomePageData(String timeStamp) {
        Map<String, String> input = input();
        // Added to the shared userId and city map as a third query value.
        input.put("timeStamp", timeStamp);
        return get(HOME_PAGE, input, HomePageResponse.class).map(new Func1<HomePageResponse, HomePageResponse>() {
            @Override
            public HomePageResponse call(HomePageResponse response) {
                // The cache receives the result of contrastHomepageAppsData, not the raw response,
                // so stored and emitted values match. A null result leaves the previous cache
                // untouched.
                HomePageResponse result = HomeDataUtil.contrastHomepageAppsData(response);
                if (result != null) {
                    HomePreferencesUtil.getInstance().setHomeApps(result);
                }
                return result;
            }
        });
    }

    @Override
    public Observable<MoreServiceResponse> getMoreServiceData(int groupId) {
        Map<String, String> input = input();
        // Sent as text, so group 3 becomes "3".
        input.put("groupId", String.valueOf(groupId));
        return get(MORE_SERVICE, input, MoreServiceResponse.class).map(new Func1<MoreServiceResponse, MoreServiceResponse>() {
            @Override
            public MoreServiceResponse call(MoreServiceResponse response) {
                // Null arrives when the server succeeded without data. In that case the previously
                // cached value, which CustomManagerAppPresenter.loadLocalData reads, is kept.
                if (response != null) {
                    HomePreferencesUtil.getInstance().setManagerApps(response);
                }
                return response;
            }
        });
    }

    @Override
    public Observable<LifeBean> getLifeInfo() {
        return get(LIFE_INFO, input(), LifeBean.class);
    }

    @Override
    public Observable<BackgroundBean> getBackgroudImg() {
        return get(BACKGROUND, input(), BackgroundBean.class).map(new Func1<BackgroundBean, BackgroundBean>() {
            @Override
            public BackgroundBean call(BackgroundBean bean) {
                // Only the image url is cached, not the whole bean.
                if (bean != null) {
                    HomePreferencesUtil.getInstance().setBackUrl(bean.getImgUrl());
                }
                return bean;
            }
        });
    }

    /** 上传我的应用（按顺序的应用 id），成功后本地 MyAppDB 同步为这些应用。 */
    public Observable<List<FirstPageInfo>> uploadSelfMenu(final List<FirstPageInfo> apps) {
        // Built by hand instead of through input(): this map holds a List<Long> and carries no
        // city.
        Map<String, Object> input = new HashMap<>();
        input.put("userId", userId());
        List<Long> ids = new ArrayList<>();
        // Ids keep the list order: apps with ids 5 then 9 send appIds [5, 9], and an empty list
        // sends an empty array.
        for (FirstPageInfo app : apps) {
            ids.add(app.getId());
        }
        input.put("appIds", ids);
        return ToonServiceRxWrapper.getInstance().addPostJsonRequest(IPGroupMgrNew.BEIJING_HOME_DOMAIN, UPLOAD_MENU, input)
                .flatMap(new Func1<Pair<MetaBean, Object>, Observable<List<FirstPageInfo>>>() {
                    @Override
                    public Observable<List<FirstPageInfo>> call(Pair<MetaBean, Object> pair) {
                        // Same meta checks as get(), but the data part is ignored and the caller's
                        // own list is emitted.
                        if (pair.first == null) {
                            return Observable.error(RxError.create(-1, -1));
                        }
                        if (pair.first.getCode() != 0) {
                            return Observable.error(RxError.create(1, pair.first.getCode(), pair.first.getMessage()));
                        }
                        // Clear must come first. addAppList numbers sort from the current row
                        // count, so on an empty table the uploaded apps get sort 0 to n-1 in
                        // upload order.
                        MyAppDB.getInstance().clear();
                        MyAppDB.getInstance().addAppList(apps);
                        return Observable.just(apps);
                    }
                });
    }

    /**
     * Returns a new mutable map on each call, so callers can add keys without affecting other
     * requests.
     */
    private Map<String, String> input() {
        Map<String, String> input = new HashMap<>();
        input.put("userId", userId());
        input.put("city", AppContextUtils.getAppContext().getString(R.string.city_name));
        return input;
    }

    private String userId() {
        String userId = SharedPreferencesUtil.getInstance().getUserId();
        // A missing user id is sent as an empty string rather than left out.
        return userId == null ? "" : userId;
    }

    /** meta code 0 时发出 data 解析后的对象，否则发出 RxError。 */
    private <T> Observable<T> get(String path, Object input, final Class<T> type) {
        return ToonServiceRxWrapper.getInstance().addGetStringRequest(IPGroupMgrNew.BEIJING_HOME_DOMAIN, path, input)
                .flatMap(new Func1<Pair<MetaBean, Object>, Observable<T>>() {
                    @Override
                    public Observable<T> call(Pair<MetaBean, Object> pair) {
                        if (pair.first == null) {
                            // A reply without meta becomes RxError.create(-1, -1), with no server
                            // code to show.
                            return Observable.error(RxError.create(-1, -1));
                        }
                        if (pair.first.getCode() != 0) {
                            return Observable.error(RxError.create(1, pair.first.getCode(), pair.first.getMessage()));
                        }
                        if (pair.second == null) {
                            // Success without data emits null rather than an error, so subscribers
                            // and map steps can receive null.
                            return Observable.just(null);
                        }
                        // A new Gson parses the data's text for every non-String type. JSON keys
                        // with no matching field are ignored, and fields with no matching key keep
                        // their defaults.
                        T data = type == String.class ? type.cast(pair.second.toString())
                                : new Gson().fromJson(pair.second.toString(), type);
                        return Observable.just(data);
                    }
                });
    }
}
