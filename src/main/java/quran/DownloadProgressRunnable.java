package quran;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

/**
 * Hands one progress step of a download to the listener's screen on its handler's thread. Kind 0
 * is the last step of a download, kind 1 one on the way.
 */
public final class DownloadProgressRunnable implements Runnable {
    public final DownloadProgressListener listener;
    public final String url;
    public final long bytesRead;
    public final long contentLength;
    public final boolean done;
    public final int kind;

    public DownloadProgressRunnable(DownloadProgressListener listener, String url, long bytesRead,
            long contentLength, boolean done, int kind) {
        this.listener = listener;
        this.url = url;
        this.bytesRead = bytesRead;
        this.contentLength = contentLength;
        this.done = done;
        this.kind = kind;
    }

    @Override
    public void run() {
        QuranActivity.onDownloadProgress(listener.activity, url, bytesRead, contentLength);
    }
}
