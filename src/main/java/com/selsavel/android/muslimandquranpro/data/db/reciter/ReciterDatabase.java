/*
 * Lazily builds and caches the Room database stored in reciter.db and exposes its single DAO
 * through getSpeakerDao.
 */
package com.selsavel.android.muslimandquranpro.data.db.reciter;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase;

import app.dispatch.ActionDispatcher;

public abstract class ReciterDatabase extends RoomDatabase {
    public static ReciterDatabase instance;

    public abstract ActionDispatcher getSpeakerDao();

    /**
     * The lock is QuranDatabase.class, the same monitor QuranDatabase.getInstance uses, so
     * building either database waits for the other. The file is seeded from the reciter.db asset,
     * queries may run on the main thread, and a missing migration rebuilds the database.
     */
    public static ReciterDatabase getInstance(Context context){
        if(instance==null){
            synchronized (QuranDatabase.class){
                if(instance==null){
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(),ReciterDatabase.class,"reciter.db");
                    builder.createFromAsset("reciter.db");
                    builder.allowMainThreadQueries();
                    builder.fallbackToDestructiveMigration();
                    instance = (ReciterDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}
