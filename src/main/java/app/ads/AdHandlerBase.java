/*
 * Shared base for ad holders; its listener, when set, is told about successful loads.
 */
package app.ads;

import ads.AdLoadListener;

public abstract class AdHandlerBase {
    public AdLoadListener listener;
}
