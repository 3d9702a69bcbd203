package com.syvero.bean;

/**
 * The visitor's level in each group: group_id to level name.
 */
public class TNPGroupLeverOutput {
    public java.util.Map<String, String> levels;
}
