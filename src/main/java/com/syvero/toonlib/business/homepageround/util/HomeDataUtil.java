/*
 * Reconciles home-page app lists from the server with the apps the user keeps locally. The two
 * contrastToonAppsData overloads mark server apps whose id appears in the local list as selected.
 * contrastHomepageAppsData trims the style 1001 group to seven apps, stores them in MyAppDB and
 * appends a 全部 entry. updateHomepageAppsData rebuilds that group from MyAppDB over cached data.
 * The HomePageResponse or MoreServiceResponse passed in is changed in place.
 */
package com.syvero.toonlib.business.homepageround.util;

import android.text.TextUtils;

import com.syvero.toonlib.business.homepageround.bean.AppGroupsBean;
import com.syvero.toonlib.business.homepageround.bean.HomePageResponse;
import com.syvero.toonlib.business.homepageround.bean.MoreServiceResponse;
import com.syvero.toonlib.business.homepageround.bean.ToplineBean;
import com.syvero.toonlib.business.homepageround.models.MyAppDB;
import com.syvero.toonlib.db.FirstPageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomeDataUtil {
    public static final String APP_STYLE = "B9999";

    /**
     * 对比客户端和服务端的应用列表，将服务端列表中与本地相同的应用设为选中
     * isLocal为true时同时清除这些应用的新标记；APP_STYLE样式的组改用本地列表
     */
    public static MoreServiceResponse contrastToonAppsData(MoreServiceResponse result, List<FirstPageInfo> nativeApplist, boolean isLocal) {
        // Tracks ids already marked, so an app listed in several groups is selected only where it
        // is first met, in native-list order and then group order.
        Map<Long, Long> maps = new HashMap<>();
        List<AppGroupsBean> appgblist = result.getAppGroups();
        if (appgblist == null || appgblist.size() <= 0) {
            return result;
        }
        for (FirstPageInfo nfpi : nativeApplist) {
            if (nfpi == null) {
                continue;
            }
            for (int i = 0; i < appgblist.size(); i++) {
                AppGroupsBean agb = appgblist.get(i);
                if (agb == null) {
                    continue;
                }
                List<FirstPageInfo> fpiList = agb.getAppInfoList();
                if (fpiList == null || fpiList.size() <= 0) {
                    continue;
                }
                for (FirstPageInfo fpi : fpiList) {
                    long nativeid = nfpi.getId();
                    long netid = fpi.getId();
                    if (netid == nativeid) {
                        if (maps.containsKey(fpi.getId())) {
                            continue;
                        }
                        maps.put(netid, netid);
                        fpi.setIsSelect(true);
                        // isNew is cleared only on selected apps and only for local calls.
                        if (isLocal) {
                            fpi.setIsNew(0);
                        }
                    }
                }
            }

        }
        maps.clear();

        for (AppGroupsBean bean : appgblist) {
            if (bean == null) continue;
            if (TextUtils.equals(bean.getStyle(), APP_STYLE)) {
                if (nativeApplist != null) {
                    // Eight or more local apps are cut to the first seven, so ten apps give
                    // indices 0 to 6. subList is a view backed by nativeApplist, not a copy. Only
                    // the first group with style B9999 is replaced.
                    bean.setAppInfoList(nativeApplist.size() >= 8 ? nativeApplist.subList(0, 7) : nativeApplist);
                }
                break;
            }
        }

        return result;
    }


    /**
     * 返回缓存的应用组中与本地应用相同的应用（设为选中）
     * 没有缓存的应用组数据时返回本地应用列表
     */
    public static List<FirstPageInfo> contrastToonAppsData(List<FirstPageInfo> nativeApplist) {
        MoreServiceResponse result = HomePreferencesUtil.getInstance().getManagerApps();
        if (result == null || result.getAppGroups() == null) {
            // With no cached group data the local list is returned unchanged, but an empty cached
            // group list yields an empty result.
            return nativeApplist;
        }
        List<FirstPageInfo> tempApplist = new ArrayList<>();
        Map<Long, Long> maps = new HashMap<>();
        List<AppGroupsBean> appgblist = result.getAppGroups();
        if (appgblist == null || appgblist.size() <= 0) {
            return tempApplist;
        }
        for (FirstPageInfo nfpi : nativeApplist) {
            if (nfpi == null) {
                continue;
            }
            for (int i = 0; i < appgblist.size(); i++) {
                AppGroupsBean agb = appgblist.get(i);
                if (agb == null) {
                    continue;
                }
                List<FirstPageInfo> fpiList = agb.getAppInfoList();
                if (fpiList == null || fpiList.size() <= 0) {
                    continue;
                }
                for (FirstPageInfo fpi : fpiList) {
                    long nativeid = nfpi.getId();
                    long netid = fpi.getId();
                    if (netid == nativeid) {
                        if (maps.containsKey(fpi.getId())) {
                            continue;
                        }
                        maps.put(netid, netid);
                        fpi.setIsSelect(true);
                        // The result follows native-list order with each id at most once, and it
                        // holds the server copy, so server fields replace local ones.
                        tempApplist.add(fpi);
                    }
                }
            }

        }
        maps.clear();
        return tempApplist;
    }


    /**
     * 处理网络返回的首页应用组数据：保存前7个应用并追加“全部”项，解析头条标题
     */
    public static HomePageResponse contrastHomepageAppsData(HomePageResponse result) {
        if (result == null || result.getAppGroups() == null || result.getAppGroups().size() <= 0) {
            return result;
        }
        List<AppGroupsBean> ResultList = result.getAppGroups();
        for (int j = 0; j < ResultList.size(); j++) {
            if (!ResultList.get(j).getStyle().equals("1001")) {
                continue;
            }
            AppGroupsBean ResultAppBean = ResultList.get(j);
            List<FirstPageInfo> applist = ResultAppBean.getAppInfoList();
            // The stored list is cleared before the null check, so a 1001 group without apps still
            // empties MyAppDB.
            MyAppDB.getInstance().clear();
            if (null == applist) {
                break;
            }
            if (applist != null && applist.size() >= 8) {
                // For eight or more apps the first seven are copied into a new list, so 全部 is
                // added to the copy and ten apps end as seven plus 全部. Shorter lists get 全部
                // appended in place.
                applist = new ArrayList<>(applist.subList(0, 7));
            }
            if (applist.size() > 0) {
                MyAppDB.getInstance().addAppList(applist);
            }

            FirstPageInfo fpis = new FirstPageInfo();
            fpis.setAppTitle("全部");
            applist.add(fpis);
            ResultAppBean.setAppInfoList(applist);
            ResultList.set(j, ResultAppBean);
            result.setAppGroups(ResultList);
            // Only the first style 1001 group is handled.
            break;
        }

        if(result != null && result.getToplinelist() != null){
            for(ToplineBean bean : result.getToplinelist()){
                if(!TextUtils.isEmpty(bean.getRssContent())){
                    try {
                        // rssContent is expected to be JSON with a title field. On success the
                        // title moves to the bean and rssContent is cleared; on failure both stay
                        // as they were.
                        JSONObject content = new JSONObject(bean.getRssContent());
                        String title = content.getString("title");
                        bean.setTitle(title);
                        bean.setRssContent(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * 判断是否在全部应用列表，如果在返回应用，否则返回null
     */
    public static FirstPageInfo isInAllApps(long appid, List<AppGroupsBean> applist) {
        // Groups are searched in list order, and the first app whose id matches is returned as the
        // same object, so changes to it affect the group.
        for (int i = 0; i < applist.size(); i++) {
            AppGroupsBean agb = applist.get(i);
            if (agb == null) {
                continue;
            }
            List<FirstPageInfo> fpiList = agb.getAppInfoList();
            for (FirstPageInfo item : fpiList) {
                if (appid == item.getId()) {
                    return item;
                }
            }
        }
        return null;
    }


    /**
     * 获取客户端首页应用数据赋值给服务器数据
     */
    public static HomePageResponse updateHomepageAppsData() {
        HomePageResponse data = HomePreferencesUtil.getInstance().getHomeApps();
        List<FirstPageInfo> nativeApplist = MyAppDB.getInstance().getAppList();
        // Cached home data is required; without it the method returns that null or group-less data
        // untouched.
        if (data == null || data.getAppGroups() == null) {
            return data;
        }
        List<AppGroupsBean> groupsBeanList = data.getAppGroups();
        for (AppGroupsBean appGroupsBean : groupsBeanList
                ) {
            if (appGroupsBean.getStyle().equals("1001")) {
                // Each style 1001 group takes the local list. Eight or more apps become a copy of
                // the first seven, and fewer are used as they are; either way 全部 is appended, so
                // nine apps give eight entries. A null local list leaves the group's list null.
                if (nativeApplist != null && nativeApplist.size() >= 8) {
                    nativeApplist = new ArrayList<>(nativeApplist.subList(0, 7));

                    FirstPageInfo fpis = new FirstPageInfo();
                    fpis.setAppTitle("全部");
                    nativeApplist.add(fpis);

                } else if (nativeApplist != null && nativeApplist.size() < 8) {
                    FirstPageInfo fpis = new FirstPageInfo();
                    fpis.setAppTitle("全部");
                    nativeApplist.add(fpis);
                }

                appGroupsBean.setAppInfoList(nativeApplist);
            }
        }
        return data;
    }
}
