package com.selsavel.android.muslimandquranpro.data.db.islamicBabyNames;

import androidx.room.y_2;

import app.bookmark.AndroidHelper;

/**
 * Abstract base; IslamicBabyNamesDatabase_Impl creates its only DAO.
 */
public abstract class IslamicBabyNamesDatabase extends y_2 {

    public static IslamicBabyNamesDatabase instance;

    public abstract AndroidHelper babyNameDao();
}
