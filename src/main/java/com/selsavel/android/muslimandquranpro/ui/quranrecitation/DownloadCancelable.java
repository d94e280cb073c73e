package com.selsavel.android.muslimandquranpro.ui.quranrecitation;

import com.selsavel.android.muslimandquranpro.download.DownloadTaskState;

import java.io.File;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * One recitation audio download, kept in RecitationPlayer.downloads under its URL until it is
 * cancelled or released. position and duration count the bytes read and the expected length;
 * retryCount is the attempt that made it.
 */
public final class DownloadCancelable {
    public final RecitationPlayer player;
    public final String url;
    public final String audioKey;
    public final File file;
    public final File destination;
    public final int occurrence;
    public final int retryCount;
    public boolean cancelled;
    public DownloadTaskState state = DownloadTaskState.CREATED;
    public long position = -1L;
    public long duration = -1L;
    public Disposable disposable;

    public DownloadCancelable(RecitationPlayer player, String url, File file, int occurrence) {
        this.player = player;
        this.url = url;
        this.audioKey = url;
        this.file = file;
        this.destination = file;
        this.occurrence = occurrence;
        this.retryCount = occurrence;
    }

    /**
     * Stops the request, drops the partial file and removes this task from the player's list, so
     * the callers' loops over player.downloads end.
     */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (!DownloadTaskState.DONE.equals(state) && file.exists()) {
            file.delete();
        }
        state = DownloadTaskState.PAUSED;
        cancelled = true;
        release();
    }

    /** position and duration under the names the Quran reader reads them by. */
    public long getDownloadedBytes() { return position; }
    public void setDownloadedBytes(long bytes) { position = bytes; }
    public long getTotalBytes() { return duration; }
    public void setTotalBytes(long bytes) { duration = bytes; }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Drops this task from the player's list, so the next request for its URL makes a new one. */
    public void release() {
        player.downloads.remove(this);
    }
}
