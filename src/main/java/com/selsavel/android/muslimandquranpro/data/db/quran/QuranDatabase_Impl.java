/*
 * Supplies the concrete Room database behind QuranDatabase. It names the eight tables that Room
 * tracks and clears, hands opening to AppDatabaseOpenDelegate, and declares no auto-migrations or
 * type converters. It also creates the two DAO objects lazily: each is built once under the
 * instance lock and published through a volatile field, so later calls get the same object without
 * locking.
 */
package com.selsavel.android.muslimandquranpro.data.db.quran;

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

import app.bridge.EntityUpdateAdapter;
import app.data.query.ColumnInfoFactory;
import app.quran.ui.ItemHolder;
import app.quran.ui.QuranFragmentBinding;

public final class QuranDatabase_Impl extends QuranDatabase {
  public volatile QuranFragmentBinding _quranFragmentBinding;

  public volatile ItemHolder _itemHolder;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Surah","Verse","Section","SectionVerseCrossRef","VerseBookmark","VerseNote","VerseHighlight","VerseRead");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "Surah","Verse","Section","SectionVerseCrossRef","VerseBookmark","VerseNote","VerseHighlight","VerseRead");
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
    _typeConvertersMap.put(QuranFragmentBinding.class, Collections.EMPTY_LIST);
    _typeConvertersMap.put(ItemHolder.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final ItemHolder getPrimaryDao() {
    if (_itemHolder != null) {
      return _itemHolder;
    } else {
      synchronized(this) {
        if(_itemHolder == null) {
          // The holder is fully wired on a local variable before it is stored, so a thread that
          // reads the volatile field without locking never sees it half filled. Its primary field
          // points back at this database.
          final ItemHolder itemHolder = new ItemHolder();
          itemHolder.primary = this;
          itemHolder.secondary = new ColumnInfoFactory(10);
          itemHolder.tertiary = new EntityUpdateAdapter(8);
          _itemHolder = itemHolder;
        }
        return _itemHolder;
      }
    }
  }

  @Override
  public final QuranFragmentBinding getSecondaryDao() {
    if (_quranFragmentBinding != null) {
      return _quranFragmentBinding;
    } else {
      synchronized(this) {
        // The null check is repeated inside the lock because another thread may have created the
        // binding while this one waited. The binding is constructed with this database.
        if(_quranFragmentBinding == null) {
          _quranFragmentBinding = new QuranFragmentBinding(this);
        }
        return _quranFragmentBinding;
      }
    }
  }
}
