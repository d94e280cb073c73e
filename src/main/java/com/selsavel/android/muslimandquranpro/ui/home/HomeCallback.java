/*
 * Declares an empty interface with no methods or constants.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

public interface HomeCallback
{ }
