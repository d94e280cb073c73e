/*
 * Concrete Room database over three tables, Template, TextBox and Sticker, used both for change
 * tracking and for clearing. Besides Room's hooks, it builds one DAO on first request and returns
 * that cached DAO on every later call. The hooks are an open delegate, no auto-migrations and an
 * empty converter list for the DAO.
 */
package com.selsavel.android.muslimandquranpro.data.db.greetingCard;

import androidx.room.RoomOpenDelegate;
import androidx.room.InvalidationTracker;
import androidx.work.impl.AppDatabaseOpenDelegate;

import app.data.query.ColumnInfoFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.impl.ItemSearchBinding;

public final class GreetingCardTemplateDatabase_Impl extends GreetingCardTemplateDatabase {
    /**
     * The field is volatile so that the unlocked read in getTemplateDao sees the DAO only after
     * all its fields are set.
     */
    public volatile ItemSearchBinding _templateDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Observers may watch any of the three tables; the empty maps register no shadow tables or
        // views.
        return new InvalidationTracker(this,hashMap,hashMap2,"Template","TextBox","Sticker");
    }

    @Override
    public void clearAllTables() {
        // All three tables are emptied in one call, so templates, text boxes and stickers are
        // cleared together.
        super.performClear(false, "Template","TextBox","Sticker");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    public final List getAutoMigrations(Map linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // The DAO class maps to an empty list, so Room is asked for no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(ItemSearchBinding.class,Collections.emptyList());
        return hashMap;
    }

    @Override
    public final ItemSearchBinding getTemplateDao() {
        ItemSearchBinding itemSearchBinding;
        // This fast path takes no lock once the DAO exists; the null check inside the lock stops
        // two first callers from each building one.
        if (this._templateDao != null) {
            return this._templateDao;
        }
        synchronized (this) {
            if (this._templateDao == null) {
                // The database and the three column factories are attached before the volatile
                // store below. A thread taking the unlocked path therefore never sees a DAO that
                // is only partly set up.
                ItemSearchBinding itemSearchBinding2 = new ItemSearchBinding(0);
                itemSearchBinding2.first = this;
                itemSearchBinding2.second = new ColumnInfoFactory(1);
                itemSearchBinding2.third = new ColumnInfoFactory(2);
                itemSearchBinding2.fourth = new ColumnInfoFactory(3);
                this._templateDao = itemSearchBinding2;
            }
            itemSearchBinding = this._templateDao;
        }
        return itemSearchBinding;
    }
}
