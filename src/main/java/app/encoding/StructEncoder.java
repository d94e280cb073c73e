/*
 * Marker type that extends LazyProvider and declares no members of its own.
 */
package app.encoding;

import app.provider.LazyProvider;

public interface StructEncoder extends LazyProvider {
}
