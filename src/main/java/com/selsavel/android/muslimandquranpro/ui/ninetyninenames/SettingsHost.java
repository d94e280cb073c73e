/*
 * Empty marker interface that the settings sheet's host activity must implement.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

public interface SettingsHost {}
