/*
 * Holds the given MessageDigest reference and its own new HashBuffer, which getHashBuffer returns
 * for HashProvider; nothing here uses the digest.
 */
package app.prayer;

import java.security.MessageDigest;

import app.pool.HashBuffer;
import app.pool.HashProvider;

public final class DigestKeyWriter implements HashProvider {
    public final HashBuffer hashBuffer;
    public final MessageDigest digest;

    public DigestKeyWriter(MessageDigest dKey) {
        this.hashBuffer = new HashBuffer();
        this.digest = dKey;
    }

    @Override
    public final HashBuffer getHashBuffer() {
        return this.hashBuffer;
    }
}
