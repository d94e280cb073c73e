/*
 * Declares a marker interface with no methods in the prayer UI package.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

public interface EmptyPrayerMarker {
}
