package app.dispatch;

import java.util.HashMap;

import app.ads.FullScreenAdAdapter;

/**
 * The full-screen ads loaded so far, by the label of their AdConfig, and the ad a screen shows.
 */
public final class AdCache {
    public final HashMap<String, FullScreenAdAdapter> loadedAds = new HashMap<>();
    public FullScreenAdAdapter ad;
}
