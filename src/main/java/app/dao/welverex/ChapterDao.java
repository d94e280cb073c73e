package app.dao.welverex;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.bridge.RoomQueryRunner;

import java.util.List;

/**
 * Two roles under one name. The Welverex database's chapter DAO: the database builds it with the
 * no-argument constructor and sets database and binding (the bookmarked translations' update
 * adapter). And a view binding of a root with one child: the sticker colour page (its colour list)
 * or a Tajweed similar sounds row (its image).
 */
public final class ChapterDao {
    public Object database;
    public Object binding;

    public final View root;
    public final RecyclerView rvColors;
    public final ImageView image;

    public ChapterDao() {
        this.root = null;
        this.rvColors = null;
        this.image = null;
    }

    public ChapterDao(LinearLayout root, RecyclerView rvColors) {
        this.root = root;
        this.rvColors = rvColors;
        this.image = null;
    }

    public ChapterDao(RelativeLayout root, ImageView image) {
        this.root = root;
        this.rvColors = null;
        this.image = image;
    }

    /** The update adapter of the BookmarkedTranslation table, under the name its caller reads. */
    public Object getBookmarkedTranslationUpdateAdapter() {
        return binding;
    }

    /** The chapters of one category, in the order the query returns them. */
    public List findByCategory(int categoryId) {
        return (List) DBUtil.performBlocking((RoomDatabase) database, true, false, new RoomQueryRunner(categoryId, 13));
    }
}
