package com.syvero.bean;

/**
 * A neighbour offering a talent.
 */
public class TNPTalentListOutput {
    public String feed_id;
    public String tagName;
    public String title;
    public String subtitle;
}
