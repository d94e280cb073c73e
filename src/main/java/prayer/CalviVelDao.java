package prayer;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.dao.impl.DuaQueryTask;
import app.data.query.ColumnInfoFactory;

import java.util.Date;

/**
 * Access to the prayer log's CalviVel table, as Room builds it for CalviVelDatabase: the database
 * that the log's queries run on, and the adapter that inserts a Prayer row.
 */
public final class CalviVelDao {
    public final RoomDatabase database;
    public final ColumnInfoFactory prayerInsertAdapter = new ColumnInfoFactory(9);

    public CalviVelDao(RoomDatabase database) {
        this.database = database;
    }

    // The makharij letter row (TajweedMultiTypeAdapter, TajweedLesson1ViewHolder): its root and letter image.
    public Object root, rootLayout, imageView;

    public CalviVelDao(RelativeLayout root, ImageView imageView) {
        this.database = null;
        this.root = this.rootLayout = root;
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
