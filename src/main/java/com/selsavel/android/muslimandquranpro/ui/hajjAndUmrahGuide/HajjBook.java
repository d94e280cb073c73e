/*
 * Row model for one guide book: title, author, size and image name are fixed, while the download
 * flags, progress and progressText change as DownloadProgressObserver reports. A new book starts
 * not downloading, at zero, with empty text.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

public final class HajjBook {
    public final String title;
    public final String author;
    public final String size;
    public final String imageName;
    public boolean downloadable;
    public boolean downloading;
    public int progress;
    public String progressText;
    public FileDownloadTask downloadTask;

    public HajjBook(String title, String author, String size, String imageName, boolean downloadable) {
        this.title = title;
        this.author = author;
        this.size = size;
        this.imageName = imageName;
        this.downloadable = downloadable;

        this.downloading = false;
        this.progress = 0;
        this.progressText = "";
    }
}
