/*
 * Marker interface with no methods; saving casts the host to TasbeehCounterActivity.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

public interface TasbeehHost {
}
