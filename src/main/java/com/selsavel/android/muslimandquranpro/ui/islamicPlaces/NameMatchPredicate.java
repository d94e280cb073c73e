package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker;

import java.util.Objects;
import java.util.function.Predicate;

/**
 * Matches the speaker of a translation: kind 2 compares the key it is given, "<id>_<language>",
 * with the speaker's translation id.
 */
public final class NameMatchPredicate implements Predicate<Object> {
    public final Object key;
    public final int kind;

    public NameMatchPredicate(Object key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public boolean test(Object row) {
        return Objects.equals(key, ((Speaker) row).getTranslationId());
    }
}
