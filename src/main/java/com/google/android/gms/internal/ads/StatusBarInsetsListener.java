package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The app's own window insets listener. Kind 17: keeps a top bar below the
 * status bar, padding its top by the status bar's height.
 */
public class StatusBarInsetsListener implements OnApplyWindowInsetsListener {
    private final int kind;

    public StatusBarInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (kind == 17) {
            int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        }
        return insets;
    }
}
