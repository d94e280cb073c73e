package com.selsavel.android.muslimandquranpro;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Prepares each Robolectric sandbox as a device runs the app: Retrofit picks its Android
 * main-thread callback executor only when java.vm.name is "Dalvik" (read once, as its Platform
 * class loads), so the name is set while that class loads, before any app code, and then
 * restored. Its callbacks then arrive on the main looper as on a device, not on OkHttp's thread.
 * The main looper that its executor posts to is made first (Robolectric makes it a little later,
 * and keeps it for the sandbox's next tests).
 */
public class DeviceRuntime implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (android.os.Looper.getMainLooper() == null) {
            org.robolectric.shadows.ShadowPausedLooper.resetLoopers();
        }
        String name = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, DeviceRuntime.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", name);
        }
    }
}
