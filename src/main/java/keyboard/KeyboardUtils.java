package keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for a view: with hide true it is closed from the view's window,
 * else the view takes focus and the keyboard opens for it. The other names do the same, except
 * hide, whose flag says whether the view also gives up its focus.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void toggleKeyboard(View view, Context context, boolean hide) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hide) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void setupInput(View view, Context context, boolean hide) {
        toggleKeyboard(view, context, hide);
    }

    public static void hideKeyboard(View view, Context context, boolean hide) {
        toggleKeyboard(view, context, hide);
    }

    public static void setKeyboardHidden(View view, Context context, boolean hide) {
        toggleKeyboard(view, context, hide);
    }

    public static void setKeyboardVisible(View view, Context context, boolean hide) {
        toggleKeyboard(view, context, hide);
    }

    public static void toggleSoftKeyboard(View view, Context context, boolean hide) {
        toggleKeyboard(view, context, hide);
    }

    public static void showKeyboard(View view, Context context, boolean hide) {
        toggleKeyboard(view, context, hide);
    }

    public static void requestKeyboard(View view, Context context, boolean hide) {
        toggleKeyboard(view, context, hide);
    }

    /** Hides the keyboard shown for the view, and takes the focus off the view when asked. */
    public static void hide(View view, Activity activity, boolean clearFocus) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        if (clearFocus) {
            view.clearFocus();
        }
    }
}
