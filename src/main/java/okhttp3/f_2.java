/*
 * Forwards writes to a Sink. On the first close it marks the AudioDownloadCache dirty under a lock
 * on the g_2 object, closes the wrapped sink, then calls b() on the cache's executor.
 */
package okhttp3;

import app.dispatch.AudioDownloadCache;
import java.io.IOException;
import okio.ForwardingSink;
import okio.Sink;

public final class f_2 extends ForwardingSink {
    public final g_2 b;
    public final AudioDownloadCache c;

    public f_2(g_2 cache, AudioDownloadCache audioDownloadCache, Sink sink) {
        super(sink);
        this.b = cache;
        this.c = audioDownloadCache;
    }

    @Override
    public final void close() throws IOException {
        AudioDownloadCache audioDownloadCache = this.c;
        g_2 cache = this.b;
        // The check and set happen under the g_2 lock, so of several close calls only the first
        // continues; later ones return without closing anything.
        synchronized (cache) {
            if (!audioDownloadCache.dirty) {
                audioDownloadCache.dirty = true;
            } else {
                return;
            }
        }
        // The wrapped close and the executor call run outside the lock.
        super.close();
        ((okhttp3.internal.cache.c_2) audioDownloadCache.executor).b();
    }
}
