/*
 * Matches a Speaker only when it has a translation id; any other argument type throws
 * ClassCastException.
 */
package app.dispatch;

import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker;

import java.util.function.Predicate;

public final class TranslationPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((Speaker) obj).getTranslationId() != null;
    }
}
