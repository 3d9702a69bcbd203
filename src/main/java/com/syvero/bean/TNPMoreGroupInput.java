package com.syvero.bean;

/**
 * One page of the neighbourhood's groups.
 */
public class TNPMoreGroupInput {
    public int page;
    public int pageSize;
}
