package com.selsavel.android.muslimandquranpro.data.db.fasting;

import android.content.Context;

import androidx.room.c_2;
import androidx.room.x_2;
import androidx.room.y_2;

import app.data.query.ObjectHolder;

public abstract class FastingDatabase extends y_2 {
    public static FastingDatabase instance;

    /**
     * Builds one shared database on first call; the inner null check stops racing callers from
     * building two.
     */
    public static FastingDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (FastingDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an activity.
                    Context applicationContext = context.getApplicationContext();
                    x_2 builder = c_2.c(applicationContext, FastingDatabase.class, "fasting_tracker.db");
                    builder.j = true;
                    instance = (FastingDatabase) builder.b();
                }
            }
        }
        return instance;
    }

    public abstract ObjectHolder getFastingDao();
}
