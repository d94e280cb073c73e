/*
 * Common base type for list rows: letter headers and name entries.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

public abstract class IslamicBabyNameListItem {
}
