package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.fragment.app.Fragment;

/**
 * Navigation calls for the home screen: show a page, replace a fragment, dismissal.
 */
public interface HomeNavigator {
    void showPage(int position);
    void replaceFragment(Fragment fragment, int containerId);
    void onDismissed();

    /** The dismissal under the name most of its callers use. */
    default void close() {
        onDismissed();
    }
}
