/*
 * Concrete Room database over the single Fasting table. It supplies Room's hooks: an invalidation
 * tracker and table clearing that both name Fasting, an open delegate, no auto-migrations and an
 * empty type-converter list for its DAO. It also hands out one DAO per database, created lazily on
 * first request.
 */
package com.selsavel.android.muslimandquranpro.data.db.fasting;

import androidx.room.RoomOpenDelegate;
import androidx.room.InvalidationTracker;
import androidx.work.impl.AppDatabaseOpenDelegate;

import app.data.query.ObjectHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FastingDatabase_Impl extends FastingDatabase {
    /**
     * The field is volatile so that the unlocked read in getFastingDao sees a fully constructed
     * DAO.
     */
    public volatile ObjectHolder _fastingDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // The two empty maps register no shadow tables and no views, so observers can track only
        // the Fasting table.
        return new InvalidationTracker(this,hashMap,hashMap2,"Fasting");
    }

    @Override
    public void clearAllTables() {
        super.performClear(false, "Fasting");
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
        HashMap hashMap = new HashMap();
        // The DAO class maps to an empty list, meaning it needs no type converters.
        hashMap.put(ObjectHolder.class,Collections.emptyList());
        return hashMap;
    }

    @Override
    public final ObjectHolder getFastingDao() {
        ObjectHolder objectHolder;
        // After the DAO exists, this fast path skips the lock. The synchronized block checks again
        // so that concurrent first calls still build only one DAO.
        if (this._fastingDao != null) {
            return this._fastingDao;
        }
        synchronized (this) {
            if (this._fastingDao == null) {
                this._fastingDao = new ObjectHolder(this);
            }
            objectHolder = this._fastingDao;
        }
        return objectHolder;
    }
}
