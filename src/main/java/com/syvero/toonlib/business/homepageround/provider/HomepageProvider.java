package com.syvero.toonlib.business.homepageround.provider;

import android.app.Activity;

import com.syvero.toonlib.business.homepageround.util.VersionTransitionUtils;
import com.syvero.toonlib.db.FirstPageInfo;
import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.interfaces.IRouter;

import java.util.Map;

@RouterModule(scheme = "toon",host = "homeProvider")
public class HomepageProvider implements IHomepageProvider, IRouter {

    @RouterPath("/jumpAppForMap")
    @Override
    public void jumpApp(Activity activity, Map map) {
        // The map values are cast to exact types: appId must be a Long and isAuthentication an
        // Integer. An Integer appId, for example, throws ClassCastException, which the catch below
        // swallows.
        try{
            FirstPageInfo appInfo = new FirstPageInfo();
            appInfo.setAppId((Long) map.get("appId"));
            appInfo.setAppTitle((String) map.get("appTitle"));
            appInfo.setAppUrl((String) map.get("appUrl"));
            appInfo.setIsAuthentication((Integer) map.get("isAuthentication"));
            VersionTransitionUtils.appItemClick(activity, appInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @RouterPath("/jumpApp")
    @Override
    public void jumpApp(Activity activity, Long appId, String appTitle, String appUrl, int appType, String androidUrl, String iosUrl,
                        int isAuthentication) {
        try{
            FirstPageInfo appInfo = new FirstPageInfo();
            appInfo.setAppId(appId);
            appInfo.setAppTitle(appTitle);
            appInfo.setAppUrl(appUrl);
            appInfo.setIsAuthentication(isAuthentication);
            VersionTransitionUtils.appItemClick(activity, appInfo);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @RouterPath("/jumpHtml")
    @Override
    public void jumpHtml(Activity activity, Map map) {
        try{
            String url = (String) map.get("url");
            // Unlike the /jumpAppForMap map, appId here is read as a String.
            String appId = (String) map.get("appId");
            // Unboxing a missing isAuthentication throws NullPointerException, which ends the call
            // at this point.
            int isAuthentication = (int) map.get("isAuthentication");
            String title = (String) map.get("title");
            VersionTransitionUtils.jumpHtml(activity, url, appId, isAuthentication, title);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
