/*
 * Callback interface with one method, notifyDone, that takes no arguments and returns nothing.
 */
package com.selsavel.android.muslimandquranpro;

public interface ActionCallback {
    void notifyDone();
}
