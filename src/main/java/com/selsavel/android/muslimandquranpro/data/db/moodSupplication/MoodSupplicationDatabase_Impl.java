/*
 * Concrete Room database over the Category, Dua and DuaNote tables. Room calls the overrides while
 * opening it, the open itself goes to AppDatabaseOpenDelegate, and no migrations or type
 * converters are declared. Each of the three DAO getters lazily builds its DAO once, locking on
 * this instance, and caches it in its own volatile field.
 */
package com.selsavel.android.muslimandquranpro.data.db.moodSupplication;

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

import app.core.TaggedHolder;
import app.core.TaskHolder;
import app.core.TypedHolder;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MoodSupplicationDatabase_Impl extends MoodSupplicationDatabase {
  // Each of the three fields starts null and is written once by its getter; volatile lets unlocked
  // reads see the stored DAO.
  public volatile TaskHolder _moodCategoryDao;

  public volatile TypedHolder _moodDuaDao;

  public volatile TaggedHolder _moodDuaNoteDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    HashMap _tablesMap = new HashMap<>(0);
    HashMap _viewsMap = new HashMap<>(0);
    // All three tables are watched, so a change to any of them notifies the observers of that
    // table.
    return new InvalidationTracker(this, _tablesMap, _viewsMap, "Category", "Dua", "DuaNote");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows of all three tables in one call; false says there are no foreign keys to
    // handle.
    super.performClear(false, "Category", "Dua", "DuaNote");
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
    // Each DAO class gets an empty list, so none of them needs a type converter.
    _typeConvertersMap.put(TaskHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TypedHolder.class, Collections.<Class<?>>emptyList());
    // This is app.core.TaggedHolder, not the app.dao.welverex.TaggedHolder of PriveRaDatabase. The two
    // share a simple name, so the import decides which one is meant.
    _typeConvertersMap.put(TaggedHolder.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public TaskHolder moodCategoryDao() {
    if (_moodCategoryDao != null) {
      return _moodCategoryDao;
    } else {
      // All three getters lock on this same object, so building one DAO briefly blocks a first
      // call to another getter.
      synchronized(this) {
        if(_moodCategoryDao == null) {
          _moodCategoryDao = new TaskHolder(this);
        }
        return _moodCategoryDao;
      }
    }
  }

  @Override
  public TypedHolder moodDuaDao() {
    if (_moodDuaDao != null) {
      return _moodDuaDao;
    } else {
      synchronized(this) {
        if(_moodDuaDao == null) {
          _moodDuaDao = new TypedHolder(this);
        }
        return _moodDuaDao;
      }
    }
  }

  @Override
  public TaggedHolder moodDuaNoteDao() {
    if (_moodDuaNoteDao != null) {
      return _moodDuaNoteDao;
    } else {
      synchronized(this) {
        if(_moodDuaNoteDao == null) {
          // Built with this database only. app.dao.welverex.TaggedHolder also takes a second argument.
          _moodDuaNoteDao = new TaggedHolder(this);
        }
        return _moodDuaNoteDao;
      }
    }
  }
}
