/*
 * Maps entities of the app's Room databases to INSERT statements, one table per kind. Room's
 * EntityInsertAdapter asks createQuery for the SQL and calls bind for each entity, so the two
 * switches must agree: every "?" that createQuery writes for a kind gets exactly one bind call at
 * the same position. Kinds 0 to 13 and 16 are handled, and any other kind throws
 * IllegalArgumentException from both methods. Nullable values go through the two private helpers,
 * which bind NULL instead of a value.
 */
package app.data.query;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Sticker;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Template;
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TextBox;
import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name;
import com.selsavel.android.muslimandquranpro.data.model.quran.Bookmark;
import com.selsavel.android.muslimandquranpro.data.model.quran.Highlight;
import com.selsavel.android.muslimandquranpro.data.model.quran.Note;
import com.selsavel.android.muslimandquranpro.data.model.quran.ReadMarker;
import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat;

import app.events.CalendarEvent;
import app.fasting.FastingEntry;
import app.model.dua.DuaEntry;
import app.model.HadithNote;
import app.prayer.model.Prayer;
import converter.DateConverter;

/**
 * Insert adapter of the app's databases; kind selects the table, its INSERT and the binding of
 * the entity's columns in the same order (5 and 8 are the DuaNote tables of two databases, 6 the baby names' Name table). An id of 0 lets SQLite give the row its id.
 */
public final class ColumnInfoFactory extends EntityInsertAdapter<Object> {
    /**
     * Fixed at construction. It picks both the table in createQuery and the entity type that bind
     * casts to, so an entity of the wrong class for the kind fails with ClassCastException.
     */
    public final int kind;

    public ColumnInfoFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Each query uses INSERT OR ABORT. A constraint violation, such as an explicit id already in
     * the table, aborts that statement in SQLite and surfaces as an error instead of replacing or
     * skipping the row.
     */
    @Override
    protected String createQuery() {
        switch (kind) {
            case 0:
                // Unlike the other tables, Fasting lists its id last, so its nullif placeholder is
                // the sixth and bind puts the id at index 6 rather than 1.
                return "INSERT OR ABORT INTO `Fasting` (`fastingStatus`,`date`,`isSyncedWithCloud`,`lastUpdated`,`notes`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            case 1:
                // nullif(?, 0) turns a bound id of 0 into NULL, and SQLite then assigns the next
                // rowid. For example, a Template with id 0 is stored under a fresh id, while id 7
                // is inserted as 7 and aborts if 7 exists.
                return "INSERT OR ABORT INTO `Template` (`id`,`backgroundImage`,`blur`,`overlayOpacity`,`category`,`isUserDefine`,`stickerColor`,`overlayTint`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR ABORT INTO `TextBox` (`id`,`templateId`,`text`,`alignment`,`opacity`,`position`,`color`,`rotation`,`rect`,`fontName`,`fontSize`,`shadowOpacity`,`shadowColor`,`letterSpacing`,`lineHeightMultiple`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `Sticker` (`id`,`name`,`templateId`,`rotation`,`color`,`rect`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 4:
                return "INSERT OR ABORT INTO `HadithNote` (`id`,`dateTime`,`title`,`desc`,`contentId`) VALUES (nullif(?, 0),?,?,?,?)";
            // Both kinds produce the same DuaNote statement, but bind casts 5 to the model4
            // DuaEntry and 8 to the model.dua DuaEntry.
            case 5:
            case 8:
                return "INSERT OR ABORT INTO `DuaNote` (`id`,`dateTime`,`title`,`desc`,`duaId`) VALUES (nullif(?, 0),?,?,?,?)";
            case 6:
                return "INSERT OR ABORT INTO `Name` (`id`,`gender`,`name`,`meaning`,`origin`,`details`,`mainId`,`isDeletable`,`isBookmarked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR ABORT INTO `Event` (`id`,`day`,`month`,`title`,`link`,`isDeletable`,`isImportant`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 9:
                return "INSERT OR ABORT INTO `CalviVel` (`id`,`prayerId`,`prayerName`,`prayerDate`,`prayerTime`,`prayerStatus`,`lastUpdated`,`isUserLogged`,`isSyncedWithCloud`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR ABORT INTO `VerseNote` (`id`,`dateTime`,`title`,`desc`,`verId`,`verseNo`,`surahId`,`juz`,`engTitle`,`arabicTitle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 11:
                return "INSERT OR ABORT INTO `VerseBookmark` (`id`,`verId`,`verseNo`,`surahId`,`juz`,`engTitle`,`arabicTitle`,`dateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 12:
                return "INSERT OR ABORT INTO `VerseHighlight` (`id`,`verId`,`verseNo`,`surahId`,`juz`,`engTitle`,`arabicTitle`,`bgColor`,`fgColor`,`dateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 13:
                return "INSERT OR ABORT INTO `VerseRead` (`id`,`verId`) VALUES (nullif(?, 0),?)";
            case 16:
                // The Zakat insert has 37 placeholders: the id, 31 amount columns, the currency,
                // three dates and isPaid. The amount columns' order here must match the amounts
                // array in bind.
                return "INSERT OR ABORT INTO `Zakat` (`id`,`cashInHand`,`cashInBankAccount`,`gold_18`,`gold_22`,`gold_24`,`silver`,`properties`,`rentalIncomes`,`businessCash`,`goodsAndStocks`,`shares`,`otherInvestments`,`agricultureByRain`,`agricultureByIrrigation`,`agricultureByBoth`,`cattleCow`,`cattleCamel`,`cattleSheep`,`preciousStones`,`pension`,`loansToFamilyAndOthers`,`otherAssets`,`creditCardPayment`,`homePayment`,`carPayment`,`businessPayment`,`loansOwedToFamilyAndOthers`,`debtToOthers`,`totalAssets`,`zakatDue`,`nisab`,`currency`,`dateCreated`,`dateFrom`,`dateTill`,`isPaid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // No query exists for kinds 14, 15 or any value outside the listed cases.
            default:
                throw new IllegalArgumentException("No insert for kind " + kind);
        }
    }

    /**
     * Positions are 1-based, matching the column list of the same kind in createQuery. Adding or
     * moving a column in one method without the other shifts every later value into the wrong
     * column.
     */
    @Override
    protected void bind(SQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0: {
                FastingEntry entry = (FastingEntry) entity;
                statement.bindLong(1, entry.getFastingStatus());
                // The date is stored as a timestamp from DateConverter. If the conversion gives
                // null, the helper binds NULL instead of unboxing it.
                bindLong(statement, 2, DateConverter.toTimestamp(entry.getDate()));
                // Booleans are stored as integers, 1 for true and 0 for false. The same rule
                // applies to every boolean column below.
                statement.bindLong(3, entry.isSyncedWithCloud() ? 1 : 0);
                bindLong(statement, 4, DateConverter.toTimestamp(entry.getLastUpdated()));
                bindText(statement, 5, entry.getNotes());
                // The id goes to the sixth slot, the one wrapped in nullif in the Fasting query,
                // so 0 here means SQLite picks the id.
                statement.bindLong(6, entry.getId());
                return;
            }
            case 1: {
                Template template = (Template) entity;
                statement.bindLong(1, template.getId());
                bindText(statement, 2, template.getBackgroundImage());
                statement.bindDouble(3, template.getBlur());
                statement.bindDouble(4, template.getOverlayOpacity());
                statement.bindLong(5, template.getCategory());
                statement.bindLong(6, template.isUserDefine() ? 1 : 0);
                bindText(statement, 7, template.getStickerColor());
                bindText(statement, 8, template.getOverlayTint());
                statement.bindLong(9, template.getType());
                return;
            }
            case 2: {
                TextBox textBox = (TextBox) entity;
                statement.bindLong(1, textBox.getId());
                statement.bindLong(2, textBox.getTemplateId());
                bindText(statement, 3, textBox.getText());
                statement.bindLong(4, textBox.getAlignment());
                statement.bindLong(5, textBox.getOpacity());
                statement.bindLong(6, textBox.getPosition());
                bindText(statement, 7, textBox.getColor());
                statement.bindDouble(8, textBox.getRotation());
                bindText(statement, 9, textBox.getRect());
                bindText(statement, 10, textBox.getFontName());
                statement.bindLong(11, textBox.getFontSize());
                statement.bindLong(12, textBox.getShadowOpacity());
                bindText(statement, 13, textBox.getShadowColor());
                statement.bindDouble(14, textBox.getLetterSpacing());
                statement.bindDouble(15, textBox.getLineHeightMultiple());
                return;
            }
            case 3: {
                Sticker sticker = (Sticker) entity;
                statement.bindLong(1, sticker.getId());
                bindText(statement, 2, sticker.getName());
                statement.bindLong(3, sticker.getTemplateId());
                statement.bindDouble(4, sticker.getRotation());
                bindText(statement, 5, sticker.getColor());
                bindText(statement, 6, sticker.getRect());
                return;
            }
            case 4: {
                HadithNote note = (HadithNote) entity;
                statement.bindLong(1, note.getId());
                bindText(statement, 2, note.getDateTime());
                bindText(statement, 3, note.getTitle());
                bindText(statement, 4, note.getDesc());
                // contentId may be null. It is widened to Long only when present, so the helper
                // can bind NULL otherwise; calling longValue on null would throw.
                bindLong(statement, 5, note.getContentId() == null ? null : note.getContentId().longValue());
                return;
            }
            // Kind 8 handles the app.model.dua DuaEntry. It binds the same five columns as kind 5
            // in the same order, with a nullable duaId.
            case 8: {
                DuaEntry note = (DuaEntry) entity;
                statement.bindLong(1, note.getId());
                bindText(statement, 2, note.getDateTime());
                bindText(statement, 3, note.getTitle());
                bindText(statement, 4, note.getDesc());
                bindLong(statement, 5, note.getDuaId() == null ? null : note.getDuaId().longValue());
                return;
            }
            // Kind 5 handles the model4 DuaEntry, the type AlphabetItemBinding also builds when it
            // reads DuaNote rows.
            case 5: {
                app.model4.DuaEntry note = (app.model4.DuaEntry) entity;
                statement.bindLong(1, note.getId());
                bindText(statement, 2, note.getDateTime());
                bindText(statement, 3, note.getTitle());
                bindText(statement, 4, note.getDesc());
                bindLong(statement, 5, note.getDuaId() == null ? null : note.getDuaId().longValue());
                return;
            }
            case 6: {
                Name babyName = (Name) entity;
                statement.bindLong(1, babyName.getId());
                statement.bindLong(2, babyName.getGender());
                bindText(statement, 3, babyName.getName());
                bindText(statement, 4, babyName.getMeaning());
                bindText(statement, 5, babyName.getOrigin());
                bindText(statement, 6, babyName.getDetails());
                // mainId is nullable. A missing value becomes NULL in the mainId column rather
                // than 0.
                bindLong(statement, 7, babyName.getMainId() == null ? null : babyName.getMainId().longValue());
                statement.bindLong(8, babyName.isDeletable() ? 1 : 0);
                statement.bindLong(9, babyName.isBookmarked() ? 1 : 0);
                return;
            }
            case 7: {
                CalendarEvent event = (CalendarEvent) entity;
                statement.bindLong(1, event.getId());
                statement.bindLong(2, event.getDay());
                statement.bindLong(3, event.getMonth());
                bindText(statement, 4, event.getTitle());
                bindText(statement, 5, event.getLink());
                statement.bindLong(6, event.isDeletable() ? 1 : 0);
                statement.bindLong(7, event.isImportant() ? 1 : 0);
                return;
            }
            case 10: {
                Note note = (Note) entity;
                statement.bindLong(1, note.getId());
                bindText(statement, 2, note.getDateTime());
                bindText(statement, 3, note.getTitle());
                bindText(statement, 4, note.getDesc());
                statement.bindLong(5, note.getVerId());
                statement.bindLong(6, note.getVerseNo());
                statement.bindLong(7, note.getSurahId());
                statement.bindLong(8, note.getJuz());
                bindText(statement, 9, note.getEngTitle());
                bindText(statement, 10, note.getArabicTitle());
                return;
            }
            case 11: {
                Bookmark bookmark = (Bookmark) entity;
                statement.bindLong(1, bookmark.getId());
                statement.bindLong(2, bookmark.getVerId());
                statement.bindLong(3, bookmark.getVerseNo());
                statement.bindLong(4, bookmark.getSurahId());
                statement.bindLong(5, bookmark.getJuz());
                bindText(statement, 6, bookmark.getEngTitle());
                bindText(statement, 7, bookmark.getArabicTitle());
                bindText(statement, 8, bookmark.getDateTime());
                return;
            }
            case 12: {
                Highlight highlight = (Highlight) entity;
                statement.bindLong(1, highlight.getId());
                statement.bindLong(2, highlight.getVerId());
                statement.bindLong(3, highlight.getVerseNo());
                statement.bindLong(4, highlight.getSurahId());
                statement.bindLong(5, highlight.getJuz());
                bindText(statement, 6, highlight.getEngTitle());
                bindText(statement, 7, highlight.getArabicTitle());
                bindText(statement, 8, highlight.getBgColor());
                bindText(statement, 9, highlight.getFgColor());
                bindText(statement, 10, highlight.getDateTime());
                return;
            }
            case 13: {
                ReadMarker marker = (ReadMarker) entity;
                statement.bindLong(1, marker.getId());
                statement.bindLong(2, marker.getVerId());
                return;
            }
            // Prayer rows go to the CalviVel table. Its three date fields are converted to
            // timestamps like the Fasting dates.
            case 9: {
                Prayer prayer = (Prayer) entity;
                statement.bindLong(1, prayer.getId());
                statement.bindLong(2, prayer.getPrayerId());
                bindText(statement, 3, prayer.getPrayerName());
                bindLong(statement, 4, DateConverter.toTimestamp(prayer.getPrayerDate()));
                bindLong(statement, 5, DateConverter.toTimestamp(prayer.getPrayerTime()));
                statement.bindLong(6, prayer.getPrayerStatus());
                bindLong(statement, 7, DateConverter.toTimestamp(prayer.getLastUpdated()));
                // The logged flag is read through getIsUserLogged while the sync flag uses
                // isSyncedWithCloud. Both are stored as 1 or 0.
                statement.bindLong(8, prayer.getIsUserLogged() ? 1 : 0);
                statement.bindLong(9, prayer.isSyncedWithCloud() ? 1 : 0);
                return;
            }
            // The 31 amounts are gathered into one array and bound in a loop. Indices 2 to 32
            // follow the array order, and the remaining columns are bound by explicit index.
            case 16: {
                Zakat zakat = (Zakat) entity;
                statement.bindLong(1, zakat.getId());
                // The array order is the column order of the Zakat query. For example, cashInHand
                // at i = 0 binds to index 2 and nisab at i = 30 binds to index 32, so inserting a
                // getter anywhere shifts every later amount.
                Double[] amounts = {zakat.getCashInHand(), zakat.getCashInBankAccount(), zakat.getGold_18(),
                        zakat.getGold_22(), zakat.getGold_24(), zakat.getSilver(), zakat.getProperties(),
                        zakat.getRentalIncomes(), zakat.getBusinessCash(), zakat.getGoodsAndStocks(),
                        zakat.getShares(), zakat.getOtherInvestments(), zakat.getAgricultureByRain(),
                        zakat.getAgricultureByIrrigation(), zakat.getAgricultureByBoth(), zakat.getCattleCow(),
                        zakat.getCattleCamel(), zakat.getCattleSheep(), zakat.getPreciousStones(),
                        zakat.getPension(), zakat.getLoansToFamilyAndOthers(), zakat.getOtherAssets(),
                        zakat.getCreditCardPayment(), zakat.getHomePayment(), zakat.getCarPayment(),
                        zakat.getBusinessPayment(), zakat.getLoansOwedToFamilyAndOthers(),
                        zakat.getDebtToOthers(), zakat.getTotalAssets(), zakat.getZakatDue(), zakat.getNisab()};
                // Each amount is a boxed Double that may be null. It is checked before binding,
                // because bindDouble takes a primitive and unboxing null would throw.
                for (int i = 0; i < amounts.length; i++) {
                    if (amounts[i] == null) {
                        // The parameter index is i + 2 because index 1 already holds the id.
                        statement.bindNull(i + 2);
                    } else {
                        statement.bindDouble(i + 2, amounts[i]);
                    }
                }
                // Binding continues at 33, right after the last amount at 32. The three dates that
                // follow are bound as plain longs, so they are never NULL.
                bindText(statement, 33, zakat.getCurrency());
                statement.bindLong(34, zakat.getDateCreated());
                statement.bindLong(35, zakat.getDateFrom());
                statement.bindLong(36, zakat.getDateTill());
                // isPaid is a nullable Boolean with three outcomes: null binds NULL, true binds 1
                // and false binds 0.
                bindLong(statement, 37, zakat.isPaid() == null ? null : (zakat.isPaid() ? 1L : 0L));
                return;
            }
            // Any kind without a query also has no binding, so createQuery and bind reject the
            // same kinds.
            default:
                throw new IllegalArgumentException("No insert for kind " + kind);
        }
    }

    /**
     * Binds NULL for a missing string. Otherwise the text is bound as given, so an empty string
     * stays an empty string and does not become NULL.
     */
    private static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    /**
     * The Long counterpart of bindText. It takes a boxed value so that nullable ids, foreign keys
     * and converted timestamps can bind NULL instead of throwing on unboxing.
     */
    private static void bindLong(SQLiteStatement statement, int index, Long value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
