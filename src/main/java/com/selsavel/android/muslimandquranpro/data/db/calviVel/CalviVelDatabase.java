/*
 * Keeps one process-wide Room database stored in prayer_log.db. getInstance builds it on the first
 * call, and Room supplies the concrete CalviVelDatabase_Impl behind the abstract type.
 */
package com.selsavel.android.muslimandquranpro.data.db.calviVel;

import android.content.Context;

import androidx.room.Room;

import androidx.room.RoomDatabase;

import prayer.CalviVelDao;

public abstract class CalviVelDatabase extends RoomDatabase {

    public abstract CalviVelDao calviVelDao();

    public static CalviVelDatabase instance;

    public static CalviVelDatabase getInstance(Context context) {
        // The outer null test skips the lock once the database is built; the inner one stops two
        // threads that both saw null from building two databases.
        if (instance == null) {
            synchronized (CalviVelDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(),
                                    CalviVelDatabase.class,
                                    "prayer_log.db");
                    // Only main-thread queries are allowed here; no asset is copied.
                    builder.allowMainThreadQueries();
                    instance = (CalviVelDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}
