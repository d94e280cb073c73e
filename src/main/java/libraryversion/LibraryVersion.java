/*
 * Immutable value pairing a library name with a version string, with equality and hashing on both
 * fields.
 */
package libraryversion;

import androidx.annotation.NonNull;

public final class LibraryVersion {

    @NonNull
    public final String libraryName;

    @NonNull
    public final String version;

    /**
     * Only version is checked here; a null version throws NullPointerException with the message
     * shown.
     */
    public LibraryVersion(@NonNull String libraryName, @NonNull String version) {
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        } else {
            this.version = version;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof LibraryVersion) {
                LibraryVersion other = (LibraryVersion) obj;
                if (libraryName.equals(other.libraryName) && version.equals(other.version)) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the same two fields that equals compares, so equal instances hash alike; the
        // multiplication wraps on int overflow.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }

}
