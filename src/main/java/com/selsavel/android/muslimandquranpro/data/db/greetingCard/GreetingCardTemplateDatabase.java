/*
 * Abstract Room database for greeting-card templates whose DAO is obtained through getTemplateDao.
 */
package com.selsavel.android.muslimandquranpro.data.db.greetingCard;

import androidx.room.RoomDatabase;

import app.dao.impl.ItemSearchBinding;

public abstract class GreetingCardTemplateDatabase extends RoomDatabase {
    public static GreetingCardTemplateDatabase instance;

    public abstract ItemSearchBinding getTemplateDao();
}
