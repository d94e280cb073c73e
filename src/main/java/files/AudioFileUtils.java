package files;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * Reads the app's line files (from the assets or from storage) and keeps the downloaded gallery
 * images and Hajj and Umrah books in the app's downloads folder: images under
 * IslamicGalleryImages, books as PDFs under HajjAndUmrahGuide/books.
 */
public final class AudioFileUtils {
    /** The gallery's list, in assets: a header line, then one "name,category" line per image. */
    public static final String GALLERY_LIST = "islamicGallery/IslamicGallery.csv";
    public static final String GALLERY_FOLDER = "IslamicGalleryImages";
    public static final String BOOKS_FOLDER = "HajjAndUmrahGuide/books";

    private AudioFileUtils() {
    }

    /** The lines of the gallery's list. */
    public static ArrayList<String> readLines(Context context) {
        return readLines(context, true, GALLERY_LIST);
    }

    public static ArrayList<String> readCsvLines(Context context) {
        return readLines(context);
    }

    public static ArrayList<String> loadLines(Context context) {
        return readLines(context);
    }

    /** The lines of a file in the assets; empty when it cannot be read. */
    public static ArrayList<String> readLines(Context context, String assetPath) {
        return readLines(context, true, assetPath);
    }

    /** The lines of a file in the assets, or else of a file at that path in storage. */
    public static ArrayList<String> readLines(Context context, boolean fromAssets, String path) {
        ArrayList<String> lines = new ArrayList<>();
        try (InputStream in = fromAssets ? context.getAssets().open(path) : new FileInputStream(path);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }

    /** Whether a gallery image, such as "name.jpg", has been downloaded. */
    public static boolean fileExists(Context context, String fileName) {
        return new File(downloads(context, GALLERY_FOLDER), fileName).exists();
    }

    public static boolean isDownloaded(Context context, String fileName) {
        return fileExists(context, fileName);
    }

    /** Stores a downloaded gallery image under the given file name. */
    public static void saveToFile(Context context, ResponseBody body, String fileName) {
        File folder = downloads(context, GALLERY_FOLDER);
        folder.mkdirs();
        write(body, new File(folder, fileName));
    }

    /**
     * Stores a downloaded greeting card image in its category folder: kind 0 a background (under
     * GreetingCardData/BG), any other kind a template (under GreetingCardData/Templates).
     */
    public static void saveFile(Context context, int kind, ResponseBody body, String folder, String fileName) {
        File dir = downloads(context, (kind == 0 ? "GreetingCardData/BG/" : "GreetingCardData/Templates/") + folder);
        dir.mkdirs();
        write(body, new File(dir, fileName));
    }

    public static void saveResponseBody(Context context, int kind, ResponseBody body, String folder, String fileName) {
        saveFile(context, kind, body, folder, fileName);
    }

    private static void write(ResponseBody body, File file) {
        try (InputStream in = body.byteStream();
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /** Whether the book of that name has been downloaded. */
    public static boolean isFileDownloaded(Context context, String bookName) {
        return new File(downloads(context, BOOKS_FOLDER), bookName + ".pdf").exists();
    }

    /** Deletes a downloaded book, so that it can be fetched again. */
    public static void deleteDownloadedFile(Context context, String bookName) {
        new File(downloads(context, BOOKS_FOLDER), bookName + ".pdf").delete();
    }

    private static File downloads(Context context, String folder) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), folder);
    }
}
