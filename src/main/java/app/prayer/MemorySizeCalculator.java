/*
 * Sets a memory multiplier at construction, 4 below API 26 and 1 from then on, and keeps the
 * context, the activity manager and a display-metrics holder for later sizing.
 */
package app.prayer;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.bridge.ApplicationHolder;

public final class MemorySizeCalculator {
    public static final int DEFAULT_MULTIPLIER = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 4 : 1;
    public final ActivityManager activityManager;
    public final ApplicationHolder sizeCalculator;
    public float memoryMultiplier;
    public final Context context;

    public MemorySizeCalculator(Context context) {
        this.memoryMultiplier = DEFAULT_MULTIPLIER;
        this.context = context;
        this.activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        this.sizeCalculator = new ApplicationHolder(context.getResources().getDisplayMetrics(), 1);
        // isLowRamDevice is checked only on API 26 and up, where a low-RAM device drops the
        // multiplier to 0.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (this.activityManager.isLowRamDevice())) {
            this.memoryMultiplier = 0f;
        }
    }
}
