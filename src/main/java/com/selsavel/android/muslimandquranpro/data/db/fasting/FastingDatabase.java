/*
 * Room database for fasting data, stored in fasting_tracker.db and shared as one process-wide
 * instance. getInstance builds it on first use under a class lock, and a second null check makes
 * racing callers create it only once. Its DAO is reached through getFastingDao.
 */
package com.selsavel.android.muslimandquranpro.data.db.fasting;

import android.content.Context;

import androidx.room.Room;

import androidx.room.RoomDatabase;

import app.data.query.ObjectHolder;

public abstract class FastingDatabase extends RoomDatabase {
    public static FastingDatabase instance;

    public static FastingDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (FastingDatabase.class) {
                if (instance == null) {
                    // The application context is used so that the long-lived singleton never holds
                    // on to an Activity.
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, FastingDatabase.class, "fasting_tracker.db");
                    // This lets queries run on the main thread, which Room otherwise rejects with
                    // an exception.
                    builder.allowMainThreadQueries();
                    instance = (FastingDatabase) builder.build();
                }
            }
        }
        return instance;
    }

    public abstract ObjectHolder getFastingDao();
}
