package app.ads;

import ads2.AdLoadListener;

public abstract class AdHandlerBase {
    /**
     * Optional; load callbacks null-check it before calling onAdLoaded.
     */
    public AdLoadListener listener;
}
