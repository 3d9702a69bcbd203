package com.syvero.configs;

/**
 * Neighbourhood settings shared by its screens.
 */
public class LJConfig {
    /**
     * Name of the village group the neighbourhood page shows; set when its data loads.
     */
    public static String GroupName = "";
    /**
     * Tag under which the group list's forum infos are posted (LJMoreGroupPresenter listens for it).
     */
    public static final String GROUPLIST = "GROUPLISTINFO";
}
