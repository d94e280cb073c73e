/*
 * Maps a cache key to a file and writes that key's entry through a given writer.
 */
package app.prayer;

import java.io.File;

import app.dao.welverex.ComponentHolder;
import app.load.CacheKey;

public interface CacheFileLookup {
    File resolveFile(CacheKey key);

    void writeTo(CacheKey key, ComponentHolder writer);
}
