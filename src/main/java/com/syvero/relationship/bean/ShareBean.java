/*
 * Holds share content as a list of string maps; FriendInviteActivity builds a single map per
 * share, and its share step reads only the first entry.
 */
package com.syvero.relationship.bean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分享内容：每项的键 shareContentTitle、shareContentDescribe、shareContentImageUrl、shareChannel、shareContentUrl
 */
public class ShareBean {
    private ArrayList<HashMap<String, String>> list;

    public ArrayList<HashMap<String, String>> getList() {
        return list;
    }

    public void setList(ArrayList<HashMap<String, String>> list) {
        this.list = list;
    }
}
