/*
 * Applies observed download progress to the matching book of the books activity and redraws that
 * row through the activity's adapter. Each update finds the book by title, then does one of three
 * things. It resets the row after a failure, or shows a running size figure, or marks the book
 * finished and copies it into the swipe callback's list.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.os.Environment;

import androidx.lifecycle.Observer;

import java.util.LinkedList;

import files.AudioFileUtils;

import kotlin.Triple;

/**
 * The Triple carries the book title, the percent done (-1 for a failed download) and the bytes
 * received, in that order.
 */
public final class DownloadProgressObserver implements Observer {
    public final HajjAndUmrahBooksActivity activity;

    public DownloadProgressObserver(HajjAndUmrahBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        Triple triple = (Triple) object;
        String bookTitle = (String) triple.getFirst();
        int itemPosition = -1;
        // The first book whose title matches, ignoring case, is used; an update for an unknown
        // title changes nothing.
        for (int index = 0; index < activity.bookItems.size(); ++index) {
            LinkedList books = activity.bookItems;
            if (books == null) break;
            if (!((HajjBook) books.get(index)).title.equalsIgnoreCase(bookTitle)) continue;
            itemPosition = index;
            break;
        }
        if (itemPosition > -1) {
            HajjBook book = (HajjBook) activity.bookItems.get(itemPosition);
            // A failed download (-1) sets the row back as its cancel does: a fresh task, as a
            // task runs once, and no partial file.
            if (((Integer) triple.getSecond()).intValue() == -1) {
                book.downloading = false;
                book.progressText = "";
                book.downloadTask = new FileDownloadTask(0, book.title, activity.basePath,
                        activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + activity.bookDirectory, book.imageName + ".pdf");
                AudioFileUtils.deleteDownloadedFile(activity.activity, book.imageName);
                activity.bookAdapter.updateBook(itemPosition, book);
                return;
            }
            book.downloading = true;
            book.downloadable = false;
            book.progress = (Integer) triple.getSecond();
            // Bytes are divided into KB; below 1024 KB the text uses kb, otherwise MB. For
            // example, 3,145,728 bytes is 3072 KB, so it reads "3.00 mb / ", and the adapter then
            // appends the book's size.
            double len = ((Long)triple.getThird()).longValue() / 1024.0;
            if (len < 1024.0) {
                book.progressText = String.format("%.2f", len) + " kb / ";
            } else {
                double mb = len / 1024.0;
                book.progressText = String.format("%.2f", mb) + " mb / ";
            }
            // At 100 percent the row goes back to its idle look with downloadable set to true, so
            // the adapter shows the arrow resource instead of the download resource.
            if (((Integer)triple.getSecond()).intValue() == 100) {
                book.downloading = false;
                book.progress = 0;
                book.progressText = "";
                book.downloadable = true;
                // Store the finished book while swiping is switched off
                SwipeToDeleteCallBack callback = activity.bookListManager;
                callback.swipeEnabled = false;
                callback.items.set(itemPosition, book);
                callback.swipeEnabled = true;
            }
            activity.bookAdapter.updateBook(itemPosition, book);
        }
    }
}
