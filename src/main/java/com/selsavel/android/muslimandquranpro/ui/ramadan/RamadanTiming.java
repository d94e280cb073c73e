/*
 * Holds one Ramadan timetable entry with a date, day, suhoor and iftar as strings, plus a today
 * flag, and is Serializable so it can be written with Java serialization.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import java.io.Serializable;

public class RamadanTiming implements Serializable {
    String date, day, suhoor, iftar;
    boolean today;

    /**
     * Stores the values as given, without parsing or null checks.
     */
    public RamadanTiming(String date, String day, String suhoor, String iftar, boolean today) {
        this.date = date;
        this.day = day;
        this.suhoor = suhoor;
        this.iftar = iftar;
        this.today = today;
    }

    public final String getDate() {

        return date;
    }

    public final String getDay() {
        return day;
    }

    public final String getIftar() {
        return iftar;
    }

    public final String getSuhoor() {
        return suhoor;
    }
}
