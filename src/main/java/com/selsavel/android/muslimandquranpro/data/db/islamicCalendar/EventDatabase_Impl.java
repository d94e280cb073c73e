/*
 * Concrete Room database for the Event table. Room calls these overrides while opening it and
 * hands the open to AppDatabaseOpenDelegate. eventDao lazily builds one event DAO per database
 * instance; no migrations or type converters are declared.
 */
package com.selsavel.android.muslimandquranpro.data.db.islamicCalendar;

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

import calendar.CrashlyticsHolder;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDatabase_Impl extends EventDatabase {
  public volatile CrashlyticsHolder _eventDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    HashMap _tablesMap = new HashMap<>(0);
    HashMap _viewsMap = new HashMap<>(0);
    return new InvalidationTracker(this, _tablesMap, _viewsMap, "Event");
  }

  @Override
  public void clearAllTables() {
    // false means Room has no foreign keys to handle while it deletes every row of Event.
    super.performClear(false, "Event");
  }

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    return new AppDatabaseOpenDelegate(this);
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecsMap) {
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(CrashlyticsHolder.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CrashlyticsHolder eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      // The lock is taken only on the null path. The second check keeps a thread that waited from
      // building a second DAO.
      synchronized(this) {
        if(_eventDao == null) {
          // The DAO is filled in through a local and stored in the volatile field last. A thread
          // reading without the lock therefore never sees a DAO whose database or adapter is still
          // unset.
          CrashlyticsHolder _dao = new CrashlyticsHolder();
          _dao.database = this;
          _dao.adapter = new ColumnInfoFactory(7);
          _eventDao = _dao;
        }
        return _eventDao;
      }
    }
  }
}
