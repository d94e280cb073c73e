/*
 * Handles taps on one book row, with the mode chosen per view by the holder: mode 0 opens the
 * book, mode 1 opens it or starts its download, and any other mode cancels and deletes the
 * download and resets the row. Each branch finds the book by the holder's adapter position in the
 * adapter's book list, and the two branches that change the book call updateBook so its row
 * redraws.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.os.Environment;
import android.view.View;

import core.HomeUtils;
import files.AudioFileUtils;
import network.NetworkUtils;

import com.selsavel.android.muslimandquranpro.R;

public final class BookRowClickListener implements View.OnClickListener {

    /**
     * Set once per view; 0 and 1 select the first two branches, and every other value selects the
     * delete branch.
     */
    public final int mode;
    public final BookViewHolder holder;

    public BookRowClickListener(BookViewHolder bookViewHolder, int mode) {
        this.mode = mode;
        this.holder = bookViewHolder;
    }

    @Override
    public void onClick(View view) {
        if(mode==0) {
            final BookViewHolder holder = this.holder;
            int position = holder.getAdapterPosition();
            HajjBookAdapter adapter = holder.adapter;
            HajjBook book = adapter.books.get(position);
            adapter.activity.openBook(book);
        } else if(mode==1) {
            final BookViewHolder holder = this.holder;
            int position = holder.getAdapterPosition();
            HajjBookAdapter adapter = holder.adapter;
            HajjBook book = adapter.books.get(position);
            HajjAndUmrahBooksActivity activity = adapter.activity;
            if (book.downloadable) {
                activity.openBook(book);
            } else {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    // The downloading flag keeps a second tap from executing the same task again,
                    // which an AsyncTask refuses to do.
                    if (!book.downloading) {
                        book.downloading = true;
                        book.downloadTask.execute(new Void[0]);
                        activity.bookAdapter.updateBook(position, book);
                    }
                }
                else {
                    HomeUtils.showDialogAlert(
                            activity,
                            activity.getString(R.string.error_play_no_internet),
                            null
                    );
                }
            }
        } else {
            HajjBookAdapter adapter = holder.adapter;
            adapter.updatesEnabled = false;
            int position = holder.getAdapterPosition();
            HajjBook book = adapter.books.get(position);
            adapter.updatesEnabled = true;
            HajjAndUmrahBooksActivity activity = adapter.activity;
            book.downloadTask.cancel(true);
            book.downloadable = false;
            book.downloading = false;
            book.progressText = "";
            String imageName = book.imageName;
            // A cancelled AsyncTask cannot run again, so a fresh mode-0 task is built; with
            // imageName "Hajj Guide" it fetches basePath + "Hajj%20Guide.pdf" into the
            // bookDirectory folder under the external downloads directory.
            FileDownloadTask downloadTask = new FileDownloadTask(
                    0,
                    book.title,
                    activity.basePath,
                    activity.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + activity.bookDirectory,
                    imageName + ".pdf"
            );
            book.downloadTask = downloadTask;
            activity.bookItems.set(position, book);
            AudioFileUtils.deleteDownloadedFile(activity.activity, imageName);
            activity.bookAdapter.updateBook(position, book);
        }
    }
}
