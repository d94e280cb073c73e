/*
 * Abstract Room database exposing one DAO; the _Impl subclass supplies it, and no builder is
 * defined here.
 */
package com.selsavel.android.muslimandquranpro.data.db.islamicBabyNames;

import androidx.room.RoomDatabase;

import app.bookmark.AndroidHelper;

public abstract class IslamicBabyNamesDatabase extends RoomDatabase {

    public static IslamicBabyNamesDatabase instance;

    public abstract AndroidHelper babyNameDao();
}
