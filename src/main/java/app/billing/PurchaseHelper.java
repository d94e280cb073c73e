/*
 * Groups small callbacks behind several interfaces: reading the first line of a stream, rethrowing
 * a data store corruption error unchecked, shortening stack traces that repeat a block of frames,
 * and creating or recycling bitmaps. The only state is the type set in the constructor, so the
 * methods can be called in any order.
 */
package app.billing;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.c_2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import j2.o_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import q1.f0_2;

import t1.g_2;

public class PurchaseHelper implements PurchasesUpdatedListener, o_2, sb.a_2, c_2, z5.a_2 {
    public final int type;

    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        int kind = type;
    }

    @Override
    public void c(int level) {}

    @Override
    public Object d(Uri uri, g_2 stream) throws IOException {
        // Only the first line is read and passed to f0_2.N, whose result is returned unchanged; an
        // empty stream makes readLine give null.
        return f0_2.N(new BufferedReader(new InputStreamReader(stream)).readLine());
    }

    @Override
    public void e() {}

    @Override
    public Object f(CorruptionException thr) {
        // sneakyThrow always throws, so nothing is returned; the throw keyword only lets the
        // method compile without a return value.
        throw sneakyThrow(thr);
    }

    /** Collapses repeated sequences of frames, keeping at most 10 repetitions of each. */
    @Override
    public StackTraceElement[] g(StackTraceElement[] traceElements) {
        HashMap seenIndices = new HashMap();
        StackTraceElement[] trimmedTrace = new StackTraceElement[traceElements.length];
        int currentSize = 0;
        int repetitionCounter = 1;
        int loopInt;
        // Worked case: for frames A,B,A,B,C at i=2, A was last seen at 0, so the block length is 2
        // and frames 0-1 match 2-3. The block is copied, the counter becomes 2, and i jumps to 4.
        for (int i = 0; i < traceElements.length; i = 1 + loopInt) {
            StackTraceElement cur = traceElements[i];
            Integer lastIndex = (Integer) seenIndices.get(cur);
            boolean isLoopDetected = false;
            if (lastIndex != null) {
                int loopLength = i - lastIndex;
                // A possible repeat that would run past the end of the array is not compared, and
                // its frames are kept as ordinary frames.
                if (i + loopLength <= traceElements.length) {
                    isLoopDetected = true;
                    for (int j = 0; j < loopLength; j++) {
                        if (!traceElements[lastIndex + j].equals(traceElements[i + j])) {
                            isLoopDetected = false;
                            break;
                        }
                    }
                }
            }
            if (isLoopDetected) {
                int backSpan = i - lastIndex;
                if (repetitionCounter < 10) {
                    System.arraycopy(traceElements, i, trimmedTrace, currentSize, backSpan);
                    currentSize += backSpan;
                    ++repetitionCounter;
                }
                // This points at the last frame of the block, so the loop's increment continues
                // right after it. Once the counter reaches 10, the block is skipped without
                // copying.
                loopInt = i + (backSpan - 1);
            } else {
                trimmedTrace[currentSize] = traceElements[i];
                ++currentSize;
                repetitionCounter = 1;
                loopInt = i;
            }
            // Storing the current index lets the next block length be measured from this
            // occurrence of the frame rather than an earlier one.
            seenIndices.put(cur, i);
        }
        StackTraceElement[] realTrace = new StackTraceElement[currentSize];
        System.arraycopy(trimmedTrace, 0, realTrace, 0, currentSize);
        // When nothing was dropped, the input array itself is returned, not the copy.
        if (currentSize < traceElements.length) {
            return realTrace;
        } else {
            return traceElements;
        }
    }

    @Override
    public Bitmap h(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    public PurchaseHelper(int type) {
        super();
        this.type = type;
    }

    private final void ack(BillingResult result, List list) {
    }

    private final void pairRelocated(BillingResult result, List list) {
    }

    private final void trim(BillingResult result, List list) {
    }

    @Override
    public Bitmap a(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void b(Bitmap bitmap) {
        bitmap.recycle();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the exception is thrown as is; the
        // RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
}
