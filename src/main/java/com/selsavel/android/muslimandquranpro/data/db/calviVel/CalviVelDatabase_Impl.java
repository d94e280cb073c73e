/*
 * Concrete Room database for the CalviVel table. Room calls these overrides while opening it and
 * hands the open itself to AppDatabaseOpenDelegate. No migrations or type converters are declared,
 * and calviVelDao lazily builds one CalviVelDao bound to this instance.
 */
package com.selsavel.android.muslimandquranpro.data.db.calviVel;

import androidx.room.RoomOpenDelegate;
import androidx.room.InvalidationTracker;
import androidx.work.impl.AppDatabaseOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import prayer.CalviVelDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalviVelDatabase_Impl extends CalviVelDatabase {
  // Cached after the first calviVelDao call. volatile lets the unlocked check see the published
  // DAO.
  public volatile CalviVelDao _calviVelDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    HashMap _tablesMap = new HashMap<>(0);
    HashMap _viewsMap = new HashMap<>(0);
    // Only the CalviVel table is named, with both maps empty.
    return new InvalidationTracker(this, _tablesMap, _viewsMap, "CalviVel");
  }

  @Override
  public void clearAllTables() {
    // false tells Room there are no foreign keys to handle, so it deletes the CalviVel rows
    // without deferring constraint checks.
    super.performClear(false, "CalviVel");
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
    // The DAO class maps to an empty list, so Room supplies no type converter for it.
    _typeConvertersMap.put(CalviVelDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public CalviVelDao calviVelDao() {
    if (_calviVelDao != null) {
      return _calviVelDao;
    } else {
      // Only a caller that finds the field null takes the lock. The second null check inside stops
      // a waiting thread from replacing a DAO that another thread just stored.
      synchronized(this) {
        if(_calviVelDao == null) {
          _calviVelDao = new CalviVelDao(this);
        }
        return _calviVelDao;
      }
    }
  }
}
