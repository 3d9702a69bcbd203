/*
 * Keeps per-user home-page state in SharedPreferencesUtil: a search history list stored under one
 * shared key, and a timestamp and refresh flag stored under keys prefixed with the current user
 * id. The history is reloaded into one reused list on each read and is kept only when its first
 * entry belongs to the current user. getHistoryInfo turns the first history entry into a location
 * request, and ifIncludeOrgId matches org ids against feeds.
 */
package com.syvero.toonlib.business.homepageround.util;

import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.toonlib.business.homepageround.bean.DetailInputFrom;
import com.syvero.toonlib.business.homepageround.bean.OpenSearchResponse;

import java.util.ArrayList;
import java.util.List;

public class CommonUtil {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same history list.
     */
    private static CommonUtil historyUtil = new CommonUtil();
    /**
     * The prefix is the user id read when the key is used (userKey), so each user has his own
     * keys. A null id leaves just the suffix.
     */
    private static final String BJ_TIME_STAMP = "BJTimeStamp";
    private static final String BJ_IS_FRESH = "BJISFresh";

    public static CommonUtil getInstance() {
        return historyUtil;
    }

    private static String userKey(String key) {
        // For user id u1 and key BJTimeStamp this yields u1BJTimeStamp.
        return (SharedPreferencesUtil.getInstance().getUserId() == null ? "" : SharedPreferencesUtil.getInstance().getUserId()) + key;
    }

    private final List<OpenSearchResponse.DocsBean> history = new ArrayList<>();

    /**
     * Returns the shared field itself, so a later read refills the list the caller already holds.
     */
    public List<OpenSearchResponse.DocsBean> getHistory() {
        return readHistory();
    }

    private void saveHistory() {
        setObject(history);
    }

    private List<OpenSearchResponse.DocsBean> readHistory() {
        // Clearing first means a stored list from another user, or no stored list at all, leaves
        // the history empty rather than stale.
        history.clear();
        List<OpenSearchResponse.DocsBean> temp = getObject();
        // Ownership is judged by the first entry alone; the remaining entries are taken along
        // without their user ids being checked.
        if (null != temp && temp.size() > 0 && SharedPreferencesUtil.getInstance().getUserId().equals(temp.get(0).getUserid())) {
            history.addAll(temp);
        }
        
        return history;
    }

    private boolean setObject(Object object) {
        return SharedPreferencesUtil.getInstance().setObject("homepageRoundHistory", object);
    }

    private ArrayList<OpenSearchResponse.DocsBean> getObject() {
        return SharedPreferencesUtil.getInstance().getObject("homepageRoundHistory", ArrayList.class);
    }

    /**
     * 保存首页时间戳
     */
    public boolean setHomePageTimeStamp(String timeStamp) {
        return SharedPreferencesUtil.getInstance().setObject(userKey(BJ_TIME_STAMP), timeStamp);
    }

    /**
     * 获取首页时间戳
     */
    public String getHomePageTimeStamp() {
        return SharedPreferencesUtil.getInstance().getObject(userKey(BJ_TIME_STAMP), String.class);
    }
    /**
     * 保存首页刷新标记
     */
    public boolean setHomePageIsFresh(String timeStamp) {
        return SharedPreferencesUtil.getInstance().setObject(userKey(BJ_IS_FRESH), timeStamp);
    }

    /**
     * 获取首页刷新标记，未保存时为"0"
     */
    public String getHomePageIsFresh() {
        String str = SharedPreferencesUtil.getInstance().getObject(userKey(BJ_IS_FRESH), String.class);
        if(str == null){
            str = "0";
        }
        return str;
    }

    /**
     * @return 由最近一条历史记录生成的位置信息，无历史记录时为null
     */
    public DetailInputFrom getHistoryInfo() {
        List<OpenSearchResponse.DocsBean> mHistoryList = readHistory();
        DetailInputFrom temp = null;
        if (mHistoryList != null && (mHistoryList == null || mHistoryList.size() != 0)) {
            OpenSearchResponse.DocsBean bean = mHistoryList.get(0);
            // The coordinate string must hold at least one comma, with latitude first:
            // "39.9,116.4" gives latitude 39.9 and longitude 116.4.
            String[] los = bean.getLatitudeLongitude().split(",");
            DetailInputFrom.POI poi = new DetailInputFrom.POI();
            poi.setUid(bean.getUid());
            poi.setType(bean.getTypeCode());
            poi.setDistance((int) bean.getDistance());
            poi.setAddress(bean.getAddress());
            poi.setName(bean.getName());
            poi.setLatitude(los[0]);
            poi.setLongitude(los[1]);
            poi.setFlag("1");

            temp = new DetailInputFrom(SharedPreferencesUtil.getInstance().getUserId(), poi);
        }
        return temp;

    }

    /**
     *  判断orgId（逗号分隔）中是否有与列表中某个TNPFeed的comId相同的
     */
    public static boolean ifIncludeOrgId(String orgId, List<TNPFeed> tnpFeedsList) {
        // The ids are not trimmed, so "a, b" yields " b", which does not equal "b". For "a,b" and
        // a feed whose comId is "b", the method returns true at the first hit.
        String[] strs = orgId.split(",");
        boolean orgCpFlag = false;
        for (int i = 0; i < strs.length; i++) {
            for (TNPFeed tnpFeed : tnpFeedsList) {
                if (tnpFeed == null) {
                    continue;
                }
                if (strs[i].equals(tnpFeed.getComId())) {
                    orgCpFlag = true;
                    return orgCpFlag;
                }
            }
        }
        return orgCpFlag;
    }
}
