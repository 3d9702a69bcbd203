/*
 * Builds the invitation share content for one share channel. The result is a ShareBean holding a
 * single-entry list whose map carries a title, a description ending in the download address, an
 * image value, the channel and a channel-dependent content URL.
 */
package com.syvero.relationship.view;

import com.syvero.relationship.bean.ShareBean;
import com.syvero.toon.common.configs.SpecialConfigs;

import java.util.ArrayList;
import java.util.HashMap;

public class BJFriendInviteActivity extends FriendInviteActivity{
    @Override
    public ShareBean getShareBean(String packageName) {
        ShareBean shareBean = new ShareBean();
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("shareContentTitle", "我正在玩鼓楼社区，邀请你加入");
        map.put("shareContentDescribe", "我正在玩鼓楼社区，这是一个“服务、社交、工作”样样通的社交平台，也是一个移动互联网入口，邀请你安装，记得跟我交换名片哦~下载地址："+ SpecialConfigs.SHARE_OR_DOWNLOAD_URL);
        map.put("shareContentImageUrl", "2130838691");
        // The caller's packageName is stored as the channel unchanged, and the same value selects
        // the content URL below.
        map.put("shareChannel", packageName);
        // Only the Weibo channel gets an empty content URL. WeChat, WeChat Circle and every other
        // channel get the shared download URL.
        if ("shareWeiBo".equals(packageName)) {
            map.put("shareContentUrl", "");
        } else if ("shareWeChat".equals(packageName) || "shareWeChatCircle".equals(packageName)) {
            map.put("shareContentUrl", SpecialConfigs.SHARE_OR_DOWNLOAD_URL);
        } else {
            map.put("shareContentUrl", SpecialConfigs.SHARE_OR_DOWNLOAD_URL);
        }
        list.add(map);
        shareBean.setList(list);
        return shareBean;
    }
}
