/*
 * Router targets for host interactProvider under scheme toon. Presenters reach them through
 * AndroidRouter with maps keyed activity, contentId, tabCode and specialid, which match the
 * parameter names here.
 */
package com.syvero.interact.provider;

import android.app.Activity;
import android.content.Intent;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.interfaces.IRouter;
import com.syvero.interact.view.NewsDetailActivity;
import com.syvero.interact.view.SpecialActivity;

/**
 * 头条：资讯详情、专题
 */
@RouterModule(host = "interactProvider", scheme = "toon")
public class InteractProvider implements IRouter {

    /** 资讯详情；tabCode 为内容所在栏目，空时为资讯 */
    @RouterPath("/openNewsDetail")
    public void openNewsDetail(Activity activity, String contentId, String tabCode) {
        // tabCode is forwarded even when it is null.
        activity.startActivity(new Intent(activity, NewsDetailActivity.class)
                .putExtra("contentId", contentId).putExtra("tabCode", tabCode));
    }

    /** 专题的资讯列表 */
    @RouterPath("/openSpecialActivity")
    public void openSpecialActivity(Activity activity, String specialid, int requestCode) {
        // A requestCode of 0 or more makes the calling Activity's onActivityResult run when
        // SpecialActivity finishes. A negative value starts it without a result.
        activity.startActivityForResult(new Intent(activity, SpecialActivity.class)
                .putExtra("specialId", specialid), requestCode);
    }
}
