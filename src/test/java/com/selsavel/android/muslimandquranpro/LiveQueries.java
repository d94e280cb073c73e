package com.selsavel.android.muslimandquranpro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Room runs a screen's live queries on its own threads: the tests wait here for their rows. */
public final class LiveQueries {
    private LiveQueries() {
    }

    /** Idles the main looper until the rows have been delivered, for at most five seconds. */
    public static void idleUntil(BooleanSupplier delivered) throws InterruptedException {
        for (int i = 0; i < 250 && !delivered.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
