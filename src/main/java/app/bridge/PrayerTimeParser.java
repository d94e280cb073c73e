package app.bridge;

import android.content.Context;

import java.util.Calendar;

/**
 * The prayer card's time parser under the name the card adapter uses: TaggedDelegate's kind 5,
 * which turns a prayer time in the user's 12- or 24-hour form into a calendar for a given day.
 */
public final class PrayerTimeParser {
    private final TaggedDelegate delegate;

    public PrayerTimeParser(Context context, int kind) {
        delegate = new TaggedDelegate(context, kind);
    }

    public Calendar parse(int day, int month, int year, String time) {
        return delegate.buildCalendar(day, month, year, time);
    }
}
