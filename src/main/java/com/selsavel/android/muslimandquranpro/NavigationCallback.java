/*
 * Callback interface to show a given Fragment and to reset; neither method returns a value.
 */
package com.selsavel.android.muslimandquranpro;

import androidx.fragment.app.Fragment;

public interface NavigationCallback {
    void showFragment(Fragment fragment);

    void reset();
}
