package app.obbetro;

import android.os.Environment;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFontAdapter;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.FileDownloadTask;
import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroBookFragment;

import java.io.File;

import app.tasks.StringUtils;

/**
 * Handles the per-book buttons. Action 0 deletes the downloaded book folder, and any other value
 * cancels the running download. A delete resets the state to 0 and refreshes the row only when the
 * folder was actually removed; a cancel always resets the state and refreshes the row.
 */
public final class BookActionListener implements View.OnClickListener {
    public final int action;
    public final BookViewHolder holder;
    public final BookItem book;
    public final int position;

    public BookActionListener(BookViewHolder holder, BookItem book, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.book = book;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // removes the downloaded book folder
                GreetingCardFontAdapter adapter = holder.adapter;
                File file = new File(((ObbetroBookFragment) adapter.host).activity
                        .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/ObbetroBooks/"
                        + book.key);
                // If the folder is missing, the state and the row stay unchanged.
                if (file.exists()) {
                    ObbetroBookFragment.deleteRecursively(file);
                    book.state = 0;
                    adapter.notifyItemChanged(position);
                }
                break;
            }
            default: {
                // cancels the running download, prepares a fresh task and removes the archive
                GreetingCardFontAdapter adapter = holder.adapter;
                book.downloadTask.cancel(true);
                book.progress = 0;
                book.progressText = "";
                ObbetroBookFragment fragment = (ObbetroBookFragment) adapter.host;
                // A new task replaces the cancelled one, because a tap on the row executes
                // book.downloadTask. A fresh task is then ready for the next attempt.
                book.downloadTask = new FileDownloadTask(1, book.url, book.key, book.callback,
                        fragment.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath()
                                + "/ObbetroBooks/");
                File file = new File(StringUtils.concat(new StringBuilder()
                        .append(fragment.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath())
                        .append("/ObbetroBooks/"), book.key, ".zip"));
                // Progress and state are always cleared. The .zip is deleted if it exists.
                if (file.exists()) {
                    file.delete();
                }
                book.state = 0;
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }
}
