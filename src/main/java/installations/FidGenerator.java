/*
 * Builds a random 22-character identifier from the 16 bytes of a random UUID, forces a 0111 prefix
 * onto the first byte, then cuts the Base64 text to 22 characters.
 */
package installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class FidGenerator {
    public static final byte headerBits = Byte.parseByte("01110000", 2);
    public static final byte maskBits = Byte.parseByte("00001111", 2);

    public static String generateFid() {
        UUID randomUUID = UUID.randomUUID();
        byte[] bytes = new byte[17];
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.putLong(randomUUID.getMostSignificantBits());
        buffer.putLong(randomUUID.getLeastSignificantBits());
        byte[] array = buffer.array();
        // The original first byte is kept in the spare last slot before the prefix bits are applied.
        byte first = array[0];
        array[16] = first;
        byte header = headerBits;
        byte mask = maskBits;
        // Keeps the low four bits and sets the top four to 0111; for example, 0xA5 becomes 0x75.
        array[0] = (byte) ((first & mask) | header);
        // Twenty-two Base64 characters carry 132 bits, so the text covers the 16 main bytes and
        // only part of the 17th.
        return new String(Base64.encode(array, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
