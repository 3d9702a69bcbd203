package com.syvero.toon.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Starts activities with the flags, animations and finish request that the caller puts in the
 * bundle ("FLAG_ACTIVITY_*" ints, "isFinish"), and picks the version subclass of a class.
 */
public class SpecialStartActivitiesUtil {
    private static final String[] VERSION_PREFIXES = {"BJ", "LJ"};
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

    /** The BJ (or LJ) subclass of cls in its package where there is one, else cls. */
    public Class<?> getCurrentVersionClass(Class<?> cls) {
        String pkg = cls.getPackage() == null ? "" : cls.getPackage().getName() + ".";
        for (String prefix : VERSION_PREFIXES) {
            try {
                Class<?> version = Class.forName(pkg + prefix + cls.getSimpleName());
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
