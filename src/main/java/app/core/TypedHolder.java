/*
 * Holds two untyped slots whose contents are set by kind, and gives each kind its own behavior: a
 * search-row view binding (kind 5), a string pair that matches androidx Pair (kind 3), counter and
 * map holders (kinds 7, 10, 11), a notes DAO over a Room database (kind 0), and a list with an int
 * array (kind 9). queryNotes fills lists that the caller puts in a LongSparseArray keyed by duaId,
 * using rows from the DuaNote table; loadDuaNotes and fetchRelated both delegate to it. A caller
 * must use a holder of the kind that each method casts for.
 */
package app.core;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.collection.LongSparseArray;
import app.dispatch.ConnectionActionLambda;
import app.input.InputUtils;
import app.model.dua.DuaEntry;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.bridge.EntityUpdateAdapter;
import app.bridge.ViewFinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.common.collect.ImmutableList;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.moodSupplication.MoodSupplicationDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;



/**
 * kind fixes what first and second hold. Each method casts the slots for the kind it expects, and
 * any other kind fails with ClassCastException. The release build merged library
 * roles in here that stay out: emoji2's span callback, ExoPlayer's chunk output and Glide's engine
 * handle.
 */
public final class TypedHolder {
    /**
     * Set once by a constructor; equals, hashCode and toString switch on it.
     */
    public final int kind;

    // Slots whose contents depend on kind.
    public Object first;
    public Object second;


    public TypedHolder(int kind, Object o1, Object o2) {
        this.kind = kind;
        first = o1;
        second = o2;
    }

    public static TypedHolder bind(View view) {
        // id1 tracks the view that is looked up next, so the exception names the first required
        // child that is absent: clear_icon if the icon is missing, otherwise et_search.
        int id1 = R.id.clear_icon;
        ImageView clearIcon = (ImageView) ViewFinder.findChildViewById(R.id.clear_icon, view);
        if (clearIcon != null) {
            id1 = R.id.et_search;
            TextInputEditText et = (TextInputEditText) ViewFinder.findChildViewById(R.id.et_search, view);
            if (et != null) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                // Kind 5 stores the clear icon in first and the search field in second.
                return new TypedHolder(5, clearIcon, et);
            }
        }
        String missingId = view.getResources().getResourceName(id1);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public void queryNotes(SQLiteConnection _connection, LongSparseArray _map) throws Exception {
        // An empty map needs no query, and returning here also avoids building an empty IN ()
        // clause.
        if (_map.isEmpty()) {
            return;
        }
        // Over 999 keys, Room's recursiveFetchLongSparseArray splits the map into batches and runs
        // the lambda on each one, so no statement binds more than 999 parameters, the classic
        // SQLite host-parameter limit.
        if (_map.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchLongSparseArray(_map, true, (kotlin.jvm.functions.Function1) new ConnectionActionLambda(19, this, _connection));
            return;
        }
        final StringBuilder _stringBuilder = InputUtils.newStringBuilder("SELECT `id`,`dateTime`,`title`,`desc`,`duaId` FROM `DuaNote` WHERE `duaId` IN (");
        final int _inputSize = _map.size();
        // One placeholder per key; for keys 4 and 9 the SQL ends with IN (?,?).
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        // SQLite binding is 1-based, so for keys 4 and 9 parameter 1 gets 4 and parameter 2 gets
        // 9.
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        try {
            final int _itemKeyIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndex(_stmt, "duaId");
            // If the column cannot be found the method returns with no rows added, and the finally
            // block still closes the statement.
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_stmt.step()) {
                // Rows whose duaId has no list in the map are skipped, so only keys the caller
                // pre-filled with an ArrayList receive notes.
                final ArrayList<DuaEntry> _tmpRelation = (ArrayList<DuaEntry>) _map.get(_stmt.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    // The indexes 0 to 4 follow the SELECT order id, dateTime, title, desc, duaId;
                    // nullable text columns stay null.
                    final String _tmpDateTime = _stmt.isNull(1) ? null : _stmt.getText(1);
                    final String _tmpTitle = _stmt.isNull(2) ? null : _stmt.getText(2);
                    final String _tmpDesc = _stmt.isNull(3) ? null : _stmt.getText(3);
                    final int _tmpDuaId = (int) _stmt.getLong(4);
                    final DuaEntry _item_1 = new DuaEntry(_tmpDateTime, _tmpTitle, _tmpDesc, _tmpDuaId);
                    // The id is set after construction because the constructor takes no id; the
                    // long is narrowed to int.
                    _item_1.setId((int) _stmt.getLong(0));
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * synchronized, so concurrent first calls create only one view; requires first to be a
     * HashMap, as in kinds 10 and 11.
     */
    public synchronized Map getUnmodifiableMap() {
        if ((Map) second == null) {
            // The copy is taken once, so puts into first after the first call do not appear in the
            // cached map.
            second = Collections.unmodifiableMap(new HashMap((HashMap) first));
        }
        return (Map) second;
    }

    // Kind 3 holds a pair of strings.
    @Override
    public boolean equals(Object obj) {
        switch (kind) {
            case 3:
                boolean z = false;
                // The comparison is against an androidx Pair, not another TypedHolder, using
                // null-safe equality on each part.
                if (!(obj instanceof androidx.core.util.Pair)) {
                    return false;
                }
                androidx.core.util.Pair pair = (androidx.core.util.Pair) obj;
                Object obj2 = pair.first;
                String obj3 = (String) first;

                if (obj2 == obj3 || (obj2 != null && obj2.equals(obj3))) {
                    Object obj4 = pair.second;
                    String obj5 = (String) second;
                    if (obj4 == obj5 || (obj4 != null && obj4.equals(obj5))) {
                        z = true;
                    }
                }
                return z;
            default:
                return super.equals(obj);
        }
    }


    @Override
    public int hashCode() {
        switch (kind) {
            case 3:
                String obj = (String) first;
                // Uses the XOR of both hashes with null as 0; first "a" (97) and second null give
                // 97.
                int hash = obj == null ? 0 : obj.hashCode();
                String obj2 = (String) second;
                if (obj2 != null) {
                    return hash ^ obj2.hashCode();
                }
                return hash;
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 3:
                // Nulls print as text; first "a" and second "b" give Pair{a b}.
                return "Pair{" + ((String) first) + " " + ((String) second) + "}";

            default:
                return super.toString();
        }
    }

    /**
     * Creates the slots for kinds 7, 10 and 11. Any other kind leaves both slots null.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                // Kind 7 starts two counters at zero.
                first = new AtomicInteger();
                second = new AtomicInteger();
                break;
            case 10:
                first = new HashMap();
                break;
            case 11:
                first = new HashMap();
                // Kind 11 leaves second null, so getUnmodifiableMap builds its map on the first
                // call.
                second = null;
                break;
            default:
                break;
        }
    }

    /** The mood DAO's notes fetch, as the mood duas' query (DuaQueryTask kind 2) calls it. */
    public void loadDuaNotes(SQLiteConnection connection, LongSparseArray map) throws Exception {
        queryNotes(connection, map);
    }

    /** The mood DAO's relation fetch, as ConnectionActionLambda calls it. */
    public void fetchRelated(SQLiteConnection connection, LongSparseArray map) throws Exception {
        queryNotes(connection, map);
    }

    /** The mood supplication database of the mood dua DAO (kind 0). */
    public androidx.room.RoomDatabase getDb() { return (androidx.room.RoomDatabase) first; }
    /**
     * Only valid on a kind 0 holder; other kinds either fail the cast or return null.
     */
    public androidx.room.RoomDatabase getDatabase() { return getDb(); }

    /** The mood DAO's update adapter. */
    public Object getMultilingualVerseUpdateAdapter() {
        // Returned uncast; on a kind 0 holder this is the EntityUpdateAdapter created in the
        // database constructor.
        return second;
    }

    public TypedHolder(MoodSupplicationDatabase database) {
        this.kind = 0;
        first = database;
        second = new EntityUpdateAdapter(6);
    }

    public TypedHolder(List list,int[] iArr) {
        this.kind = 9;
        // Guava's copyOf takes a snapshot, and it throws on null elements; the int array is stored
        // by reference, not copied.
        first = ImmutableList.copyOf(list);
        second = iArr;
        
    }

}
