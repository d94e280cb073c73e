/*
 * Static helpers behind the home screen and the Quran reader. They cover number and digit
 * formatting, the fixed entry lists for the main, settings and quick-access menus and for each
 * feed card's more-actions menu, readers for bundled Quran text assets and a downloaded obbetro
 * JSON file, small message popups, and zip extraction. The menu builders only assemble HomeItem or
 * HomeMenuItem objects from resources and numeric ids; this class does not act on those ids.
 * readQuranIndexJson and readObbetroBook share the "quran_settings" entry of the
 * "Muslim&QuranProData" preferences: each first stores a default SettingsModel if the entry is
 * missing, then reads it back to choose which file to load. The only other preference read is the
 * graph-mode flag in buildMoreActions.
 */
package core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.home.HomeItem;
import com.selsavel.android.muslimandquranpro.ui.home.HomeMenuItem;
import app.core.CountdownAction;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import util.InputUtils;

/**
 * Declared abstract and holding only static members, so it is used through the class name and
 * never instantiated.
 */
public abstract class HomeUtils {
    /**
     * Twelve long month names. MONTH_SHORT_NAMES lists the same months in the same order, so one
     * index gives both forms: index 8 is "Ramadan" here and "Ram" there.
     */
    public static final String[] MONTH_NAMES = {
            "Muharram", "Safar", "Rabi'I", "Rabi'II", "Jumada I", "Jumada II",
            "Rajab", "Sha'ban", "Ramadan", "Shawwal", "Dhu'l-Qi'dah", "Dhu'l-Hijjah"
    };
    /**
     * Abbreviated counterparts of MONTH_NAMES. Keep both arrays at twelve entries and in step when
     * editing either.
     */
    public static final String[] MONTH_SHORT_NAMES = {
            "Muh", "Saf", "Rab.I", "Rab.II", "Jum.I", "Jum.II", "Raj", "Sha", "Ram", "Shaw", "Dhu'l-Q", "Dhu'l-H"
    };

    /**
     * Prints whole values without decimals and others with exactly two, both using the default
     * locale's grouping. Under an English locale, 1234.0 gives "1,234" and 1234.567 gives
     * "1,234.57".
     */
    public static String formatNumber(double d) {
        // Truncation toward zero, compared back with d to tell whether d has a fractional part.
        // For example, 2.5 truncates to 2, which differs from 2.5, so the two-decimal format is
        // used.
        long l = (long)d;
        return d == l ? String.format(Locale.getDefault(), "%,d", l) : String.format(Locale.getDefault(), "%,.2f", d);
    }

    /**
     * Formats with an Arabic locale, so the digits follow that locale's numbering system as the
     * platform defines it. When Arabic-Indic digits come out, toExtendedArabicDigits can turn them
     * into the extended forms.
     */
    public static String toArabicNumeral(int i) {
        return String.format(new Locale("ar"), "%d", i);
    }

    /**
     * Produces exactly the same output as toArabicNumeral for every input.
     */
    public static String toArabicNumeralText(int i) {
        return String.format(new Locale("ar"), "%d", i);
    }

    /**
     * Replaces each occurrence of the literal token "[Surah][Ayah]" with two three-digit blocks,
     * the second argument first. With i=7 and i2=2, "a[Surah][Ayah]b" becomes "a002007b". A
     * template without the token comes back unchanged.
     */
    public static String fillSurahAyahPlaceholder(int i, int i2, String str) {
        return str.replace("[Surah][Ayah]", formatThreeDigits(i2) + formatThreeDigits(i));
    }

    /**
     * Zero-pads values up to 99 to three digits, so 5 gives "005" and 42 gives "042". Values from
     * 100 up are printed as they are, so 286 stays "286" and 1000 gives four digits.
     */
    public static String formatThreeDigits(int i) {
        return i <= 99 ? String.format("%03d", i) : String.valueOf(i);
    }

    /**
     * Picks one of two bundled index files by the stored Arabic text type and returns the whole
     * file as UTF-8 text, or null if the asset can't be read.
     */
    public static String readQuranIndexJson(FragmentActivity fragmentActivity) {
        String path;
        // Mode 0 is Context.MODE_PRIVATE. The same preference file and "quran_settings" key are
        // read by readObbetroBook and by the prayer-log branch of buildMoreActions.
        SharedPreferences sharedPreferences = fragmentActivity.getSharedPreferences("Muslim&QuranProData", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SettingsModel settingsModel = new SettingsModel();
        // Seeds the preference with a default SettingsModel on first use, so the read just below
        // finds a stored value.
        if (sharedPreferences.getString("quran_settings", null) == null) {
            com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.saveSettings(settingsModel, editor, "quran_settings");
        }
        // The settings are read back from preferences rather than taken from the fresh default
        // object, so a previously saved choice wins over the default.
        SettingsModel settingsModel2 = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), sharedPreferences.getString("quran_settings", null));
        // Type 1 selects folder 0. Every other type, including any unknown value, selects folder
        // 1.
        if (settingsModel2.getArabicText().getType() == 1) {
            path = "quran/index_data/0/indexData.json";
        } else {
            path = "quran/index_data/1/indexData.json";
        }
        try {
            InputStream open = fragmentActivity.getAssets().open(path);
            // Sizes the buffer from available() and fills it with a single read call before
            // decoding.
            byte[] bArr = new byte[open.available()];
            open.read(bArr);
            open.close();
            // The bytes are decoded as UTF-8, so both index files are expected in that encoding.
            return new String(bArr, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // Callers get null on failure, unlike readObbetroBook, which returns an empty string.
            return null;
        }
    }

    /**
     * Strips grouping commas, for example from formatNumber output: "1,234.50" becomes "1234.50".
     * Other separators, such as spaces or dots, are left in place.
     */
    public static String removeCommas(String str) {
        return str.replace(",", "");
    }

    /**
     * Seven settings entries with ids 25 to 31 and no tint colour (null third argument). These ids
     * start after the main menu's 0 to 23, so the two ranges don't overlap.
     */
    public static ArrayList buildSettingsMenuItems(AppCompatActivity appCompatActivity) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new HomeItem(25, (Integer) R.drawable.ic_main_menu_26, null, appCompatActivity.getString(com.selsavel.android.muslimandquranpro.R.string.settings)));
        arrayList.add(new HomeItem(26, (Integer) R.drawable.ic_main_menu_27, null, appCompatActivity.getString(R.string.share_app_with_others)));
        arrayList.add(new HomeItem(27, (Integer) R.drawable.ic_main_menu_28, null, appCompatActivity.getString(R.string.rate_us_on_play_store)));
        arrayList.add(new HomeItem(28, (Integer) R.drawable.ic_main_menu_29, null, appCompatActivity.getString(R.string.join_us_on_facebook)));
        arrayList.add(new HomeItem(29, (Integer) R.drawable.ic_main_menu_30, null, appCompatActivity.getString(R.string.follow_us_on_twitter)));
        arrayList.add(new HomeItem(30, (Integer) R.drawable.ic_main_menu_31, null, appCompatActivity.getString(R.string.contact_support)));
        arrayList.add(new HomeItem(31, (Integer) R.drawable.ic_main_menu_32, null, appCompatActivity.getString(R.string.report_bug)));
        return arrayList;
    }

    /**
     * Twenty-four main menu tiles with ids 0 to 23, each tinted with its own colour resource. Each
     * id equals its list position, so inserting an entry in the middle would shift positions but
     * not the ids already given.
     */
    public static ArrayList buildMainMenuItems(Context context) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new HomeItem(0, (Integer) R.drawable.ic_main_menu_1, Integer.valueOf(context.getColor(R.color.prayer_timings)), context.getString(R.string.menu_prayer_timings)));
        arrayList.add(new HomeItem(1, (Integer) R.drawable.ic_main_menu_2, Integer.valueOf(context.getColor(R.color.al_quran)), context.getString(R.string.al_quran)));
        arrayList.add(new HomeItem(2, (Integer) R.drawable.ic_main_menu_3, Integer.valueOf(context.getColor(R.color.qibla_direction)), context.getString(R.string.menu_qibla_drection)));
        arrayList.add(new HomeItem(3, (Integer) R.drawable.ic_main_menu_4, Integer.valueOf(context.getColor(R.color.hadith_collection)), context.getString(R.string.menu_hadith_collection)));
        arrayList.add(new HomeItem(4, (Integer) R.drawable.ic_main_menu_5, Integer.valueOf(context.getColor(R.color.dua)), context.getString(R.string.duas)));
        arrayList.add(new HomeItem(5, (Integer) R.drawable.ic_main_menu_6, Integer.valueOf(context.getColor(R.color.ramadan)), context.getString(R.string.menu_ramadan)));
        arrayList.add(new HomeItem(6, (Integer) R.drawable.ic_main_menu_7, Integer.valueOf(context.getColor(R.color.islamic_places)), context.getString(R.string.islamic_places)));
        arrayList.add(new HomeItem(7, (Integer) R.drawable.ic_main_menu_8, Integer.valueOf(context.getColor(R.color.prayer_log1)), context.getString(R.string.prayer_log)));
        arrayList.add(new HomeItem(8, (Integer) R.drawable.ic_main_menu_9, Integer.valueOf(context.getColor(R.color.islamic_calendar)), context.getString(R.string.islamic_Calender)));
        arrayList.add(new HomeItem(9, (Integer) R.drawable.ic_main_menu_10, Integer.valueOf(context.getColor(R.color.islamic_events)), context.getString(R.string.islamic_events)));
        arrayList.add(new HomeItem(10, (Integer) R.drawable.ic_main_menu_11, Integer.valueOf(context.getColor(R.color.greeting_cards)), context.getString(R.string.greeting_cards)));
        arrayList.add(new HomeItem(11, (Integer) R.drawable.ic_main_menu_12, Integer.valueOf(context.getColor(R.color.islamic_gallery)), context.getString(R.string.islamic_gallery)));
        arrayList.add(new HomeItem(12, (Integer) R.drawable.ic_main_menu_13, Integer.valueOf(context.getColor(R.color.tasbih)), context.getString(R.string.tasbih)));
        arrayList.add(new HomeItem(13, (Integer) R.drawable.ic_main_menu_14, Integer.valueOf(context.getColor(R.color.islamic_media)), context.getString(R.string.islamic_media)));
        arrayList.add(new HomeItem(14, (Integer) R.drawable.ic_main_menu_15, Integer.valueOf(context.getColor(R.color.six_kalmas)), context.getString(R.string.menu_kalimas6)));
        arrayList.add(new HomeItem(15, (Integer) R.drawable.ic_main_menu_16, Integer.valueOf(context.getColor(R.color.ninty_nine_names)), context.getString(R.string.menu_names99)));
        arrayList.add(new HomeItem(16, (Integer) R.drawable.ic_main_menu_17, Integer.valueOf(context.getColor(R.color.zakat_calculator)), context.getString(R.string.zakat_calculator)));
        arrayList.add(new HomeItem(17, (Integer) R.drawable.ic_main_menu_18, Integer.valueOf(context.getColor(R.color.salah_guide)), context.getString(R.string.salah_guide)));
        arrayList.add(new HomeItem(18, (Integer) R.drawable.ic_main_menu_19, Integer.valueOf(context.getColor(R.color.hajj_and_umrah)), context.getString(R.string.hajj_umrah)));
        arrayList.add(new HomeItem(19, (Integer) R.drawable.ic_main_menu_20, Integer.valueOf(context.getColor(R.color.article_and_videos)), context.getString(R.string.menu_videos_and_articles)));
        arrayList.add(new HomeItem(20, (Integer) R.drawable.ic_main_menu_22, Integer.valueOf(context.getColor(R.color.mood_supplication)), context.getString(R.string.mood_duas)));
        arrayList.add(new HomeItem(21, (Integer) R.drawable.ic_main_menu_21, Integer.valueOf(context.getColor(R.color.halal_food_scanner)), context.getString(R.string.halal_food_Scanner)));
        arrayList.add(new HomeItem(22, (Integer) R.drawable.ic_main_menu_23, Integer.valueOf(context.getColor(R.color.islamic_baby_names_primary)), context.getString(R.string.baby_names)));
        arrayList.add(new HomeItem(23, (Integer) R.drawable.ic_main_menu_24, Integer.valueOf(context.getColor(R.color.tajweed_primary)), context.getString(R.string.learn_tajweed)));
        return arrayList;
    }

    /**
     * Nineteen quick-access entries with ids 0 to 18. Plain entries use the boxed four-argument
     * HomeItem constructor. Ids 1, 2, 3, 4, 9 and 11 use a five-argument form that also carries an
     * extra caption string.
     */
    public static ArrayList buildQuickAccessItems(Context context) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new HomeItem((Integer) 0, Integer.valueOf(R.drawable.ic_quick_access_menu), Integer.valueOf(context.getColor(R.color.quick_access)), context.getString(R.string.quick_access_menu)));
        // In the five-argument form the last string is the caption; for id 1 it is the string
        // resource named show_only_during_ramadan.
        arrayList.add(new HomeItem(1, R.drawable.ic_fasting, context.getColor(R.color.ramadan), context.getString(R.string.ramadan_timings_and_dua), context.getString(R.string.show_only_during_ramadan)));
        arrayList.add(new HomeItem(2, R.drawable.ic_friday, context.getColor(R.color.friday), context.getString(R.string.friday), context.getString(R.string.show_only_on_friday)));
        arrayList.add(new HomeItem(3, R.drawable.ic_main_menu_10, context.getColor(R.color.islamic_events), context.getString(R.string.islamic_events), context.getString(R.string.show_when_event)));
        arrayList.add(new HomeItem(4, R.drawable.ic_main_menu_19, context.getColor(R.color.hajj_and_umrah), context.getString(R.string.hajj_umrah_guide), context.getString(R.string.when_you_are_in_mecca_medina)));
        arrayList.add(new HomeItem((Integer) 5, Integer.valueOf(R.drawable.ic_main_menu_20), Integer.valueOf(context.getColor(R.color.article_and_videos)), context.getString(R.string.islamic_videos_and_articles)));
        arrayList.add(new HomeItem((Integer) 6, Integer.valueOf(R.drawable.ic_main_menu_2), Integer.valueOf(context.getColor(R.color.al_quran)), context.getString(R.string.verse_of_the_day)));
        arrayList.add(new HomeItem((Integer) 7, Integer.valueOf(R.drawable.ic_main_menu_4), Integer.valueOf(context.getColor(R.color.hadith_collection)), context.getString(R.string.today_beautiful_hadith)));
        arrayList.add(new HomeItem((Integer) 8, Integer.valueOf(R.drawable.ic_main_menu_5), Integer.valueOf(context.getColor(R.color.dua)), context.getString(R.string.dua_from_welverex_muslim)));
        arrayList.add(new HomeItem(9, R.drawable.ic_main_menu_7, context.getColor(R.color.islamic_places), context.getString(R.string.islamic_places), context.getString(R.string.nearest_mosque_around_you)));
        arrayList.add(new HomeItem((Integer) 10, Integer.valueOf(R.drawable.ic_main_menu_8), Integer.valueOf(context.getColor(R.color.prayer_log1)), context.getString(R.string.prayer_log)));
        arrayList.add(new HomeItem(11, R.drawable.ic_main_menu_17, context.getColor(R.color.zakat_calculator), context.getString(R.string.zakat_calculator), context.getString(R.string.show_only_during_ramadan)));
        arrayList.add(new HomeItem((Integer) 12, Integer.valueOf(R.drawable.ic_main_menu_14), Integer.valueOf(context.getColor(R.color.islamic_media)), context.getString(R.string.islamic_media)));
        arrayList.add(new HomeItem((Integer) 13, Integer.valueOf(R.drawable.ic_main_menu_11), Integer.valueOf(context.getColor(R.color.greeting_cards)), context.getString(R.string.greeting_cards)));
        arrayList.add(new HomeItem((Integer) 14, Integer.valueOf(R.drawable.ic_main_menu_16), Integer.valueOf(context.getColor(R.color.ninty_nine_names)), context.getString(R.string.ninty_nine_names_of_Allah)));
        arrayList.add(new HomeItem((Integer) 15, Integer.valueOf(R.drawable.ic_main_menu_12), Integer.valueOf(context.getColor(R.color.islamic_gallery)), context.getString(R.string.islamic_gallery)));
        arrayList.add(new HomeItem((Integer) 16, Integer.valueOf(R.drawable.ic_main_menu_15), Integer.valueOf(context.getColor(R.color.six_kalmas)), context.getString(R.string.menu_kalimas6)));
        arrayList.add(new HomeItem((Integer) 17, Integer.valueOf(R.drawable.ic_main_menu_18), Integer.valueOf(context.getColor(R.color.salah_guide)), context.getString(R.string.salah_guide)));
        arrayList.add(new HomeItem((Integer) 18, Integer.valueOf(R.drawable.ic_app_main), Integer.valueOf(context.getColor(R.color.share_app)), context.getString(R.string.share_app_with_friends)));
        return arrayList;
    }

    /**
     * Returns an empty string when no obbetro is selected or when its file cannot be read. It
     * never returns null on those paths.
     */
    public static String readObbetroBook(Context context) {
        // Same first-use seeding as readQuranIndexJson, against the same preference file and key.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SettingsModel settingsModel = new SettingsModel();
        if (sharedPreferences.getString("quran_settings", null) == null) {
            com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.saveSettings(settingsModel, editor, "quran_settings");
        }
        // The obbetro name comes from the nested obbetro object inside the stored settings.
        String obbetro = ((SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), sharedPreferences.getString("quran_settings", null))).getObbetro().getObbetro();
        // Default result, which stays empty unless the file is read successfully.
        String str = "";
        // An empty obbetro name means none has been selected, so no file access is attempted.
        if (!obbetro.isEmpty()) {
            // The obbetro name appears twice in the path: once as the folder under ObbetroBooks
            // and again in the file name.
            File file = new File(InputUtils.concat(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/ObbetroBooks/" + obbetro, "/", obbetro, ".json"));
            // A missing or unreadable file is caught below and leaves the empty string in place.
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                FileChannel channel = fileInputStream.getChannel();
                // Maps the whole file read-only and decodes it with the platform default charset,
                // not the explicit UTF-8 the asset readers in this class use.
                str = Charset.defaultCharset().decode(channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size())).toString();
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * Shows a popup with the message centred on screen. Here -2 is
     * ViewGroup.LayoutParams.WRAP_CONTENT for both dimensions and 17 is Gravity.CENTER. The popup
     * is returned so the caller can dismiss it.
     */
    public static PopupWindow showAlertPopup(Context context, String str, View view) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.alert_location, null);
        ((TextView) inflate.findViewById(R.id.tv_message)).setText(str);
        // The last argument false makes the popup non-focusable, so it does not take input focus
        // from the window below.
        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, false);
        // With no anchor view, the popup is positioned against its own inflated layout instead.
        if (view == null) {
            popupWindow.showAtLocation(inflate, 17, 0, 0);
            return popupWindow;
        }
        popupWindow.showAtLocation(view, 17, 0, 0);
        return popupWindow;
    }

    /**
     * Extracts the zip archive at {@code str} into the directory {@code str2}; the archive is deleted afterwards,
     * whether extraction succeeded or not.
     */
    public static void unzip(String str, String str2) throws IOException {
        File file = new File(str);
        File file2 = new File(str2);
        try {
            // try-with-resources closes the zip stream and the file stream beneath it before the
            // archive is deleted below.
            try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                // Entry data is copied in 8 KB chunks through this one shared buffer.
                byte[] bArr = new byte[8192];
                // Computed once, so every entry's canonical path is compared against the same
                // resolved target.
                String targetPath = file2.getCanonicalPath();
                while (true) {
                    // Null marks the end of the archive; an archive with no entries creates
                    // nothing.
                    ZipEntry nextEntry = zipInputStream.getNextEntry();
                    if (nextEntry == null) {
                        break;
                    }
                    // The entry name is resolved relative to the target directory and may contain
                    // sub-folders.
                    File file3 = new File(file2, nextEntry.getName());
                    // Refuse entries that would be written outside the target directory
                    String entryPath = file3.getCanonicalPath();
                    // The separator suffix matters. For target /data/out, an entry resolving to
                    // /data/out2/a.txt starts with "/data/out" but not with "/data/out/", so it is
                    // rejected. The target path itself is accepted.
                    if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
                        throw new IOException("Entry is outside of the target directory: " + nextEntry.getName());
                    }
                    // A directory entry is itself the directory to create, while a file entry
                    // needs its parent. This also covers archives that list files without separate
                    // directory entries.
                    File parentFile = nextEntry.isDirectory() ? file3 : file3.getParentFile();
                    // An existing directory skips mkdirs. A failed mkdirs aborts extraction with
                    // FileNotFoundException, which the outer catch turns into deleting the archive
                    // before rethrowing.
                    if (!parentFile.isDirectory() && !parentFile.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " + parentFile.getAbsolutePath());
                    }
                    if (!nextEntry.isDirectory()) {
                        // Each file is written in its own try-with-resources, so it is closed
                        // before the next entry. An existing file at that path is overwritten.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(file3)) {
                            while (true) {
                                // read on a ZipInputStream returns -1 at the end of the current
                                // entry, not of the whole archive, so this loop copies exactly one
                                // entry.
                                int read = zipInputStream.read(bArr);
                                if (read == -1) {
                                    break;
                                } else {
                                    fileOutputStream.write(bArr, 0, read);
                                }
                            }
                        }
                    }
                }
            }
            // Success path: the archive is deleted once the zip stream has been closed.
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable th3) {
            if (file.exists()) {
                file.delete();
            }
            // The original exception reaches the caller unchanged after cleanup.
            throw th3;
        }
    }

    /**
     * Works like showAlertPopup but uses the dialog layout, a focusable popup and no return value.
     * The popup is handed to CountdownAction and started, and the caller keeps no reference to it.
     */
    public static void showDialogAlert(Context context, String str, View view) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
        ((TextView) inflate.findViewById(R.id.tv_message)).setText(str);
        // Focusable true, unlike showAlertPopup, so this popup takes input focus while shown.
        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, true);
        if (view == null) {
            popupWindow.showAtLocation(inflate, 17, 0, 0);
        } else {
            popupWindow.showAtLocation(view, 17, 0, 0);
        }
        new CountdownAction(popupWindow).start();
    }

    /**
     * Alias that adds nothing to showDialogAlert.
     */
    public static void showMessage(Context context, String str, View view) {
        showDialogAlert(context, str, view);
    }

    // The Quran reader's names for the helpers above.
    public static String formatArabicNumber(int i) { return toArabicNumeral(i); }
    /**
     * Same empty-string behaviour as readObbetroBook.
     */
    public static String loadObbetroJson(Context context) { return readObbetroBook(context); }
    public static ArrayList getSurahNames(Context context) { return loadSurahNames(context); }
    public static ArrayList getSurahArabicNames(Context context) { return loadSurahNamesArabic(context); }

    /**
     * Maps each Arabic-Indic digit (U+0660 to U+0669) to the matching Extended Arabic-Indic digit
     * (U+06F0 to U+06F9), so "١٢" becomes "۱۲". All other characters, Latin digits included, pass
     * through unchanged.
     */
    public static String toExtendedArabicDigits(String str) {
        return str.replace("٠", "۰").replace("١", "۱").replace("٢", "۲").replace("٣", "۳").replace("٤", "۴").replace("٥", "۵").replace("٦", "۶").replace("٧", "۷").replace("٨", "۸").replace("٩", "۹");
    }

    /**
     * Returns one element per line of the asset, each preceded by the same fixed Arabic word and a
     * space. If reading fails, the result is an empty list or the lines read so far.
     */
    public static ArrayList loadSurahNamesArabic(Context context) {
        ArrayList arrayList = new ArrayList();
        try {
            // The reader decodes the asset with explicit UTF-8, so the Arabic text reads the same
            // whatever the device's default charset.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("quran/AllSurahNamesArabic.txt"), StandardCharsets.UTF_8));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                arrayList.add("سُورَةُ " + readLine);
            }
        } catch (IOException e) {
            // Failure is only logged. The caller sees no error, only a shorter or empty list.
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * One name per line in file order, so the i-th element is the i-th line.
     */
    public static ArrayList loadSurahNames(Context context) {
        ArrayList arrayList = new ArrayList();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("quran/AllSurahNames.txt"), StandardCharsets.UTF_8));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                arrayList.add(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Reads AllSurahNamesTransliterations.txt line by line. readSurahNameTransliterations reads
     * the same asset the same way and returns an equal list.
     */
    public static ArrayList loadSurahNameTransliterations(Context context) {
        ArrayList arrayList = new ArrayList();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("quran/AllSurahNamesTransliterations.txt"), StandardCharsets.UTF_8));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                arrayList.add(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Same line-per-element reading as loadSurahNames, but from the translation asset, and it
     * takes a FragmentActivity rather than a plain Context.
     */
    public static ArrayList loadSurahNameTranslations(FragmentActivity fragmentActivity) {
        ArrayList arrayList = new ArrayList();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fragmentActivity.getResources().getAssets().open("quran/AllSurahNamesTranslation.txt"), StandardCharsets.UTF_8));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                arrayList.add(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Same asset, same reading and same failure result as loadSurahNameTransliterations.
     */
    public static ArrayList readSurahNameTransliterations(Context context) {
        ArrayList arrayList = new ArrayList();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("quran/AllSurahNamesTransliterations.txt"), StandardCharsets.UTF_8));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                arrayList.add(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Builds the "more actions" entries for the home feed card of type {@code i}. The premium entry is only
     * added when {@code z2} is false.
     */
    public static ArrayList buildMoreActions(Context context, int i, String str, boolean z, String str2, int i2, int i3, boolean z2) {
        // Every branch follows one shape: the card-specific actions first, then an edit-feed-cards
        // item built with the (label, id, Boolean) constructor that receives z2, then the premium
        // item only when z2 is false. Ids are distinct within each branch.
        ArrayList arrayList = new ArrayList();
        // Card 1 is the only branch that uses str, as the argument of the ashra dua label.
        if (i == 1) {
            arrayList.add(new HomeMenuItem(45, R.drawable.ic_more_action_time, context.getString(R.string.view_all_fasting_times)));
            arrayList.add(new HomeMenuItem(46, R.drawable.ic_more_action_dua, context.getString(R.string.view_today_s_ramadan_dua)));
            arrayList.add(new HomeMenuItem(47, R.drawable.ic_more_action_dua, context.getString(R.string.view_suhoor_dua)));
            arrayList.add(new HomeMenuItem(48, R.drawable.ic_more_action_dua, context.getString(R.string.view_iftar_dua)));
            arrayList.add(new HomeMenuItem(49, R.drawable.ic_more_action_dua, context.getString(R.string.view_ashra_dua, str)));
            arrayList.add(new HomeMenuItem(50, R.drawable.ic_more_action_ramadan, context.getString(R.string.open_fasting_tracker)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 51, Boolean.valueOf(z2)));
            // Returning here drops the premium entry, so with z2 true the edit item is the last
            // element.
            if (z2) {
                return arrayList;
            }
            // Id 52 is card 1's premium entry.
            arrayList.add(new HomeMenuItem(52, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 2) {
            arrayList.add(new HomeMenuItem(37, R.drawable.ic_more_action_direction, context.getString(R.string.get_direction_to_nearest_mosque)));
            arrayList.add(new HomeMenuItem(38, R.drawable.ic_more_action_mosque, context.getString(R.string.view_all_nearby_mosques)));
            arrayList.add(new HomeMenuItem(40, R.drawable.ic_more_action_tasks, context.getString(R.string.actions_to_perform_on_friday)));
            arrayList.add(new HomeMenuItem(41, R.drawable.ic_more_action_al_quran, context.getString(R.string.read_surah_al_kahaf)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 43, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(44, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 5) {
            arrayList.add(new HomeMenuItem(8, R.drawable.ic_more_action_articles, context.getString(R.string.view_all_articles)));
            arrayList.add(new HomeMenuItem(9, R.drawable.ic_more_action_play, context.getString(R.string.view_all_videos)));
            arrayList.add(new HomeMenuItem(10, R.drawable.ic_more_action_fav, context.getString(R.string.change_language)));
            arrayList.add(new HomeMenuItem(11, R.drawable.ic_more_action_articles_videos, context.getString(R.string.view_all_article_videos)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 12, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(13, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 6) {
            // Cards 6, 7 and 8 share one layout: play, open, a favourite toggle, notes, one
            // further entry, then edit and premium.
            arrayList.add(new HomeMenuItem(0, R.drawable.ic_more_action_play, context.getString(R.string.play_this_verse)));
            arrayList.add(new HomeMenuItem(2, R.drawable.ic_more_action_al_quran, context.getString(R.string.open_this_verse_in_quran)));
            // z picks the favourite label. Both labels share id 3, and the remove form uses the
            // constructor without an icon. Cards 7 and 8 do the same with ids 17 and 25.
            if (z) {
                arrayList.add(new HomeMenuItem(3, context.getString(R.string.remove_this_verse_from_favorite)));
            } else {
                arrayList.add(new HomeMenuItem(3, R.drawable.ic_more_action_fav, context.getString(R.string.mark_this_verse_as_favorite)));
            }
            arrayList.add(new HomeMenuItem(4, R.drawable.ic_more_action_note, context.getString(R.string.add_notes_to_this_verse)));
            arrayList.add(new HomeMenuItem(5, R.drawable.ic_more_action_al_quran, context.getString(R.string.open_quran_from_where_you_left)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 6, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(7, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 7) {
            arrayList.add(new HomeMenuItem(14, R.drawable.ic_more_action_play, context.getString(R.string.play_this_hadith)));
            arrayList.add(new HomeMenuItem(16, R.drawable.ic_more_action_open, context.getString(R.string.open_this_hadith)));
            if (z) {
                arrayList.add(new HomeMenuItem(17, context.getString(R.string.remove_this_hadith_from_favorite)));
            } else {
                arrayList.add(new HomeMenuItem(17, R.drawable.ic_more_action_fav, context.getString(R.string.mark_this_hadith_as_favorite)));
            }
            arrayList.add(new HomeMenuItem(18, R.drawable.ic_more_action_note, context.getString(R.string.add_note_to_this_hadith)));
            arrayList.add(new HomeMenuItem(19, R.drawable.ic_more_action_hadith, context.getString(R.string.view_all_hadith_books)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 20, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(21, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 8) {
            arrayList.add(new HomeMenuItem(22, R.drawable.ic_more_action_play, context.getString(R.string.play_this_dua)));
            arrayList.add(new HomeMenuItem(24, R.drawable.ic_more_action_open, context.getString(R.string.open_this_dua)));
            if (z) {
                arrayList.add(new HomeMenuItem(25, context.getString(R.string.remove_this_dua_from_favorite)));
            } else {
                arrayList.add(new HomeMenuItem(25, R.drawable.ic_more_action_fav, context.getString(R.string.mark_this_dua_as_favorite)));
            }
            arrayList.add(new HomeMenuItem(26, R.drawable.ic_more_action_note, context.getString(R.string.add_notes_to_this_dua)));
            arrayList.add(new HomeMenuItem(27, R.drawable.ic_more_action_dua, context.getString(R.string.open_welverex_muslim)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 28, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(29, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 17) {
            // Card 17 derives a second prayer name from str2. A case-insensitive match against the
            // five-name array at index 0, 1, 2, 3 or 4 yields the seven-name array's entry 2, 3,
            // 4, 5 or 0. For example, if str2 equals five-name entry 1, the second item shows
            // seven-name entry 3.
            String[] stringArray = context.getResources().getStringArray(R.array._5_prayer_names);
            // Checks run in index order, so the first matching entry wins. With no match, the
            // second label is formatted with an empty string.
            String string = str2.equalsIgnoreCase(stringArray[0]) ? context.getResources().getStringArray(R.array._7_prayer_names)[2] : str2.equalsIgnoreCase(stringArray[1]) ? context.getResources().getStringArray(R.array._7_prayer_names)[3] : str2.equalsIgnoreCase(stringArray[2]) ? context.getResources().getStringArray(R.array._7_prayer_names)[4] : str2.equalsIgnoreCase(stringArray[3]) ? context.getResources().getStringArray(R.array._7_prayer_names)[5] : str2.equalsIgnoreCase(stringArray[4]) ? context.getResources().getStringArray(R.array._7_prayer_names)[0] : "";
            arrayList.add(new HomeMenuItem(53, R.drawable.ic_more_action_salah, context.getString(R.string.view_prayer_method, str2)));
            // The same view_prayer_method string formats both str2 and the derived name, so the
            // two items differ only in the name inserted.
            arrayList.add(new HomeMenuItem(54, R.drawable.ic_more_action_salah, context.getString(R.string.view_prayer_method, string)));
            arrayList.add(new HomeMenuItem(55, R.drawable.ic_more_action_wudu, context.getString(R.string.view_wudu_guide)));
            arrayList.add(new HomeMenuItem(56, R.drawable.ic_more_action_salah_guide, context.getString(R.string.open_salah_guide_module)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 57, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(58, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 18) {
            arrayList.add(new HomeMenuItem(31, R.drawable.ic_more_action_share_app, context.getString(R.string.share_app_with_Friends)));
            arrayList.add(new HomeMenuItem(32, R.drawable.ic_more_action_rate_us, context.getString(R.string.rate_app_on_play_store)));
            arrayList.add(new HomeMenuItem(33, R.drawable.ic_more_action_fb, context.getString(R.string.join_us_on_facebook)));
            arrayList.add(new HomeMenuItem(34, R.drawable.ic_more_action_twitter, context.getString(R.string.follow_us_on_twitter)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 35, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(36, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 9) {
            arrayList.add(new HomeMenuItem(59, R.drawable.ic_more_action_direction, context.getString(R.string.get_direction_to_nearest_mosque)));
            arrayList.add(new HomeMenuItem(60, R.drawable.ic_more_action_mosque, context.getString(R.string.view_all_nearby_mosques)));
            arrayList.add(new HomeMenuItem(61, R.drawable.ic_more_action_other_places, context.getString(R.string.view_other_islamic_places)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 62, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(63, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 10) {
            // Card 10 uses i2 as an index into the five-name array; a value outside 0 to 4 throws
            // ArrayIndexOutOfBoundsException.
            String str8 = context.getResources().getStringArray(R.array._5_prayer_names)[i2];
            // The log title is formatted with the prayer name chosen by i2.
            arrayList.add(new HomeMenuItem(96, R.drawable.ic_more_action_log_prayer, context.getString(R.string.prayer_notify_log_title, str8)));
            SharedPreferences sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", 0);
            sharedPreferences.edit();
            // The graph toggle offers the mode opposite to the current one, under id 97 in both
            // cases. A missing "is_bar_graph" counts as bar graph, so by default the line graph is
            // offered.
            if (sharedPreferences.getBoolean("is_bar_graph", true)) {
                arrayList.add(new HomeMenuItem(97, R.drawable.ic_more_action_line, context.getString(R.string.show_line_graph)));
            } else {
                arrayList.add(new HomeMenuItem(97, R.drawable.ic_more_action_bar, context.getString(R.string.show_bar_graph)));
            }
            arrayList.add(new HomeMenuItem(98, R.drawable.ic_more_action_stats, context.getString(R.string.open_detail_statistics)));
            arrayList.add(new HomeMenuItem(99, R.drawable.ic_more_action_prayer_log_legend, context.getString(R.string.open_prayer_log_legend)));
            arrayList.add(new HomeMenuItem(100, R.drawable.ic_more_action_open_prayer_log, context.getString(R.string.open_prayer_log_module)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 101, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(102, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 15) {
            arrayList.add(new HomeMenuItem(64, R.drawable.ic_more_action_gallery, context.getString(R.string.view_more)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 65, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(66, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 13) {
            arrayList.add(new HomeMenuItem(103, R.drawable.ic_more_action_greetings, context.getString(R.string.view_more)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 104, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(105, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 14) {
            arrayList.add(new HomeMenuItem(106, R.drawable.ic_more_action_play, context.getString(R.string.recite_this_name)));
            arrayList.add(new HomeMenuItem(108, R.drawable.ic_more_action_ninty_nine_names, context.getString(R.string.view_all_names)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 109, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(110, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 16) {
            arrayList.add(new HomeMenuItem(111, R.drawable.ic_more_action_play, context.getString(R.string.play_this_kalima)));
            arrayList.add(new HomeMenuItem(112, R.drawable.ic_more_action_kalimas, context.getString(R.string.view_all_kalimas)));
            // Shares ids 109 and 110 with the card-14 branch.
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 109, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(110, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 12) {
            arrayList.add(new HomeMenuItem(67, R.drawable.ic_more_action_live_streaming, context.getString(R.string.view_mecca_live)));
            arrayList.add(new HomeMenuItem(68, R.drawable.ic_more_action_live_streaming, context.getString(R.string.view_madina_live)));
            arrayList.add(new HomeMenuItem(69, R.drawable.ic_more_action_other_channel, context.getString(R.string.other_tv_channels)));
            arrayList.add(new HomeMenuItem(70, R.drawable.ic_more_action_islamic_radio, context.getString(R.string.islamic_radio)));
            arrayList.add(new HomeMenuItem(71, R.drawable.ic_more_action_recording, context.getString(R.string.haramain_recordings)));
            arrayList.add(new HomeMenuItem(72, R.drawable.ic_more_action_islamic_media, context.getString(R.string.open_islamic_media_module)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 73, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(74, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 4) {
            arrayList.add(new HomeMenuItem(75, R.drawable.ic_more_action_hajj_guide, context.getString(R.string.open_hajj_guide)));
            arrayList.add(new HomeMenuItem(76, R.drawable.ic_more_action_note, context.getString(R.string.open_umrah_guide)));
            arrayList.add(new HomeMenuItem(77, R.drawable.ic_more_action_hadith, context.getString(R.string.hajj_umrah_books)));
            arrayList.add(new HomeMenuItem(78, R.drawable.ic_more_action_historical_place, context.getString(R.string.historical_places_in_mecca)));
            arrayList.add(new HomeMenuItem(79, R.drawable.ic_more_action_historical_place, context.getString(R.string.historical_places_in_madina)));
            arrayList.add(new HomeMenuItem(80, R.drawable.ic_more_action_hajj_all_guide, context.getString(R.string.view_all_guides)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 81, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(82, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 3) {
            // Card 3 varies with i3. A value of 5 adds the Ramadan times item (84), 3 or 6 adds
            // the Hajj guide item (85), and any other value adds neither. For i3 = 5 the ids are
            // 83, 84, 86, 87, 88, 89 and, when z2 is false, 90.
            arrayList.add(new HomeMenuItem(83, R.drawable.ic_more_action_note, context.getString(R.string.read_more_about_this_event)));
            if (i3 == 5) {
                arrayList.add(new HomeMenuItem(84, R.drawable.ic_more_action_time, context.getString(R.string.view_ramadan_times)));
            }
            if (i3 == 3 || i3 == 6) {
                arrayList.add(new HomeMenuItem(85, R.drawable.ic_more_action_hajj_guide, context.getString(R.string.open_hajj_guide)));
            }
            arrayList.add(new HomeMenuItem(86, R.drawable.ic_more_action_create_new, context.getString(R.string.create_new_event)));
            arrayList.add(new HomeMenuItem(87, R.drawable.ic_more_action_important_events, context.getString(R.string.view_important_events)));
            arrayList.add(new HomeMenuItem(88, R.drawable.ic_more_action_islamic_event, context.getString(R.string.open_islamic_event_module)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 89, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(90, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else if (i == 11) {
            arrayList.add(new HomeMenuItem(91, R.drawable.ic_more_action_create_new, context.getString(R.string.add_new_zakat_record)));
            arrayList.add(new HomeMenuItem(92, R.drawable.ic_more_action_info, context.getString(R.string.read_more_about_zakat)));
            arrayList.add(new HomeMenuItem(93, R.drawable.ic_more_action_zakat_records, context.getString(R.string.view_all_saved_zakat_records)));
            arrayList.add(new HomeMenuItem(context.getString(R.string.edit_feed_cards), 94, Boolean.valueOf(z2)));
            if (z2) {
                return arrayList;
            }
            arrayList.add(new HomeMenuItem(95, R.drawable.ic_more_action_premium, context.getString(R.string.unlock_all_premium_features)));
            return arrayList;
        } else {
            // Every card type from 1 to 18 has a branch above; anything else, such as 0 or 19,
            // gets an empty list.
            return arrayList;
        }
    }
}
