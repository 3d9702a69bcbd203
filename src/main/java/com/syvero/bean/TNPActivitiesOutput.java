package com.syvero.bean;

/**
 * An activity; type tells what a tap opens (see LJActivitiesPresenter).
 */
public class TNPActivitiesOutput {
    public String title;
    public String image;
    public String appid;
    public String url;
    public String card_id;
    public String type;
    public String group_chat_id;
    public String groupid;
    public String go_group_id;
}
