/*
 * Invite screen that lists four share channels by display name. Tapping one builds share content
 * for that channel's key and hands it to the system share chooser as plain text. The channel key
 * travels in the content but does not affect which app receives it, since the user picks that in
 * the chooser.
 */
package com.syvero.relationship.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.syvero.relationship.bean.ShareBean;
import com.syvero.toon.R;
import com.syvero.toon.common.base.BaseTitleActivity;
import com.syvero.toon.common.configs.SpecialConfigs;
import com.syvero.toon.common.ui.view.Header;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 邀请好友：选一个分享渠道，按 getShareBean 的内容分享
 */
public class FriendInviteActivity extends BaseTitleActivity {

    /**
     * CHANNELS and CHANNEL_NAMES are parallel arrays, because the list position tapped in
     * CHANNEL_NAMES indexes CHANNELS. Both must keep the same length and order.
     */
    private static final String[] CHANNELS = {"shareWeChat", "shareWeChatCircle", "shareWeiBo", "shareSMS"};
    private static final String[] CHANNEL_NAMES = {"微信好友", "微信朋友圈", "新浪微博", "短信"};

    @Override
    public Header onCreateHeader(RelativeLayout headerContainer) {
        return new Header.Builder(this, headerContainer).setTitle(R.string.contact_invite_friend)
                .setBackButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();
    }

    @Override
    public View onCreateContentView() {
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CHANNEL_NAMES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                share(getShareBean(CHANNELS[position]));
            }
        });
        return listView;
    }

    /**
     * Builds a ShareBean with one map whose description and URL are the same download link. The
     * parameter is stored only as the shareChannel value, which share does not read.
     */
    public ShareBean getShareBean(String packageName) {
        ShareBean shareBean = new ShareBean();
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        map.put("shareContentTitle", getString(R.string.contact_invite_friend));
        map.put("shareContentDescribe", SpecialConfigs.SHARE_OR_DOWNLOAD_URL);
        map.put("shareChannel", packageName);
        map.put("shareContentUrl", SpecialConfigs.SHARE_OR_DOWNLOAD_URL);
        list.add(map);
        shareBean.setList(list);
        return shareBean;
    }

    /**
     * 交给系统的分享(手机上各分享渠道的入口)
     */
    private void share(ShareBean shareBean) {
        HashMap<String, String> content = shareBean.getList().get(0);
        String text = content.get("shareContentDescribe");
        String url = content.get("shareContentUrl");
        // The URL is appended only when it is not already in the text. Here the description and
        // URL are equal, so a link u stays u rather than becoming "u u".
        if (!TextUtils.isEmpty(url) && !text.contains(url)) {
            text = text + " " + url;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, content.get("shareContentTitle"));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wraps the send intent in a chooser titled with the share title, so the user picks the
        // target app for each share.
        startActivity(Intent.createChooser(intent, content.get("shareContentTitle")));
    }
}
