package app.download.progress;

import android.os.Handler;

import androidx.media3.exoplayer.TargetCallback;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

import quran.DownloadProgressListener;
import quran.DownloadProgressRunnable;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

/**
 * Okio source wrapper that keeps a running byte count and reports it to every download progress
 * listener registered on the recitation player after each read.
 */
public final class ProgressForwardingSource extends ForwardingSource {
    public final ProgressResponseBody responseBody;
    public long bytesRead = 0;

    public ProgressForwardingSource(ProgressResponseBody responseBody,
                                    BufferedSource delegate) {
        super(delegate);
        this.responseBody = responseBody;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // A read of -1 marks end of stream and adds nothing, so the total stays at the last count.
        long totalBytesRead = this.bytesRead + (bytesRead != -1 ? bytesRead : 0);
        this.bytesRead = totalBytesRead;

        ProgressResponseBody body = responseBody;
        TargetCallback owner = body.owner;
        String url = body.url;
        long contentLength = body.delegate.contentLength();
        // done is true only on the end-of-stream read. The completion post below can also fire
        // one read earlier, on the full-length read.
        boolean done = bytesRead == -1;
        for (DownloadProgressListener listener
                : ((RecitationPlayer) owner.target).downloadProgressListeners) {
            QuranActivity activity = listener.activity;
            HashMap progressUpdateTimes = activity.getRequestMap();
            Handler progressHandler = activity.getUiHandler();
            // Completion is always posted; partial progress only when the last post
            // for this url was more than 100 ms ago.
            if (done || totalBytesRead == contentLength) {
                progressHandler.post(new DownloadProgressRunnable(listener, url, totalBytesRead,
                        contentLength, done, 0));
                continue;
            }
            Long lastUpdate = (Long) progressUpdateTimes.get(url);
            if (lastUpdate == null || System.currentTimeMillis() - lastUpdate > 100L) {
                progressHandler.post(new DownloadProgressRunnable(listener, url, totalBytesRead,
                        contentLength, done, 1));
                // The timestamp is refreshed only when partial progress is posted, so it
                // holds the time of the latest post.
                progressUpdateTimes.put(url, System.currentTimeMillis());
            }
        }
        return bytesRead;
    }
}
