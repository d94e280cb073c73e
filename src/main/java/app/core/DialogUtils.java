package app.core;

import android.content.Context;
import android.view.View;

import core.HomeUtils;

/** The alert dialog helper under the name that the download callbacks use. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void showDialogAlert(Context context, String message, View view) {
        HomeUtils.showDialogAlert(context, message, view);
    }
}
