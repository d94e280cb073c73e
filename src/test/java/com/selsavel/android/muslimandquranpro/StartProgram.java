package com.selsavel.android.muslimandquranpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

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

    @Test
    public void start() throws Exception {
        // Lottie parses its animations on its own threads; here they load on the caller's, so that
        // the splash animation has ended within the screen's idle time.
        com.airbnb.lottie.LottieTask.EXECUTOR = Runnable::run;
        Application application = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + application.getClass().getName());
        File folder = new File("target/screens");
        folder.mkdirs();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            if (intent.getComponent() == null) {
                System.out.println("Screen " + screen + ": " + intent + " is handled outside the app");
                return;
            }
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Screen " + screen + ": " + name + " is not in the build yet");
                return;
            }
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs what the screen posted, delayed starts such as a splash's among them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            File png = new File(folder, String.format("%02d-%s.png", screen, type.getSimpleName()));
            writePng(activity.getWindow().getDecorView(), png);
            System.out.println("Screen " + screen + ": " + name + " -> " + png.getPath());
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(application).getNextStartedActivity();
            }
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
