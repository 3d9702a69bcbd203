/*
 * Publishes fourteen MainProvider methods under route strings so callers can reach them through
 * invoke without a compile-time reference. The constructor instantiates one MainProvider, resolves
 * each public method by name and exact parameter classes, and stores it with matching
 * parameter-name and type-name strings. invoke then defers to ModuleDelegater with that instance
 * and table. Because Java looks methods up by name plus signature, several routes point at
 * overloads of openMainActivity, and the route string alone decides which overload runs.
 */
package com.solbeto.router.module;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.syvero.toon.business.main.presenter.MainProvider;
import com.solbeto.router.ParamsWrapper;
import com.solbeto.router.interfaces.IMirror;

import java.util.HashMap;

public final class Mirror_toon_mainprovider implements IMirror {
    private final Object original;
    /**
     * Keys are the route plus "_METHOD", "_AGRS" or "_TYPES". The names and types strings list
     * parameters in the same order as the getMethod class arguments.
     */
    private final HashMap mapping;

    public Mirror_toon_mainprovider() throws Exception {
        original = MainProvider.class.newInstance();
        mapping = new HashMap();
        // getMethod finds only public methods, including inherited ones. It throws
        // NoSuchMethodException if the name or parameter list does not match exactly, which aborts
        // the constructor.
        mapping.put("/openmainactivity_METHOD", original.getClass().getMethod("openMainActivity", Context.class));
        String tmpStr = "context";
        mapping.put("/openmainactivity_AGRS", tmpStr);
        // Type strings match Class.getName of each parameter class; for example, Context.class
        // gives "android.content.Context".
        tmpStr = "android.content.Context";
        mapping.put("/openmainactivity_TYPES", tmpStr);
        // This has the same method name as the route above but takes (Context, Uri); the distinct
        // route key is what keeps the two overloads apart in the map.
        mapping.put("/openmainactivityforuri_METHOD", original.getClass().getMethod("openMainActivity", Context.class, Uri.class));
        tmpStr = "context,uri";
        mapping.put("/openmainactivityforuri_AGRS", tmpStr);
        tmpStr = "android.content.Context,android.net.Uri";
        mapping.put("/openmainactivityforuri_TYPES", tmpStr);
        // This route resolves openMainActivityFromMenu, a separately named method rather than an
        // openMainActivity overload.
        mapping.put("/openmainactivityformenu_METHOD", original.getClass().getMethod("openMainActivityFromMenu", Context.class, int.class));
        tmpStr = "context,index";
        mapping.put("/openmainactivityformenu_AGRS", tmpStr);
        // Primitive parameters are looked up with int.class and written as "int" in the types
        // string, which is the name Class.getName returns for that primitive.
        tmpStr = "android.content.Context,int";
        mapping.put("/openmainactivityformenu_TYPES", tmpStr);
        mapping.put("/openmainactivityforfeedid_METHOD", original.getClass().getMethod("openMainActivity", Context.class, int.class, String.class, String.class));
        tmpStr = "context,index,feedId,cardType";
        mapping.put("/openmainactivityforfeedid_AGRS", tmpStr);
        tmpStr = "android.content.Context,int,java.lang.String,java.lang.String";
        mapping.put("/openmainactivityforfeedid_TYPES", tmpStr);
        // Adds a trailing boolean to the four-argument overload used by
        // /openmainactivityforfeedid.
        mapping.put("/openmainactivityiscleartask_METHOD", original.getClass().getMethod("openMainActivity", Context.class, int.class, String.class, String.class, boolean.class));
        tmpStr = "context,index,feedId,cardType,isClearTask";
        mapping.put("/openmainactivityiscleartask_AGRS", tmpStr);
        tmpStr = "android.content.Context,int,java.lang.String,java.lang.String,boolean";
        mapping.put("/openmainactivityiscleartask_TYPES", tmpStr);
        // This route and /openmainactivityforbundle carry identical names and types strings; only
        // the resolved Method differs (openMainActivityForAnim versus openMainActivity).
        mapping.put("/openmainactivityforanim_METHOD", original.getClass().getMethod("openMainActivityForAnim", Context.class, Bundle.class));
        tmpStr = "context,bundle";
        mapping.put("/openmainactivityforanim_AGRS", tmpStr);
        tmpStr = "android.content.Context,android.os.Bundle";
        mapping.put("/openmainactivityforanim_TYPES", tmpStr);
        mapping.put("/openmainactivityforbundle_METHOD", original.getClass().getMethod("openMainActivity", Context.class, Bundle.class));
        tmpStr = "context,bundle";
        mapping.put("/openmainactivityforbundle_AGRS", tmpStr);
        tmpStr = "android.content.Context,android.os.Bundle";
        mapping.put("/openmainactivityforbundle_TYPES", tmpStr);
        // The next three routes take no arguments, so their names and types entries are empty
        // strings.
        mapping.put("/initdb_METHOD", original.getClass().getMethod("initDB"));
        tmpStr = "";
        mapping.put("/initdb_AGRS", tmpStr);
        tmpStr = "";
        mapping.put("/initdb_TYPES", tmpStr);
        mapping.put("/isexistmainactivity_METHOD", original.getClass().getMethod("isExistMainActivity"));
        tmpStr = "";
        mapping.put("/isexistmainactivity_AGRS", tmpStr);
        tmpStr = "";
        mapping.put("/isexistmainactivity_TYPES", tmpStr);
        mapping.put("/initcustomservice_METHOD", original.getClass().getMethod("initCustomService"));
        tmpStr = "";
        mapping.put("/initcustomservice_AGRS", tmpStr);
        tmpStr = "";
        mapping.put("/initcustomservice_TYPES", tmpStr);
        mapping.put("/startloaddataservice_METHOD", original.getClass().getMethod("startLoadDataService", Context.class, String.class));
        tmpStr = "context,executeType";
        mapping.put("/startloaddataservice_AGRS", tmpStr);
        tmpStr = "android.content.Context,java.lang.String";
        mapping.put("/startloaddataservice_TYPES", tmpStr);
        mapping.put("/stoploaddataservice_METHOD", original.getClass().getMethod("stopLoadDataService", Context.class));
        tmpStr = "context";
        mapping.put("/stoploaddataservice_AGRS", tmpStr);
        tmpStr = "android.content.Context";
        mapping.put("/stoploaddataservice_TYPES", tmpStr);
        mapping.put("/switchmainactivityfortab_METHOD", original.getClass().getMethod("switchMainActivityForTab", Context.class, int.class));
        tmpStr = "context,index";
        mapping.put("/switchmainactivityfortab_AGRS", tmpStr);
        tmpStr = "android.content.Context,int";
        mapping.put("/switchmainactivityfortab_TYPES", tmpStr);
        // This is the only route here whose first parameter is an Activity rather than a Context,
        // matching the getMethod class list.
        mapping.put("/openappwithauthlevel_METHOD", original.getClass().getMethod("openAppWithAuthLevel", Activity.class, String.class, String.class));
        tmpStr = "activity,jumpURL,authLevel";
        mapping.put("/openappwithauthlevel_AGRS", tmpStr);
        tmpStr = "android.app.Activity,java.lang.String,java.lang.String";
        mapping.put("/openappwithauthlevel_TYPES", tmpStr);
    }

    @Override
    public final void invoke(String methodName, ParamsWrapper pw) throws Exception {
        ModuleDelegater.invoke(methodName, pw, original, mapping);
    }
}
