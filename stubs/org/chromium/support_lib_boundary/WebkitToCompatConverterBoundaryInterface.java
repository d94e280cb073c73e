// Stand-in for the WebView support library boundary interfaces (androidx.webkit, not served here):
// a part of the WebView provider that the support library reaches through reflection.
package org.chromium.support_lib_boundary;

public interface WebkitToCompatConverterBoundaryInterface {
}
