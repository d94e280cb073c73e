// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served here):
// video options of a native ad.
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(boolean startMuted) { this.startMuted = startMuted; }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean muted) {
            startMuted = muted;
            return this;
        }

        public VideoOptions build() { return new VideoOptions(startMuted); }
    }
}
