/*
 * Concrete subclass of IslamicBabyNamesDatabase for the Name table. Room calls these overrides
 * when it opens the database and hands the open to AppDatabaseOpenDelegate. babyNameDao lazily
 * creates one AndroidHelper bound to this instance.
 */
package com.selsavel.android.muslimandquranpro.data.db.islamicBabyNames;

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

import app.bookmark.AndroidHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IslamicBabyNamesDatabase_Impl extends IslamicBabyNamesDatabase {
  // Starts null and is set once by babyNameDao. volatile makes the stored DAO visible to threads
  // that read it without the lock.
  public volatile AndroidHelper _babyNameDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    HashMap _tablesMap = new HashMap<>(0);
    HashMap _viewsMap = new HashMap<>(0);
    // Name is the only table watched for changes; the two empty maps add no extra table or view
    // mappings.
    return new InvalidationTracker(this, _tablesMap, _viewsMap, "Name");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "Name");
  }

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    return new AppDatabaseOpenDelegate(this);
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecsMap) {
    // Empty, because no automatic schema migration is declared.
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
    _typeConvertersMap.put(AndroidHelper.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public AndroidHelper babyNameDao() {
    if (_babyNameDao != null) {
      return _babyNameDao;
    } else {
      synchronized(this) {
        if(_babyNameDao == null) {
          _babyNameDao = new AndroidHelper(this);
        }
        return _babyNameDao;
      }
    }
  }
}
