/*
 * Every tajweed path is built by one helper from the app's cache directory, so the path, exists
 * and save methods all agree on where a file lives. Mosque images go instead under the external
 * files directory's Downloads folder. Both save methods copy a response body to disk in 4096-byte
 * chunks, and saveToFile hands off to files.AudioFileUtils. The many alias methods each forward to
 * one of these helpers with the same arguments.
 */
package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * The tajweed lessons' downloaded files, kept in the cache under their bare names: audio in
 * audio/tajweed, videos in video/tajweed. Several names of each helper stand for the screens that
 * call them.
 */
public final class AudioFileUtils {
    private AudioFileUtils() {
    }

    /**
     * Joins the parts as a string: folder "audio" and name "a.mp3" give
     * <cache>/audio/tajweed/a.mp3. The name is not checked, so a name containing slashes points
     * into a subfolder.
     */
    private static File tajweedFile(Context context, String folder, String name) {
        return new File(context.getCacheDir() + "/" + folder + "/tajweed/" + name);
    }

    public static String getTajweedAudioPath(Context context, String name) {
        return tajweedFile(context, "audio", name).getPath();
    }

    /**
     * Checks presence only, not size or content.
     */
    public static boolean isTajweedAudioSaved(Context context, String name) {
        return tajweedFile(context, "audio", name).exists();
    }

    /** Writes the downloaded body; a failed write leaves no partial file behind. */
    public static void saveTajweedAudio(Context context, ResponseBody body, String name) {
        File file = tajweedFile(context, "audio", name);
        // Creates audio/tajweed on first save; its result is ignored, so if the folder can't be
        // made the FileOutputStream constructor throws and the catch below handles it.
        file.getParentFile().mkdirs();
        // Try-with-resources closes both streams before the catch runs, so the delete acts on a
        // closed file; an existing file of this name is truncated and overwritten.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream; writing only the bytes read keeps a short last
            // chunk from adding stale buffer data.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    /**
     * The home screens' downloaded mosque image, written into the Downloads folder's MosqueImages
     * where the mosque repository looks for it; a failed write leaves no partial file behind.
     */
    public static void saveDownloadedFile(Context context, ResponseBody body, String fileName) {
        // For fileName m.jpg this is <external files>/Download/MosqueImages/m.jpg.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "MosqueImages/" + fileName);
        file.getParentFile().mkdirs();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
        }
    }

    /**
     * Same layout under video: name v.mp4 gives <cache>/video/tajweed/v.mp4.
     */
    public static String getLocalVideoPath(Context context, String name) {
        return tajweedFile(context, "video", name).getPath();
    }

    /**
     * Each of these eight returns getTajweedAudioPath's result, so changing that helper moves them
     * all.
     */
    public static String getAudioFilePath(Context context, String name) { return getTajweedAudioPath(context, name); }
    public static String getAudioPath(Context context, String name) { return getTajweedAudioPath(context, name); }
    public static String getLocalAudioPath(Context context, String name) { return getTajweedAudioPath(context, name); }
    public static String getLocalPath(Context context, String name) { return getTajweedAudioPath(context, name); }
    public static String audioPath(Context context, String name) { return getTajweedAudioPath(context, name); }
    public static String getAudioFile(Context context, String name) { return getTajweedAudioPath(context, name); }
    public static String getSavedAudio(Context context, String name) { return getTajweedAudioPath(context, name); }
    public static String getCachedAudioPath(Context context, String name) { return getTajweedAudioPath(context, name); }

    /**
     * These, and the three after saveToFile, return isTajweedAudioSaved's answer.
     */
    public static boolean isAudioDownloaded(Context context, String name) { return isTajweedAudioSaved(context, name); }
    public static boolean isAudioFileSaved(Context context, String name) { return isTajweedAudioSaved(context, name); }
    public static boolean isAudioSaved(Context context, String name) { return isTajweedAudioSaved(context, name); }
    public static boolean isDownloaded(Context context, String name) { return isTajweedAudioSaved(context, name); }
    public static boolean isSaved(Context context, String name) { return isTajweedAudioSaved(context, name); }
    /** Stores a downloaded gallery image with the gallery's images (Home2's gallery card reads it there). */
    public static void saveToFile(Context context, ResponseBody body, String fileName) { files.AudioFileUtils.saveToFile(context, body, fileName); }
    public static boolean audioExists(Context context, String name) { return isTajweedAudioSaved(context, name); }
    public static boolean hasAudioFile(Context context, String name) { return isTajweedAudioSaved(context, name); }
    public static boolean isAudioCached(Context context, String name) { return isTajweedAudioSaved(context, name); }

    public static void saveDownloadedAudio(Context context, ResponseBody body, String name) { saveTajweedAudio(context, body, name); }

    /**
     * Both return getLocalVideoPath's path.
     */
    public static String getVideoFilePath(Context context, String name) { return getLocalVideoPath(context, name); }
    public static String getVideoPath(Context context, String name) { return getLocalVideoPath(context, name); }
}
