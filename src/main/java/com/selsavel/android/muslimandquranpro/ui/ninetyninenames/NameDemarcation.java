/*
 * Holds one text value, set once at construction.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

public final class NameDemarcation {
    public final String text;

    public NameDemarcation(String text) {
        this.text = text;
    }
}
