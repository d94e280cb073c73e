/*
 * Observes download events for ObbetroBookFragment's book list, writes them into the matching
 * BookItem and rebinds that row. Kind 0 expects a Triple of book name, percent and byte count and
 * updates the progress and the size label. At 100 it sets state 2 and attaches a new
 * FileDownloadTask. Any other kind expects a Pair whose first is the book name; it resets the
 * item, rebuilds its task and deletes the partial zip. Books are found by name through
 * findBookIndex, and a negative index means the event changes nothing.
 */
package app.obbetro;

import android.os.Environment;
import android.util.Pair;

import androidx.lifecycle.Observer;

import app.tasks.StringUtils;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.FileDownloadTask;
import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroBookFragment;

import java.io.File;
import java.util.ArrayList;

import kotlin.Triple;

public final class ObbetroDownloadCallback implements Observer {

    public final ObbetroBookFragment fragment;
    public final int kind;

    public ObbetroDownloadCallback(ObbetroBookFragment fragment, int i) {
        kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Triple<String, Integer, Long> progress = (Triple<String, Integer, Long>) obj;
                String bookName = progress.getFirst();
                ObbetroBookFragment fragment = this.fragment;
                // The lookup is by name, so an event for a book not in the current list returns a
                // negative index and is dropped.
                int position = fragment.findBookIndex(bookName);
                if (position > -1) {
                    BookItem item = ((ArrayList<BookItem>) fragment.bookAdapter.items).get(position);
                    item.progress = progress.getSecond();
                    // The byte count divided by 1024 gives kilobytes. Below 1024 KB the label is
                    // in kb, otherwise it is divided again for mb. For example, 3,145,728 bytes is
                    // 3072 KB, which shows as "3.00 mb / ". String.format uses the default locale,
                    // so the decimal mark can be a comma.
                    double size = progress.getThird() / 1024.0;
                    item.sizeLabel = (size < 1024.0) ? String.format("%.2f", size) + " kb / " : String.format("%.2f", size / 1024.0) + " mb / ";
                    // At 100 percent the label and progress are cleared, so the finished row shows
                    // no transfer text.
                    if (progress.getSecond() == 100) {
                        item.state = 2;
                        item.sizeLabel = "";
                        item.progress = 0;
                        // The fresh task reuses the item's url, name and callback, and points at
                        // the ObbetroBooks folder under the app's external downloads directory.
                        item.downloadTask = new FileDownloadTask(
                                1,
                                item.url,
                                item.name,
                                item.callback,
                                fragment.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/ObbetroBooks/"
                        );
                    }
                    // notifyItemChanged rebinds only this row rather than the whole list.
                    fragment.bookAdapter.notifyItemChanged(position);
                }
                break;
            default:
                String errorBookName = (String) ((Pair<?, ?>) obj).first;
                ObbetroBookFragment errorFragment = this.fragment;
                int errorPos = errorFragment.findBookIndex(errorBookName);
                if (errorPos > -1) {
                    BookItem failedItem = ((ArrayList<BookItem>) errorFragment.bookAdapter.items).get(errorPos);
                    failedItem.sizeLabel = "";
                    failedItem.progress = 0;
                    // This is rebuilt the same way as in the success path, so the next attempt
                    // starts from a new task instead of the failed one.
                    failedItem.downloadTask = new FileDownloadTask(
                            1,
                            failedItem.url,
                            failedItem.name,
                            failedItem.callback,
                            errorFragment.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/ObbetroBooks/"
                    );
                    // The path is built from the same downloads ObbetroBooks folder given to the
                    // task, plus the item name and ".zip".
                    File zipFile = new File(StringUtils.concat(new StringBuilder()
                            .append(errorFragment.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath())
                            .append("/ObbetroBooks/"), failedItem.name, ".zip"));

                    // The partial "<name>.zip" is deleted if it exists, and the state goes back
                    // to 0 so that a tap downloads again.
                    if (zipFile.exists()) {
                        zipFile.delete();
                    }
                    failedItem.state = 0;
                    errorFragment.bookAdapter.notifyItemChanged(errorPos);
                }
                break;
        }
    }
}
