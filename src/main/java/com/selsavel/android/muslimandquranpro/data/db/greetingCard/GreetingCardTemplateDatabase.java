package com.selsavel.android.muslimandquranpro.data.db.greetingCard;

import androidx.room.y_2;

import app.dao.impl.ItemSearchBinding;

/**
 * No factory here; nothing in this class assigns instance.
 */
public abstract class GreetingCardTemplateDatabase extends y_2 {
    public static GreetingCardTemplateDatabase instance;

    public abstract ItemSearchBinding getTemplateDao();
}
