package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

/**
 * Marks the Islamic places screen among the types it implements; it declares nothing of its own.
 */
public interface ActivityStartAnimator {
}
