/*
 * Response body served from a cache snapshot. The constructor takes the element at index 1 of the
 * snapshot's c list as the body source. It wraps that source in a mode-0 c_2, so closing the
 * source also closes the snapshot, and buffers it once. Content type and length come from the
 * strings passed in and are parsed on each call.
 */
package okhttp3;

import java.util.regex.Pattern;

import audio.AudioFileUtils;
import httputil.HttpUtils;
import okio.BufferedSource;
import okio.RealBufferedSource;
import okio.Source;

public final class d_2 extends ResponseBody {

    public final RealBufferedSource d;
    public final okhttp3.internal.cache.f_2 a;
    public final String c;
    public final String b;

    public d_2(okhttp3.internal.cache.f_2 snapshot, String contentType, String contentLength) {
        this.a = snapshot;
        this.b = contentType;
        this.c = contentLength;
        Source source = (Source) snapshot.c.get(1);
        c_2 bodySource = new c_2(source, this);
        // Buffered here once, so source() returns the same object on every call.
        this.d = AudioFileUtils.buffer(bodySource);
    }

    @Override
    public final long contentLength() {
        String str = this.c;
        // A null or non-numeric length gives -1: "1024" gives 1024, while "abc" falls through the
        // caught exception to -1.
        if (str != null) {
            byte[] bArr = HttpUtils.EMPTY_BYTE_ARRAY;
            try {
                return Long.parseLong(str);
            } catch (NumberFormatException unused) {
            }
        }
        return -1;
    }

    @Override
    public final MediaType contentType() {
        String str = this.b;
        if (str != null) {
            Pattern pattern = MediaType.d;
            return s_2.k(str);
        }
        return null;
    }

    @Override
    public final BufferedSource source() {
        return this.d;
    }
}
