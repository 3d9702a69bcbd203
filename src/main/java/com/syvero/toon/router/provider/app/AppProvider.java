package com.syvero.toon.router.provider.app;

import android.app.Activity;
import android.content.Intent;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.interfaces.IRouter;
import com.syvero.toon.apps.view.AppDisplayActivity;

@RouterModule(host = "appProvider", scheme = "toon")
public class AppProvider implements IRouter {

    /** Opens the app's URL in the app display screen, for a result when a request code is set. */
    @RouterPath("/openAppDisplay")
    public void openAppDisplay(Activity activity, OpenAppInfo info) {
        Intent intent = new Intent(activity, AppDisplayActivity.class);
        intent.putExtra("openAppInfo", info);
        if (info.requestCode == 0 || info.requestCode == Integer.MIN_VALUE) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, info.requestCode);
        }
    }
}
