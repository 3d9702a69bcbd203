package com.solbeto.router.module;

import android.app.Activity;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;
import com.syvero.interact.provider.InteractProvider;
import java.util.HashMap;

/**
 * Route table for InteractProvider: the news detail and the special's news list.
 */
public final class Mirror_toon_interactprovider implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_interactprovider() throws Exception {
        original = InteractProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/opennewsdetail_METHOD", original.getClass().getMethod("openNewsDetail", Activity.class, String.class, String.class));
        String tmpStr = "activity,contentId,tabCode";
        mapping.put("/opennewsdetail_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,java.lang.String";
        mapping.put("/opennewsdetail_TYPES", tmpStr);
        mapping.put("/openspecialactivity_METHOD", original.getClass().getMethod("openSpecialActivity", Activity.class, String.class, int.class));
        tmpStr = "activity,specialid,requestCode";
        mapping.put("/openspecialactivity_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,int";
        mapping.put("/openspecialactivity_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
