package com.selsavel.android.muslimandquranpro.data.db.hadith;

import android.content.Context;

import androidx.room.c_2;
import androidx.room.x_2;
import androidx.room.y_2;

import app.bridge.ActivityBinding;
import app.bridge.ApplicationHolder;
import app.bridge.CallbackHolder;
import app.bridge.HadithBookmarkState;
import app.bridge.TaggedAdapter;
import app.bridge.TaggedDelegate;

public abstract class HadithDatabase extends y_2 {
    public static HadithDatabase instance;

    /**
     * Builds one shared database on first call; the inner null check keeps racing callers from
     * building two.
     */
    public static HadithDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (HadithDatabase.class) {
                if (instance == null) {
                    // The application context keeps the singleton from holding an activity.
                    Context applicationContext = context.getApplicationContext();
                    x_2 builder = c_2.c(applicationContext, HadithDatabase.class, "hadith.db");
                    builder.t = "hadith.db";
                    builder.j = true;
                    builder.q = false;
                    builder.r = true;
                    instance = (HadithDatabase) builder.b();
                }
            }
        }
        return instance;
    }

    /**
     * Each DAO getter is implemented lazily in HadithDatabase_Impl.
     */
    public abstract ActivityBinding getBookAboutDao();

    public abstract TaggedAdapter getHadithNoteDao();

    public abstract CallbackHolder getBookDao();

    public abstract TaggedDelegate getContentDao();

    public abstract HadithBookmarkState getReferenceDao();

    public abstract ApplicationHolder getKitabDao();
}
