package com.syvero.bean;

/**
 * A post to delete.
 */
public class TNPDeleteInput {
}
