/*
 * Callback that reports a single boolean whenever a watched value changes.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

public interface BooleanCallback
{
    public void onValueChanged(boolean value);
}
