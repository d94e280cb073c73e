/*
 * Predicate comparing one field of the tested object with a fixed string, the mode choosing the
 * type. Mode 0 matches an IslamicPlace id exactly, mode 1 matches a NamedEntry name ignoring case,
 * and any other mode matches a Speaker translation id ignoring case.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import app.dispatch.NamedEntry;

import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker;

import java.util.function.Predicate;

public final class StringMatchPredicate implements Predicate {
    public final int mode;
    public final String value;

    public StringMatchPredicate(String string, int n) {
        this.mode = n;
        this.value = string;
    }

    @Override
    public final boolean test(Object object) {
        switch (this.mode) {
            default: {
                return ((Speaker)object).getTranslationId().equalsIgnoreCase(this.value);
            }
            case 0: {
                return ((IslamicPlace)object).getId().equals(this.value);
            }
            case 1: {
                return ((NamedEntry)object).name.equalsIgnoreCase(this.value);
            }

        }
    }
}
