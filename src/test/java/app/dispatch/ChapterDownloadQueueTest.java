package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The reciter screen's chapter download queue: chapters asked for while one downloads wait in
 * order, once each, and stopping drops the current reciter's waiting chapters. Each chapter's one
 * verse file is there already, so nothing is fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class ChapterDownloadQueueTest {

    private static SettingsData chapter(String reciter, int number) throws Exception {
        SettingsData chapter = new SettingsData();
        chapter.languageCode = reciter;
        chapter.arabicFont = reciter + "_00" + number;
        chapter.repeatCount = number;
        chapter.arabicFontSize = 1;
        File folder = Files.createTempDirectory("chapter").toFile();
        new File(folder, "001.mp3").createNewFile();
        chapter.sourceName = folder.getPath();
        return chapter;
    }

    @Test
    public void queuedChaptersStartInOrderAndStopDropsTheReciters() throws Exception {
        AudioDownloadCache queue = new AudioDownloadCache();
        SettingsData first = chapter("Husary", 1);
        queue.downloadChapters(first);
        SettingsData second = chapter("Husary", 2);
        SettingsData third = chapter("Minshawi", 3);
        queue.enqueue(second);
        queue.enqueue(chapter("Husary", 2));
        queue.enqueue(third);
        assertEquals(List.of("Husary_002", "Minshawi_003"), queue.holder);

        queue.onDownloadComplete();
        assertEquals(second, queue.current);
        queue.enqueue(chapter("Husary", 4));
        // Stopping while Husary's chapter 2 runs drops Husary's chapter 4 and goes on with Minshawi's.
        queue.cancelPrefix();
        assertEquals(third, queue.current);
        queue.onDownloadComplete();
        assertFalse(queue.flag);
    }
}
