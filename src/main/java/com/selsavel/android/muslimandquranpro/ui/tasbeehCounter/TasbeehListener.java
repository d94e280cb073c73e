/*
 * Empty marker interface that declares no methods to implement.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

public interface TasbeehListener {
}
