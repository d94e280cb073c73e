/*
 * Keeps one process-wide Room database in welverex_muslim.db, copied from a packaged asset on
 * first creation, and declares its four DAOs from the welverex package. getInstance builds it
 * lazily, and Room supplies the concrete class.
 */
package com.selsavel.android.muslimandquranpro.data.db.privera;

import android.content.Context;

import androidx.room.Room;

import androidx.room.RoomDatabase;

import app.dao.welverex.AlphabetItemBinding;
import app.dao.welverex.ChapterDao;
import app.dao.welverex.ComponentHolder;
import app.dao.welverex.TaggedHolder;

/**
 * Abstract base; PriveRaDatabase_Impl in this package supplies the four DAO getters.
 */
public abstract class PriveRaDatabase extends RoomDatabase {

    public static PriveRaDatabase instance;

    public abstract TaggedHolder categoryDao();
    public abstract ChapterDao chapterDao();
    public abstract AlphabetItemBinding duaDao();
    public abstract ComponentHolder duaNoteDao();

    public static PriveRaDatabase getInstance(Context context) {
        // The unlocked check skips synchronization after creation, and the locked re-check lets
        // two first callers build only one database.
        if (instance == null) {
            synchronized (PriveRaDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder builder = Room
                            .databaseBuilder(context.getApplicationContext(), PriveRaDatabase.class, "welverex_muslim.db");
                    builder.createFromAsset("welverex_muslim.db");
                    // Queries on the main thread are then allowed rather than rejected.
                    builder.allowMainThreadQueries();
                    instance = (PriveRaDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}
