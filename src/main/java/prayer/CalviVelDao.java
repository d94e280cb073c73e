package prayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.dao.impl.DuaQueryTask;
import app.data.query.ColumnInfoFactory;

import java.util.Date;

/**
 * Access to the prayer log's CalviVel table, as Room builds it for CalviVelDatabase: the database
 * that the log's queries run on, and the adapter that inserts a Prayer row. Built by inflate, it is
 * the binding of the prayer settings and prayer alarm sheets: a root and the frame their pages
 * are shown in (root/rootView, container/contentFrame).
 */
public final class CalviVelDao {
    public final RoomDatabase database;
    public final ColumnInfoFactory prayerInsertAdapter = new ColumnInfoFactory(9);

    public final RelativeLayout root, rootView, rootLayout;
    public final FrameLayout container, contentFrame;
    public final ImageView imageView;

    public CalviVelDao(RoomDatabase database) {
        this.database = database;
        this.root = this.rootView = this.rootLayout = null;
        this.container = this.contentFrame = null;
        this.imageView = null;
    }

    public CalviVelDao(RelativeLayout root, FrameLayout container) {
        this.database = null;
        this.root = this.rootView = this.rootLayout = root;
        this.container = this.contentFrame = container;
        this.imageView = null;
    }

    public static CalviVelDao inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(com.selsavel.android.muslimandquranpro.R.layout.sheet_prayer_settings, parent, false);
        FrameLayout frame = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.fl_fragments);
        if (frame == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(com.selsavel.android.muslimandquranpro.R.id.fl_fragments)));
        }
        return new CalviVelDao((RelativeLayout) view, frame);
    }

    // The makharij letter row (TajweedMultiTypeAdapter, TajweedLesson1ViewHolder): its root and letter image.
    public CalviVelDao(RelativeLayout root, ImageView imageView) {
        this.database = null;
        this.root = this.rootView = this.rootLayout = root;
        this.container = this.contentFrame = null;
        this.imageView = imageView;
    }

    /**
     * The logged status of one prayer on the day given at midnight, or null when it is not logged.
     */
    public Integer getPrayerStatus(Date prayerDate, int prayerId) {
        return (Integer) DBUtil.performBlocking(database, true, false, new DuaQueryTask(prayerId, 3, prayerDate));
    }

    public Integer countByDate(Date prayerDate, int prayerId) {
        return getPrayerStatus(prayerDate, prayerId);
    }
}
