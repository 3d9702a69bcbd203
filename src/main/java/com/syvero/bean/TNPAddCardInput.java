package com.syvero.bean;

/**
 * A post to add to a group.
 */
public class TNPAddCardInput {
}
