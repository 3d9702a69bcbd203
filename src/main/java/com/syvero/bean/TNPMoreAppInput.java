package com.syvero.bean;

/**
 * One page of the neighbourhood's apps.
 */
public class TNPMoreAppInput {
    public int page;
    public int pageSize;
}
