/*
 * Wraps a Source in one of two modes, fixed by the constructor used. Mode 0 serves d_2's cached
 * body: closing it closes the object in d_2's a field before the wrapped source. Mode 1 serves a
 * retrofit2.u_2 body: an IOException thrown by a read is stored in that body's c field and then
 * rethrown unchanged.
 */
package okhttp3;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Source;

public final class c_2 extends ForwardingSource {

    /**
     * 0 for the (Source, d_2) constructor, 1 for the (u_2, BufferedSource) one; close and read
     * switch on it.
     */
    public final int a;
    /**
     * Its runtime type follows a, so the casts in close and read match the constructor that ran.
     */
    public final ResponseBody b;

    public c_2(retrofit2.u_2 responseBody, BufferedSource source) {
        super(source);
        this.a = 1;
        this.b = responseBody;
    }

    @Override
    public void close() throws IOException {
        switch (this.a) {
            case 0:
                ((d_2) this.b).a.close();
                // The wrapped source is closed only after the owning body's resource.
                super.close();
                return;
            default:
                super.close();
                return;
        }
    }

    @Override
    public long read(Buffer buffer, long byteCount) {
        switch (this.a) {
            case 0:
                try {
                    return super.read(buffer, byteCount);
                } catch (IOException e) {
                    // Passed through as is instead of being wrapped.
                    throw rethrow(e);
                }
            default:
                try {
                    return super.read(buffer, byteCount);
                } catch (Exception e) {
                    // Every exception is rethrown, but only IOExceptions are recorded on the body.
                    if (e instanceof IOException) {
                        ((retrofit2.u_2) this.b).c = (IOException) e;
                    }
                    throw rethrow(e);
                }
        }
    }

    public c_2(Source source, d_2 responseBody) {
        super(source);
        this.a = 0;
        this.b = responseBody;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so this unchecked cast compiles and
        // the original exception object propagates. The RuntimeException return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
