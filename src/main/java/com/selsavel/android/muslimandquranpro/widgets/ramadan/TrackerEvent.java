package com.selsavel.android.muslimandquranpro.widgets.ramadan;

import java.io.Serializable;

/**
 * One cell of the Ramadan tracker widget's month grid, stored as JSON in the preferences. Item
 * type 1 is a blank cell, 2 a day without a fasting record, 3 a day with one, whose status is the
 * record's fasting status.
 */
public class TrackerEvent implements Serializable {
    private int itemType;
    private int day;
    private int status;

    public TrackerEvent() {
    }

    public final int getItemType() {
        return this.itemType;
    }

    public final int getDay() {
        return this.day;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setEventType(int itemType) {
        this.itemType = itemType;
    }

    public final void setDayOfMonth(int day) {
        this.day = day;
    }

    public final void setFastingStatus(int status) {
        this.status = status;
    }
}
