/*
 * Streams one HTTP response body to disk away from the thread that delivers it, then reports the
 * outcome to each registered screen. onSubscribe stores the subscription on the shared task.
 * onNext starts a thread that fills a .part file next to task.file and then renames it into place.
 * That thread marks the task DONE or ERROR and posts the matching mode to every holder. task and
 * manager are read without null checks, so they must be set before subscribing.
 */
package transfer;

import com.selsavel.android.muslimandquranpro.download.DownloadTaskState;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.DownloadCancelable;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.quran.ui.ActivityHolder;
import app.quran.ui.AudioRetryTask;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Receives one recitation audio response (AudioSheet.downloadAudio) and writes it to the task's
 * file on a worker thread, counting the bytes in task.position against task.duration. Each Quran
 * screen in manager.observers is then told on its own handler: AudioRetryTask mode 1 plays the
 * finished track, mode 2 retries or ends a failed download.
 */
public final class DownloadObserver implements Observer<ResponseBody> {
    public RecitationPlayer manager;
    public DownloadCancelable task;
    public String url;

    @Override
    public void onSubscribe(Disposable disposable) {
        task.disposable = disposable;
    }

    @Override
    public void onNext(ResponseBody body) {
        // The blocking copy runs on its own new thread. Everything after this point, including the
        // notifications, happens on that thread.
        new Thread(() -> save(body)).start();
    }

    private void save(ResponseBody body) {
        // Writing under a .part name and renaming at the end means task.file only ever appears
        // complete. A failed or cancelled download leaves nothing under the real name.
        File partial = new File(task.file.getPath() + ".part");
        File dir = task.file.getParentFile();
        if (dir != null) dir.mkdirs();
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(partial)) {
            // OkHttp reports -1 when the length is unknown, so duration can be negative while
            // position counts up.
            task.duration = body.contentLength();
            task.position = 0L;
            byte[] buffer = new byte[8192];
            int read;
            // Cancellation is checked before each 8192-byte read, so a cancel stops the copy
            // within one buffer.
            while (!task.isCancelled() && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                task.position += read;
            }
        } catch (Exception e) {
            partial.delete();
            onError(e);
            return;
        }
        // A cancelled download is dropped silently: the part file is deleted and no observer is
        // told. A failed rename is reported as an error.
        if (task.isCancelled() || !partial.renameTo(task.file)) {
            partial.delete();
            if (!task.isCancelled()) onError(new java.io.IOException("cannot write " + task.file));
            return;
        }
        task.state = DownloadTaskState.DONE;
        notifyObservers(1);
    }

    @Override
    public void onError(Throwable error) {
        task.state = DownloadTaskState.ERROR;
        notifyObservers(2);
    }

    @Override
    public void onComplete() {
    }

    private void notifyObservers(int mode) {
        // Iterates over a copy taken here, and each post runs later on that screen's own handler
        // thread.
        for (ActivityHolder holder : new java.util.ArrayList<>(manager.observers)) {
            holder.activity.handler.post(new AudioRetryTask(holder, url, mode));
        }
    }
}
