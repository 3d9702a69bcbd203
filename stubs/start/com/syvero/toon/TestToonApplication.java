/*
 * The app under Robolectric (found by its Test<Application> name): the phone's stand-in has no
 * native library folder, so Fresco's native loader runs in its test mode.
 */
package com.syvero.toon;

import com.facebook.soloader.SoLoader;

public class TestToonApplication extends ToonApplication {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
