package com.selsavel.android.muslimandquranpro.data.model.prayer;

import java.io.Serializable;

/**
 * A verified prayer-times source for a place: its file id and the name of who publishes it.
 */
public class PrayerSource implements Serializable {
    private final String id;
    private final String source;

    public PrayerSource(String id, String source) {
        this.id = id;
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }
}
