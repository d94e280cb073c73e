// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served here):
// the state of one pack.
package com.google.android.play.core.assetpacks;

/**
 * Unlike the library's pack state, this one carries no error code.
 */
public final class AssetPackState {
    private final String name;
    private final int status;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    AssetPackState(String name, int status, long bytesDownloaded, long totalBytesToDownload) {
        this.name = name;
        this.status = status;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    public String name() { return name; }

    public int status() { return status; }

    public long bytesDownloaded() { return bytesDownloaded; }

    public long totalBytesToDownload() { return totalBytesToDownload; }
}
