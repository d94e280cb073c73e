/*
 * Concrete Room database over six hadith tables: Book, BookAbout, Kitab, Content, Reference and
 * HadithNote. Every DAO getter follows one pattern: it returns the cached volatile field if set;
 * otherwise it locks this database, creates the DAO if it is still absent, and returns it. As a
 * result, each getter yields a single DAO per database. The remaining overrides give Room an
 * invalidation tracker and clearing over all six tables, an open delegate, no auto-migrations and
 * the converter map.
 */
package com.selsavel.android.muslimandquranpro.data.db.hadith;

import androidx.room.RoomOpenDelegate;
import androidx.room.InvalidationTracker;
import androidx.work.impl.AppDatabaseOpenDelegate;

import app.data.query.ColumnInfoFactory;

import app.bridge.ActivityBinding;
import app.bridge.ApplicationHolder;
import app.bridge.CallbackHolder;
import app.bridge.EntityUpdateAdapter;
import app.bridge.HadithBookmarkState;
import app.bridge.TaggedAdapter;
import app.bridge.TaggedDelegate;
import app.bridge.ViewFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HadithDatabase_Impl extends HadithDatabase {
    /**
     * All six DAO caches are volatile so that the unlocked read at the start of each getter sees a
     * fully built object.
     */
    public volatile TaggedDelegate _contentDao;
    public volatile CallbackHolder _bookDao;
    public volatile HadithBookmarkState _referenceDao;
    public volatile ApplicationHolder _kitabDao;
    public volatile ActivityBinding _hadithNoteDao;
    public volatile TaggedAdapter _bookAboutDao;

    @Override
    public final ActivityBinding getHadithNoteDao() {
        ActivityBinding activityBinding;
        // This is the fast path once the note DAO exists; no lock is taken.
        if (this._hadithNoteDao != null) {
            return this._hadithNoteDao;
        }
        // Every getter locks this same database object, so a first call for one DAO briefly blocks
        // first calls for the others.
        synchronized (this) {
            if (this._hadithNoteDao == null) {
                // The note DAO is the only one here given both a column factory and an update
                // adapter, alongside the database.
                ActivityBinding activityBinding2 = new ActivityBinding();
                activityBinding2.database = this;
                activityBinding2.columnFactory = new ColumnInfoFactory(4);
                activityBinding2.updateAdapter = new EntityUpdateAdapter(1);
                this._hadithNoteDao = activityBinding2;
            }
            activityBinding = this._hadithNoteDao;
        }
        return activityBinding;
    }

    @Override
    public final TaggedAdapter getBookAboutDao() {
        TaggedAdapter taggedAdapter;
        // The null check is repeated inside the lock because another thread may have created the
        // DAO in the meantime.
        if (this._bookAboutDao != null) {
            return this._bookAboutDao;
        }
        synchronized (this) {
            if (this._bookAboutDao == null) {
                this._bookAboutDao = new TaggedAdapter(this, 0);
            }
            taggedAdapter = this._bookAboutDao;
        }
        return taggedAdapter;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Observers may watch any of the six tables; both maps are empty, so there are no shadow
        // tables or views.
        return new InvalidationTracker(this,hashMap,hashMap2,"Book","BookAbout","Kitab","Content","Reference","HadithNote");
    }

    @Override
    public void clearAllTables() {
        // All six tables are emptied, not just HadithNote, so book, content and reference rows are
        // deleted too.
        super.performClear(false, "Book","BookAbout","Kitab","Content","Reference","HadithNote");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        // Room uses the returned delegate when it creates, opens and validates the schema.
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    public final List getAutoMigrations(Map linkedHashMap) {
        // No auto-migrations are declared, so version changes rely on the destructive fallback set
        // in HadithDatabase.
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO class, plus ViewFinder, maps to an empty list, so none of them declares
        // required type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(TaggedDelegate.class,Collections.emptyList());
        hashMap.put(CallbackHolder.class,Collections.emptyList());
        hashMap.put(HadithBookmarkState.class,Collections.emptyList());
        hashMap.put(ApplicationHolder.class,Collections.emptyList());
        hashMap.put(ActivityBinding.class,Collections.emptyList());
        hashMap.put(TaggedAdapter.class,Collections.emptyList());
        hashMap.put(ViewFinder.class,Collections.emptyList());
        return hashMap;
    }

    @Override
    public final CallbackHolder getBookDao() {
        CallbackHolder callbackHolder;
        // Unlocked read; the lock is taken only while the book DAO is still missing.
        if (this._bookDao != null) {
            return this._bookDao;
        }
        synchronized (this) {
            if (this._bookDao == null) {
                this._bookDao = new CallbackHolder(this, 0);
            }
            callbackHolder = this._bookDao;
        }
        return callbackHolder;
    }

    @Override
    public final TaggedDelegate getContentDao() {
        TaggedDelegate taggedDelegate;
        // Unlocked read of the content DAO cache; the synchronized block below runs only until the
        // first DAO is stored.
        if (this._contentDao != null) {
            return this._contentDao;
        }
        synchronized (this) {
            if (this._contentDao == null) {
                this._contentDao = new TaggedDelegate(this, 0);
            }
            taggedDelegate = this._contentDao;
        }
        return taggedDelegate;
    }

    @Override
    public final HadithBookmarkState getReferenceDao() {
        HadithBookmarkState hadithBookmarkState;
        if (this._referenceDao != null) {
            return this._referenceDao;
        }
        synchronized (this) {
            if (this._referenceDao == null) {
                // Unlike the note DAO, the reference DAO receives only the database and an update
                // adapter, with no column factory.
                HadithBookmarkState hadithBookmarkState2 = new HadithBookmarkState(0);
                hadithBookmarkState2.database = this;
                hadithBookmarkState2.updateAdapter = new EntityUpdateAdapter(0);
                // Fields are set before the volatile store, as in getHadithNoteDao, so readers
                // never see a partly built DAO.
                this._referenceDao = hadithBookmarkState2;
            }
            hadithBookmarkState = this._referenceDao;
        }
        return hadithBookmarkState;
    }

    @Override
    public final ApplicationHolder getKitabDao() {
        ApplicationHolder applicationHolder;
        // The kitab DAO is cached like the others, so repeated calls return the same object.
        if (this._kitabDao != null) {
            return this._kitabDao;
        }
        synchronized (this) {
            if (this._kitabDao == null) {
                this._kitabDao = new ApplicationHolder(this, 0);
            }
            applicationHolder = this._kitabDao;
        }
        return applicationHolder;
    }
}
