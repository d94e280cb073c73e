/*
 * Holds six general-purpose slots that serve two roles. One role is view binding for several list
 * screens. The other, through the QuranDatabase constructor, is a data-access object: container is
 * the database and the other slots hold column-info factories and entity update adapters. The
 * static inflate and bind methods look up each required child view in turn and remember which id
 * they are checking, so a NullPointerException names the first missing view. They then fill both
 * the constructor slots and the named fields that the screens read. The two load methods fill a
 * caller's LongSparseArray from SQL on a given connection, and fetchQuranVerse runs a blocking
 * query against the container database.
 */
package app.quran.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;


import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.quran.QuranDatabase;
import com.selsavel.android.muslimandquranpro.data.model.quran.QuranVerse;
import com.selsavel.android.muslimandquranpro.data.model.quran.Surah;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;

import app.bridge.ViewFinder;
import app.bridge.EntityUpdateAdapter;
import app.core.TypedHolder;
import app.data.query.ColumnInfoFactory;
import app.data.query.FastingAndEventQuery;



import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import text.InputUtils;

import androidx.collection.LongSparseArray;


import java.util.ArrayList;
import java.util.HashMap;


/**
 * What each slot holds depends on which constructor or factory built the instance, so a caller
 * must know the source of an instance before casting any slot.
 */
public final class QuranFragmentBinding {
    /**
     * The root view for inflateNavigation and inflateTranslationSetting, the Medina card for bind,
     * the content layout for the eight-view constructor, or the QuranDatabase for the data-access
     * role; fetchQuranVerse casts it to RoomDatabase.
     */
    public final Object container;
    public final Object searchLayout;
    /**
     * Holds the no_result layout under inflateNavigation, the close button under
     * inflateTranslationSetting and ColumnInfoFactory(12) under the QuranDatabase constructor.
     */
    public Object noResultView;
    /** The main menu page's add button (its noResultView slot). */
    public Object addButton;
    /**
     * Holds the rv_data list under inflateNavigation, the search holder under
     * inflateTranslationSetting and the channel grid under bind.
     */
    public final Object recyclerView;

    public Object topButton;
    public final Object components;

    /** The same views under the names the list screens read them by; set by the inflate methods. */
    public TypedHolder searchBar;
    /**
     * These named fields are set only by the static factories; an instance built directly through
     * a constructor leaves them null.
     */
    public Object noResultLayout;
    public Object juzzEmptyLay;
    public Object contentLayout;
    public Object root;
    public Object floatingButton;
    /**
     * Set only by bind, to the Mecca card; every other path leaves it null.
     */
    public View layoutMeccaLive;
    /** The live cards and their titles as the live search callbacks read them (bind): "one" is the
     *  second tile (featured channel 1, searched first), "two" the Mecca tile (featured channel 0). */
    public View channelOneCard, channelOneTitle, channelTwoCard, channelTwoTitle;

    /**
     * rootView is accepted but never stored, and addButton is given the same view as noResultView,
     * so both fields point to one object.
     */
    public QuranFragmentBinding(ViewGroup rootView, View container, View searchLayout, View noResultView,
            View recyclerView, View topButton, View components) {
        this.container = container;
        this.searchLayout = searchLayout;
        this.noResultView = noResultView;
        this.addButton = noResultView;
        this.recyclerView = recyclerView;
        this.topButton = topButton;
        this.components = components;
    }

    /**
     * Inflates without attaching to parent, then checks icon1, layout_search, no_result, rv_data,
     * textView1 and top in that order. The id variable always holds the id currently being
     * checked, so the exception names the first view that returned null. The inflated root must be
     * a RelativeLayout, or the cast throws ClassCastException.
     */
    public static QuranFragmentBinding inflateNavigation(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_quran_navigation_1, parent, false);
        int id = R.id.icon1;
        ImageView searchLayout = (ImageView) ViewFinder.findChildViewById(R.id.icon1, root);
        if (searchLayout != null) {
            id = R.id.layout_search;
            View recyclerView = ViewFinder.findChildViewById(R.id.layout_search, root);
            if (recyclerView != null) {
                TypedHolder binding = TypedHolder.bind(recyclerView);
                id = R.id.no_result;
                RelativeLayout layoutSearch = (RelativeLayout) ViewFinder.findChildViewById(R.id.no_result, root);
                if (layoutSearch != null) {
                    RelativeLayout topButton = (RelativeLayout) root;
                    id = R.id.rv_data;
                    RecyclerView noResultView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, root);
                    if (noResultView != null) {
                        id = R.id.textView1;
                        TextView components = (TextView) ViewFinder.findChildViewById(R.id.textView1, root);
                        if (components != null) {
                            id = com.selsavel.android.muslimandquranpro.R.id.top;
                            FloatingActionButton fabTop = (FloatingActionButton) ViewFinder.findChildViewById(
                                    com.selsavel.android.muslimandquranpro.R.id.top, root);
                            if (fabTop != null) {
                                // Six-argument constructor: root, search bar holder, no_result,
                                // rv_data, top button, textView1. icon1 must exist but is not stored.
                                QuranFragmentBinding navigation = new QuranFragmentBinding(
                                        topButton, binding, layoutSearch, noResultView, fabTop, components
                                );
                                // The named fields alias the constructor slots: the no_result
                                // layout appears as both noResultLayout and juzzEmptyLay, and the
                                // root appears as both contentLayout and root.
                                navigation.searchBar = binding;
                                navigation.noResultLayout = layoutSearch;
                                navigation.juzzEmptyLay = layoutSearch;
                                navigation.contentLayout = topButton;
                                navigation.root = topButton;
                                navigation.floatingButton = fabTop;
                                return navigation;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the stored numeric id
        // into its resource name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The live streaming screen: the Mecca and Medina live cards (layoutMeccaLive, container) and
     * the grid of other channels (recyclerView).
     */
    public static QuranFragmentBinding bind(View root) {
        // Uses findViewById on the given root, which searches its whole subtree, and checks
        // layout_mecca_live, layout_medina_live and rv_data in that order, with the same id
        // tracking used for the exception.
        int id = R.id.layout_mecca_live;
        View meccaLive = root.findViewById(id);
        if (meccaLive != null) {
            id = R.id.layout_medina_live;
            View medinaLive = root.findViewById(id);
            if (medinaLive != null) {
                id = R.id.rv_data;
                RecyclerView channels = root.findViewById(id);
                if (channels != null) {
                    // The six arguments bind to the Object constructor: the Medina card fills
                    // container and the grid fills recyclerView. The other four slots stay null,
                    // so getBookmarkInsertAdapter and getScrollTopButton return null for a live
                    // binding.
                    QuranFragmentBinding live = new QuranFragmentBinding(medinaLive, null, null, channels, null, null);
                    live.layoutMeccaLive = meccaLive;
                    live.channelOneCard = medinaLive;
                    // The title lookups are not checked, so a card without its title view leaves
                    // that title field null instead of throwing.
                    live.channelOneTitle = medinaLive.findViewById(R.id.tv_medina_live_title);
                    live.channelTwoCard = meccaLive;
                    live.channelTwoTitle = meccaLive.findViewById(R.id.tv_mecca_live_title);
                    // root is the view the caller passed in, not one inflated here, so attaching
                    // it stays the caller's job.
                    live.root = root;
                    return live;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /** The juz list: the same layout as the surah list, its no_result view shown when no juz matches. */
    public static QuranFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Delegating means a juz-list binding has exactly the same slots and named fields as a
        // navigation binding, including the required top button.
        return inflateNavigation(inflater, parent);
    }

    /** The bookmark insert adapter of the Quran DAO (the QuranDatabase constructor). */
    public Object getBookmarkInsertAdapter() {
        // Under the QuranDatabase constructor this returns ColumnInfoFactory(11); under
        // inflateNavigation it returns the search bar holder, and under inflateTranslationSetting
        // the back button.
        return this.searchLayout;
    }

    /** The list's button back to the top (inflateNavigation). */
    public Object getScrollTopButton() {
        // Returns the top FloatingActionButton under inflateNavigation, the no_result layout under
        // inflateTranslationSetting and EntityUpdateAdapter(9) under the QuranDatabase
        // constructor.
        return this.topButton;
    }

    /** The item's root (the sticker picker item). */
    public Object getRootLayout() {
        // Returns container, whose content changes with the constructor: a root view, the Medina
        // card, a content layout or the database.
        return this.container;
    }

    /**
     * Checks back, close, icon1, layout_search, no_result, rv_data and textView1 in order, with
     * the same id tracking as inflateNavigation. icon1 and textView1 must exist but are only
     * checked, never stored. The inflated root must be a LinearLayout, or the cast throws
     * ClassCastException.
     */
    public static QuranFragmentBinding inflateTranslationSetting(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.fragment_translation_setting, parent, false);
        int id = com.selsavel.android.muslimandquranpro.R.id.back;
        ImageView backButton = (ImageView) ViewFinder.findChildViewById(
                com.selsavel.android.muslimandquranpro.R.id.back, root);
        if (backButton != null) {
            id = com.selsavel.android.muslimandquranpro.R.id.close;
            ImageView closeButton = (ImageView) ViewFinder.findChildViewById(
                    com.selsavel.android.muslimandquranpro.R.id.close, root);
            if (closeButton != null) {
                id = R.id.icon1;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.icon1, root);
                if (imageView != null) {
                    id = R.id.layout_search;
                    View linearLayout = ViewFinder.findChildViewById(R.id.layout_search, root);
                    if (linearLayout != null) {
                        TypedHolder binding = TypedHolder.bind(linearLayout);
                        id = R.id.no_result;
                        RelativeLayout noResultLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.no_result, root);
                        if (noResultLayout != null) {
                            id = R.id.rv_data;
                            RecyclerView components = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, root);
                            if (components != null) {
                                id = R.id.textView1;
                                TextView topButton = (TextView) ViewFinder.findChildViewById(R.id.textView1, root);
                                if (topButton != null) {
                                    // The slots shift compared with inflateNavigation: the back
                                    // button goes into searchLayout, close into noResultView, the
                                    // search holder into recyclerView, no_result into topButton
                                    // and rv_data into components.
                                    QuranFragmentBinding setting = new QuranFragmentBinding(
                                            (LinearLayout) root, backButton, closeButton,
                                            binding, noResultLayout, components
                                    );
                                    // Unlike inflateNavigation, this path leaves juzzEmptyLay,
                                    // contentLayout and floatingButton null.
                                    setting.searchBar = binding;
                                    setting.noResultLayout = noResultLayout;
                                    setting.root = root;
                                    return setting;
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Each key in surahs is a surah number. The method replaces that key's value with the Surah
     * whose no column matches it, and keys with no matching row keep their previous value. An
     * empty map returns before any statement is prepared.
     */
    public void loadSurahsByNumbers(SQLiteConnection database, LongSparseArray surahs) {
        try {
            if (surahs.isEmpty()) {
                return;
            }
            int count = surahs.size();
            // 999 is SQLite's long-standing default limit on bound parameters in one statement.
            // Larger maps are handed to RelationUtil.recursiveFetchLongSparseArray, which works
            // through SectionCallback created with 1, and the method returns without querying
            // directly.
            if (count > 999) {
                RelationUtil.recursiveFetchLongSparseArray(surahs, false, new SectionCallback(this, database, 1));
                return;
            }

            // The IN list gets one placeholder per key; for three keys the query ends with IN
            // (?,?,?).
            StringBuilder query = InputUtils.newBuilder("SELECT `id`,`name`,`no`,`transliteration` FROM `Surah` WHERE `no` IN (");
            count = surahs.size();
            StringUtil.appendPlaceholders(query, count);
            query.append(")");
            SQLiteStatement statement = database.prepare(query.toString());
            int argIndex = 1;

            // SQLite parameters are 1-based, so the key at index i binds to parameter i + 1.
            for (int keyIndex = 0; keyIndex < surahs.size(); ++keyIndex) {
                statement.bindLong(argIndex, surahs.keyAt(keyIndex));
                ++argIndex;
            }

            try {
                // The no column supplies the lookup key. If the result lacks that column, nothing
                // is filled and the finally block still closes the statement.
                int noColumn = SQLiteStatementUtil.getColumnIndex(statement, "no");
                if (noColumn == -1) {
                    return;
                }

                while (statement.step()) {
                    long surahKey = statement.getLong(noColumn);
                    // Rows whose no is not a requested key are skipped. Columns 0 to 3 are read by
                    // fixed position in SELECT order: id, name, no, transliteration.
                    if (surahs.containsKey(surahKey)) {
                        String name;
                        if (statement.isNull(1)) {
                            name = null;
                        } else {
                            name = statement.getText(1);
                        }
                        int number = (int) statement.getLong(2);
                        String transliteration;
                        if (statement.isNull(3)) {
                            transliteration = null;
                        } else {
                            transliteration = statement.getText(3);
                        }

                        Surah surah = new Surah(name, number, transliteration);
                        surah.setId((int) statement.getLong(0));
                        // put overwrites the value under that key, so if two rows share one no,
                        // the Surah from the later row is the one kept.
                        surahs.put(surahKey, surah);
                    }
                }

            } finally {
                statement.close();
            }
        } catch (Throwable thrown) {
            // rethrow passes any Throwable out unchanged, so a checked SQL or I/O error surfaces
            // as its original type without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Each key is a section id mapped to an ArrayList. Every SectionVerseCrossRef row that joins
     * that section to a Verse appends one new Verse object to that list. Lists are appended to,
     * never cleared, and keys without rows keep their lists unchanged.
     */
    public void loadVersesBySectionIds(SQLiteConnection database, LongSparseArray sections) {
        try {
            if (!sections.isEmpty()) {
                int count = sections.size();
                // Same 999 split as loadSurahsByNumbers, but with true for a map whose values are
                // lists and 0 passed to SectionCallback.
                if (count > 999) {
                    RelationUtil.recursiveFetchLongSparseArray(sections, true, new SectionCallback(this, database, 0));
                    return;
                }

                StringBuilder query = InputUtils.newBuilder("SELECT `Verse`.`verseId` AS `verseId`,`Verse`.`hizb` AS `hizb`,`Verse`.`indoPakPageNo` AS `indoPakPageNo`,`Verse`.`juzNo` AS `juzNo`,`Verse`.`juz` AS `juz`,`Verse`.`manzil` AS `manzil`,`Verse`.`mushafPageNo` AS `mushafPageNo`,`Verse`.`ruba` AS `ruba`,`Verse`.`ruku` AS `ruku`,`Verse`.`sajda` AS `sajda`,`Verse`.`surahNo` AS `surahNo`,`Verse`.`translation` AS `translation`,`Verse`.`transliteration` AS `transliteration`,`Verse`.`absoluteIndex` AS `absoluteIndex`,`Verse`.`arabicClean` AS `arabicClean`,`Verse`.`indoPak` AS `indoPak`,`Verse`.`indoPakTajweed` AS `indoPakTajweed`,`Verse`.`mushaf` AS `mushaf`,`Verse`.`no` AS `no`,`Verse`.`uthmanic` AS `uthmanic`,`Verse`.`surahId` AS `surahId`,`Verse`.`isBookmarked` AS `isBookmarked`,`Verse`.`isHighlight` AS `isHighlight`,`Verse`.`bgColor` AS `bgColor`,`Verse`.`fgColor` AS `fgColor`,`Verse`.`isNoteAdded` AS `isNoteAdded`,`Verse`.`isRead` AS `isRead`,_junction.`sectionId` FROM `SectionVerseCrossRef` AS _junction INNER JOIN `Verse` ON (_junction.`verseId` = `Verse`.`verseId`) WHERE _junction.`sectionId` IN (");
                count = sections.size();
                StringUtil.appendPlaceholders(query, count);
                query.append(")");
                SQLiteStatement statement = database.prepare(query.toString());
                int argIndex = 1;
                for (int keyIndex = 0; keyIndex < sections.size(); ++keyIndex) {
                    statement.bindLong(argIndex, sections.keyAt(keyIndex));
                    ++argIndex;
                }

                try {
                    while (statement.step()) {
                        // Column 27 is the junction's sectionId, the last item in the SELECT, and
                        // it picks the target list. A row whose section has no list in the map is
                        // skipped.
                        long sectionId = statement.getLong(27);
                        ArrayList verses = (ArrayList) sections.get(sectionId);
                        if (verses != null) {
                            Verse verse = new Verse();
                            // Indices 0 to 26 follow the SELECT order exactly, so reordering the
                            // query without updating these indices would send values to the wrong
                            // setters.
                            verse.setVerseId((int) statement.getLong(0));
                            String text;
                            if (statement.isNull(1)) {
                                text = null;
                            } else {
                                text = statement.getText(1);
                            }

                            verse.setHizb(text);
                            verse.setIndoPakPageNo((int) statement.getLong(2));
                            verse.setJuzNo((int) statement.getLong(3));
                            if (statement.isNull(4)) {
                                text = null;
                            } else {
                                text = statement.getText(4);
                            }

                            verse.setJuz(text);
                            if (statement.isNull(5)) {
                                text = null;
                            } else {
                                text = statement.getText(5);
                            }

                            verse.setManzil(text);
                            verse.setMushafPageNo((int) statement.getLong(6));
                            if (statement.isNull(7)) {
                                text = null;
                            } else {
                                text = statement.getText(7);
                            }

                            verse.setRuba(text);
                            if (statement.isNull(8)) {
                                text = null;
                            } else {
                                text = statement.getText(8);
                            }

                            verse.setRuku(text);
                            if (statement.isNull(9)) {
                                text = null;
                            } else {
                                text = statement.getText(9);
                            }

                            verse.setSajda(text);
                            verse.setSurahNo((int) statement.getLong(10));
                            if (statement.isNull(11)) {
                                text = null;
                            } else {
                                text = statement.getText(11);
                            }

                            verse.setTranslation(text);
                            if (statement.isNull(12)) {
                                text = null;
                            } else {
                                text = statement.getText(12);
                            }

                            verse.setTransliteration(text);
                            verse.setAbsoluteIndex((int) statement.getLong(13));
                            if (statement.isNull(14)) {
                                text = null;
                            } else {
                                text = statement.getText(14);
                            }

                            verse.setArabicClean(text);
                            if (statement.isNull(15)) {
                                text = null;
                            } else {
                                text = statement.getText(15);
                            }

                            verse.setIndoPak(text);
                            if (statement.isNull(16)) {
                                text = null;
                            } else {
                                text = statement.getText(16);
                            }

                            verse.setIndoPakTajweed(text);
                            if (statement.isNull(17)) {
                                text = null;
                            } else {
                                text = statement.getText(17);
                            }

                            verse.setMushaf(text);
                            verse.setNo((int) statement.getLong(18));
                            if (statement.isNull(19)) {
                                text = null;
                            } else {
                                text = statement.getText(19);
                            }

                            verse.setUthmanic(text);
                            verse.setSurahId((int) statement.getLong(20));
                            // The four flags are stored as integers and any nonzero value counts
                            // as true, so 2 reads as true just like 1.
                            boolean flag = (int) statement.getLong(21) != 0;

                            verse.setBookmarked(flag);
                            flag = (int) statement.getLong(22) != 0;

                            verse.setHighlight(flag);
                            if (statement.isNull(23)) {
                                text = null;
                            } else {
                                text = statement.getText(23);
                            }

                            verse.setBgColor(text);
                            if (statement.isNull(24)) {
                                text = null;
                            } else {
                                text = statement.getText(24);
                            }

                            verse.setFgColor(text);
                            flag = (int) statement.getLong(25) != 0;

                            verse.setNoteAdded(flag);
                            flag = (int) statement.getLong(26) != 0;

                            verse.setRead(flag);
                            // A verse linked to the same section by two junction rows is added
                            // twice to that section's list.
                            verses.add(verse);
                        }
                    }
                } finally {
                    statement.close();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs FastingAndEventQuery, built from the two ints and 2, on the container database and
     * blocks the calling thread until it returns. The true and false arguments are
     * performBlocking's read-only and in-transaction flags.
     */
    public QuranVerse fetchQuranVerse(int first, int second) {
        // container must be a RoomDatabase here, otherwise this throws ClassCastException.
        return (QuranVerse) DBUtil.performBlocking((RoomDatabase) this.container, true, false, new FastingAndEventQuery(first, second, 2));
    }

    /** The verse of the daily reminder and dialog: fetchQuranVerse under the name they call. */
    public QuranVerse findVerse(int surahNo, int verseNo) {
        // Passes surahNo as first and verseNo as second, unchanged.
        return fetchQuranVerse(surahNo, verseNo);
    }

    /**
     * Sets up the data-access role: container is the database that fetchQuranVerse queries. Each
     * instance creates its own new ColumnInfoFactory objects with 11, 12 and 13 and
     * EntityUpdateAdapter objects with 9 and 10, so none are shared between instances.
     */
    public QuranFragmentBinding(QuranDatabase database) {
        super();
        this.container = database;
        this.searchLayout = new ColumnInfoFactory(11);
        this.noResultView = new ColumnInfoFactory(12);
        this.recyclerView = new ColumnInfoFactory(13);
        this.topButton = new EntityUpdateAdapter(9);
        this.components = new EntityUpdateAdapter(10);
    }

    /**
     * bind and both inflate factories build through this form, which stores each argument as
     * given, nulls included.
     */
    public QuranFragmentBinding(Object container, Object searchLayout, Object noResultView, Object recyclerView,
            Object topButton, Object components
    ) {
        super();
        this.container = container;
        this.searchLayout = searchLayout;
        this.noResultView = noResultView;
        this.recyclerView = recyclerView;
        this.topButton = topButton;
        this.components = components;
    }

    /**
     * scrollView and rootLayout are accepted but not stored; the remaining six views fill the
     * slots in argument order, starting from contentLayout.
     */
    public QuranFragmentBinding(NestedScrollView scrollView, ConstraintLayout rootLayout, ConstraintLayout contentLayout,
            RecyclerView list, TextView firstText, TextView secondText, View firstView, View secondView
    ) {
        this.container = contentLayout;
        this.searchLayout = list;
        this.noResultView = firstText;
        this.recyclerView = secondText;
        this.topButton = firstView;
        this.components = secondView;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the same object is thrown. The declared
        // RuntimeException return type lets callers write throw rethrow(x), although the method
        // never returns normally.
        throw (T) thrown;
    }
}
