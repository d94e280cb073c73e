/*
 * Runs one of a fixed set of SQLite queries on the connection passed to invoke and turns the rows
 * into model objects, lists of them, a count, a Boolean, or nothing for deletes. Each instance
 * carries two immutable ints: queryId picks the branch in invoke's switch, and argument is bound
 * as the only parameter of that branch's statement. Some branches are written inline and others
 * delegate to private helpers, but all follow the same path: prepare, bind at position 1, look up
 * columns, step through rows, map values, close. Only those two final fields are shared, so an
 * instance needs no call order and can be invoked again, running the same query each time. Any
 * exception from a branch leaves invoke through rethrowUnchecked with its original type.
 */
package app.bridge;

import com.selsavel.android.muslimandquranpro.data.model.islamicBabyNames.Name;

import androidx.room.util.SQLiteStatementUtil;
import app.events.CalendarEvent;
import app.model.dua.MoodEntry;
import app.model.dua.MultilingualVerse;
import app.model.BookSection;
import app.model.HadithNote;
import app.model.BelvaLinResult;
import app.model.Kitab;
import app.model.NameItem;
import app.model.NamePair;
import app.model.NameTranslation;
import app.model4.BookmarkedTranslation;
import app.model4.DuaEntry;
import app.model4.ReadingItem;
import app.model4.TranslatedVerse;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

/**
 * Runs the query selected by {@code queryId}, binding {@code argument} as its single parameter.
 */
public final class RoomQueryRunner implements Function1 {
   /**
    * Chooses the branch in invoke. Each value from 0 to 28 has its own case. Every other value,
    * including negatives and anything above 28, reaches the default branch, which reads a single
    * DuaNote by id.
    */
   public final int queryId;
   /**
    * The one value bound into every statement, widened from int to long, which loses nothing. Its
    * meaning depends on queryId: a bookId, a row id, a categoryId, a chapterId, a duaId, a
    * contentId, a gender or a month.
    */
   public final int argument;

   /**
    * Takes argument first and queryId second, the reverse of the field order. Both are int, so
    * swapped values at a call site still compile and run a different query. Example: new
    * RoomQueryRunner(7, 24) lists the Event rows for month 7, while new RoomQueryRunner(24, 7)
    * runs case 7 and looks up the kitab row with id 24.
    */
   public RoomQueryRunner(int argument, int queryId) {
      this.queryId = queryId;
      this.argument = argument;
   }

   /**
    * Returns every Chapter row whose categoryId equals argument, mapped to BookmarkedTranslation.
    * There is no ORDER BY, so the list keeps the order in which SQLite returns rows. If nothing
    * matches, the list is empty rather than null. Case 15 reaches this method, and case 13 inlines
    * the same mapping.
    */
   private final Object getChaptersByCategory(Object obj) throws Exception {
      int _argument = this.argument;
      // The statement is prepared before the try, so a failure in prepare leaves nothing open to
      // close. Once prepare succeeds, the finally below closes the statement on every path.
      SQLiteStatement _stmt = ((SQLiteConnection)obj).prepare("SELECT * FROM Chapter WHERE categoryId = ?");

      ArrayList result;
      try {
         _stmt.bindLong(1, (long)_argument);
         // Column indexes are looked up by name once, before any row is read, so the column order
         // of SELECT * does not matter. If a named column is missing from the schema,
         // getColumnIndexOrThrow throws before the loop starts, and the statement is still closed.
         int rowIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
         int enColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "en");
         int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int azColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "az");
         int zhColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zh");
         int ruColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ru");
         int arColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ar");
         int frColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fr");
         int msColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ms");
         int deColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "de");
         int isBookmarkedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBookmarked");
         int bookmarkDateTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkDateTime");
         int categoryIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
         ArrayList list = new ArrayList();

         // Each step moves to the next row and returns false after the last one. Each pass builds
         // one object from the current row, so an empty result skips the loop entirely.
         while(_stmt.step()) {
            String enValue;
            // Each text column is checked with isNull before getText, so SQL NULL becomes Java
            // null. The other eight language columns below repeat this pattern.
            if (_stmt.isNull(enColumn)) {
               enValue = null;
            } else {
               enValue = _stmt.getText(enColumn);
            }

            String idValue;
            if (_stmt.isNull(idColumn)) {
               idValue = null;
            } else {
               idValue = _stmt.getText(idColumn);
            }

            String azValue;
            if (_stmt.isNull(azColumn)) {
               azValue = null;
            } else {
               azValue = _stmt.getText(azColumn);
            }

            String zhValue;
            if (_stmt.isNull(zhColumn)) {
               zhValue = null;
            } else {
               zhValue = _stmt.getText(zhColumn);
            }

            String ruValue;
            if (_stmt.isNull(ruColumn)) {
               ruValue = null;
            } else {
               ruValue = _stmt.getText(ruColumn);
            }

            String arValue;
            if (_stmt.isNull(arColumn)) {
               arValue = null;
            } else {
               arValue = _stmt.getText(arColumn);
            }

            String frValue;
            if (_stmt.isNull(frColumn)) {
               frValue = null;
            } else {
               frValue = _stmt.getText(frColumn);
            }

            String msValue;
            if (_stmt.isNull(msColumn)) {
               msValue = null;
            } else {
               msValue = _stmt.getText(msColumn);
            }

            String deValue;
            if (_stmt.isNull(deColumn)) {
               deValue = null;
            } else {
               deValue = _stmt.getText(deColumn);
            }

            // The constructor takes the nine language texts positionally in the order en, id, az,
            // zh, ru, ar, fr, ms, de, then categoryId. Swapping two of them would compile and put
            // text under the wrong language. categoryId is read with no null check and cast to
            // int, and _id is not a constructor argument, so it is set on the next line.
            BookmarkedTranslation chapter = new BookmarkedTranslation(enValue, idValue, azValue, zhValue, ruValue, arValue, frValue, msValue, deValue, (int)_stmt.getLong(categoryIdColumn));
            chapter.set_id((int)_stmt.getLong(rowIdColumn));
            // isBookmarked is stored as an integer. Any nonzero value becomes true: 1 gives true,
            // 0 gives false, and 2 would also give true.
            int bookmarkedFlag = (int)_stmt.getLong(isBookmarkedColumn);
            boolean bookmarked;
            if (bookmarkedFlag != 0) {
               bookmarked = true;
            } else {
               bookmarked = false;
            }

            chapter.setBookmarked(bookmarked);
            String bookmarkDateTime;
            if (_stmt.isNull(bookmarkDateTimeColumn)) {
               bookmarkDateTime = null;
            } else {
               bookmarkDateTime = _stmt.getText(bookmarkDateTimeColumn);
            }

            chapter.setBookmarkDateTime(bookmarkDateTime);
            list.add(chapter);
         }

         // The list is assigned inside the try and returned only after the finally has closed the
         // statement. If a row throws partway through, the partial list is discarded and the
         // exception propagates.
         result = list;
      } finally {
         _stmt.close();
      }

      return result;
   }

   /**
    * Returns every Dua row whose chapterId equals argument, mapped to TranslatedVerse. Case 16
    * reaches this method. The list is empty when the chapter has no rows and follows SQLite's row
    * order because there is no ORDER BY.
    */
   private final Object getDuasByChapter(Object obj) throws Exception {
      int _argument = this.argument;
      SQLiteStatement _stmt = ((SQLiteConnection)obj).prepare("SELECT * FROM Dua WHERE chapterId = ?");

      ArrayList result;
      try {
         _stmt.bindLong(1, (long)_argument);
         int rowIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
         int arabicTitleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arabicTitle");
         int enColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "en");
         int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int azColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "az");
         int zhColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zh");
         int ruColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ru");
         int arColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ar");
         int frColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fr");
         int msColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ms");
         int deColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "de");
         int transColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
         int refColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ref");
         // The last six columns fetched here (translationText, translationCode, isTranslated,
         // isBookmarked, bookmarkDateTime) and _id are not constructor arguments. They are applied
         // with setters after the object is built.
         int translationTextColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationText");
         int translationCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationCode");
         int isTranslatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTranslated");
         int isBookmarkedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBookmarked");
         int bookmarkDateTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkDateTime");
         int chapterIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
         ArrayList list = new ArrayList();

         // The loop reads the fields in the same order for every row, and the constructor below
         // fixes which column goes into which parameter.
         while(_stmt.step()) {
            String arabicTitle;
            if (_stmt.isNull(arabicTitleColumn)) {
               arabicTitle = null;
            } else {
               arabicTitle = _stmt.getText(arabicTitleColumn);
            }

            String enValue;
            if (_stmt.isNull(enColumn)) {
               enValue = null;
            } else {
               enValue = _stmt.getText(enColumn);
            }

            String idValue;
            if (_stmt.isNull(idColumn)) {
               idValue = null;
            } else {
               idValue = _stmt.getText(idColumn);
            }

            String azValue;
            if (_stmt.isNull(azColumn)) {
               azValue = null;
            } else {
               azValue = _stmt.getText(azColumn);
            }

            String zhValue;
            if (_stmt.isNull(zhColumn)) {
               zhValue = null;
            } else {
               zhValue = _stmt.getText(zhColumn);
            }

            String ruValue;
            if (_stmt.isNull(ruColumn)) {
               ruValue = null;
            } else {
               ruValue = _stmt.getText(ruColumn);
            }

            String arValue;
            if (_stmt.isNull(arColumn)) {
               arValue = null;
            } else {
               arValue = _stmt.getText(arColumn);
            }

            String frValue;
            if (_stmt.isNull(frColumn)) {
               frValue = null;
            } else {
               frValue = _stmt.getText(frColumn);
            }

            String msValue;
            if (_stmt.isNull(msColumn)) {
               msValue = null;
            } else {
               msValue = _stmt.getText(msColumn);
            }

            String deValue;
            if (_stmt.isNull(deColumn)) {
               deValue = null;
            } else {
               deValue = _stmt.getText(deColumn);
            }

            String transValue;
            if (_stmt.isNull(transColumn)) {
               transValue = null;
            } else {
               transValue = _stmt.getText(transColumn);
            }

            String refValue;
            if (_stmt.isNull(refColumn)) {
               refValue = null;
            } else {
               refValue = _stmt.getText(refColumn);
            }

            // Thirteen positional constructor arguments: arabicTitle, the nine language texts en
            // through de, trans, ref, then chapterId as an int. The order must match the
            // constructor's parameters, or the texts land in the wrong fields without a compile
            // error.
            TranslatedVerse dua = new TranslatedVerse(arabicTitle, enValue, idValue, azValue, zhValue, ruValue, arValue, frValue, msValue, deValue, transValue, refValue, (int)_stmt.getLong(chapterIdColumn));
            dua.set_id((int)_stmt.getLong(rowIdColumn));
            String translationText;
            if (_stmt.isNull(translationTextColumn)) {
               translationText = null;
            } else {
               translationText = _stmt.getText(translationTextColumn);
            }

            dua.setTranslationText(translationText);
            String translationCode;
            if (_stmt.isNull(translationCodeColumn)) {
               translationCode = null;
            } else {
               translationCode = _stmt.getText(translationCodeColumn);
            }

            dua.setTranslationCode(translationCode);
            // isTranslated becomes true for any nonzero stored value, for example 1, and false for
            // 0.
            int translatedFlag = (int)_stmt.getLong(isTranslatedColumn);
            boolean flagSet = true;
            boolean translated;
            if (translatedFlag != 0) {
               translated = true;
            } else {
               translated = false;
            }

            dua.setTranslated(translated);
            // Because flagSet stays true, bookmarked ends up true exactly when isBookmarked is
            // nonzero. For example, 0 gives false and 1 gives true, the same rule as the other
            // flags.
            int bookmarkedFlag = (int)_stmt.getLong(isBookmarkedColumn);
            boolean bookmarked = flagSet;
            if (bookmarkedFlag != 0) {
               bookmarked = flagSet;
            } else {
               bookmarked = false;
            }

            dua.setBookmarked(bookmarked);
            String bookmarkDateTime;
            if (_stmt.isNull(bookmarkDateTimeColumn)) {
               bookmarkDateTime = null;
            } else {
               bookmarkDateTime = _stmt.getText(bookmarkDateTimeColumn);
            }

            dua.setBookmarkDateTime(bookmarkDateTime);
            // Rows are appended in step order, so list position follows the order of the database
            // results.
            list.add(dua);
         }

         result = list;
      } finally {
         _stmt.close();
      }

      return result;
   }

   /**
    * Looks up one Dua by its _id column and maps it to TranslatedVerse, or returns null when no
    * row matches. Case 17 reaches this method. Unlike getDuaById, which filters on the id column
    * and builds a MultilingualVerse, this method filters on _id.
    */
   private final Object getDuaOrNullById(Object obj) throws Exception {
      int _argument = this.argument;
      SQLiteStatement _stmt = ((SQLiteConnection)obj).prepare("SELECT * FROM Dua WHERE _id = ?");
      TranslatedVerse result;

      try {
         _stmt.bindLong(1, (long)_argument);
         int rowIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
         int arabicTitleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arabicTitle");
         int enColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "en");
         int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int azColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "az");
         int zhColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "zh");
         int ruColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ru");
         int arColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ar");
         int frColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fr");
         int msColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ms");
         int deColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "de");
         int transColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "trans");
         int refColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ref");
         int translationTextColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationText");
         int translationCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationCode");
         int isTranslatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTranslated");
         int isBookmarkedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBookmarked");
         int bookmarkDateTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkDateTime");
         int chapterIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "chapterId");
         // step is called only once, so only the first matching row is mapped. Any further rows
         // that match are never read.
         if (_stmt.step()) {
            String arabicTitle;
            if (_stmt.isNull(arabicTitleColumn)) {
               arabicTitle = null;
            } else {
               arabicTitle = _stmt.getText(arabicTitleColumn);
            }

            String enValue;
            if (_stmt.isNull(enColumn)) {
               enValue = null;
            } else {
               enValue = _stmt.getText(enColumn);
            }

            String idValue;
            if (_stmt.isNull(idColumn)) {
               idValue = null;
            } else {
               idValue = _stmt.getText(idColumn);
            }

            String azValue;
            if (_stmt.isNull(azColumn)) {
               azValue = null;
            } else {
               azValue = _stmt.getText(azColumn);
            }

            String zhValue;
            if (_stmt.isNull(zhColumn)) {
               zhValue = null;
            } else {
               zhValue = _stmt.getText(zhColumn);
            }

            String ruValue;
            if (_stmt.isNull(ruColumn)) {
               ruValue = null;
            } else {
               ruValue = _stmt.getText(ruColumn);
            }

            String arValue;
            if (_stmt.isNull(arColumn)) {
               arValue = null;
            } else {
               arValue = _stmt.getText(arColumn);
            }

            String frValue;
            if (_stmt.isNull(frColumn)) {
               frValue = null;
            } else {
               frValue = _stmt.getText(frColumn);
            }

            String msValue;
            if (_stmt.isNull(msColumn)) {
               msValue = null;
            } else {
               msValue = _stmt.getText(msColumn);
            }

            String deValue;
            if (_stmt.isNull(deColumn)) {
               deValue = null;
            } else {
               deValue = _stmt.getText(deColumn);
            }

            String transValue;
            if (_stmt.isNull(transColumn)) {
               transValue = null;
            } else {
               transValue = _stmt.getText(transColumn);
            }

            String refValue;
            if (_stmt.isNull(refColumn)) {
               refValue = null;
            } else {
               refValue = _stmt.getText(refColumn);
            }

            TranslatedVerse dua = new TranslatedVerse(arabicTitle, enValue, idValue, azValue, zhValue, ruValue, arValue, frValue, msValue, deValue, transValue, refValue, (int)_stmt.getLong(chapterIdColumn));
            dua.set_id((int)_stmt.getLong(rowIdColumn));
            String translationText;
            if (_stmt.isNull(translationTextColumn)) {
               translationText = null;
            } else {
               translationText = _stmt.getText(translationTextColumn);
            }

            dua.setTranslationText(translationText);
            String translationCode;
            if (_stmt.isNull(translationCodeColumn)) {
               translationCode = null;
            } else {
               translationCode = _stmt.getText(translationCodeColumn);
            }

            dua.setTranslationCode(translationCode);
            boolean translated;
            // The flags are read inline without temporaries, using the same rule: nonzero gives
            // true and 0 gives false.
            if ((int)_stmt.getLong(isTranslatedColumn) != 0) {
               translated = true;
            } else {
               translated = false;
            }

            dua.setTranslated(translated);
            boolean bookmarked;
            if ((int)_stmt.getLong(isBookmarkedColumn) != 0) {
               bookmarked = true;
            } else {
               bookmarked = false;
            }

            dua.setBookmarked(bookmarked);
            String bookmarkDateTime;
            if (_stmt.isNull(bookmarkDateTimeColumn)) {
               bookmarkDateTime = null;
            } else {
               bookmarkDateTime = _stmt.getText(bookmarkDateTimeColumn);
            }

            dua.setBookmarkDateTime(bookmarkDateTime);
            result = dua;
         } else {
            // No matching row yields null instead of an exception, and the finally still closes
            // the statement.
            result = null;
         }
      } finally {
         _stmt.close();
      }

      return result;
   }

   /**
    * Builds a ReadingItem for one Dua: chapter and category are the English names from the joined
    * rows, title is the constant text 'Reference', and text is Dua.ref. Case 19 reaches this
    * method, and it returns null when no Dua has that _id.
    */
   private final Object getDuaReference(Object obj) throws Exception {
      int _argument = this.argument;
      // The LEFT JOINs keep the Dua row even when its chapter or category is missing, in which
      // case those two columns come back NULL and become null strings. SQLite matches identifiers
      // without regard to case, so dua.chapterId refers to the Dua table. GROUP BY Dua.id
      // collapses joined rows that share that id into one output row.
      SQLiteStatement _stmt = ((SQLiteConnection)obj).prepare("SELECT Chapter.en as chapter, Category.en as category,  'Reference' as title, Dua.ref as text FROM Dua LEFT JOIN Chapter ON Chapter._id = dua.chapterId LEFT JOIN Category ON Chapter.categoryId = Category._id  WHERE Dua._id = ? group by Dua.id");
      ReadingItem result;

      try {
         _stmt.bindLong(1, (long)_argument);
         // Columns are read by position, not by name, so indexes 0 to 3 must stay in step with the
         // SELECT list order: chapter, category, title, text. Reordering the SELECT without
         // changing these indexes would put values in the wrong fields.
         if (_stmt.step()) {
            String chapter;
            if (_stmt.isNull(0)) {
               chapter = null;
            } else {
               chapter = _stmt.getText(0);
            }

            String category;
            if (_stmt.isNull(1)) {
               category = null;
            } else {
               category = _stmt.getText(1);
            }

            // The SQL supplies title as a literal, so it is normally 'Reference'. The isNull check
            // keeps every column handled the same way.
            String title;
            if (_stmt.isNull(2)) {
               title = null;
            } else {
               title = _stmt.getText(2);
            }

            String text;
            if (_stmt.isNull(3)) {
               text = null;
            } else {
               text = _stmt.getText(3);
            }

            result = new ReadingItem(chapter, category, title, text);
         } else {
            result = null;
         }
      } finally {
         _stmt.close();
      }

      return result;
   }

   /**
    * Counts the DuaNote rows whose duaId equals argument and boxes the result as Integer. Case 20
    * reaches this method.
    */
   private final Object countDuaNotes(Object obj) throws Exception {
      int _argument = this.argument;
      SQLiteStatement _stmt = ((SQLiteConnection)obj).prepare("SELECT count(id) FROM DuaNote WHERE duaId = ?");

      Integer count;
      Integer result;
      try {
         _stmt.bindLong(1, (long)_argument);
         // count() always yields exactly one row, even when nothing matches, so the usual result
         // is a number. For example, three notes give 3 and none give 0. Null comes back only if
         // step returns false or the value is NULL.
         if (_stmt.step() && !_stmt.isNull(0)) {
            count = (int)_stmt.getLong(0);
         } else {
            count = null;
         }

         result = count;
      } finally {
         _stmt.close();
      }

      return result;
   }

   /**
    * Reads one DuaNote by id into the imported app.model4 DuaEntry, or returns null. Case 21
    * reaches this method. The default branch of invoke runs the same SQL but builds
    * app.model.dua.DuaEntry instead.
    */
   private final Object getDuaNoteById(Object obj) throws Exception {
      int _argument = this.argument;
      SQLiteStatement _stmt = ((SQLiteConnection)obj).prepare("SELECT * FROM DuaNote WHERE id = ?");
      DuaEntry result;

      try {
         _stmt.bindLong(1, (long)_argument);
         int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int dateTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateTime");
         int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
         int descColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "desc");
         int duaIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duaId");
         if (_stmt.step()) {
            String dateTime;
            if (_stmt.isNull(dateTimeColumn)) {
               dateTime = null;
            } else {
               dateTime = _stmt.getText(dateTimeColumn);
            }

            String title;
            if (_stmt.isNull(titleColumn)) {
               title = null;
            } else {
               title = _stmt.getText(titleColumn);
            }

            String desc;
            if (_stmt.isNull(descColumn)) {
               desc = null;
            } else {
               desc = _stmt.getText(descColumn);
            }

            // The constructor takes dateTime, title, desc and duaId in that order, with duaId read
            // as a non-null int. The row id is set afterward because it is not a constructor
            // argument.
            DuaEntry note = new DuaEntry(dateTime, title, desc, (int)_stmt.getLong(duaIdColumn));
            note.setId((int)_stmt.getLong(idColumn));
            result = note;
         } else {
            result = null;
         }
      } finally {
         _stmt.close();
      }

      return result;
   }

   /**
    * Returns every Name row whose gender column equals argument. Case 22 reaches this method. The
    * list is empty when no names match and has no defined order beyond what SQLite returns.
    */
   private final Object getNamesByGender(Object obj) throws Exception {
      int _argument = this.argument;
      SQLiteStatement _stmt = ((SQLiteConnection)obj).prepare("SELECT * FROM Name WHERE gender=?");

      ArrayList result;
      try {
         // flag is declared once, outside the loop. For each row it is first set from isDeletable
         // and passed to the constructor, then overwritten from isBookmarked for the setter. Each
         // use is assigned right before it, so no value carries over between rows.
         boolean flag;
         _stmt.bindLong(1, (long)_argument);
         int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int mainIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mainId");
         int genderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
         int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
         int meaningColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "meaning");
         int originColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "origin");
         int detailsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "details");
         int isBookmarkedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBookmarked");
         int isDeletableColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletable");
         ArrayList list = new ArrayList();

         while(_stmt.step()) {
            // gender is read from the row itself rather than copied from argument. It is an int
            // with no null check.
            int gender = (int)_stmt.getLong(genderColumn);
            String nameValue;
            if (_stmt.isNull(nameColumn)) {
               nameValue = null;
            } else {
               nameValue = _stmt.getText(nameColumn);
            }

            String meaning;
            if (_stmt.isNull(meaningColumn)) {
               meaning = null;
            } else {
               meaning = _stmt.getText(meaningColumn);
            }

            String origin;
            if (_stmt.isNull(originColumn)) {
               origin = null;
            } else {
               origin = _stmt.getText(originColumn);
            }

            String details;
            if (_stmt.isNull(detailsColumn)) {
               details = null;
            } else {
               details = _stmt.getText(detailsColumn);
            }

            if ((int)_stmt.getLong(isDeletableColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            // Positional constructor arguments are gender, name, meaning, origin, details and the
            // deletable flag. id, mainId and the bookmark flag are applied by setters after
            // construction.
            Name name = new Name(gender, nameValue, meaning, origin, details, flag);
            name.setId((int)_stmt.getLong(idColumn));
            // mainId is an Integer, unlike the other numeric columns, so SQL NULL stays null
            // instead of becoming a number. A row with a NULL mainId therefore keeps null on the
            // entity.
            Integer mainId;
            if (_stmt.isNull(mainIdColumn)) {
               mainId = null;
            } else {
               mainId = (int)_stmt.getLong(mainIdColumn);
            }

            name.setMainId(mainId);
            // isBookmarked reuses flag: nonzero gives true and 0 gives false.
            if ((int)_stmt.getLong(isBookmarkedColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            name.setBookmarked(flag);
            list.add(name);
         }

         result = list;
      } finally {
         _stmt.close();
      }

      return result;
   }

   /**
    * Returns every Event row whose month equals argument as a CalendarEvent. Case 24 reaches this
    * method. It uses the no-argument constructor and fills every field by setter, so the setter
    * calls, not a constructor signature, define the mapping.
    */
   private final Object getEventsByMonth(Object obj) throws Exception {
      int _argument = this.argument;
      SQLiteStatement _stmt = ((SQLiteConnection)obj).prepare("SELECT * FROM Event WHERE month = ?");

      ArrayList result;
      try {
         // deletable is declared outside the loop but assigned on every row before it is used, so
         // no row inherits the previous row's value.
         boolean deletable;
         _stmt.bindLong(1, (long)_argument);
         int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int dayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "day");
         int monthColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "month");
         int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
         int linkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
         int isImportantColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isImportant");
         int isDeletableColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDeletable");
         ArrayList list = new ArrayList();

         while(_stmt.step()) {
            // A new CalendarEvent is created for each row, so entries in the list never share an
            // object.
            CalendarEvent event = new CalendarEvent();
            event.setId((int)_stmt.getLong(idColumn));
            event.setDay((int)_stmt.getLong(dayColumn));
            event.setMonth((int)_stmt.getLong(monthColumn));
            String title;
            if (_stmt.isNull(titleColumn)) {
               title = null;
            } else {
               title = _stmt.getText(titleColumn);
            }

            event.setTitle(title);
            String link;
            if (_stmt.isNull(linkColumn)) {
               link = null;
            } else {
               link = _stmt.getText(linkColumn);
            }

            event.setLink(link);
            boolean important;
            // isImportant nonzero gives true and 0 gives false. isDeletable below follows the same
            // rule.
            if ((int)_stmt.getLong(isImportantColumn) != 0) {
               important = true;
            } else {
               important = false;
            }

            event.setImportant(important);
            if ((int)_stmt.getLong(isDeletableColumn) != 0) {
               deletable = true;
            } else {
               deletable = false;
            }

            event.setDeletable(deletable);
            list.add(event);
         }

         result = list;
      } finally {
         _stmt.close();
      }

      return result;
   }

   /**
    * Deletes the Event row whose id equals argument and returns null whether or not a row was
    * removed. Case 25 reaches this method.
    */
   private final Object deleteEvent(Object obj) throws Exception {
      int _argument = this.argument;
      SQLiteStatement _stmt = ((SQLiteConnection)obj).prepare("DELETE FROM Event WHERE id = ?");

      try {
         _stmt.bindLong(1, (long)_argument);
         // A single step runs the DELETE. Its boolean result is ignored because a DELETE returns
         // no rows, and matching zero rows is not treated as an error.
         _stmt.step();
      } finally {
         _stmt.close();
      }

      return null;
   }

   /**
    * Reads one Category by id into a MoodEntry, or returns null when no row matches. Case 26
    * reaches this method.
    */
   private final Object getCategoryById(Object obj) throws Exception {
      int _argument = this.argument;
      SQLiteStatement _stmt = ((SQLiteConnection)obj).prepare("SELECT * FROM Category WHERE id = ?");
      MoodEntry result;

      try {
         _stmt.bindLong(1, (long)_argument);
         int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int moodColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mood");
         int descriptionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
         int isBookmarkedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBookmarked");
         int bookmarkDateTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkDateTime");
         if (_stmt.step()) {
            String mood;
            if (_stmt.isNull(moodColumn)) {
               mood = null;
            } else {
               mood = _stmt.getText(moodColumn);
            }

            String description;
            if (_stmt.isNull(descriptionColumn)) {
               description = null;
            } else {
               description = _stmt.getText(descriptionColumn);
            }

            // The constructor takes only mood and description. id, the bookmark flag and
            // bookmarkDateTime are applied through setters afterward.
            MoodEntry category = new MoodEntry(mood, description);
            category.setId((int)_stmt.getLong(idColumn));
            int bookmarkedFlag = (int)_stmt.getLong(isBookmarkedColumn);
            boolean bookmarked;
            if (bookmarkedFlag != 0) {
               bookmarked = true;
            } else {
               bookmarked = false;
            }

            category.setBookmarked(bookmarked);
            String bookmarkDateTime;
            if (_stmt.isNull(bookmarkDateTimeColumn)) {
               bookmarkDateTime = null;
            } else {
               bookmarkDateTime = _stmt.getText(bookmarkDateTimeColumn);
            }

            category.setBookmarkDateTime(bookmarkDateTime);
            result = category;
         } else {
            result = null;
         }
      } finally {
         _stmt.close();
      }

      return result;
   }

   /**
    * Runs the same SQL with the same column mapping as getCategoryById, returning a MoodEntry or
    * null. Case 27 reaches this method. Its result is declared as Object instead of MoodEntry.
    */
   private final Object getCategoryByIdCopy(Object obj) throws Exception {
      int _argument = this.argument;
      SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM Category WHERE id = ?");
      Object result;
      try {
         statement.bindLong(1, (long) _argument);
         int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int mood = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mood");
         int description = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
         int isBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isBookmarked");
         int bookmarkDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bookmarkDateTime");
         if (statement.step()) {
            String value;
            if (statement.isNull(mood)) {
               value = null;
            } else {
               value = statement.getText(mood);
            }
            String value2;
            if (statement.isNull(description)) {
               value2 = null;
            } else {
               value2 = statement.getText(description);
            }
            MoodEntry entity = new MoodEntry(value, value2);
            entity.setId((int) statement.getLong(id));
            // bookmarked starts false and flips only on a nonzero value, so 0 gives false and 1
            // gives true, the same result as the if/else in getCategoryById.
            boolean bookmarked = false;
            if (((int) statement.getLong(isBookmarked)) != 0) {
               bookmarked = true;
            }
            entity.setBookmarked(bookmarked);
            String value3;
            if (statement.isNull(bookmarkDateTime)) {
               value3 = null;
            } else {
               value3 = statement.getText(bookmarkDateTime);
            }
            entity.setBookmarkDateTime(value3);
            result = entity;
         } else {
            result = null;
         }
      } finally {
         statement.close();
      }
      return result;
   }

   /**
    * Reads one Dua by its id column into a MultilingualVerse, or returns null. The row carries
    * fifteen translation columns and fifteen comment columns: a base column plus fourteen
    * language-suffixed ones each. Case 28 reaches this method.
    */
   private final Object getDuaById(Object obj) throws Exception {
      int _argument = this.argument;
      SQLiteStatement _stmt = ((SQLiteConnection)obj).prepare("SELECT * FROM Dua WHERE id = ?");
      MultilingualVerse result;

      try {
         _stmt.bindLong(1, (long)_argument);
         // All forty column indexes are resolved before the single step. Any missing column throws
         // here, before a MultilingualVerse is built.
         int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
         int numberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
         int arabicColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "arabic");
         int transliterationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transliteration");
         int translationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translation");
         int translationDeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationDE");
         int translationEsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationES");
         int translationFrColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationFR");
         int translationIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationID");
         int translationItColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationIT");
         int translationJaColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationJA");
         int translationMsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationMS");
         int translationNlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationNL");
         int translationPtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationPT");
         int translationRuColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationRU");
         int translationThColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationTH");
         int translationTrColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationTR");
         int translationUrColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationUR");
         int translationZhColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationZH");
         int commentColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
         int commentDeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentDE");
         int commentEsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentES");
         int commentFrColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentFR");
         int commentIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentID");
         int commentItColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentIT");
         int commentJaColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentJA");
         int commentMsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentMS");
         int commentNlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentNL");
         int commentPtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentPT");
         int commentRuColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentRU");
         int commentThColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentTH");
         int commentTrColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentTR");
         int commentUrColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentUR");
         int commentZhColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentZH");
         int translationTextColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationText");
         int translationCodeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "translationCode");
         int isTranslatedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTranslated");
         int isBookmarkedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBookmarked");
         int bookmarkDateTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bookmarkDateTime");
         int categoryIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
         // Only the first matching row is mapped, and no match gives null.
         if (_stmt.step()) {
            // number is read as a non-null int and becomes the constructor's first argument.
            int number = (int)_stmt.getLong(numberColumn);
            String arabic;
            if (_stmt.isNull(arabicColumn)) {
               arabic = null;
            } else {
               arabic = _stmt.getText(arabicColumn);
            }

            String transliteration;
            if (_stmt.isNull(transliterationColumn)) {
               transliteration = null;
            } else {
               transliteration = _stmt.getText(transliterationColumn);
            }

            String translation;
            if (_stmt.isNull(translationColumn)) {
               translation = null;
            } else {
               translation = _stmt.getText(translationColumn);
            }

            String translationDe;
            if (_stmt.isNull(translationDeColumn)) {
               translationDe = null;
            } else {
               translationDe = _stmt.getText(translationDeColumn);
            }

            String translationEs;
            if (_stmt.isNull(translationEsColumn)) {
               translationEs = null;
            } else {
               translationEs = _stmt.getText(translationEsColumn);
            }

            String translationFr;
            if (_stmt.isNull(translationFrColumn)) {
               translationFr = null;
            } else {
               translationFr = _stmt.getText(translationFrColumn);
            }

            String translationId;
            if (_stmt.isNull(translationIdColumn)) {
               translationId = null;
            } else {
               translationId = _stmt.getText(translationIdColumn);
            }

            String translationIt;
            if (_stmt.isNull(translationItColumn)) {
               translationIt = null;
            } else {
               translationIt = _stmt.getText(translationItColumn);
            }

            String translationJa;
            if (_stmt.isNull(translationJaColumn)) {
               translationJa = null;
            } else {
               translationJa = _stmt.getText(translationJaColumn);
            }

            String translationMs;
            if (_stmt.isNull(translationMsColumn)) {
               translationMs = null;
            } else {
               translationMs = _stmt.getText(translationMsColumn);
            }

            String translationNl;
            if (_stmt.isNull(translationNlColumn)) {
               translationNl = null;
            } else {
               translationNl = _stmt.getText(translationNlColumn);
            }

            String translationPt;
            if (_stmt.isNull(translationPtColumn)) {
               translationPt = null;
            } else {
               translationPt = _stmt.getText(translationPtColumn);
            }

            String translationRu;
            if (_stmt.isNull(translationRuColumn)) {
               translationRu = null;
            } else {
               translationRu = _stmt.getText(translationRuColumn);
            }

            String translationTh;
            if (_stmt.isNull(translationThColumn)) {
               translationTh = null;
            } else {
               translationTh = _stmt.getText(translationThColumn);
            }

            String translationTr;
            if (_stmt.isNull(translationTrColumn)) {
               translationTr = null;
            } else {
               translationTr = _stmt.getText(translationTrColumn);
            }

            String translationUr;
            if (_stmt.isNull(translationUrColumn)) {
               translationUr = null;
            } else {
               translationUr = _stmt.getText(translationUrColumn);
            }

            String translationZh;
            if (_stmt.isNull(translationZhColumn)) {
               translationZh = null;
            } else {
               translationZh = _stmt.getText(translationZhColumn);
            }

            // Nineteen positional arguments: number, arabic, transliteration, the base
            // translation, the fourteen suffixed translations in the order DE, ES, FR, ID, IT, JA,
            // MS, NL, PT, RU, TH, TR, UR, ZH, then categoryId. Swapping two of them would compile
            // and mix up the languages.
            MultilingualVerse dua = new MultilingualVerse(number, arabic, transliteration, translation, translationDe, translationEs, translationFr, translationId, translationIt, translationJa, translationMs, translationNl, translationPt, translationRu, translationTh, translationTr, translationUr, translationZh, (int)_stmt.getLong(categoryIdColumn));
            dua.setId((int)_stmt.getLong(idColumn));
            // The comment columns are not constructor arguments. Each is applied by the setter
            // whose suffix matches its column suffix, for example commentDE through setCommentDE.
            String comment;
            if (_stmt.isNull(commentColumn)) {
               comment = null;
            } else {
               comment = _stmt.getText(commentColumn);
            }

            dua.setComment(comment);
            String commentDe;
            if (_stmt.isNull(commentDeColumn)) {
               commentDe = null;
            } else {
               commentDe = _stmt.getText(commentDeColumn);
            }

            dua.setCommentDE(commentDe);
            String commentEs;
            if (_stmt.isNull(commentEsColumn)) {
               commentEs = null;
            } else {
               commentEs = _stmt.getText(commentEsColumn);
            }

            dua.setCommentES(commentEs);
            String commentFr;
            if (_stmt.isNull(commentFrColumn)) {
               commentFr = null;
            } else {
               commentFr = _stmt.getText(commentFrColumn);
            }

            dua.setCommentFR(commentFr);
            String commentId;
            if (_stmt.isNull(commentIdColumn)) {
               commentId = null;
            } else {
               commentId = _stmt.getText(commentIdColumn);
            }

            dua.setCommentID(commentId);
            String commentIt;
            if (_stmt.isNull(commentItColumn)) {
               commentIt = null;
            } else {
               commentIt = _stmt.getText(commentItColumn);
            }

            dua.setCommentIT(commentIt);
            String commentJa;
            if (_stmt.isNull(commentJaColumn)) {
               commentJa = null;
            } else {
               commentJa = _stmt.getText(commentJaColumn);
            }

            dua.setCommentJA(commentJa);
            String commentMs;
            if (_stmt.isNull(commentMsColumn)) {
               commentMs = null;
            } else {
               commentMs = _stmt.getText(commentMsColumn);
            }

            dua.setCommentMS(commentMs);
            String commentNl;
            if (_stmt.isNull(commentNlColumn)) {
               commentNl = null;
            } else {
               commentNl = _stmt.getText(commentNlColumn);
            }

            dua.setCommentNL(commentNl);
            String commentPt;
            if (_stmt.isNull(commentPtColumn)) {
               commentPt = null;
            } else {
               commentPt = _stmt.getText(commentPtColumn);
            }

            dua.setCommentPT(commentPt);
            String commentRu;
            if (_stmt.isNull(commentRuColumn)) {
               commentRu = null;
            } else {
               commentRu = _stmt.getText(commentRuColumn);
            }

            dua.setCommentRU(commentRu);
            String commentTh;
            if (_stmt.isNull(commentThColumn)) {
               commentTh = null;
            } else {
               commentTh = _stmt.getText(commentThColumn);
            }

            dua.setCommentTH(commentTh);
            String commentTr;
            if (_stmt.isNull(commentTrColumn)) {
               commentTr = null;
            } else {
               commentTr = _stmt.getText(commentTrColumn);
            }

            dua.setCommentTR(commentTr);
            String commentUr;
            if (_stmt.isNull(commentUrColumn)) {
               commentUr = null;
            } else {
               commentUr = _stmt.getText(commentUrColumn);
            }

            dua.setCommentUR(commentUr);
            String commentZh;
            if (_stmt.isNull(commentZhColumn)) {
               commentZh = null;
            } else {
               commentZh = _stmt.getText(commentZhColumn);
            }

            dua.setCommentZH(commentZh);
            // translationText, translationCode and the two flags come after the comments. They too
            // are set only through setters.
            String translationText;
            if (_stmt.isNull(translationTextColumn)) {
               translationText = null;
            } else {
               translationText = _stmt.getText(translationTextColumn);
            }

            dua.setTranslationText(translationText);
            String translationCode;
            if (_stmt.isNull(translationCodeColumn)) {
               translationCode = null;
            } else {
               translationCode = _stmt.getText(translationCodeColumn);
            }

            dua.setTranslationCode(translationCode);
            // flag is reused: set from isTranslated for setTranslated, then reassigned from
            // isBookmarked for setBookmarked. Each reassignment happens before its use.
            boolean flag;
            if ((int)_stmt.getLong(isTranslatedColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            dua.setTranslated(flag);
            if ((int)_stmt.getLong(isBookmarkedColumn) != 0) {
               flag = true;
            } else {
               flag = false;
            }

            dua.setBookmarked(flag);
            String bookmarkDateTime;
            if (_stmt.isNull(bookmarkDateTimeColumn)) {
               bookmarkDateTime = null;
            } else {
               bookmarkDateTime = _stmt.getText(bookmarkDateTimeColumn);
            }

            dua.setBookmarkDateTime(bookmarkDateTime);
            result = dua;
         } else {
            result = null;
         }
      } finally {
         _stmt.close();
      }

      return result;
   }

   /**
    * obj must be a SQLiteConnection; the cast fails otherwise. Each branch prepares one statement and
    * closes it in finally, even when binding, stepping or a constructor throws. List cases return
    * a raw ArrayList, single-row cases return the entity or null, and deletes return null.
    */
   @Override
   public final Object invoke(Object obj) {
      // The try covers the whole switch. Anything thrown by prepare, bind, step, a constructor or
      // a helper's throws Exception reaches the catch below. This is needed because Kotlin's
      // Function1.invoke, as seen from Java, declares no checked exceptions.
      try {
         // There are twenty-nine numbered cases, 0 to 28, plus default. Every branch ends in
         // return, so none falls through to the next.
         switch (queryId) {
            // Case 0 lists every BookAbout row for bookId equal to argument as BookSection
            // objects, in SQLite's order, and returns an empty list when the book has none.
            case 0: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM BookAbout WHERE bookId = ?");
               ArrayList result;
               try {
                  statement.bindLong(1, (long) _argument);
                  int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int heading = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "heading");
                  int detail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "detail");
                  int bookId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bookId");
                  ArrayList list = new ArrayList();
                  while (statement.step()) {
                     String value;
                     if (statement.isNull(heading)) {
                        value = null;
                     } else {
                        value = statement.getText(heading);
                     }
                     String value2;
                     if (statement.isNull(detail)) {
                        value2 = null;
                     } else {
                        value2 = statement.getText(detail);
                     }
                     // heading and detail may be null, while bookId is read as a non-null int. The
                     // row id is applied by setId after construction.
                     BookSection entity = new BookSection(value, value2, (int) statement.getLong(bookId));
                     entity.setId((int) statement.getLong(id));
                     list.add(entity);
                  }
                  result = list;
               } finally {
                  statement.close();
               }
               return result;
            }
            // Case 1 tells whether any BookAbout row has this bookId. EXISTS yields 1 or 0, which
            // becomes TRUE or FALSE. For example, one matching section gives 1 and so TRUE, and no
            // sections give 0 and so FALSE.
            case 1: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT EXISTS(SELECT 1 FROM BookAbout WHERE bookId = ?)");
               Boolean result;
               try {
                  statement.bindLong(1, (long) _argument);
                  if (statement.step()) {
                     Integer flag;
                     if (statement.isNull(0)) {
                        flag = null;
                     } else {
                        flag = (int) statement.getLong(0);
                     }
                     // The null check comes before flag != 0 unboxes, so a NULL column gives a
                     // null result instead of a NullPointerException.
                     result = (flag != null) ? (flag != 0) : null;
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
            // Case 2 reads id, engName and arabicName of one Book into a NameItem by assigning its
            // fields directly. The positions 0, 1 and 2 follow the explicit SELECT list. No match
            // gives null.
            case 2: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT id,engName,arabicName FROM Book WHERE id = ?");
               NameItem result;
               try {
                  statement.bindLong(1, (long) _argument);
                  if (statement.step()) {
                     NameItem item = new NameItem();
                     // id is read as a non-null int. The two names go through the usual
                     // NULL-to-null check.
                     item.id = (int)statement.getLong(0);
                     if (statement.isNull(1)) item.engName = null; else item.engName = statement.getText(1);
                     if (statement.isNull(2)) item.arabicName = null; else item.arabicName = statement.getText(2);
                     result = item;
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
            // Case 3 runs the same Book lookup as case 2 without the id column, so engName is at
            // position 0 and arabicName at position 1, and fills a NamePair. No match gives null.
            case 3: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT engName,arabicName FROM Book WHERE id = ?");
               NamePair result;
               try {
                  statement.bindLong(1, (long) _argument);
                  if (statement.step()) {
                     NamePair item = new NamePair();
                     if (statement.isNull(0)) item.engName = null; else item.engName = statement.getText(0);
                     if (statement.isNull(1)) item.arabicName = null; else item.arabicName = statement.getText(1);
                     result = item;
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
            // Case 4 reads both names of one kitab row into a NameTranslation, or returns null.
            // SQLite matches table names without regard to case, so kitab here is the Kitab table
            // of case 5.
            case 4: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT engName,arabicName FROM kitab WHERE id = ?");
               NameTranslation result;
               try {
                  statement.bindLong(1, (long) _argument);
                  if (statement.step()) {
                     NameTranslation item = new NameTranslation();
                     if (statement.isNull(0)) item.engName = null; else item.engName = statement.getText(0);
                     if (statement.isNull(1)) item.arabicName = null; else item.arabicName = statement.getText(1);
                     result = item;
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
            // Case 5 lists every Kitab row for bookId equal to argument, with no ORDER BY, and
            // returns an empty list when there are none.
            case 5: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM Kitab WHERE bookId = ?");
               ArrayList result;
               try {
                  statement.bindLong(1, (long) _argument);
                  int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int number = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
                  // The column named index is resolved by name like the others. Its value becomes
                  // the second constructor argument.
                  int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "index");
                  int engName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "engName");
                  int arabicName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "arabicName");
                  int bookId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bookId");
                  ArrayList list = new ArrayList();
                  while (statement.step()) {
                     // number and index are read as non-null ints before the constructor call,
                     // which takes number, index, engName, arabicName and bookId in that order.
                     int num = (int) statement.getLong(number);
                     int idx = (int) statement.getLong(index);
                     String value;
                     if (statement.isNull(engName)) {
                        value = null;
                     } else {
                        value = statement.getText(engName);
                     }
                     String value2;
                     if (statement.isNull(arabicName)) {
                        value2 = null;
                     } else {
                        value2 = statement.getText(arabicName);
                     }
                     Kitab entity = new Kitab(num, idx, value, value2, (int) statement.getLong(bookId));
                     entity.setId((int) statement.getLong(id));
                     list.add(entity);
                  }
                  result = list;
               } finally {
                  statement.close();
               }
               return result;
            }
            case 6: {
               int _argument = this.argument;
               // Case 6 counts the Kitab rows for bookId. COUNT always yields one row, so a book
               // with no kitab rows gives 0, not null.
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT COUNT(id) FROM Kitab WHERE bookId = ?");
               Integer result;
               try {
                  statement.bindLong(1, (long) _argument);
                  if (statement.step() && !statement.isNull(0)) {
                     result = (int) statement.getLong(0);
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
            // Case 7 runs the same query and mapping as case 4, returning a NameTranslation for
            // the kitab id or null.
            case 7: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT engName,arabicName FROM kitab WHERE id = ?");
               NameTranslation result;
               try {
                  statement.bindLong(1, (long) _argument);
                  if (statement.step()) {
                     NameTranslation item = new NameTranslation();
                     if (statement.isNull(0)) item.engName = null; else item.engName = statement.getText(0);
                     if (statement.isNull(1)) item.arabicName = null; else item.arabicName = statement.getText(1);
                     result = item;
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
            // Case 8 counts the HadithNote rows whose contentId equals argument. It gives 0 when
            // there are none, and null only if no row or a NULL value comes back.
            case 8: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT count(id) FROM HadithNote WHERE contentId = ?");
               Integer result;
               try {
                  statement.bindLong(1, (long) _argument);
                  if (statement.step() && !statement.isNull(0)) {
                     result = (int) statement.getLong(0);
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
            // Case 9 gathers, for one Content row, the book name, the kitab name and a reference
            // title and text into a BelvaLinResult, or returns null.
            case 9: {
               int _argument = this.argument;
               // The LEFT JOINs keep the Content row even if its book or kitab is missing, and
               // GROUP BY Content.id gives at most one row. HAVING Min(Reference.id) keeps that
               // row only when the minimum is non-NULL and nonzero. With references 4 and 9, the
               // minimum is 4 and the row is kept. With no reference, the minimum is NULL, the row
               // is dropped, and the result is null.
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT Book.engName as bookName, Kitab.engName as kitabName,  Reference.title, Reference.text FROM Content LEFT JOIN Book ON Book.id = Content.bookId LEFT JOIN Kitab ON Content.kitabId = Kitab.id LEFT JOIN Reference ON Content.id = Reference.contentId WHERE Content.id = ? group by Content.id HAVING Min(Reference.id)");
               BelvaLinResult result;
               try {
                  statement.bindLong(1, (long) _argument);
                  if (statement.step()) {
                     String bookName;
                     // Positions 0 to 3 follow the SELECT list: bookName, kitabName, title, text.
                     // Changing the SELECT order means changing these indexes.
                     if (statement.isNull(0)) bookName = null; else bookName = statement.getText(0);
                     String kitabName;
                     if (statement.isNull(1)) kitabName = null; else kitabName = statement.getText(1);
                     String title;
                     if (statement.isNull(2)) title = null; else title = statement.getText(2);
                     String text;
                     if (statement.isNull(3)) text = null; else text = statement.getText(3);
                     result = new BelvaLinResult(bookName, kitabName, title, text);
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
            // Case 10 reads one HadithNote by id, or returns null when none matches.
            case 10: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM HadithNote WHERE id = ?");
               Object result;
               try {
                  statement.bindLong(1, (long) _argument);
                  int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int dateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateTime");
                  int title = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                  int desc = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "desc");
                  int contentId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentId");
                  if (statement.step()) {
                     String dateTimeStr;
                     if (statement.isNull(dateTime)) dateTimeStr = null; else dateTimeStr = statement.getText(dateTime);
                     String titleStr;
                     if (statement.isNull(title)) titleStr = null; else titleStr = statement.getText(title);
                     String descStr;
                     if (statement.isNull(desc)) descStr = null; else descStr = statement.getText(desc);
                     // The constructor takes dateTime, title, desc and contentId. contentId is
                     // read as a non-null int, and the row id is set afterward.
                     HadithNote entity = new HadithNote(dateTimeStr, titleStr, descStr, (int) statement.getLong(contentId));
                     entity.setId((int) statement.getLong(id));
                     result = entity;
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
            // Case 11 lists the notes for contentId sorted by dateTime descending, as SQLite
            // compares the stored values. The list keeps that order.
            case 11: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM HadithNote WHERE contentId = ? order by HadithNote.dateTime desc");
               ArrayList result;
               try {
                  statement.bindLong(1, (long) _argument);
                  int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int dateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateTime");
                  int title = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                  int desc = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "desc");
                  int contentId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentId");
                  ArrayList<HadithNote> list = new ArrayList<>();
                  while (statement.step()) {
                     String dateTimeStr;
                     if (statement.isNull(dateTime)) dateTimeStr = null; else dateTimeStr = statement.getText(dateTime);
                     String titleStr;
                     if (statement.isNull(title)) titleStr = null; else titleStr = statement.getText(title);
                     String descStr;
                     if (statement.isNull(desc)) descStr = null; else descStr = statement.getText(desc);
                     HadithNote entity = new HadithNote(dateTimeStr, titleStr, descStr, (int) statement.getLong(contentId));
                     entity.setId((int) statement.getLong(id));
                     list.add(entity);
                  }
                  result = list;
               } finally {
                  statement.close();
               }
               return result;
            }
            // Case 12 deletes the HadithNote whose id equals argument and returns null whether or
            // not a row existed.
            case 12: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM HadithNote WHERE id = ?");
               try {
                  statement.bindLong(1, (long) _argument);
                  statement.step();
               } finally {
                  statement.close();
               }
               return null;
            }
            // Case 13 lists Chapter rows by categoryId with the same columns and mapping as
            // getChaptersByCategory, which case 15 uses. It writes the NULL checks on single
            // lines.
            case 13: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM Chapter WHERE categoryId = ?");
               ArrayList result;
               try {
                  statement.bindLong(1, (long) _argument);
                  int rowid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                  int en = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "en");
                  int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int az = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "az");
                  int zh = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "zh");
                  int ru = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ru");
                  int ar = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ar");
                  int fr = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fr");
                  int ms = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ms");
                  int de = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "de");
                  int isBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isBookmarked");
                  int bookmarkDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bookmarkDateTime");
                  int categoryId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                  ArrayList list = new ArrayList();
                  while (statement.step()) {
                     String enStr;
                     if (statement.isNull(en)) enStr = null; else enStr = statement.getText(en);
                     String idStr;
                     if (statement.isNull(id)) idStr = null; else idStr = statement.getText(id);
                     String azStr;
                     if (statement.isNull(az)) azStr = null; else azStr = statement.getText(az);
                     String zhStr;
                     if (statement.isNull(zh)) zhStr = null; else zhStr = statement.getText(zh);
                     String ruStr;
                     if (statement.isNull(ru)) ruStr = null; else ruStr = statement.getText(ru);
                     String arStr;
                     if (statement.isNull(ar)) arStr = null; else arStr = statement.getText(ar);
                     String frStr;
                     if (statement.isNull(fr)) frStr = null; else frStr = statement.getText(fr);
                     String msStr;
                     if (statement.isNull(ms)) msStr = null; else msStr = statement.getText(ms);
                     String deStr;
                     if (statement.isNull(de)) deStr = null; else deStr = statement.getText(de);
                     BookmarkedTranslation entity = new BookmarkedTranslation(enStr, idStr, azStr, zhStr, ruStr, arStr, frStr, msStr, deStr, (int) statement.getLong(categoryId));
                     entity.set_id((int) statement.getLong(rowid));
                     // The bookmark comparison is passed to the setter directly: nonzero gives
                     // true and 0 gives false.
                     entity.setBookmarked((int) statement.getLong(isBookmarked) != 0);
                     String bookmarkStr;
                     if (statement.isNull(bookmarkDateTime)) bookmarkStr = null; else bookmarkStr = statement.getText(bookmarkDateTime);
                     entity.setBookmarkDateTime(bookmarkStr);
                     list.add(entity);
                  }
                  result = list;
               } finally {
                  statement.close();
               }
               return result;
            }
            // Case 14 reads one Chapter by its _id column into a BookmarkedTranslation, or returns
            // null. It uses the same column mapping as case 13.
            case 14: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM Chapter WHERE _id = ?");
               Object result;
               try {
                  statement.bindLong(1, (long) _argument);
                  int rowid = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "_id");
                  int en = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "en");
                  int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int az = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "az");
                  int zh = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "zh");
                  int ru = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ru");
                  int ar = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ar");
                  int fr = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fr");
                  int ms = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ms");
                  int de = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "de");
                  int isBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isBookmarked");
                  int bookmarkDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bookmarkDateTime");
                  int categoryId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                  if (statement.step()) {
                     String enStr;
                     if (statement.isNull(en)) enStr = null; else enStr = statement.getText(en);
                     String idStr;
                     if (statement.isNull(id)) idStr = null; else idStr = statement.getText(id);
                     String azStr;
                     if (statement.isNull(az)) azStr = null; else azStr = statement.getText(az);
                     String zhStr;
                     if (statement.isNull(zh)) zhStr = null; else zhStr = statement.getText(zh);
                     String ruStr;
                     if (statement.isNull(ru)) ruStr = null; else ruStr = statement.getText(ru);
                     String arStr;
                     if (statement.isNull(ar)) arStr = null; else arStr = statement.getText(ar);
                     String frStr;
                     if (statement.isNull(fr)) frStr = null; else frStr = statement.getText(fr);
                     String msStr;
                     if (statement.isNull(ms)) msStr = null; else msStr = statement.getText(ms);
                     String deStr;
                     if (statement.isNull(de)) deStr = null; else deStr = statement.getText(de);
                     BookmarkedTranslation entity = new BookmarkedTranslation(enStr, idStr, azStr, zhStr, ruStr, arStr, frStr, msStr, deStr, (int) statement.getLong(categoryId));
                     entity.set_id((int) statement.getLong(rowid));
                     entity.setBookmarked((int) statement.getLong(isBookmarked) != 0);
                     String bookmarkStr;
                     if (statement.isNull(bookmarkDateTime)) bookmarkStr = null; else bookmarkStr = statement.getText(bookmarkDateTime);
                     entity.setBookmarkDateTime(bookmarkStr);
                     result = entity;
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
            // Cases 15 to 17 delegate to helpers that declare throws Exception. Any such exception
            // reaches the outer catch.
            case 15: {
               return getChaptersByCategory(obj);
            }
            case 16: {
               return getDuasByChapter(obj);
            }
            case 17: {
               return getDuaOrNullById(obj);
            }
            // Case 18 lists the DuaNote rows for duaId, newest dateTime first, as app.model4
            // DuaEntry objects. An empty list means the dua has no notes.
            case 18: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM DuaNote WHERE duaId = ? order by DuaNote.dateTime desc");
               ArrayList result;
               try {
                  statement.bindLong(1, (long) _argument);
                  int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int dateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateTime");
                  int title = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                  int desc = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "desc");
                  int duaId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duaId");
                  ArrayList<DuaEntry> list = new ArrayList<>();
                  while (statement.step()) {
                     String dateTimeStr;
                     if (statement.isNull(dateTime)) dateTimeStr = null; else dateTimeStr = statement.getText(dateTime);
                     String titleStr;
                     if (statement.isNull(title)) titleStr = null; else titleStr = statement.getText(title);
                     String descStr;
                     if (statement.isNull(desc)) descStr = null; else descStr = statement.getText(desc);
                     DuaEntry entity = new DuaEntry(dateTimeStr, titleStr, descStr, (int) statement.getLong(duaId));
                     entity.setId((int) statement.getLong(id));
                     list.add(entity);
                  }
                  result = list;
               } finally {
                  statement.close();
               }
               return result;
            }
            // Cases 19 to 22 also delegate, passing the same connection object through.
            case 19: {
               return getDuaReference(obj);
            }
            case 20: {
               return countDuaNotes(obj);
            }
            case 21: {
               return getDuaNoteById(obj);
            }
            case 22: {
               return getNamesByGender(obj);
            }
            // Case 23 deletes the Name whose id equals argument and returns null whether or not a
            // row was removed.
            case 23: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("DELETE FROM Name WHERE id = ?");
               try {
                  statement.bindLong(1, (long) _argument);
                  statement.step();
               } finally {
                  statement.close();
               }
               return null;
            }
            // Cases 24 to 28 delegate to the event, category and Dua helpers above.
            case 24: {
               return getEventsByMonth(obj);
            }
            case 25: {
               return deleteEvent(obj);
            }
            case 26: {
               return getCategoryById(obj);
            }
            case 27: {
               return getCategoryByIdCopy(obj);
            }
            case 28: {
               return getDuaById(obj);
            }
            // The default branch serves every queryId outside 0 to 28. It runs the same
            // DuaNote-by-id SQL as case 21 but builds app.model.dua.DuaEntry, a different class
            // from the imported app.model4 DuaEntry. A caller casting the result must expect that
            // type.
            default: {
               int _argument = this.argument;
               SQLiteStatement statement = ((SQLiteConnection) obj).prepare("SELECT * FROM DuaNote WHERE id = ?");
               Object result;
               try {
                  statement.bindLong(1, (long) _argument);
                  int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                  int dateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "dateTime");
                  int title = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                  int desc = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "desc");
                  int duaId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "duaId");
                  if (statement.step()) {
                     String dateTimeStr;
                     if (statement.isNull(dateTime)) dateTimeStr = null; else dateTimeStr = statement.getText(dateTime);
                     String titleStr;
                     if (statement.isNull(title)) titleStr = null; else titleStr = statement.getText(title);
                     String descStr;
                     if (statement.isNull(desc)) descStr = null; else descStr = statement.getText(desc);
                     // The fully qualified name is needed because the simple name DuaEntry refers
                     // to the imported app.model4 class in this file.
                     app.model.dua.DuaEntry entity = new app.model.dua.DuaEntry(dateTimeStr, titleStr, descStr, (int) statement.getLong(duaId));
                     entity.setId((int) statement.getLong(id));
                     result = entity;
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }
               return result;
            }
         }
      } catch (Throwable throwable) {
         // rethrowUnchecked always throws, so this throw never runs. It only lets the compiler see
         // that the catch ends the method. The original throwable propagates unwrapped, with its
         // own type and stack trace.
         throw rethrowUnchecked(throwable);
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // Because of erasure, the cast to T is not checked at runtime, so no ClassCastException
      // occurs and the throwable is thrown as it is. At the call site T is inferred as
      // RuntimeException, so invoke needs no throws clause. The method never returns normally, and
      // its return type exists only so callers can write throw before the call.
      throw (T) thrown;
   }
}
