/*
 * Holds one recording's texts, thumbnail, JSON arrays and date, and parseDate splits the date on
 * "-" into year, month and day.
 */
package app.recordings;

import java.util.Calendar;

import org.json.JSONArray;

public final class RecordingItem {
    public String date;
    public int day;
    public JSONArray files;
    public int month;
    public String subtitle;
    public JSONArray sources;
    public String thumbnailUrl;
    public String title;
    public int year;

    public final void parseDate() {
        // "12-3-4" gives year 12, month 3 and day 4; a non-number, or fewer than three parts,
        // throws.
        String[] parts = this.date.split("-");
        this.year = Integer.parseInt(parts[0]);
        this.month = Integer.parseInt(parts[1]);
        this.day = Integer.parseInt(parts[2]);
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.year, this.month - 1, this.day);
    }
}
