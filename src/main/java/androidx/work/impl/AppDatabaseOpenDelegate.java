/*
 * Sets up a Room database at schema version 1 by choosing a fixed list of CREATE statements from
 * the database's concrete class. tables feeds three places: the identity hash built in the
 * constructor, createAllTables, which runs the statements and records the hash in
 * room_master_table, and dropAllTables, which cuts each table name out of its statement. onOpen
 * hands the open connection to the database's invalidation tracker through reflection, and schema
 * validation accepts what it finds.
 */
package androidx.work.impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.selsavel.android.muslimandquranpro.data.db.calviVel.CalviVelDatabase;
import com.selsavel.android.muslimandquranpro.data.db.fasting.FastingDatabase;
import com.selsavel.android.muslimandquranpro.data.db.greetingCard.GreetingCardTemplateDatabase;
import com.selsavel.android.muslimandquranpro.data.db.tasbeeh.TasbeehDatabase;
import com.selsavel.android.muslimandquranpro.data.db.zakat.ZakatDatabase;

/**
 * Opens the app's databases at version 1. The databases that the app fills itself get their
 * tables here; the others are copied from their asset, which brings its tables along.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Chooses the statements by its class; it is set once and read on every create, drop and open.
     */
    public final RoomDatabase database;

    public AppDatabaseOpenDelegate(RoomDatabase database) {
        // The hash is needed before this.database is set, so it comes from the static helper; the
        // same value fills both hash arguments.
        super(1, identityHash(database), identityHash(database));
        this.database = database;
    }

    private static String identityHash(RoomDatabase database) {
        // Joins the statements with semicolons and takes String.hashCode in hex, so any change to
        // a statement's text or order changes the hash; a negative code gives eight hex digits,
        // for example -1 gives ffffffff.
        return Integer.toHexString(String.join(";", tables(database)).hashCode());
    }

    /** The CREATE statements of the tables that the database starts with. */
    static String[] tables(RoomDatabase database) {
        // The checks run in order and the first match wins; a database of none of these classes
        // gets an empty array, so create makes only room_master_table and drop does nothing.
        if (database instanceof CalviVelDatabase) {
            return new String[]{"CREATE TABLE IF NOT EXISTS `CalviVel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `prayerId` INTEGER NOT NULL, `prayerName` TEXT, `prayerDate` INTEGER, `prayerTime` INTEGER, `prayerStatus` INTEGER NOT NULL, `lastUpdated` INTEGER, `isUserLogged` INTEGER NOT NULL, `isSyncedWithCloud` INTEGER NOT NULL)"};
        }
        if (database instanceof FastingDatabase) {
            return new String[]{"CREATE TABLE IF NOT EXISTS `Fasting` (`fastingStatus` INTEGER NOT NULL, `date` INTEGER, `isSyncedWithCloud` INTEGER NOT NULL, `lastUpdated` INTEGER, `notes` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"};
        }
        if (database instanceof TasbeehDatabase) {
            return new String[]{
                    "CREATE TABLE IF NOT EXISTS `Tasbeeh` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tasbeehTitle` TEXT, `target` INTEGER NOT NULL, `stepSize` INTEGER NOT NULL, `order` INTEGER NOT NULL, `tasbeehType` INTEGER NOT NULL, `lastRecited` TEXT)",
                    "CREATE TABLE IF NOT EXISTS `TasbeehHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tasbeehEntryId` INTEGER NOT NULL, `startTime` INTEGER, `endTime` INTEGER, `totalCounted` INTEGER NOT NULL, `doneReciting` INTEGER NOT NULL)"};
        }
        if (database instanceof ZakatDatabase) {
            StringBuilder amounts = new StringBuilder();
            // The 31 amount columns follow id in this order, and that order is also part of the
            // hash.
            for (String column : new String[]{"cashInHand", "cashInBankAccount", "gold_18", "gold_22", "gold_24",
                    "silver", "properties", "rentalIncomes", "businessCash", "goodsAndStocks", "shares",
                    "otherInvestments", "agricultureByRain", "agricultureByIrrigation", "agricultureByBoth",
                    "cattleCow", "cattleCamel", "cattleSheep", "preciousStones", "pension",
                    "loansToFamilyAndOthers", "otherAssets", "creditCardPayment", "homePayment", "carPayment",
                    "businessPayment", "loansOwedToFamilyAndOthers", "debtToOthers", "totalAssets", "zakatDue",
                    "nisab"}) {
                // Each pass starts with a comma, so the first yields ", `cashInHand` REAL" right
                // after the id column and leaves no trailing comma before currency.
                amounts.append(", `").append(column).append("` REAL");
            }
            return new String[]{"CREATE TABLE IF NOT EXISTS `Zakat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"
                    + amounts + ", `currency` TEXT, `dateCreated` INTEGER NOT NULL, `dateFrom` INTEGER NOT NULL, `dateTill` INTEGER NOT NULL, `isPaid` INTEGER)"};
        }
        if (database instanceof GreetingCardTemplateDatabase) {
            return new String[]{
                    "CREATE TABLE IF NOT EXISTS `Template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `backgroundImage` TEXT NOT NULL, `blur` REAL NOT NULL, `overlayOpacity` REAL NOT NULL, `category` INTEGER NOT NULL, `isUserDefine` INTEGER NOT NULL, `stickerColor` TEXT NOT NULL, `overlayTint` TEXT NOT NULL, `type` INTEGER NOT NULL)",
                    "CREATE TABLE IF NOT EXISTS `TextBox` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `templateId` INTEGER NOT NULL, `text` TEXT NOT NULL, `alignment` INTEGER NOT NULL, `opacity` INTEGER NOT NULL, `position` INTEGER NOT NULL, `color` TEXT NOT NULL, `rotation` REAL NOT NULL, `rect` TEXT, `fontName` TEXT NOT NULL, `fontSize` INTEGER NOT NULL, `shadowOpacity` INTEGER NOT NULL, `shadowColor` TEXT, `letterSpacing` REAL NOT NULL, `lineHeightMultiple` REAL NOT NULL)",
                    "CREATE TABLE IF NOT EXISTS `Sticker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `templateId` INTEGER NOT NULL, `rotation` REAL NOT NULL, `color` TEXT NOT NULL, `rect` TEXT)"};
        }
        return new String[0];
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        for (String statement : tables(database)) {
            SQLite.execSQL(connection, statement);
        }
        // The master table has to exist before the insert below; row 42 holds the only hash row,
        // and OR REPLACE overwrites it on a rerun.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + getIdentityHash() + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        for (String statement : tables(database)) {
            // Cuts from the first backquote through the second, quotes included, so the Tasbeeh
            // statement gives `Tasbeeh`; this needs the table name to be the first backquoted
            // token. room_master_table is left in place.
            String table = statement.substring(statement.indexOf('`'), statement.indexOf('`', statement.indexOf('`') + 1) + 1);
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS " + table);
        }
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        try { // protected in RoomDatabase: a generated _Impl calls it from its own nested delegate
            // getDeclaredMethod only finds methods declared on the class it is asked, hence
            // RoomDatabase.class; any lookup or invoke failure comes out as an
            // IllegalStateException.
            java.lang.reflect.Method init = RoomDatabase.class.getDeclaredMethod("internalInitInvalidationTracker", SQLiteConnection.class);
            init.setAccessible(true);
            init.invoke(database, connection);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Returns valid with no message on every open, without reading the connection.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
