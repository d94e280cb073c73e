/*
 * Empty marker interface; it declares no members.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

public interface NamesMarker {
}
