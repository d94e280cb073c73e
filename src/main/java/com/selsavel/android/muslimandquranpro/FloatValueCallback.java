/*
 * Callback interface with one method that takes a float progress value.
 */
package com.selsavel.android.muslimandquranpro;

public interface FloatValueCallback {
    void setProgress2(float progress);
}
