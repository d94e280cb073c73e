/*
 * Concrete Room database for ReciterDatabase. It tracks and clears only the Speaker table,
 * delegates opening to AppDatabaseOpenDelegate, declares no migrations or converters, and lazily
 * creates one ActionDispatcher.
 */
package com.selsavel.android.muslimandquranpro.data.db.reciter;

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

import app.dispatch.ActionDispatcher;

public final class ReciterDatabase_Impl extends ReciterDatabase {
  public volatile ActionDispatcher _actionDispatcher;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Speaker is the only table observed here and the only one clearAllTables empties, so the two
    // lists must stay equal.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Speaker");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "Speaker");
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
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ActionDispatcher.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final ActionDispatcher getSpeakerDao() {
    if (_actionDispatcher != null) {
      return _actionDispatcher;
    } else {
      // Creation is double-checked under the instance lock. The first caller builds the dispatcher
      // bound to this database, and the volatile field lets later callers skip the lock and reuse
      // it.
      synchronized(this) {
        if(_actionDispatcher == null) {
          _actionDispatcher = new ActionDispatcher(this, 0);
        }
        return _actionDispatcher;
      }
    }
  }
}
