package com.selsavel.android.muslimandquranpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The start command (README, Start), not a test: its name is outside surefire's test patterns, so
 * `mvn test` leaves it out, and `mvn test -Dtest=StartProgram` runs it. It starts the program as
 * Android would in its host: Robolectric creates the manifest's Application, this starts the
 * launcher activity that the manifest names, and then each activity that the shown one starts,
 * printing each screen's activity and writing a PNG of it to target/screens/. It stops at a screen
 * that starts no other, such as one waiting for the user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /** Screens followed at most, so that two screens opening each other end. */
    static final int MAX_SCREENS = 20;

    /**
     * What a user does on a first-run screen that waits for them: the button they tap. The start
     * runs on a device that is online (the outside servers' stand-in answers), has location on
     * at a known place, and whose user allows what the app asks.
     */
    static final Map<String, Integer> USER_TAPS = Map.of(
            "LocationActivity", R.id.btn_cur_loc,
            "NotificationsActivity", R.id.btn_enable,
            "OnBoardingActivity", R.id.btn_continue);

    @Test
    public void start() throws Exception {
        run(true);
    }

    /** Starts the program and follows its screens; returns the last screen shown. */
    static Activity run(boolean print) throws Exception {
        // Lottie parses its animations on its own threads; here they load on the caller's, so that
        // the splash animation has ended within the screen's idle time.
        com.airbnb.lottie.LottieTask.EXECUTOR = Runnable::run;
        // Frames come at a display's pace only as time passes (wait below), so that a list that
        // scrolls by itself (the onboarding screen's) moves as far as it would in that time.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(FRAME_MILLIS));
        Application application = RuntimeEnvironment.getApplication();
        prepareDevice(application);
        if (print) System.out.println("Application: " + application.getClass().getName());
        File folder = new File("target/screens");
        folder.mkdirs();
        Activity activity = null;
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            if (intent.getComponent() == null) {
                if (print) System.out.println("Screen " + screen + ": " + intent + " is handled outside the app");
                return activity;
            }
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs what the screen posted, delayed starts such as a splash's among them.
            waitSeconds(10);
            if (print) {
                File png = new File(folder, String.format("%02d-%s.png", screen, type.getSimpleName()));
                writePng(activity.getWindow().getDecorView(), png);
                System.out.println("Screen " + screen + ": " + name + " -> " + png.getPath());
            }
            intent = nextStarted(application, activity);
            Integer tap = USER_TAPS.get(type.getSimpleName());
            if (intent == null && tap != null) {
                if (print) System.out.println("  the user taps " + activity.getResources().getResourceEntryName(tap));
                activity.findViewById(tap).performClick();
                intent = waitForNext(application, activity);
            }
        }
        return activity;
    }

    static final int FRAME_MILLIS = 16;

    /**
     * Lets the given time pass a frame at a time, running what comes due on the main thread; each
     * frame takes some real time too, in which work on other threads (a web service's answer) goes on.
     */
    static void waitSeconds(int seconds) {
        for (int i = 0; i < seconds * 1000 / FRAME_MILLIS; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
            java.util.concurrent.locks.LockSupport.parkNanos(2_000_000);
        }
    }

    /**
     * After a tap the user waits for the next screen, however long it takes. A step may do its
     * work on the app's own threads, which run in real time (the location step resolves the city
     * and its prayer method on Dispatchers.IO, then starts the next screen on the main thread),
     * while waitSeconds lets the main thread's clock run ahead at once: on a loaded machine ten
     * seconds of it passed before that work was done. Here each frame lasts a frame of real time
     * too, up to a minute.
     */
    static Intent waitForNext(Application application, Activity activity) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; intent == null && i < 60 * 1000 / FRAME_MILLIS; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
            intent = nextStarted(application, activity);
            if (intent == null) Thread.sleep(FRAME_MILLIS);
        }
        return intent;
    }

    static Intent nextStarted(Application application, Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf(application).getNextStartedActivity();
    }

    /** Online, location on at Mecca, and every permission allowed. */
    public static void prepareDevice(Application application) {
        // As on a device, the framework's clock reads the present (Robolectric's starts in 1970),
        // and the app runs in its own process, named after its package: WorkManager runs work only
        // in that process (under Robolectric ApplicationInfo.processName is null).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        application.getApplicationInfo().processName = application.getPackageName();
        // Robolectric creates no content provider by itself, so the manifest's androidx.startup
        // provider is created here, as on a device: it starts WorkManager and the process
        // lifecycle, which tells the application when it comes to the foreground.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, application.getPackageName() + ".androidx-startup");
        goOnline(application);
        shadowOf(application).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.POST_NOTIFICATIONS");
        LocationManager locations = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.4225);
        here.setLongitude(39.8262);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
    }

    /**
     * The active network reaches the internet, where the outside web services answer from their
     * stand-in (stubs/webservices); Robolectric's own network has no internet capability.
     */
    public static webservices.OutsideServices goOnline(Application application) {
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        return webservices.OutsideServices.start();
    }

    /** Sets the device's time zone so that its clock shows hour:minute now; returns the zone it had, to set back. */
    public static java.util.TimeZone clockAt(int hour, int minute) {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.Calendar utc = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        int minutes = hour * 60 + minute - (utc.get(java.util.Calendar.HOUR_OF_DAY) * 60 + utc.get(java.util.Calendar.MINUTE));
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone(((minutes % 1440 + 1440 + 720) % 1440 - 720) * 60000, "Clock"));
        return zone;
    }

    /** Runs the main thread's work, as frames and real time pass, until done (30 seconds of real time at most). */
    public static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (System.nanoTime() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
            java.util.concurrent.locks.LockSupport.parkNanos(2_000_000);
        }
    }

    static void writePng(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
