/*
 * Checks, on an in-memory SQLite table with the Tasbeeh entity's columns, that an
 * EntityUpdateAdapter built with 12 rewrites the row whose id matches the entity and that one
 * built with 11 removes that row. Each call reports one affected row, and two seeded rows let the
 * assertions show that only row 2 changes.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.driver.AndroidSQLiteDriver;

import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntityUpdateAdapterTest {

    @Test
    public void tasbeehUpdateAndDeleteReachTheirRow() {
        SQLiteConnection db = new AndroidSQLiteDriver().open(":memory:");
        // The table is created by hand so the adapter's SQL runs against real columns; `order` is
        // back-quoted because ORDER is an SQL keyword.
        db.prepare("CREATE TABLE `Tasbeeh` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tasbeehTitle` TEXT, `target` INTEGER NOT NULL, `stepSize` INTEGER NOT NULL, `order` INTEGER NOT NULL, `tasbeehType` INTEGER NOT NULL, `lastRecited` TEXT)").step();
        db.prepare("INSERT INTO `Tasbeeh` VALUES (1, 'SubhanAllah', 33, 1, 0, 0, NULL), (2, 'Alhamdulillah', 33, 1, 1, 0, NULL)").step();

        Tasbeeh tasbeeh = new Tasbeeh("Allahu Akbar", 34, 2, 5, 1);
        // Id 2 picks the second seeded row, and every value set here differs from that row's, so
        // each column assertion proves the column was written.
        tasbeeh.setId(2);
        tasbeeh.setLastRecited("2026-01-01");
        assertEquals(1, new EntityUpdateAdapter(12).handleMultiple(db, new Tasbeeh[]{tasbeeh}));

        SQLiteStatement row = db.prepare("SELECT `tasbeehTitle`, `target`, `stepSize`, `order`, `tasbeehType`, `lastRecited` FROM `Tasbeeh` WHERE `id` = 2");
        assertTrue(row.step());
        assertEquals("Allahu Akbar", row.getText(0));
        assertEquals(34, row.getLong(1));
        assertEquals(2, row.getLong(2));
        assertEquals(5, row.getLong(3));
        assertEquals(1, row.getLong(4));
        assertEquals("2026-01-01", row.getText(5));
        row.close();

        assertEquals(1, new EntityUpdateAdapter(11).handleMultiple(db, new Tasbeeh[]{tasbeeh}));
        SQLiteStatement left = db.prepare("SELECT `id` FROM `Tasbeeh`");
        assertTrue(left.step());
        // Only id 1 is left, so the delete matched on the entity's id and spared the other row.
        assertEquals(1, left.getLong(0));
        assertFalse(left.step());
        left.close();
        db.close();
    }
}
