package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.core.StateListener;
import location.LocationPermissionListener;

/**
 * The app's permission check for the location screens. check() tells the
 * callback whether the permissions are granted, may be asked for, or were denied for good.
 */
public final class PermissionCheck {
    private PermissionCheck() {
    }

    /** StateListener callers: onStart = ask (again), onPause = denied for good, onStop = granted. */
    public static void check(Activity activity, Fragment fragment, Context context, String[] permissions, StateListener callback) {
        int state = stateOf(activity, fragment, context, permissions);
        if (state == 0) callback.onStop();
        else if (state == 1) callback.onStart();
        else callback.onPause();
    }

    public static void check(Activity activity, Fragment fragment, Context context, String[] permissions, LocationPermissionListener callback) {
        int state = stateOf(activity, fragment, context, permissions);
        if (state == 0) callback.onPermissionGranted();
        else if (state == 1) callback.onPermissionDenied();
        else callback.onPermissionDeniedPermanently();
    }

    /**
     * 0 when all are granted; 1 when they may be asked for (first time, or a rationale is due);
     * 2 when they were asked for before and Android would no longer show its dialog.
     */
    private static int stateOf(Activity activity, Fragment fragment, Context context, String[] permissions) {
        SharedPreferences prefs = context.getSharedPreferences("permission_requests", Context.MODE_PRIVATE);
        int state = 0;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) continue;
            boolean rationale = fragment != null ? fragment.shouldShowRequestPermissionRationale(permission)
                    : ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            state = Math.max(state, rationale || !prefs.getBoolean(permission, false) ? 1 : 2);
            prefs.edit().putBoolean(permission, true).apply();
        }
        return state;
    }
}
