/*
 * Declares the Zakat Room database, its single DAO accessor and a static instance slot.
 */
package com.selsavel.android.muslimandquranpro.data.db.zakat;

import androidx.room.RoomDatabase;

import app.binding.ArticleVideoBinding;

public abstract class ZakatDatabase extends RoomDatabase {
    public static ZakatDatabase instance;
    public abstract ArticleVideoBinding getZakatDao();
}
