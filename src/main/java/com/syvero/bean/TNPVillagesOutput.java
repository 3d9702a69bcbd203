package com.syvero.bean;

/**
 * A village; groupFeedId is the group the neighbourhood page shows for it. distance in metres, -1 when unknown.
 */
public class TNPVillagesOutput {
    public String name;
    public String groupFeedId;
    public String area;
    public int distance;
}
