package audio;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.ui.ramadan.DuaItem;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data1.repository_imp.MosqueRepositoryImpl;
import com.selsavel.android.muslimandquranpro.ui.home.LocationData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.ResponseBody;
import ui.kalima.listeners.KalimaItem2;

/**
 * Files of the reading screens: the spoken audio of duas, hadiths, mood duas, Ramadan duas and
 * Kalimas (play mode 0 is the Arabic recitation, 1 the spoken translation), the Asma al-Husna
 * recordings, the language list, the saved Ramadan dua and Kalima records, and the Quran reading
 * themes.
 */
public final class AudioFileUtils {
    private AudioFileUtils() {
    }

    // ---- Quran reading themes ----

    // A theme's colours are the "Theme-Quran" object of assets quran/theme_files/QuranTheme-V2-N.json
    // (the files the theme page lists); keys a file leaves out, and a theme with no file, keep the
    // default colours that ThemeQuran's constructor gives.
    public static ThemeQuran resolveTheme(Context context, int theme) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("quran/theme_files/QuranTheme-V2-" + theme + ".json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(JsonParser.parseReader(reader).getAsJsonObject().get("Theme-Quran"), ThemeQuran.class);
        } catch (IOException e) {
            return new ThemeQuran();
        }
    }

    public static ThemeQuran loadTheme(Context context, int theme) {
        return resolveTheme(context, theme);
    }

    public static ThemeQuran getThemeQuran(Context context, int theme) {
        return resolveTheme(context, theme);
    }

    public static ThemeQuran loadThemeQuran(Context context, int theme) {
        return resolveTheme(context, theme);
    }

    public static ThemeQuran getQuranTheme(Context context, int theme) {
        return resolveTheme(context, theme);
    }

    public static ThemeQuran getTheme(Context context, int theme) {
        return resolveTheme(context, theme);
    }

    // ---- languages ----

    /** The whole text of a raw resource (UTF-8), lines joined by line breaks; empty when unreadable. */
    public static String readRawResource(Context context, int rawId) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(rawId), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }

    // Lines of assets/languages/app_data.txt hold name{-}title{-}code{-}flag, as the app
    // language screen reads them; the row number is the id.
    public static ArrayList<LanguageItem> getLanguages(Context context) {
        ArrayList<LanguageItem> languages = new ArrayList<>();
        int id = 0;
        for (String line : readAssetLines(context, "languages/app_data.txt")) {
            String[] parts = line.split("\\{-\\}");
            languages.add(new LanguageItem(id++, parts[3], parts[1], parts[0], parts[2]));
        }
        return languages;
    }

    public static ArrayList<LanguageItem> getTranslationLanguages(Context context) {
        return getLanguages(context);
    }

    // ---- spoken audio of the reading screens ----

    private static File audioFile(Context context, String folder, int id, int playMode) {
        File dir = new File(context.getFilesDir(), folder);
        dir.mkdirs();
        return new File(dir, id + "_" + playMode + ".mp3");
    }

    public static String getWelverexAudioPath(Context context, int id, int playMode) {
        return audioFile(context, "welverex", id, playMode).getAbsolutePath();
    }

    public static String getAudioPath(Context context, int id, int playMode) {
        return getWelverexAudioPath(context, id, playMode);
    }

    public static String getDuaAudioPath(Context context, int id, int playMode) {
        return getWelverexAudioPath(context, id, playMode);
    }

    public static boolean isAudioDownloaded(Context context, int id, int playMode) {
        return audioFile(context, "welverex", id, playMode).exists();
    }

    public static String getHadithAudioPath(Context context, int id, int playMode) {
        return audioFile(context, "hadith", id, playMode).getAbsolutePath();
    }

    public static String getAudioFilePath(Context context, int id, int playMode) {
        return getHadithAudioPath(context, id, playMode);
    }

    public static boolean hasAudioFile(Context context, int id, int playMode) {
        return audioFile(context, "hadith", id, playMode).exists();
    }

    public static String getMoodAudioPath(Context context, int id, int playMode) {
        return audioFile(context, "mood", id, playMode).getAbsolutePath();
    }

    public static String getMoodDuaAudioPath(Context context, int id, int playMode) {
        return getMoodAudioPath(context, id, playMode);
    }

    public static String getDuaPath(Context context, int id, int playMode) {
        return getMoodAudioPath(context, id, playMode);
    }

    public static boolean isFileAvailable(Context context, int id, int playMode) {
        return audioFile(context, "mood", id, playMode).exists();
    }

    public static String getRamadanAudioPath(Context context, int id, int playMode, int category) {
        return audioFile(context, "ramadan/" + category, id, playMode).getAbsolutePath();
    }

    public static String getKalimaAudioPath(Context context, int id, int playMode) {
        return audioFile(context, "kalima", id, playMode).getAbsolutePath();
    }

    public static boolean isKalimaAudioDownloaded(Context context, int id, int playMode) {
        return audioFile(context, "kalima", id, playMode).exists();
    }

    // The speech service answers in Base64 pieces, one a request; a long text's pieces are
    // joined, so the text is decoded piece by piece, each ending at its padding.
    private static void saveBase64(String path, String content) {
        try (OutputStream out = new FileOutputStream(path)) {
            for (String piece : content.split("(?<==)(?=[^=])")) {
                out.write(Base64.decode(piece, Base64.DEFAULT));
            }
        } catch (IOException | IllegalArgumentException e) {
            new File(path).delete();
        }
    }

    private static void saveBody(String path, ResponseBody body) {
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            new File(path).delete();
        }
    }

    public static void saveWelverexAudio(Context context, int id, int playMode, String content) {
        saveBase64(getWelverexAudioPath(context, id, playMode), content);
    }

    public static void saveDuaAudio(Context context, int id, int playMode, String content) {
        saveWelverexAudio(context, id, playMode, content);
    }

    public static void saveDuaAudio(Context context, ResponseBody body, int id) {
        saveWelverexAudioBody(context, body, id);
    }

    // Tajweed lesson audio lives where storage.AudioFileUtils keeps it.
    public static void saveTajweedAudio(Context context, ResponseBody body, String name) {
        storage.AudioFileUtils.saveTajweedAudio(context, body, name);
    }

    public static String getTajweedAudioPath(Context context, String name) {
        return storage.AudioFileUtils.getTajweedAudioPath(context, name);
    }

    // A downloaded recitation is the Arabic audio, play mode 0.
    public static void saveWelverexAudioBody(Context context, ResponseBody body, int id) {
        saveBody(getWelverexAudioPath(context, id, 0), body);
    }

    public static void saveHadithAudio(Context context, int id, int playMode, String content) {
        saveBase64(getHadithAudioPath(context, id, playMode), content);
    }

    public static void saveMoodAudio(Context context, int id, int playMode, String content) {
        saveBase64(getMoodAudioPath(context, id, playMode), content);
    }

    public static void saveMoodDuaAudio(Context context, int id, int playMode, String content) {
        saveMoodAudio(context, id, playMode, content);
    }

    public static void saveRamadanAudio(Context context, int id, String content, int playMode, int category) {
        saveBase64(getRamadanAudioPath(context, id, playMode, category), content);
    }

    public static void saveRamadanAudioBody(Context context, int id, ResponseBody body, int playMode, int category) {
        saveBody(getRamadanAudioPath(context, id, playMode, category), body);
    }

    public static void saveKalimaAudio(Context context, int id, int playMode, String content) {
        saveBase64(getKalimaAudioPath(context, id, playMode), content);
    }

    /** Speech audio saved where getKalimaAudioPath finds it: the kalima speech observer saves, then plays from there. */
    public static void saveAudioContent(Context context, int id, int playMode, String content) {
        saveBase64(getKalimaAudioPath(context, id, playMode), content);
    }

    public static void saveKalimaAudioBody(Context context, int id, ResponseBody body, int playMode) {
        saveBody(getKalimaAudioPath(context, id, playMode), body);
    }

    // ---- saved records: one "!"-joined record a line ----

    private static void replaceLine(Context context, String fileName, String previous, String current) {
        replaceLine(new File(context.getFilesDir(), fileName), previous, current);
    }

    private static void replaceLine(File file, String previous, String current) {
        try {
            List<String> lines = file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : new ArrayList<>();
            int index = lines.indexOf(previous);
            if (index >= 0) {
                lines.set(index, current);
            } else {
                lines.add(current);
            }
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    /**
     * Reads a Ramadan dua list (see updateRamadanDua). Category 0, the daily duas: arabic,
     * transliteration, translation, other translation, language code, translation shown,
     * favourite date, favourite. Others: arabic, transliteration, English meaning, translated
     * meaning, its language, translated, reference, title ("title-subtitle"). A dua's id is its line number from 1.
     */
    public static ArrayList<DuaItem> loadDuaList(Context context, int category) {
        String name = category == 0 ? "daily_ramadan_duas.txt" : category == 1 ? "ramadan_ashra.txt" : "ramadan_suhoor_iftar_dua.txt";
        ArrayList<DuaItem> duas = new ArrayList<>();
        List<String> lines;
        try {
            lines = Files.readAllLines(new File(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Ramadan"), name).toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return duas;
        }
        for (String line : lines) {
            if (line.trim().isEmpty()) continue;
            String[] f = Arrays.copyOf(line.split("!", -1), 8);
            DuaItem item = new DuaItem();
            item.id = duas.size() + 1;
            item.arabic = f[0];
            item.transliteration = item.roman = f[1];
            if (category == 0) {
                item.translation = f[2];
                item.altTranslation = f[3];
                item.languageCode = "null".equals(f[4]) ? null : f[4];
                item.translationShown = Boolean.parseBoolean(f[5]);
                item.favoriteDate = f[6];
                item.favorite = Boolean.parseBoolean(f[7]);
            } else {
                item.english = item.meaning = f[2];
                item.translation = item.translatedMeaning = f[3];
                item.languageCode = item.translatedLanguage = "null".equals(f[4]) ? null : f[4];
                item.translated = Boolean.parseBoolean(f[5]);
                item.reference = f[6];
                // The dua screen shows name as the Arabic text, source as its transliteration and
                // range as the title and subtitle, "title-subtitle".
                item.name = f[0];
                item.source = f[1];
                item.range = item.title = f[7];
            }
            duas.add(item);
        }
        return duas;
    }

    // The Ramadan dua lists the splash screen copies to Downloads/Ramadan: category 0 the daily
    // duas, 1 the ashra duas, others the suhoor and iftar duas.
    public static void updateRamadanDua(Context context, String previous, String current, int category) {
        String name = category == 0 ? "daily_ramadan_duas.txt" : category == 1 ? "ramadan_ashra.txt" : "ramadan_suhoor_iftar_dua.txt";
        replaceLine(new File(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Ramadan"), name), previous, current);
    }

    /** A translated Ramadan dua's record replaces its old one (TranslationResultObserver kind 2). */
    public static void playDuaAudio(Context context, String previous, String current, int category) {
        updateRamadanDua(context, previous, current, category);
    }

    public static void updateKalima(Context context, String previous, String current) {
        getKalimaList(context);
        replaceLine(context, "kalimas.txt", previous, current);
    }

    public static void updateSavedKalima(Context context, String previous, String current) {
        updateKalima(context, previous, current);
    }

    /**
     * The six kalimas, one record a line of kalimas.txt in the order of KalimaItem2's fields,
     * copied on first use from the asset kalima/kalimas.txt; a kalima's id is its line number
     * from 0 and its title the matching six_kalma_title.
     */
    public static ArrayList<KalimaItem2> getKalimaList(Context context) {
        File file = new File(context.getFilesDir(), "kalimas.txt");
        ArrayList<KalimaItem2> kalimas = new ArrayList<>();
        List<String> lines;
        try {
            if (!file.exists()) {
                Files.write(file.toPath(), readAssetLines(context, "kalima/kalimas.txt"), StandardCharsets.UTF_8);
            }
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return kalimas;
        }
        String[] titles = context.getResources().getStringArray(R.array.six_kalma_title);
        for (String line : lines) {
            if (line.trim().isEmpty()) continue;
            String[] f = Arrays.copyOf(line.split("!", -1), 8);
            KalimaItem2 item = new KalimaItem2();
            item.id = kalimas.size();
            item.title = item.id < titles.length ? titles[item.id] : null;
            item.reference = item.title;
            item.arabic = f[0];
            item.transliteration = f[1];
            item.translation = f[2];
            item.alternateTranslation = f[3];
            item.languageCode = "null".equals(f[4]) ? null : f[4];
            item.showAlternate = Boolean.parseBoolean(f[5]);
            item.flag = f[6];
            item.note = f[7];
            kalimas.add(item);
        }
        return kalimas;
    }

    public static ArrayList<KalimaItem2> loadKalimas(Context context) {
        return getKalimaList(context);
    }

    // ---- Hajj and Umrah guide: the spoken text of an item, kept under its two languages and the
    // item's id; play mode 0 is the Arabic recitation, 1 the spoken translation ----

    public static String getAudioPath(Context context, String language, String otherLanguage, String itemId, int playMode) {
        File dir = new File(context.getFilesDir(), "hajjAndUmrah/" + language + "_" + otherLanguage);
        dir.mkdirs();
        return new File(dir, itemId + "_" + playMode + ".mp3").getAbsolutePath();
    }

    public static String getAudioFile(Context context, String language, String otherLanguage, String itemId, int playMode) {
        return getAudioPath(context, language, otherLanguage, itemId, playMode);
    }

    public static boolean isAudioCached(Context context, String language, String otherLanguage, String itemId, int playMode) {
        return new File(getAudioPath(context, language, otherLanguage, itemId, playMode)).exists();
    }

    public static void saveTranslation(Context context, String language, String otherLanguage, String itemId, String content, int playMode) {
        saveBase64(getAudioPath(context, language, otherLanguage, itemId, playMode), content);
    }

    // ---- Asma al-Husna recordings, kept in the cache under their file names; the single names'
    // recordings are 99names_<number>.mp3 in singleAudio ----

    public static String getAudioFile(Context context, String fileName) {
        File file = new File(new File(context.getCacheDir(), "audio/asmaAlHusna"), fileName);
        file.getParentFile().mkdirs();
        return file.getAbsolutePath();
    }

    public static String getAudioPath(Context context, String fileName) {
        return getAudioFile(context, fileName);
    }

    public static String getDownloadedAudio(Context context, String fileName) {
        return getAudioFile(context, fileName);
    }

    public static boolean isAudioDownloaded(Context context, String fileName) {
        return new File(getAudioFile(context, fileName)).exists();
    }

    public static boolean isDownloaded(Context context, String fileName) {
        return isAudioDownloaded(context, fileName);
    }

    /** Stores a downloaded gallery image with the gallery's images (the home gallery card reads it there). */
    public static void saveToFile(Context context, ResponseBody body, String fileName) {
        files.AudioFileUtils.saveToFile(context, body, fileName);
    }

    /** The gallery's list ("name,category" rows after a header), from which the daily image is picked. */
    public static java.util.ArrayList<String> getDuaRows(Context context) {
        return files.AudioFileUtils.readLines(context);
    }

    public static void saveAudio(Context context, ResponseBody body, String fileName) {
        saveBody(getAudioFile(context, fileName), body);
    }

    public static String getNameAudioPath(Context context, int number) { return audioFilePath(context, number); }

    public static String audioFilePath(Context context, int number) {
        return getAudioFile(context, "singleAudio/99names_" + number + ".mp3");
    }

    // ---- mosques of the home screens' top card ----

    /**
     * The mosque of the metadata asset with this id, read on the calling thread; its image file
     * name is in calculationMethod. Null for an unknown id.
     */
    public static LocationData getLocationData(Context context, int id) {
        MosqueRepositoryImpl repository = new MosqueRepositoryImpl(context);
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.getMosque(id, continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public static LocationData getLocationInfo(Context context, int id) {
        return getLocationData(context, id);
    }

    public static LocationData getMosque(Context context, int id) {
        return getLocationData(context, id);
    }

    public static LocationData getMosqueImage(Context context, int id) {
        return getLocationData(context, id);
    }

    public static LocationData getRowForDateTime(Context context, int id) {
        return getLocationData(context, id);
    }

    /** The mosque's record, read for the image's two colours (getPrimaryRgb, getSecondaryRgb). */
    public static LocationData loadColorPalette(Context context, int id) {
        return getLocationData(context, id);
    }

    public static LocationData extractColors(Context context, int id) {
        return getLocationData(context, id);
    }

    /**
     * Mosque ids of the metadata asset: with local, those of the country, otherwise the others
     * (all of them without a country).
     */
    public static ArrayList<Integer> getImageIds(Context context, String countryCode, boolean local) {
        return new ArrayList<>(new MosqueRepositoryImpl(context).getMosqueIds(countryCode, local));
    }

    public static ArrayList<Integer> loadImageIds(Context context, String countryCode, boolean local) {
        return getImageIds(context, countryCode, local);
    }

    /** Whether this mosque image is not yet downloaded into the Downloads folder's MosqueImages. */
    public static boolean isFileMissing(Context context, String fileName) {
        return !new MosqueRepositoryImpl(context).hasMosqueImage(fileName);
    }

    public static boolean isEnabled(Context context, String fileName) {
        return isFileMissing(context, fileName);
    }

    public static boolean downloadStatus(Context context, String fileName) {
        return isFileMissing(context, fileName);
    }

    // ---- the 99 names ----

    // assets/nintyninenames/<language>.txt holds one line a name, `key = "name";`, in the names'
    // order; a language without a file reads the English one.
    public static ArrayList<String> readNameLines(Context context, String language) {
        List<String> lines = readAssetLines(context, "nintyninenames/" + language + ".txt");
        return new ArrayList<>(lines.isEmpty() ? readAssetLines(context, "nintyninenames/en.txt") : lines);
    }

    public static ArrayList<String> getLocalizedNames(Context context, String language) {
        return readNameLines(context, language);
    }

    // assets/nintyninenames/99NamesData.json: one object a name (sr, transliteration,
    // detailedMeaning, explanation1, explanation2, imageWidth, imageHeight); empty when missing.
    public static JSONArray loadNamesJson(Context context) {
        try {
            return new JSONArray(String.join("\n", readAssetLines(context, "nintyninenames/99NamesData.json")));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static JSONArray getNamesJson(Context context) {
        return loadNamesJson(context);
    }

    /** Home1Activity's names: the 99 names' transliterations, the gallery list's rows and a downloaded gallery image. */
    public static JSONArray readTransliterations(Context context) {
        return loadNamesJson(context);
    }

    public static ArrayList<String> loadGreetingRows(Context context) {
        return files.AudioFileUtils.readLines(context);
    }

    /** Whether a gallery image ("name.jpg") has been downloaded, where the gallery stores it (the home gallery cards read it). */
    public static boolean isFileDownloaded(Context context, String fileName) {
        return files.AudioFileUtils.isDownloaded(context, fileName);
    }

    /**
     * Applies the stored app language to the default locale and the screen's resources before it
     * lays out, so that a screen recreated after a language change shows the new language.
     */
    public static void applySettings(Context context) {
        String language = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE).getString("app_language", null);
        if (language == null) return;
        java.util.Locale locale = new java.util.Locale(language);
        java.util.Locale.setDefault(locale);
        android.content.res.Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    // ---- assets ----

    private static List<String> readAssetLines(Context context, String path) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException ignored) {
        }
        return lines;
    }
    // The zakat screen's gold and silver prices (per gram) with the currency and the time they
    // were fetched; a price saved in another currency is not read back.
    public static void saveMetalPrice(Context context, String metal, String price, String currency, String time) {
        context.getSharedPreferences("metal_prices", Context.MODE_PRIVATE).edit().putString(metal + "_price", price)
                .putString(metal + "_currency", currency).putString(metal + "_time", time).apply();
    }

    /** The saved price and fetch time of metal in currency, or null when none is saved for it. */
    public static String[] readMetalPrice(Context context, String metal, String currency) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("metal_prices", Context.MODE_PRIVATE);
        String price = prefs.getString(metal + "_price", null);
        if (price == null || !currency.equals(prefs.getString(metal + "_currency", null))) return null;
        return new String[]{price, prefs.getString(metal + "_time", "0")};
    }

    /**
     * The zakat currency picker's lines, "Name (CODE)", sorted by name: the platform's currencies
     * (names in English), leaving out names that hold a bracket of their own.
     */
    public static java.util.LinkedList<String> readCurrencies(Context context) {
        java.util.LinkedList<String> lines = new java.util.LinkedList<>();
        for (java.util.Currency currency : java.util.Currency.getAvailableCurrencies()) {
            String name = currency.getDisplayName(java.util.Locale.US);
            if (!name.contains("(")) lines.add(name + " (" + currency.getCurrencyCode() + ")");
        }
        java.util.Collections.sort(lines);
        return lines;
    }

    /**
     * A baby name's recording in the cache (B or G for gender 0 or other, then the name's main id,
     * e.g. B57.mp3), where the name page's download saves it.
     */
    public static String resolveAudioPath(Context context, int gender, int mainId) throws IOException {
        String dir = context.getCacheDir().getPath() + "/audio/islamicBabyNames";
        return new File(dir, (gender == 0 ? "B" : "G") + mainId + ".mp3").getCanonicalPath();
    }

    /** resolveAudioPath under the name the name page's download observer calls. */
    public static String getBabyNameAudioPath(Context context, int gender, int mainId) throws IOException {
        return resolveAudioPath(context, gender, mainId);
    }

    // ---- Hajj guide web view: translation_content.txt rows chapter{-}key{-}language{-}text{-}shown ----

    private static File hajjTranslationFile(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "/HajjAndUmrahGuide/webView/translation_content.txt");
    }

    /** Rewrites the row of chapter and key: language and text when not null, and the shown flag. */
    public static void recordShownContent(String chapter, Context context, String key, String language, String text, String shown) {
        File file = hajjTranslationFile(context);
        List<String> rows = new ArrayList<>();
        boolean found = false;
        try {
            if (file.exists()) rows.addAll(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
            for (int i = 0; i < rows.size(); i++) {
                String[] parts = rows.get(i).split("\\{-\\}", -1);
                if (parts.length >= 5 && parts[0].equals(chapter) && parts[1].equals(key)) {
                    rows.set(i, String.join("{-}", chapter, key, language != null ? language : parts[2],
                            text != null ? text : parts[3], shown));
                    found = true;
                }
            }
            if (!found && language != null) rows.add(String.join("{-}", chapter, key, language, text, shown));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), rows, StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    /** Keeps a row for a key whose translation is still to come: no language or text, not shown. */
    public static void recordPendingContent(Context context, String chapter, String key, String title) {
        File file = hajjTranslationFile(context);
        try {
            if (file.exists()) {
                for (String row : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    String[] parts = row.split("\\{-\\}", -1);
                    if (parts.length >= 2 && parts[0].equals(chapter) && parts[1].equals(key)) return;
                }
            }
        } catch (IOException ignored) {
            return;
        }
        recordShownContent(chapter, context, key, "", "", "false");
    }

    /** The Hajj guide's translated row (TranslationResultObserver), shown on the page. */
    public static void playTranslation(String chapter, Context context, String key, String language, String text, String shown) {
        recordShownContent(chapter, context, key, language, text, shown);
    }
    // ---- Salah guide: Downloads/pelverel/<school>/<gender>/translation_content.txt rows
    // surah{-}ayah{-}section{-}language{-}translation, written by TranslationResultObserver ----

    /** The saved row of this surah, ayah and section (the last one when several match), or null. */
    public static String getSavedTranslation(String school, Context context, String gender, String surah, String ayah, String section) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "/pelverel/" + school + "/" + gender + "/translation_content.txt");
        String found = null;
        try {
            if (!file.exists()) return null;
            for (String row : Files.readAllLines(file.toPath())) {
                String[] parts = row.split("\\{-\\}");
                if (parts.length >= 3 && parts[0].equals(surah) && parts[1].equals(ayah) && parts[2].equals(section)) found = row;
            }
        } catch (IOException ignored) {
        }
        return found;
    }

    public static String getStepContent(String school, Context context, String gender, String prayerId, String index, String stepId) {
        return getSavedTranslation(school, context, gender, prayerId, index, stepId);
    }
}
