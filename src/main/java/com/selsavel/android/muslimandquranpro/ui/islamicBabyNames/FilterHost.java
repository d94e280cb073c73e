/*
 * Empty marker interface that declares no methods for its implementers.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

public interface FilterHost {
}
