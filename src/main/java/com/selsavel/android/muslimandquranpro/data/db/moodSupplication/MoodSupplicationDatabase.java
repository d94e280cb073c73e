/*
 * Keeps one process-wide Room database in mood_supplication.db, seeded from a packaged asset, and
 * declares three DAOs over it. getInstance builds it lazily, and Room supplies
 * MoodSupplicationDatabase_Impl as the concrete class.
 */
package com.selsavel.android.muslimandquranpro.data.db.moodSupplication;

import android.app.Application;

import androidx.room.Room;

import androidx.room.RoomDatabase;

import app.core.TaggedHolder;
import app.core.TaskHolder;
import app.core.TypedHolder;

public abstract class MoodSupplicationDatabase extends RoomDatabase {

    public static MoodSupplicationDatabase instance;

    public abstract TaskHolder moodCategoryDao();
    public abstract TypedHolder moodDuaDao();
    public abstract TaggedHolder moodDuaNoteDao();

    public static MoodSupplicationDatabase getInstance(Application application) {
        // Double-checked locking on the class: the unlocked test skips synchronization once the
        // database is built, and the locked one keeps two racing callers from building two
        // databases.
        if (instance == null) {
            synchronized (MoodSupplicationDatabase.class) {
                if (instance == null) {
                    RoomDatabase.Builder builder = Room
                            .databaseBuilder(application.getApplicationContext(), MoodSupplicationDatabase.class, "mood_supplication.db");
                    // The asset copied in has the same name as the database file.
                    builder.createFromAsset("mood_supplication.db");
                    // With this set, Room allows queries on the main thread instead of throwing.
                    builder.allowMainThreadQueries();
                    instance = (MoodSupplicationDatabase) builder.build();
                }
            }
        }
        return instance;
    }
}
