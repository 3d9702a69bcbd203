package com.syvero.toon.configs;

public class CommonConfig {
    /** The theme applied now; a screen repaints its title bar when this changes. */
    public static String THEME_STATUS = "";
}
