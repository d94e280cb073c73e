/*
 * Callback that reports a new int index through onIndexChanged.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

public interface IndexListener {
    void onIndexChanged(int index);
}
