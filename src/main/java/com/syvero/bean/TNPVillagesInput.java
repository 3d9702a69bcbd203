package com.syvero.bean;

/**
 * Villages for the user's group, ordered by distance from lng/lat when given.
 */
public class TNPVillagesInput {
    public String groupId;
    public String version;
    public String platform;
    public String lng;
    public String lat;
}
