/*
 * Routes two no-argument calls, /openhomepagefrag and /openlinjufrag, to one HomePageBodyProvider
 * instance created by reflection. The constructor builds the same three-entries-per-route table
 * the other mirrors use, with empty name and type strings, and invoke hands the route, parameters,
 * instance and table to ModuleDelegater.
 */
package com.solbeto.router.module;

import com.syvero.toon.business.main.provider.HomePageBodyProvider;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;

import java.util.HashMap;

public final class Mirror_toon_homepagebodyprovider implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_homepagebodyprovider() throws Exception {
        // newInstance needs an accessible no-argument constructor; without one, constructing the
        // mirror throws.
        original = HomePageBodyProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/openhomepagefrag_METHOD", original.getClass().getMethod("openHomepageFrag"));
        String tmpStr = "";
        mapping.put("/openhomepagefrag_AGRS", tmpStr);
        tmpStr = "";
        mapping.put("/openhomepagefrag_TYPES", tmpStr);
        mapping.put("/openlinjufrag_METHOD", original.getClass().getMethod("openLinjuFrag"));
        tmpStr = "";
        mapping.put("/openlinjufrag_AGRS", tmpStr);
        tmpStr = "";
        mapping.put("/openlinjufrag_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
