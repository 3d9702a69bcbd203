package com.syvero.bean;

/**
 * The neighbourhood page of a village group; an empty groupId gives the user's current one.
 */
public class TNPHomePageInput {
    public String groupId;
}
