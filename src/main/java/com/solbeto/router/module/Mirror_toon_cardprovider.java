package com.solbeto.router.module;

import android.app.Activity;

import com.syvero.toon.business.basicmodule.card.presenter.CardProvider;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;

import java.util.HashMap;

public final class Mirror_toon_cardprovider implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_cardprovider() throws Exception {
        original = CardProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/opencreatecard_METHOD", original.getClass().getMethod("openCreateCard", Activity.class, String.class));
        String tmpStr = "activity,enterType";
        mapping.put("/opencreatecard_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String";
        mapping.put("/opencreatecard_TYPES", tmpStr);
        mapping.put("/opencardlevel_METHOD", original.getClass().getMethod("openCardLevel", Activity.class, String.class));
        tmpStr = "activity,feedId";
        mapping.put("/opencardlevel_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String";
        mapping.put("/opencardlevel_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
