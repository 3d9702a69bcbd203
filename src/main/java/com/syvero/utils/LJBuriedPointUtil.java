/*
 * Records neighbourhood-screen events through SensorsDataUtils.track, each as a single string. The
 * string is an event name followed by space-separated key=value pairs, built by concatenation. A
 * null argument therefore shows up as the text "null".
 */
package com.syvero.utils;

import com.syvero.toon.third.sensors.utils.SensorsDataUtils;

/**
 * Usage events of the neighbourhood screens, sent with their properties to the analytics log.
 */
public class LJBuriedPointUtil {

    public static void groupContentSee(String groupId, String groupName, String contentId, String source, String title, String type) {
        SensorsDataUtils.track("LJGroupContentSee groupId=" + groupId + " groupName=" + groupName + " contentId=" + contentId
                + " source=" + source + " title=" + title + " type=" + type);
    }

    public static void openGroup(String groupId, String groupName) {
        // For example, openGroup("g06", "摄影小组") tracks "LJOpenGroup groupId=g06 groupName=摄影小组".
        SensorsDataUtils.track("LJOpenGroup groupId=" + groupId + " groupName=" + groupName);
    }

    public static void openClickCell(String villageName) {
        // The key written is "name", not the parameter's name.
        SensorsDataUtils.track("LJClickCell name=" + villageName);
    }

    public static void openGLTbanner(String url, String type) {
        SensorsDataUtils.track("LJOpenBanner url=" + url + " type=" + type);
    }

    public static void openGLTswitch() {
        SensorsDataUtils.track("LJSwitch");
    }
}
