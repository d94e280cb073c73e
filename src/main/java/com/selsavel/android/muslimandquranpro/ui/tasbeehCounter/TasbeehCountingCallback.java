/*
 * Marker interface with no methods, so it declares nothing to implement.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

public interface TasbeehCountingCallback {

}
