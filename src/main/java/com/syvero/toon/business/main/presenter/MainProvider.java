/*
 * Routes requests to open and drive the main function screen and related app services, and each
 * public method is reachable through its router path under the toon scheme and mainProvider host.
 * The openMainActivity overloads narrow step by step to the five-argument form. That form packs
 * page index, feed id, card type and a clear flag into a Bundle and hands it to the Bundle
 * overload, which starts MainFunctionActivity through SpecialStartActivitiesUtil. Every method
 * that casts its Context needs an Activity, or the cast throws ClassCastException.
 */
package com.syvero.toon.business.main.presenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.syvero.toon.R;
import com.syvero.toon.business.main.contract.IMainProvider;
import com.syvero.toon.business.main.view.MainFunctionActivity;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.common.utils.SpecialStartActivitiesUtil;
import com.syvero.toon.router.provider.app.OpenAppInfo;
import com.syvero.toon.user.login.service.ScheduledTask;
import com.syvero.toon.user.login.view.DBInitUtil;
import com.syvero.toonauth.authentication.utils.AuthCheckUtil;
import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;

import java.util.List;

@RouterModule(host = "mainProvider", scheme = "toon")
public class MainProvider implements IMainProvider {

    @Override
    @RouterPath("/openMainActivity")
    public void openMainActivity(Context context) {
        // Index 0 is stored as indexPage, so this opens the first page; a caller wanting no
        // indexPage key passes -1 to the longer overloads.
        openMainActivity(context, 0, null, null);
    }

    @Override
    @RouterPath("/openMainActivityForUri")
    public void openMainActivity(Context context, Uri url) {
        Bundle bundle = new Bundle();
        bundle.putInt("FLAG_ACTIVITY_CLEAR_TOP", Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starts the screen from the Uri, then finishes the calling activity whatever its type.
        SpecialStartActivitiesUtil.getInstance()
                .startActivity((Activity) context, url, MainFunctionActivity.class);
        ((Activity) context).finish();
    }

    @Override
    @RouterPath("/openMainActivityForMenu")
    public void openMainActivityFromMenu(Context context, int index) {
        openMainActivity(context, index, null, null);
    }

    @Override
    @RouterPath("/openMainActivityForFeedId")
    public void openMainActivity(Context context, int index, String feedId, String cardType) {
        openMainActivity(context, index, feedId, cardType, false);

    }

    @Override
    @RouterPath("/openMainActivityIsClearTask")
    public void openMainActivity(Context context, int index, String feedId, String cardType, boolean isClearTask) {
        Bundle bundle = new Bundle();
        // An index of -1 leaves indexPage out, so the started screen gets no page index from this
        // call; an empty or null feedId or cardType is likewise left out.
        if (index != -1) {
            bundle.putInt("indexPage", index);
        }
        if (!TextUtils.isEmpty(feedId)) {
            bundle.putString("feedId", feedId);
        }
        if (!TextUtils.isEmpty(cardType)) {
            bundle.putString("cardType", cardType);
        }
        // Exactly one flag key goes in: CLEAR_TOP by default, CLEAR_TASK when isClearTask is true.
        if (!isClearTask) {
            bundle.putInt("FLAG_ACTIVITY_CLEAR_TOP", Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            bundle.putInt("FLAG_ACTIVITY_CLEAR_TASK", Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        openMainActivity(context, bundle);
        // The caller is finished unless it is the main screen itself, so reopening from inside
        // MainFunctionActivity keeps that activity alive.
        if (!(context instanceof MainFunctionActivity)) {
            ((Activity) context).finish();
        }
    }

    @Override
    @RouterPath("/openMainActivityForAnim")
    public void openMainActivityForAnim(Context context, Bundle bundle) {
        // A null bundle is passed on unchanged, so no task flags or isFinish value are set for it.
        if (bundle != null) {
            bundle.putInt("FLAG_ACTIVITY_CLEAR_TASK", Intent.FLAG_ACTIVITY_CLEAR_TASK);
            bundle.putInt("FLAG_ACTIVITY_NEW_TASK", Intent.FLAG_ACTIVITY_NEW_TASK);
            bundle.putBoolean("isFinish", true);
        }
        // The last array supplies the push_left enter and exit animations for this start.
        SpecialStartActivitiesUtil.getInstance()
                .specialStartActivity((Activity) context, bundle, MainFunctionActivity.class, null,
                        0, 0, new int[]{R.anim.push_left_in, R.anim.push_left_out});
    }

    @Override
    @RouterPath("/openMainActivityForBundle")
    public void openMainActivity(Context context, Bundle bundle) {
        SpecialStartActivitiesUtil.getInstance().startActivity((Activity) context, bundle,
                MainFunctionActivity.class);
    }

    /**
     * 初始化数据库
     */
    @RouterPath("/initDB")
    public void initDB() {
        // The new instance is not kept; only constructing it happens here.
        new DBInitUtil();
    }

    /**
     * 是否已开启MainFunctionActivity
     */
    @RouterPath("/isExistMainActivity")
    public boolean isExistMainActivity() {
        boolean flag = false;
        Intent intent = new Intent(AppContextUtils.getAppContext(),
                SpecialStartActivitiesUtil.getInstance().getCurrentVersionClass(MainFunctionActivity.class));
        ComponentName cmpName = intent
                .resolveActivity(AppContextUtils.getAppContext().getPackageManager());
        // A null ComponentName means nothing in the package resolves for the class, so false is
        // returned without looking at tasks.
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) AppContextUtils.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Only the 10 most recent running tasks are scanned, and a match needs
            // MainFunctionActivity's class as a task's base activity, so an instance sitting above
            // another root activity does not count.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 初始化扩展服务
     */
    @RouterPath("/initCustomService")
    public void initCustomService() {

    }

    /**
     * 启动定时更新轮序服务
     */
    @RouterPath("/startLoadDataService")
    public void startLoadDataService(Context context, String executeType) {
        // executeType is passed to ScheduledTask unchanged.
        ScheduledTask.startScheduled(context, executeType);
    }

    /**
     * 停止定时更新轮序询服务
     */
    @RouterPath("/stopLoadDataService")
    public void stopLoadDataService(Context context) {
        ScheduledTask.stopScheduled(context);
    }

    /**
     * 切换顶部的页面
     */
    @RouterPath("/switchMainActivityForTab")
    public void switchMainActivityForTab(Context context, int tabId) {
        // Any other context is ignored, so the call does nothing unless it is made from
        // MainFunctionActivity.
        if (context instanceof MainFunctionActivity) {
            ((MainFunctionActivity) context).showViewPagerIndex(tabId);
        }
    }

    /**
     * 级别跳转应用
     */
    @RouterPath("/openAppWithAuthLevel")
    public void openAppWithAuthLevel(Activity activity, String jumpURL, String authLevel) {
        OpenAppInfo openAppInfo = new OpenAppInfo();
        openAppInfo.url = jumpURL;
        // The comparison is exact and case-sensitive: "L3" goes to judgeAuthLevelSenior, while
        // null, "l2" or any other value falls to openAppDisplay.
        if ("L2".equals(authLevel)) {
            AuthCheckUtil.judgeAuthLevelJunior(activity, openAppInfo);
        } else if ("L3".equals(authLevel)) {
            AuthCheckUtil.judgeAuthLevelSenior(activity, openAppInfo);
        } else {
            AuthCheckUtil.openAppDisplay(activity, openAppInfo);
        }
    }
}
