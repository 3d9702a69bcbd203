package com.syvero.bean;

/**
 * One page of the neighbourhood's talents.
 */
public class TNPTalentListInput {
    public int page;
    public int pageSize;
}
