/*
 * A marker interface that declares no members, so implementing it requires nothing.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

public interface PrayerMarker {}
