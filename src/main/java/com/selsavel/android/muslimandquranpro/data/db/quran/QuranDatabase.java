/*
 * Lazily builds and caches one Room database backed by the file quran.db. Callers get it through
 * getInstance and reach its two DAOs through the abstract accessors that the concrete subclass
 * implements.
 */
package com.selsavel.android.muslimandquranpro.data.db.quran;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.quran.ui.ItemHolder;
import app.quran.ui.QuranFragmentBinding;
import app.quran.ui.TranslationSeedCallback;

public abstract class QuranDatabase extends RoomDatabase {
    public static QuranDatabase instance;
    public abstract ItemHolder getPrimaryDao();
    public abstract QuranFragmentBinding getSecondaryDao();

    /**
     * Double-checked locking on QuranDatabase.class creates the database once. The builder
     * receives the application context rather than the caller's context.
     */
    public static QuranDatabase getInstance(Context context){
        if(instance==null){
            synchronized (QuranDatabase.class){
                if(instance==null){
                    RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(),QuranDatabase.class,"quran.db");
                    builder.addCallback(new TranslationSeedCallback(context));
                    // The database file is first copied from the packaged quran.db asset, so its
                    // rows ship with the app. Main-thread queries are allowed, and when no
                    // migration matches, Room rebuilds the database rather than throwing.
                    builder.createFromAsset("quran.db");
                    builder.allowMainThreadQueries();
                    builder.fallbackToDestructiveMigration();
                    instance = (QuranDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}
