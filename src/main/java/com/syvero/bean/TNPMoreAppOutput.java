package com.syvero.bean;

/**
 * An app of the neighbourhood; type tells what a tap opens (see LJMoreAppPresenter).
 */
public class TNPMoreAppOutput {
    public String name;
    public String image;
    public String app_id;
    public String url;
    public String card_id;
    public String type;
    public String group_chat_id;
    public String go_group_id;
    public String group_id;
}
