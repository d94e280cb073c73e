package reciterlist;

import java.util.function.Predicate;

/**
 * Keeps the rows of a speaker list that hold a speaker.
 */
public final class SpeakerFilter implements Predicate<Object> {
    @Override
    public boolean test(Object row) {
        return row != null;
    }
}
