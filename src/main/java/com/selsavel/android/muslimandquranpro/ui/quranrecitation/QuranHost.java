/*
 * Declares an interface with no members, so implementers need no methods.
 */
package com.selsavel.android.muslimandquranpro.ui.quranrecitation;

public interface QuranHost {
}
