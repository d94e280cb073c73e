/*
 * Request body for a slice of a byte array: writeTo writes c bytes starting at offset e, and
 * contentLength reports c. With a 10-byte array, byteCount 4 and offset 2, bytes 2 to 5 are sent
 * and the length is 4.
 */
package okhttp3;

import java.io.IOException;
import okio.BufferedSink;

public final class g0_2 extends RequestBody {
    public final byte[] d;
    public final MediaType b;
    public final int c;
    public final int e;

    public g0_2(MediaType mediaType, byte[] bytes, int byteCount, int offset) {
        this.b = mediaType;
        this.c = byteCount;
        this.d = bytes;
        this.e = offset;
    }

    @Override
    public final long contentLength() {
        return (long) this.c;
    }

    @Override
    public final MediaType contentType() {
        return this.b;
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) throws IOException {
        bufferedSink.write(this.d, this.e, this.c);
    }
}
