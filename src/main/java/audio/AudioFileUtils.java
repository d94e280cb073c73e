package audio;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.ResponseBody;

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

    // The tree holds no colour sets for the numbered themes: each theme number reads with the
    // default colours that ThemeQuran's constructor gives.
    public static ThemeQuran resolveTheme(Context context, int theme) {
        return new ThemeQuran();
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
     * meaning, its language, translated, reference, title. A dua's id is its line number from 1.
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
                item.source = item.reference = f[6];
                item.name = item.title = f[7];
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

    public static void updateKalima(Context context, String previous, String current) {
        replaceLine(context, "kalimas.txt", previous, current);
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
}
