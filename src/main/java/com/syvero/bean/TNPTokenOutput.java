package com.syvero.bean;

/**
 * The neighbourhood token and the visitor's feed id there.
 */
public class TNPTokenOutput {
    public String token;
    public String feedId;
}
