/*
 * Wraps an OkHttp response body so every read passes through ProgressForwardingSource, which posts
 * download progress for url to the owner's listeners. Content type and length come straight from
 * the delegate.
 */
package app.download.progress;

import androidx.media3.exoplayer.TargetCallback;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;


public final class ProgressResponseBody extends ResponseBody {
    public final TargetCallback owner;
    public final ResponseBody delegate;
    public BufferedSource bufferedSource;
    public final String url;

    public ProgressResponseBody(String url, ResponseBody delegate,
                                TargetCallback owner) {
        this.delegate = delegate;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built on the first call and reused after that, so all reads share
        // one running byte count.
        if (bufferedSource == null) {
            BufferedSource delegateSource = delegate.source();
            bufferedSource = Okio.buffer(new ProgressForwardingSource
                    (this, delegateSource));
        }

        return bufferedSource;
    }
}
