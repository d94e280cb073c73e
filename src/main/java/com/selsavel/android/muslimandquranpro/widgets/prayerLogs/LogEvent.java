/*
 * Serializable prayer-log entry holding a day, a prayer status and an item type: 2 when built from
 * both values, 1 after markItemTypeOne, otherwise 0.
 */
package com.selsavel.android.muslimandquranpro.widgets.prayerLogs;

import java.io.Serializable;

public class LogEvent implements Serializable {
    private int itemType;
    private int day;
    private int prayerStatus;

    public LogEvent() {
    }

    public final int getDay() {
        return this.day;
    }

    public final int getItemType() {
        return this.itemType;
    }

    public final int getPrayerStatus() {
        return this.prayerStatus;
    }

    public final void markItemTypeOne() {
        this.itemType = 1;
    }

    /**
     * Always tags the entry as type 2, unlike the no-arg constructor, which leaves type 0.
     */
    public LogEvent(int day, int prayerStatus) {
        this.itemType = 2;
        this.day = day;
        this.prayerStatus = prayerStatus;
    }
}
