/*
 * Callback that is told which int position was selected.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

public interface TajweedPositionListener {
    void onPositionSelected(int position);
}
