package com.syvero.toon.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.syvero.utils.SpAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts activities with the flags, animations and finish request that the caller puts in the
 * bundle ("FLAG_ACTIVITY_*" ints, "isFinish"), and picks the version subclass of a class.
 */
public class SpecialStartActivitiesUtil {
    /** The LJ (neighbourhood) version's classes that live outside their base's package. */
    private static final String[][] LJ_VERSIONS = {
            {"com.syvero.toon.business.workbench.view.WorkBenchHomeFragment", "com.syvero.business.frame.LJWorkBenchHomeFragment"}};
    private static SpecialStartActivitiesUtil instance;

    public static synchronized SpecialStartActivitiesUtil getInstance() {
        if (instance == null) {
            instance = new SpecialStartActivitiesUtil();
        }
        return instance;
    }

    public void startActivity(Activity activity, Uri uri, Class<?> cls) {
        Intent intent = new Intent(activity, getCurrentVersionClass(cls));
        intent.setData(uri);
        activity.startActivity(intent);
    }

    public void startActivity(Activity activity, Bundle bundle, Class<?> cls) {
        specialStartActivity(activity, bundle, cls, null, 0, 0, null);
    }

    public void specialStartActivity(Activity activity, Bundle bundle, Class<?> cls, Uri uri, int requestCode,
                                     int flags, int[] anims) {
        Intent intent = new Intent(activity, getCurrentVersionClass(cls));
        intent.setData(uri);
        intent.addFlags(flags);
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                if (key.startsWith("FLAG_ACTIVITY_")) {
                    intent.addFlags(bundle.getInt(key));
                }
            }
            intent.putExtras(bundle);
        }
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        if (anims != null && anims.length == 2) {
            activity.overridePendingTransition(anims[0], anims[1]);
        }
        if (bundle != null && bundle.getBoolean("isFinish")) {
            activity.finish();
        }
    }

    /**
     * The version subclass of cls where there is one, else cls: the LJ one while the user has the
     * neighbourhood home page, else the BJ one in cls's package.
     */
    public Class<?> getCurrentVersionClass(Class<?> cls) {
        String pkg = cls.getPackage() == null ? "" : cls.getPackage().getName() + ".";
        List<String> names = new ArrayList<>();
        if (SpAPI.THIS.getIndex() == 1) {
            for (String[] version : LJ_VERSIONS) {
                if (version[0].equals(cls.getName())) names.add(version[1]);
            }
            names.add(pkg + "LJ" + cls.getSimpleName());
        }
        names.add(pkg + "BJ" + cls.getSimpleName());
        for (String name : names) {
            try {
                Class<?> version = Class.forName(name);
                if (cls.isAssignableFrom(version)) return version;
            } catch (ClassNotFoundException ignored) {
            }
        }
        return cls;
    }

    public Object getCurrentVersionObj(Class<?> cls) {
        try {
            return getCurrentVersionClass(cls).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
