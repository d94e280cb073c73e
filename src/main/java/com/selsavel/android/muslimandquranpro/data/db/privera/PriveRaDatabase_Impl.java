/*
 * Concrete Room database over the Category, Chapter, Dua and DuaNote tables. Room calls the
 * overrides while opening it and hands the open to AppDatabaseOpenDelegate; no migrations or type
 * converters are declared. Each of the four DAO getters builds its DAO once under this instance's
 * lock and caches it in a volatile field. Two DAOs take constructor arguments, and two are filled
 * in field by field.
 */
package com.selsavel.android.muslimandquranpro.data.db.privera;

import androidx.room.RoomOpenDelegate;
import androidx.room.InvalidationTracker;
import androidx.work.impl.AppDatabaseOpenDelegate;

import app.data.query.ColumnInfoFactory;
import app.bridge.EntityUpdateAdapter;
import app.dao.welverex.AlphabetItemBinding;
import app.dao.welverex.ChapterDao;
import app.dao.welverex.ComponentHolder;
import app.dao.welverex.TaggedHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PriveRaDatabase_Impl extends PriveRaDatabase {
  public volatile TaggedHolder _categoryDao;

  public volatile ChapterDao _chapterDao;

  public volatile AlphabetItemBinding _duaDao;

  public volatile ComponentHolder _duaNoteDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    HashMap _tablesMap = new HashMap<>(0);
    HashMap _viewsMap = new HashMap<>(0);
    // A write to any of the four tables is reported to the observers of that table; the empty maps
    // add no table or view mappings.
    return new InvalidationTracker(this, _tablesMap, _viewsMap, "Category", "Chapter", "Dua", "DuaNote");
  }

  @Override
  public void clearAllTables() {
    // Empties all four tables; false says no foreign keys need handling while doing so.
    super.performClear(false, "Category", "Chapter", "Dua", "DuaNote");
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
    _typeConvertersMap.put(TaggedHolder.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ChapterDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AlphabetItemBinding.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ComponentHolder.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public TaggedHolder categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      // The lock is taken only while the field is null. The re-check inside prevents a thread that
      // waited from overwriting a DAO already stored.
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new TaggedHolder(this, 0);
        }
        return _categoryDao;
      }
    }
  }

  @Override
  public ChapterDao chapterDao() {
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          // Built with the no-argument constructor and wired through its fields. It is published
          // only after database and binding are both set, so an unlocked reader never gets a
          // half-built DAO.
          ChapterDao _dao = new ChapterDao();
          _dao.database = this;
          _dao.binding = new EntityUpdateAdapter(2);
          _chapterDao = _dao;
        }
        return _chapterDao;
      }
    }
  }

  @Override
  public AlphabetItemBinding duaDao() {
    if (_duaDao != null) {
      return _duaDao;
    } else {
      synchronized(this) {
        if(_duaDao == null) {
          _duaDao = new AlphabetItemBinding(this);
        }
        return _duaDao;
      }
    }
  }

  @Override
  public ComponentHolder duaNoteDao() {
    if (_duaNoteDao != null) {
      return _duaNoteDao;
    } else {
      synchronized(this) {
        if(_duaNoteDao == null) {
          // Same pattern with three fields (this database, a ColumnInfoFactory and an
          // EntityUpdateAdapter), all set before the volatile field is written.
          ComponentHolder _dao = new ComponentHolder();
          _dao.primary = this;
          _dao.secondary = new ColumnInfoFactory(5);
          _dao.tertiary = new EntityUpdateAdapter(4);
          _duaNoteDao = _dao;
        }
        return _duaNoteDao;
      }
    }
  }
}
