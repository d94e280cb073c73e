/*
 * Room database of hadith data, stored in hadith.db, shared as one process-wide instance and
 * exposing six DAO getters. getInstance builds it on first use under a class lock. A second null
 * check makes racing callers create it only once.
 */
package com.selsavel.android.muslimandquranpro.data.db.hadith;

import android.content.Context;

import androidx.room.Room;

import androidx.room.RoomDatabase;

import app.bridge.ActivityBinding;
import app.bridge.ApplicationHolder;
import app.bridge.CallbackHolder;
import app.bridge.HadithBookmarkState;
import app.bridge.TaggedAdapter;
import app.bridge.TaggedDelegate;

public abstract class HadithDatabase extends RoomDatabase {
    public static HadithDatabase instance;

    public static HadithDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (HadithDatabase.class) {
                if (instance == null) {
                    // The application context is used so that the singleton never keeps an
                    // Activity alive.
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase.Builder builder = Room.databaseBuilder(applicationContext, HadithDatabase.class, "hadith.db");
                    // When no database file exists yet, Room creates it by copying the bundled
                    // asset of the same name.
                    builder.createFromAsset("hadith.db");
                    builder.allowMainThreadQueries();
                    // If the stored schema version differs and no migration exists, Room drops the
                    // database and rebuilds it, from the asset again, instead of failing. Any rows
                    // written locally are lost.
                    builder.fallbackToDestructiveMigration();
                    instance = (HadithDatabase) builder.build();
                }
            }
        }
        return instance;
    }

    public abstract ActivityBinding getHadithNoteDao();

    public abstract TaggedAdapter getBookAboutDao();

    public abstract CallbackHolder getBookDao();

    public abstract TaggedDelegate getContentDao();

    public abstract HadithBookmarkState getReferenceDao();

    public abstract ApplicationHolder getKitabDao();
}
