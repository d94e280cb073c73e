package com.selsavel.android.muslimandquranpro.data.db.moodSupplication;

import android.app.Application;

import androidx.room.c_2;
import androidx.room.x_2;
import androidx.room.y_2;

import mood.TaggedHolder;
import app.core2.TaskHolder;
import app.core2.TypedHolder;

public abstract class MoodSupplicationDatabase extends y_2 {

    public static MoodSupplicationDatabase instance;

    public abstract TaskHolder moodCategoryDao();
    public abstract TypedHolder moodDuaDao();
    public abstract TaggedHolder moodDuaNoteDao();

    /**
     * Takes an Application rather than any Context. Same lazy double-checked build as the other
     * databases, with one instance shared by all callers.
     */
    public static MoodSupplicationDatabase getInstance(Application application) {
        if (instance == null) {
            synchronized (MoodSupplicationDatabase.class) {
                if (instance == null) {
                    x_2 builder = c_2
                            .c(application.getApplicationContext(), MoodSupplicationDatabase.class, "mood_supplication.db");
                    // builder.t is given the same string as the file name passed to c_2.c.
                    builder.t = "mood_supplication.db";
                    builder.j = true;
                    instance = (MoodSupplicationDatabase) builder.b();
                }
            }
        }
        return instance;
    }
}
