package com.selsavel.android.muslimandquranpro.data.db.islamicCalendar;

import android.content.Context;

import androidx.room.c_2;
import androidx.room.x_2;
import androidx.room.y_2;

import calendar.CrashlyticsHolder;

public abstract class EventDatabase extends y_2 {

    public abstract CrashlyticsHolder eventDao();

    public static EventDatabase instance;

    /**
     * Double-checked lazy build: one instance shared by all callers. Only the application context
     * reaches the builder, never a short-lived Activity.
     */
    public static EventDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    x_2 builder = c_2.c(context.getApplicationContext(),
                                    EventDatabase.class,
                                    "events.db");
                    builder.t = "events.db";
                    // builder.t is given the same string as the file name passed to c_2.c.
                    builder.j = true;
                    instance = (EventDatabase) builder.b();
                }
            }
        }
        return instance;
    }
}
