/*
 * Empty marker type; the Hilt component is cast to it during injection.
 */
package com.selsavel.android.muslimandquranpro.presentation.home;

public interface HomeEntryPoint {}
