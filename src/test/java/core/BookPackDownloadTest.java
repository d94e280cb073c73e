/*
 * Checks that downloading a tafseer pack with FileDownloadTask in mode 1 unpacks its zip entries
 * into a folder named by the book's key, and that the downloaded archive is gone afterwards. One
 * helper builds a one-entry zip in a temporary folder. A second helper runs the task's background
 * step directly on the test thread, giving the zip's file URI as the address. The refused-entry
 * test then drains the main looper so that the failure posted to the shared LiveData in
 * DispatchHolder can be read.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import app.obbetro.DispatchHolder;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.FileDownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tafseer book pack is downloaded as a zip and extracted into the book's folder (FileDownloadTask mode 1, HomeUtils.unzip). */
@RunWith(RobolectricTestRunner.class)
public class BookPackDownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a zip whose only entry is named exactly as given, including any "../" parts, with the
     * text stored as UTF-8; each call gets a new file from the rule.
     */
    private File pack(String entry, String text) throws Exception {
        File zip = folder.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip;
    }

    /** Runs the download as the book list's row starts it: (title, key, address, books folder). */
    private File download(File zip, String key) throws Exception {
        File books = folder.newFolder("ObbetroBooks");
        // doInBackground is called directly rather than through execute, so the download and
        // extraction finish before this returns and the asserts can inspect the folder at once.
        new FileDownloadTask(1, "Tafseer", key, zip.toURI().toString(), books.getPath() + "/").doInBackground(new Object[0]);
        return books;
    }

    @Test
    public void aPackIsExtractedIntoTheBooksFolderAndItsArchiveRemoved() throws Exception {
        File books = download(pack("surah/1.json", "{\"ayahs\":7}"), "ibn_kathir");
        // The entry's path is expected below a subfolder named after the key, so "surah/1.json"
        // under key "ibn_kathir" lands at ibn_kathir/surah/1.json.
        assertEquals("{\"ayahs\":7}", new String(Files.readAllBytes(new File(books, "ibn_kathir/surah/1.json").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(books, "ibn_kathir.zip").exists());
    }

    @Test
    public void aPackWithAnEntryOutsideItsFolderIsRefusedAndReportedFailed() throws Exception {
        // Resolved against books/bad_pack, "../escaped.txt" would point at books/escaped.txt,
        // which is the file checked next.
        File books = download(pack("../escaped.txt", "x"), "bad_pack");
        assertFalse(new File(books, "escaped.txt").exists());
        assertFalse(new File(books, "bad_pack.zip").exists());
        // The failure is delivered through the main looper, so it has to run before the LiveData
        // holds the value.
        shadowOf(Looper.getMainLooper()).idle();
        // The book list's failure observer gets the book's title.
        Pair<?, ?> failure = (Pair<?, ?>) ((MutableLiveData<?>) DispatchHolder.getInstance().second).getValue();
        assertEquals("Tafseer", failure.first);
        assertEquals(true, failure.second);
    }
}
