package com.selsavel.android.muslimandquranpro.data.db.calviVel;

import android.content.Context;

import androidx.room.c_2;
import androidx.room.x_2;
import androidx.room.y_2;

import prayer.CalviVelDao;

public abstract class CalviVelDatabase extends y_2 {

    public abstract CalviVelDao calviVelDao();

    public static CalviVelDatabase instance;

    /**
     * Lazily builds one shared instance from the application context. The recheck under the class
     * lock keeps two first callers from both building it.
     */
    public static CalviVelDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (CalviVelDatabase.class) {
                if (instance == null) {
                    x_2 builder = c_2.c(context.getApplicationContext(),
                                    CalviVelDatabase.class,
                                    "prayer_log.db");
                    // Only builder.j is set here; builder.t is not assigned.
                    builder.j = true;
                    instance = (CalviVelDatabase) builder.b();
                }
            }
        }
        return instance;
    }
}
