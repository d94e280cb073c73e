/*
 * Smooth scroller whose time per pixel comes from the activity's scrollSpeed and the screen
 * density, and which snaps its target to the end edge in every mode.
 */
package app.quran.ui;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

public final class ActivityScrollSpeedScroller extends LinearSmoothScroller {
    public final int mode;
    public final QuranActivity activity;

    public ActivityScrollSpeedScroller(QuranActivity activity, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
        float speed;
        int densityDpi;
        switch (mode) {
            case 0:
                speed = activity.scrollSpeed * 10.0F / 100.0F;
                densityDpi = metrics.densityDpi;
                break;
            case 1:
                speed = activity.scrollSpeed * 10.0F / 100.0F;
                densityDpi = metrics.densityDpi;
                break;
            default:
                speed = activity.scrollSpeed;
                densityDpi = metrics.densityDpi;
                break;
        }
        return speed / densityDpi;
    }

    @Override
    public final int getVerticalSnapPreference() {
        switch (mode) {
            case 0:
                return 1;
            case 1:
                return 1;
            default:
                return 1;
        }
    }
}
