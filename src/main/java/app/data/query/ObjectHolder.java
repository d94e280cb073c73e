package app.data.query;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.media3.exoplayer.z_2;
import androidx.room.v_2;
import androidx.room.RoomDatabase;

import app.dispatch3.DispatchTask;

import bits.ByteUtils;

import cipher.ByteCipher;

import com.selsavel.android.muslimandquranpro.data.db.fasting.FastingDatabase;
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase;

import dao.ContentDao;

import extractor.AppComponent;
import extractor.AssetPackStateListener;
import extractor.NameSelectionListener;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

import media.BufferReader;
import media.ColumnViewHolder;
import media.LocaleSettings;

import net.lingala.zip4j.exception.ZipException;

import playback.LessonsClickListener;

import pool.LruKey;
import pool.LruNode;

import retrofit2.k_2;

import stream.TimestampReader;

import zipcrypto.ZipKeys;

/**
 * One holder whose two fields mean different things depending on kind, which each constructor
 * fixes. Methods cast target and value to the types their kind's constructor stored, so calling a
 * method meant for another kind throws ClassCastException.
 */
public final class ObjectHolder implements ByteCipher, retrofit2.f_2, AppComponent {
    public final int kind;

    public Object target;

    public Object value;

    public ObjectHolder(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * Kind 8. The handler is kept only when a factory is given. getClass() throws
     * NullPointerException if the handler is null while the factory is not. With a null factory
     * the handler is dropped, and postOnHandler then does nothing.
     */
    public ObjectHolder(Handler handler, z_2 extractorsFactory) {
        this.kind = 8;
        if (extractorsFactory != null) {
            handler.getClass();
        } else {
            handler = null;
        }
        this.target = handler;
        this.value = extractorsFactory;
    }

    public ObjectHolder(Application application) {
        this.kind = 12;
        ContentDao contentDao = HadithDatabase.getInstance(application).getContentDao();
        this.target = contentDao;
        this.value = ((RoomDatabase) contentDao.target).getInvalidationTracker().createLiveData(new String[]{"Book"}, false, new v_2(25));
    }

    public ObjectHolder(ColumnViewHolder readaheadAmount) {
        this.kind = 11;
        this.target = readaheadAmount;
        this.value = new BufferReader();
    }

    /**
     * Kind 6. Builds the 12-byte header for the password in value. A null or empty password throws
     * ZipException before any key setup.
     */
    public ObjectHolder(char[] chars, long i, boolean lastSegmentOffset) throws ZipException {
        this.kind = 6;
        ZipKeys zipKeys = new ZipKeys();
        this.target = zipKeys;
        if (chars != null && chars.length > 0) {
            zipKeys.initKeys(chars, lastSegmentOffset);
            final byte[] array = new byte[12];
            final SecureRandom secureRandom = new SecureRandom();
            for (int k = 0; k < 12; ++k) {
                // Each random byte goes through decryptByte, which also advances the keys, so the
                // keys must be reset before the header itself is transformed.
                array[k] = this.decryptByte((byte) secureRandom.nextInt(256));
            }
            this.value = array;
            ((ZipKeys) this.target).initKeys(chars, lastSegmentOffset);
            final byte[] array2 = (byte[]) this.value;
            // The top two bytes of i go into the last two header bytes, for example i = 0x12345678
            // gives [11] = 0x12 and [10] = 0x34.
            array2[11] = (byte) (i >>> 24);
            array2[10] = (byte) (i >>> 16);
            this.decrypt(0, array2.length, array2);
        } else {
            throw new ZipException("input password is null or empty, cannot initialize standard encrypter");
        }
    }

    public ObjectHolder(FastingDatabase di) {
        this.kind = 0;
        this.target = di;
        this.value = new ColumnInfoFactory(0);
    }

    /**
     * Kind 2 leaves both fields null. Kind 13 is a grouped LRU map whose sentinel head lives in
     * target. Every other kind takes the calling thread's Choreographer, which throws
     * IllegalStateException on a thread without a Looper.
     */
    public ObjectHolder(int ignored) {
        this.kind = ignored;
        switch (ignored) {
            case 2:
                break;
            case 13:
                this.target = new LruNode(null);
                this.value = new HashMap();
                break;
            default:
                this.target = Choreographer.getInstance();
                this.value = Looper.myLooper();
                break;
        }
    }

    @Override
    public void clearBuffer() {
        BufferReader reader = ((BufferReader) value);
        byte[] paddingString = LocaleSettings.padding;
        reader.wrap(paddingString, paddingString.length);
    }

    public void release() {
        this.target = null;
        this.value = null;
    }

    @Override
    public int decrypt(final int inbuf, final int sz, final byte[] paddingString1) throws ZipException {
        if (sz >= 0) {
            for (int l = inbuf; l < inbuf + sz; ++l) {
                paddingString1[l] = this.decryptByte(paddingString1[l]);
            }
            return sz;
        }
        throw new ZipException("invalid length specified to decrpyt data");
    }

    /**
     * Key stream byte is the low byte of t * (t ^ 1) >>> 8, with t = keys[2] | 2. The keys are
     * updated with the input byte, not the XOR result, so the order of these steps matters.
     */
    public byte decryptByte(final byte b) {
        ZipKeys zipKeys = (ZipKeys) this.target;
        int length = zipKeys.keys[2] | 2;
        zipKeys.updateKeys(b);
        return (byte) ((byte) (length * (length ^ 1) >>> 8) & 0xFF ^ b);
    }

    @Override
    public java.lang.reflect.Type f() {
        return (java.lang.reflect.Type) target;
    }

    @Override
    public Object j(retrofit2.w_2 cedoHeaders) {
        Executor executor = (Executor) this.value;
        if (executor == null) {
            return cedoHeaders;
        } else {
            return new k_2(executor, cedoHeaders);
        }
    }

    public void postOnHandler(LessonsClickListener event) {
        Handler handler = (Handler) this.target;
        if (handler != null) {
            handler.post(new DispatchTask(21, this, event));
        }
    }

    /**
     * Scans the bytes ahead of the input's position for pack headers and reports whether
     * the target timestamp lies before, inside or after the scanned range.
     */
    @Override
    public NameSelectionListener seekPoint(AssetPackStateListener input, long targetTimestamp) {
        long position = input.getPosition();
        // Peeks at most 20000 bytes, fewer near the end of input. The input position itself does
        // not move.
        int bytesToSearch = (int) Math.min(20000L, input.getLength() - position);
        BufferReader buffer = (BufferReader) this.value;
        buffer.reset(bytesToSearch);
        input.peekFully(buffer.data, 0, bytesToSearch);
        int lastPackEndOffset = -1;
        int lastPackStartOffset = -1;
        // This value is the "no timestamp" sentinel throughout, both from readTimestamp and in the
        // results.
        long lastTimestamp = -9223372036854775807L;
        while (buffer.bytesLeft() >= 4) {
            // 442 is 0x000001BA, the pack start code. Misaligned bytes are skipped one at a time.
            if (ByteUtils.peekIntAt(buffer.position, buffer.data) != 442) {
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long rawTimestamp = TimestampReader.readTimestamp(buffer);
            if (rawTimestamp != -9223372036854775807L) {
                long timestamp = ((ColumnViewHolder) this.target).adjustTimestamp(rawTimestamp);
                // If the first pack found is already past the target, the target lies before the
                // window. Otherwise the seek lands on the start of the previous pack.
                if (timestamp > targetTimestamp) {
                    if (lastTimestamp == -9223372036854775807L) {
                        return new NameSelectionListener(-1, timestamp, position);
                    }
                    return new NameSelectionListener(0, -9223372036854775807L, position + lastPackStartOffset);
                }
                // A pack within 100000 of the target is close enough, so the search stops at its
                // start code.
                if (timestamp + 100000L > targetTimestamp) {
                    long offset = position + buffer.position;
                    return new NameSelectionListener(0, -9223372036854775807L, offset);
                }
                lastPackStartOffset = buffer.position;
                lastTimestamp = timestamp;
            }
            // Skip the rest of the current pack; stop at the limit if it is truncated.
            int limit = buffer.limit;
            skipPack:
            {
                // The rest of the pack header is 9 bytes plus one byte whose low 3 bits give 0 to
                // 7 stuffing bytes. Any shortfall ends the scan at the limit.
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    buffer.skipBytes(9);
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skipBytes(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            // 443 is 0x000001BB, an optional system header skipped by its 2-byte
                            // length.
                            if (ByteUtils.peekIntAt(buffer.position, buffer.data) == 443) {
                                buffer.skipBytes(4);
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break skipPack;
                                }
                                buffer.skipBytes(headerLength);
                            }
                            while (buffer.bytesLeft() >= 4) {
                                int nextStartCode = ByteUtils.peekIntAt(buffer.position, buffer.data);
                                // Stops at the next pack (442), at 441 (0x000001B9), or at any
                                // word without the 0x000001 prefix. Everything else is a packet
                                // skipped by its 2-byte length, clamped to the limit.
                                if (nextStartCode == 442 || nextStartCode == 441 || nextStartCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skipBytes(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            // End of the last fully walked pack. It is used when the target lies after the whole
            // window.
            lastPackEndOffset = buffer.position;
        }
        // -2 means the target is after the scanned range. UNSET means no timestamp was found at
        // all.
        if (lastTimestamp != -9223372036854775807L) {
            return new NameSelectionListener(-2, lastTimestamp, position + lastPackEndOffset);
        }
        return NameSelectionListener.UNSET;
    }

    @SuppressWarnings("unchecked")
    public Object popValue(LruKey key) {
        HashMap<LruKey, LruNode> hashMap = (HashMap<LruKey, LruNode>) value;
        // On a miss a new empty node is still created and moved to the front, and null is
        // returned.
        LruNode node = hashMap.get(key);
        if (node == null) {
            node = new LruNode(key);
            hashMap.put(key, node);
        } else {
            // The map keeps the key it already stores, so the equal key passed in is recycled.
            key.recycle();
        }
        // Move the node to the front of the list.
        LruNode prev = node.prev;
        // A fresh node must already have non-null prev and next here, or this unlink throws.
        prev.next = node.next;
        node.next.prev = prev;
        node.prev = (LruNode) this.target;
        node.next = node.prev.next;
        node.next.prev = node;
        node.prev.next = node;
        ArrayList values = node.values;
        int size = values != null ? values.size() : 0;
        if (size > 0) {
            // Values come back last-in, first-out for each key.
            return node.values.remove(size - 1);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public void putValue(LruKey key, Object obj) {
        HashMap<LruKey, LruNode> hashMap = (HashMap<LruKey, LruNode>) value;
        LruNode node = hashMap.get(key);
        // The front is head.next and the back is head.prev. popValue moves keys to the front, and
        // evict takes from the back.
        if (node == null) {
            // New keys go to the back of the list.
            node = new LruNode(key);
            node.prev = node;
            node.prev = ((LruNode) this.target).prev;
            node.next = (LruNode) this.target;
            ((LruNode) this.target).prev = node;
            node.prev.next = node;
            hashMap.put(key, node);
        } else {
            key.recycle();
        }
        if (node.values == null) {
            node.values = new ArrayList();
        }
        node.values.add(obj);
    }

    public Object evict() {
        // Returns null only when every node is empty. Each empty node is unlinked, removed from
        // the map and has its key recycled on the way.
        LruNode head = (LruNode) this.target;
        Object obj;
        // Walk from the back of the list, dropping nodes that have no values left.
        for (LruNode node = head.prev; !node.equals(head); node = node.prev) {
            obj = null;
            ArrayList values = node.values;
            int size = values != null ? values.size() : 0;
            if (size > 0) {
                obj = node.values.remove(size - 1);
            }
            if (obj != null) {
                return obj;
            }
            LruNode next = node.next;
            next.prev = node.prev;
            node.prev.next = next;
            ((HashMap<?, ?>) this.value).remove(node.key);
            ((LruKey) node.key).recycle();
        }
        return null;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 13: {
                // Lists nodes front to back, for example "GroupedLinkedMap( {a:2}, {b:0} )".
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                boolean hasUpdated = false;
                LruNode head = (LruNode) this.target;
                for (LruNode node = head.next; !node.equals(head); node = node.next) {
                    hasUpdated = true;
                    sb.append('{').append(node.key).append(':').append(node.values != null ? node.values.size() : 0).append("}, ");
                }
                if (hasUpdated) {
                    sb.delete(sb.length() - 2, sb.length());
                }
                return sb.append(" )").toString();
            }
            default:
                return super.toString();
        }
    }
}
