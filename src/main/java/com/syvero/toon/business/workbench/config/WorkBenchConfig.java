package com.syvero.toon.business.workbench.config;

import android.os.Build;

import com.syvero.toon.R;

/**
 * 工作台配置：个人功能菜单（名称与图标按下标成对），LJ 工作台按下标读取：
 * 0 论坛、1 收藏、2 不显示、3 门禁、4 企业、5 设置
 */
public class WorkBenchConfig {

    public static final int BUILD_VERSION = Build.VERSION.SDK_INT;

    private static final String[] PERSONAL_NAME = {
            "我的论坛",
            "我的收藏",
            "我的名片",
            "我的门禁",
            "我的企业",
            "设置"
    };

    private static final int[] PERSONAL_ICON = {
            R.drawable.workbench_personal_forum,
            R.drawable.workbench_personal_collect,
            R.drawable.workbench_personal_mycard,
            R.drawable.workbench_personal_doorguard,
            R.drawable.workbench_personal_company,
            R.drawable.workbench_personal_setting
    };

    /** The rows in use: the ones above, or the BJ workbench's own once it puts them in place. */
    public static String[] WorkBenchPersonalName = PERSONAL_NAME;
    public static int[] WorkBenchPersonalIcon = PERSONAL_ICON;

    /** Puts the rows above back in use, for a workbench that does not set its own. */
    public static void resetPersonalFunction() {
        WorkBenchPersonalName = PERSONAL_NAME;
        WorkBenchPersonalIcon = PERSONAL_ICON;
    }
}
