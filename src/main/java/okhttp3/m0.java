/*
 * Response body with a fixed length and source, in two modes set by type. For type 0 the c field
 * is a MediaType, returned as is. Otherwise c is a content-type string parsed through s_2.k on
 * every call, and null gives null. contentLength is the same in both modes.
 */
package okhttp3;

import java.util.regex.Pattern;

import okio.BufferedSource;
import okio.RealBufferedSource;

public final class m0 extends ResponseBody {

    public final Object c;
    public final BufferedSource d;
    public final long b;
    public final int a;

    public m0(Object obj, long contentLength, BufferedSource bufferedSource, int type) {
        this.a = type;
        this.c = obj;
        this.b = contentLength;
        this.d = bufferedSource;
    }

    @Override
    public final long contentLength() {
        switch (this.a) {
            case 0:
                return this.b;
            default:
                return this.b;
        }
    }

    @Override
    public final MediaType contentType() {
        switch (this.a) {
            case 0:
                return (MediaType) this.c;
            default:
                String str = (String) this.c;
                if (str != null) {
                    Pattern pattern = MediaType.d;
                    return s_2.k(str);
                }
                return null;
        }
    }

    @Override
    public final BufferedSource source() {
        // For nonzero types the stored source must be a RealBufferedSource, or the cast throws
        // ClassCastException.
        switch (this.a) {
            case 0:
                return this.d;
            default:
                return (RealBufferedSource) this.d;
        }
    }
}
