/*
 * Keeps one process-wide Room database in events.db, seeded from a packaged asset, and hands out
 * its event DAO. Room provides EventDatabase_Impl as the concrete class.
 */
package com.selsavel.android.muslimandquranpro.data.db.islamicCalendar;

import android.content.Context;

import androidx.room.Room;

import androidx.room.RoomDatabase;

import calendar.CrashlyticsHolder;

public abstract class EventDatabase extends RoomDatabase {

    public abstract CrashlyticsHolder eventDao();

    public static EventDatabase instance;

    public static EventDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(),
                                    EventDatabase.class,
                                    "events.db");
                    // Room copies this prepackaged file in when the database file is first
                    // created, instead of starting from empty tables.
                    builder.createFromAsset("events.db");
                    // The asset copied in has the same name as the database file.
                    builder.allowMainThreadQueries();
                    instance = (EventDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}
