/*
 * Interface declaring four UI callbacks: show loading, hide loading, set a visibility flag and
 * refresh.
 */
package com.selsavel.android.muslimandquranpro;

public interface ContentCallbacks {
    void showLoading();

    void hideLoading();

    void setVisible(boolean visible);

    void refresh();
}
