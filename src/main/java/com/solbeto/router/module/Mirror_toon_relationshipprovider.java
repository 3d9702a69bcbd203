package com.solbeto.router.module;

import android.app.Activity;

import com.syvero.relationship.provider.RelationshipProvider;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;

import java.util.HashMap;

public final class Mirror_toon_relationshipprovider implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_relationshipprovider() throws Exception {
        original = RelationshipProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/openaddfriend_METHOD", original.getClass().getMethod("openAddFriend", Activity.class));
        String tmpStr = "activity";
        mapping.put("/openaddfriend_AGRS", tmpStr);
        tmpStr = "android.app.Activity";
        mapping.put("/openaddfriend_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
