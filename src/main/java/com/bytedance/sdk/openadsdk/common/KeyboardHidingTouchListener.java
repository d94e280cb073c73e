package com.bytedance.sdk.openadsdk.common;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import keyboard.KeyboardUtils;

/**
 * Touching a search screen's result list closes the soft keyboard; the touch goes on to the list.
 * kind tells the screens apart and doesn't change what it does.
 */
public final class KeyboardHidingTouchListener implements View.OnTouchListener {
    public final Activity activity;
    public final int kind;

    public KeyboardHidingTouchListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        KeyboardUtils.hideKeyboard(view, activity, true);
        return false;
    }
}
