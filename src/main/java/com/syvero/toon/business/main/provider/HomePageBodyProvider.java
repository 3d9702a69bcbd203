package com.syvero.toon.business.main.provider;

import android.content.Intent;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.interfaces.IRouter;
import com.syvero.toon.business.main.utils.HomepagePreferencesUtil;
import com.syvero.toon.common.base.RxBus;
import com.syvero.utils.SpAPI;

/**
 * Shows the home page (0) or the neighbourhood page (1) of the home body: the shown page switches
 * through its toggle event, and the page is kept for the next start.
 */
@RouterModule(host = "homePageBodyProvider", scheme = "toon")
public class HomePageBodyProvider implements IRouter {

    @RouterPath("/openHomepageFrag")
    public void openHomepageFrag() {
        showPage(0);
    }

    @RouterPath("/openLinjuFrag")
    public void openLinjuFrag() {
        showPage(1);
    }

    private void showPage(int page) {
        if (SpAPI.THIS.getIndex() != page) {
            RxBus.getInstance().send(new Intent("HOMEPAGE_CHANGE_TO_LINJU"));
        }
        SpAPI.THIS.setIndex(page);
        HomepagePreferencesUtil.setHomepageCurrentItem(page);
    }

}
