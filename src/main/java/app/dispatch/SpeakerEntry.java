/*
 * Holds one Speaker with one NamedEntry as a fixed pair.
 */
package app.dispatch;

import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker;

/**
 * Pairs a reciter Speaker with its NamedEntry.
 */
public final class SpeakerEntry {
    public final Speaker speaker;
    public final NamedEntry reciter;

    /**
     * Both references are stored as given, without null checks.
     */
    public SpeakerEntry(Speaker speaker, NamedEntry namedEntry) {
        this.speaker = speaker;
        this.reciter = namedEntry;
    }
}
