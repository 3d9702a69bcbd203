package com.syvero.bean;

import java.util.List;

/**
 * Forum figures of groups: members and posts per group.
 */
public class TNPForumMainInfoOutPut {
    public List<Info> data;

    public static class Info {
        public String group_id;
        public int memberNum;
        public int contentNum;
    }
}
