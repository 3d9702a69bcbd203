package com.syvero.toon.business.main.provider;

import com.solbeto.annotations.RouterModule;
import com.solbeto.annotations.RouterPath;
import com.solbeto.router.interfaces.IRouter;

/**
 * Both routed paths have empty bodies, so calling them has no effect.
 */
@RouterModule(host = "homePageBodyProvider", scheme = "toon")
public class HomePageBodyProvider implements IRouter {

    @RouterPath("/openHomepageFrag")
    public void openHomepageFrag() {
    }

    @RouterPath("/openLinjuFrag")
    public void openLinjuFrag() {
    }

}
