/*
 * A callback with no arguments, which an implementer runs after its data has changed.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

public interface DataUpdateListener {
    void onDataUpdated();
}
