/*
 * Mutable log state for one prayer: code, status and stored log id.
 */
package app.calvivel.ui;

public final class DayRecord {
    public int prayerCode;
    public int status;
    public int logId;

    public DayRecord(int i2) {
        this.prayerCode = i2;
        // Status 6 marks a prayer with no log yet.
        this.status = 6;
    }

    public DayRecord() {
    }
}
