package com.syvero.bean;

/**
 * One page of the neighbourhood's activities.
 */
public class TNPActivitiesInput {
    public int page;
    public int pageSize;
}
