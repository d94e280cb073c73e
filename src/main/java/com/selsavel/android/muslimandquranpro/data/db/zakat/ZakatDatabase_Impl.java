/*
 * Concrete Room database for ZakatDatabase. It tracks and clears only the Zakat table, delegates
 * opening to AppDatabaseOpenDelegate, declares no migrations, and lazily assembles one
 * ArticleVideoBinding that later calls reuse.
 */
package com.selsavel.android.muslimandquranpro.data.db.zakat;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.work.impl.AppDatabaseOpenDelegate;

import app.bridge.EntityUpdateAdapter;
import app.data.query.ColumnInfoFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.binding.ArticleVideoBinding;

public final class ZakatDatabase_Impl extends ZakatDatabase {
  public volatile ArticleVideoBinding _articleVideoBinding;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Zakat is the single table observed and cleared, so this list and the one in clearAllTables
    // must change together.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Zakat");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "Zakat");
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
    _typeConvertersMap.put(ArticleVideoBinding.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final ArticleVideoBinding getZakatDao() {
    if (_articleVideoBinding != null) {
      return _articleVideoBinding;
    } else {
      // The binding is assembled on a local variable first. Its root is set to this database and
      // its three helper fields get new objects, and only then is it stored in the volatile field.
      // A caller reading the field outside the lock therefore never gets one with null helpers.
      synchronized(this) {
        if(_articleVideoBinding == null) {
          final ArticleVideoBinding articleVideoBinding = new ArticleVideoBinding();
          articleVideoBinding.root = this;
          articleVideoBinding.headerView = new ColumnInfoFactory(16);
          articleVideoBinding.moreIcon = new EntityUpdateAdapter(15);
          articleVideoBinding.articleList = new EntityUpdateAdapter(16);
          _articleVideoBinding = articleVideoBinding;
        }
        return _articleVideoBinding;
      }
    }
  }
}
