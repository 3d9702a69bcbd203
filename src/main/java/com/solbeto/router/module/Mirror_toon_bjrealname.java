package com.solbeto.router.module;

import android.app.Activity;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;
import com.syvero.toonauth.authentication.provider.AuthenticationProvider;
import java.util.HashMap;

/**
 * Route table for the real-name AuthenticationProvider: the auth introduction, taking a photo and
 * choosing a picture.
 */
public final class Mirror_toon_bjrealname implements IMirror {
    private final Object original;
    private final HashMap mapping;

    public Mirror_toon_bjrealname() throws Exception {
        original = AuthenticationProvider.class.newInstance();
        mapping = new HashMap();
        mapping.put("/bjrealnamegrade_METHOD", original.getClass().getMethod("openAuthenticationLevelPage", Activity.class));
        String tmpStr = "activity";
        mapping.put("/bjrealnamegrade_AGRS", tmpStr);
        tmpStr = "android.app.Activity";
        mapping.put("/bjrealnamegrade_TYPES", tmpStr);
        mapping.put("/bjrealnametakephoto_METHOD", original.getClass().getMethod("openBJCameraActivity", Activity.class, String.class, int.class, int.class));
        tmpStr = "activity,flagId,aspectX,aspectY";
        mapping.put("/bjrealnametakephoto_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,int,int";
        mapping.put("/bjrealnametakephoto_TYPES", tmpStr);
        mapping.put("/selectimage_METHOD", original.getClass().getMethod("openCheckPhoto", Activity.class, String.class, int.class, int.class, String.class));
        tmpStr = "activity,flagId,aspectX,aspectY,filterMimeType";
        mapping.put("/selectimage_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,int,int,java.lang.String";
        mapping.put("/selectimage_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
