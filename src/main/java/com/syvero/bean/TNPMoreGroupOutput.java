package com.syvero.bean;

/**
 * A group (forum) of the neighbourhood.
 */
public class TNPMoreGroupOutput {
    public String group_id;
    public String groupName;
    public String icon;
}
