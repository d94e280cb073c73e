/*
 * Concrete Room database for TasbeehDatabase. It observes and clears the Tasbeeh and
 * TasbeehHistory tables, delegates opening to AppDatabaseOpenDelegate, and declares no
 * auto-migrations. It lazily creates one DirectionStepBinding and one CategorySummaryBinding. Both
 * DAO getters lock on this database object, so they serialize against each other, and each result
 * is cached in a volatile field so repeat calls skip the lock.
 */
package com.selsavel.android.muslimandquranpro.data.db.tasbeeh;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.work.impl.AppDatabaseOpenDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tasbeehdao.CategorySummaryBinding;
import tasbeehdao.DirectionStepBinding;

public final class TasbeehDatabase_Impl extends TasbeehDatabase {
  public volatile DirectionStepBinding _directionStepBinding;

  public volatile CategorySummaryBinding _categorySummaryBinding;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Keep this table list, Tasbeeh and TasbeehHistory, matching the one passed to performClear in
    // clearAllTables.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Tasbeeh","TasbeehHistory");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "Tasbeeh","TasbeehHistory");
  }

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    return new AppDatabaseOpenDelegate(this);
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public final Map getRequiredTypeConverters() {
    // Each DAO class maps to an empty list, telling Room that neither needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DirectionStepBinding.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(CategorySummaryBinding.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final DirectionStepBinding getTasbeehDao() {
    if (_directionStepBinding != null) {
      return _directionStepBinding;
    } else {
      synchronized(this) {
        // The binding is built with this database as its only argument. The null check is repeated
        // inside the lock because another thread may have created it while this one waited.
        if(_directionStepBinding == null) {
          _directionStepBinding = new DirectionStepBinding(this);
        }
        return _directionStepBinding;
      }
    }
  }

  @Override
  public final CategorySummaryBinding getTasbeehHistoryDao() {
    if (_categorySummaryBinding != null) {
      return _categorySummaryBinding;
    } else {
      synchronized(this) {
        if(_categorySummaryBinding == null) {
          _categorySummaryBinding = new CategorySummaryBinding(this);
        }
        return _categorySummaryBinding;
      }
    }
  }
}
