package app.dao.welverex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.selsavel.android.muslimandquranpro.R;

import app.bridge.EntityUpdateAdapter;
import app.bridge.ViewFinder;
import app.model4.DuaEntry;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * One class for three small roles: the dua DAO that PriveRaDatabase_Impl.duaDao() builds on its
 * database (with the Dua rows' update adapter), the baby names' alphabet header binding (kind 4: root, titleView) and the tajweed
 * sukoon practice's letter cell binding (root, letterContainer, imgLetter).
 */
public final class AlphabetItemBinding {
    public final int kind;
    public Object database;
    public Object translatedVerseUpdateAdapter;
    public Object root;
    public Object titleView;
    public Object letterContainer;
    public Object imgLetter;

    public AlphabetItemBinding(RoomDatabase database) {
        this.kind = 0;
        this.database = database;
        this.translatedVerseUpdateAdapter = new EntityUpdateAdapter(3);
    }

    /** The dua DAO's database, as the dua bookmarks screen names it. */
    public Object getDb() { return database; }
    public Object getDatabase() { return database; }

    /**
     * Adds DuaNote rows to the list stored under each matching duaId. An empty map runs no query;
     * larger maps than SQLite's 999 parameters are fetched in pieces.
     */
    public void loadDuaNotes(SQLiteConnection connection, LongSparseArray map) {
        if (map.isEmpty()) {
            return;
        }
        if (map.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(map, true, piece -> {
                loadDuaNotes(connection, piece);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder sql = new StringBuilder("SELECT `id`,`dateTime`,`title`,`desc`,`duaId` FROM `DuaNote` WHERE `duaId` IN (");
        StringUtil.appendPlaceholders(sql, map.size());
        sql.append(")");
        SQLiteStatement statement = connection.prepare(sql.toString());
        try {
            for (int i = 0; i < map.size(); i++) {
                statement.bindLong(i + 1, map.keyAt(i));
            }
            while (statement.step()) {
                ArrayList<DuaEntry> notes = (ArrayList<DuaEntry>) map.get(statement.getLong(4));
                if (notes != null) {
                    DuaEntry note = new DuaEntry(statement.isNull(1) ? null : statement.getText(1), statement.isNull(2) ? null : statement.getText(2), statement.isNull(3) ? null : statement.getText(3), (int) statement.getLong(4));
                    note.setId((int) statement.getLong(0));
                    notes.add(note);
                }
            }
        } finally {
            statement.close();
        }
    }

    /** The notes fetch under the name the relation's piecewise callback calls. */
    public void fetchRelated(SQLiteConnection connection, LongSparseArray map) {
        loadDuaNotes(connection, map);
    }

    public AlphabetItemBinding(int kind, ConstraintLayout root, View titleView) {
        this.kind = kind;
        this.root = root;
        this.titleView = titleView;
    }

    private AlphabetItemBinding(LinearLayout root, LinearLayout letterContainer, ImageView imgLetter) {
        this.kind = 1;
        this.root = root;
        this.letterContainer = letterContainer;
        this.imgLetter = imgLetter;
    }

    /** The letter cell: a container around the letter's image. */
    public static AlphabetItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_tajweed_letter_cell, parent, false);
        int id = R.id.letterContainer;
        LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(id, view);
        if (container != null) {
            id = R.id.imgLetter;
            ImageView image = (ImageView) ViewFinder.findChildViewById(id, view);
            if (image != null) {
                return new AlphabetItemBinding((LinearLayout) view, container, image);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
