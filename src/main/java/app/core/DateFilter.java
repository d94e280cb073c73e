/*
 * Tests whether an item's date equals the given Date: mode 0 reads FastingEntry.getDate, and any
 * other mode reads Prayer.getPrayerDate.
 */
package app.core;

import app.fasting.FastingEntry;
import app.prayer.model.Prayer;

import java.util.Date;
import java.util.function.Predicate;

public final class DateFilter implements Predicate {
    public final int mode;
    public final Date date;

    public DateFilter(Date date, int mode) {
        this.mode = mode;
        this.date = date;
    }

    @Override
    public boolean test(Object obj) {
        if (mode != 0) {
            Prayer prayer = (Prayer) obj;
            Date prayerDate = prayer.getPrayerDate();
            Date target = date;
            // Being neither after nor before means equal to the millisecond, so two dates on the
            // same day at different times do not match.
            return !(prayerDate.after(target)) && !(prayerDate.before(target));
        } else {
            FastingEntry entry = (FastingEntry) obj;
            Date entryDate = entry.getDate();
            Date target2 = date;
            return !(entryDate.after(target2)) && !(entryDate.before(target2));
        }
    }

}
