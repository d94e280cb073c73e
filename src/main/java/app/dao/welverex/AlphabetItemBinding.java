package app.dao.welverex;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;

import com.selsavel.android.muslimandquranpro.R;

import app.bridge.EntityUpdateAdapter;
import app.bridge.ViewFinder;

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
