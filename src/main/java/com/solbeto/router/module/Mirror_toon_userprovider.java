package com.solbeto.router.module;

import android.app.Activity;

import com.syvero.user.common.provider.UserProvider;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;

import java.util.HashMap;

public final class Mirror_toon_userprovider implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_userprovider() throws Exception {
        original = UserProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/openloginactivity_METHOD", original.getClass().getMethod("openLoginActivity", Activity.class, String.class, String.class, int.class));
        String tmpStr = "activity,prompt,phone,themeType";
        mapping.put("/openloginactivity_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,java.lang.String,int";
        mapping.put("/openloginactivity_TYPES", tmpStr);
        mapping.put("/opensetting_METHOD", original.getClass().getMethod("openSetting", Activity.class));
        tmpStr = "activity";
        mapping.put("/opensetting_AGRS", tmpStr);
        tmpStr = "android.app.Activity";
        mapping.put("/opensetting_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
