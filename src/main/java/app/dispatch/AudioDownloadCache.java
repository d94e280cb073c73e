package app.dispatch;

import core.HomeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The reciter screen's chapter download queue. The release build had merged media3's cache index
 * storage and OkHttp's cache write request into this class; nothing in the app creates those, and
 * they stay out (README).
 */
public final class AudioDownloadCache {

    public static AudioDownloadCache instance;
    public final Object store;
    public Object holder;
    public boolean flag;
    public Object worker;
    public Object current;

    /**
     * Download-queue use. store holds pending tasks and holder their names for duplicate checks.
     * worker is a pool of ten download threads.
     */
    public AudioDownloadCache() {
        this.store = new ArrayList<SettingsData>();
        this.holder = new ArrayList<String>();
        this.flag = false;
        this.worker = Executors.newFixedThreadPool(10);
    }

    /**
     * Names are the duplicate key, so a task whose name is already queued is dropped.
     */
    public void enqueue(SettingsData chapterDownloadTask) {
        ArrayList<String> chaptersReciterName = (ArrayList<String>) holder;
        if (!chaptersReciterName.contains(chapterDownloadTask.arabicFont)) {
            ((ArrayList<SettingsData>) store).add(chapterDownloadTask);
            chaptersReciterName.add(chapterDownloadTask.arabicFont);
        }
    }

    /** A chapter's files are all in: the next queued chapter starts. */
    public void onDownloadComplete() { dequeueNext(); }

    /**
     * The head task is removed as soon as its files are submitted, not when they finish. flag is
     * false only once the queue is empty.
     */
    public void dequeueNext() {
        ArrayList<SettingsData> downloadTasks = (ArrayList<SettingsData>) store;

        if (!downloadTasks.isEmpty()) {
            SettingsData chapter = downloadTasks.get(0);
            downloadChapters(chapter);
            ((ArrayList<String>) holder).remove(downloadTasks.get(0).arabicFont);
            downloadTasks.remove(downloadTasks.get(0));
            flag = true;
        } else {
            current = null;
            flag = false;
        }
    }

    /**
     * Verses run from 1 to arabicFontSize (the chapter's verse count) as three-digit names, e.g.
     * 7 gives 007.mp3. Files that already exist are skipped.
     */
    public void downloadChapters(SettingsData chapter) {

        current = chapter;
        flag = true;
        for (int z = 1; z <= ((SettingsData) current).arabicFontSize; z++) {
            if (!Thread.currentThread().isInterrupted()) {
                File existingFile = new File(((SettingsData) current).sourceName + "/" + HomeUtils.formatThreeDigits(z) + ".mp3");
                if (!existingFile.exists()) {
                    BackgroundTask backgroundTask = new BackgroundTask((SettingsData) current, HomeUtils.formatThreeDigits(z));
                    // A pool shut down by cancelPrefix is replaced so later downloads still run.
                    if (((ExecutorService) worker).isShutdown()) {
                        worker = Executors.newFixedThreadPool(10);
                    }
                    ((ExecutorService) worker).execute(backgroundTask);
                }
            } else {
                break;
            }
        }
    }

    /**
     * Stops all running downloads and drops queued tasks whose name starts with the current
     * languageCode (the reciter prefix), then starts the next. current must be non-null, and the
     * name and task lists must stay index-aligned.
     */
    public void cancelPrefix() {
        ArrayList<SettingsData> downloadTasks = (ArrayList<SettingsData>) this.store;
        ArrayList<String> chaptersReciterName = (ArrayList<String>) this.holder;
        ((ExecutorService) worker).shutdownNow();
        ArrayList<String> namesToRemoved = new ArrayList<>();
        ArrayList<SettingsData> recitationToRemoved = new ArrayList<>();
        for (int i = 0; i < chaptersReciterName.size(); i++) {
            if (chaptersReciterName.get(i).startsWith(((SettingsData) current).languageCode)) {

                namesToRemoved.add(chaptersReciterName.get(i));
                recitationToRemoved.add(downloadTasks.get(i));
            }
        }
        chaptersReciterName.removeAll(namesToRemoved);
        downloadTasks.removeAll(recitationToRemoved);
        dequeueNext();
    }

}
