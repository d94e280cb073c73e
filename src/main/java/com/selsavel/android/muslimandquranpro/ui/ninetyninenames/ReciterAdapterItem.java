/*
 * Describes one reciter row: its serial number, name and audio file name, plus loading and playing
 * flags that the settings sheet changes before rebinding the row. Both flags start false.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import java.io.Serializable;

public class ReciterAdapterItem implements Serializable {
    private int sr;
    private String reciterName;
    private String fileName;
    private boolean isLoading;
    private boolean isPlaying;

    public ReciterAdapterItem(int sr, String reciterName, String fileName) {
        this.sr = sr;
        this.reciterName = reciterName;
        this.fileName = fileName;
        this.isPlaying = false;
        this.isLoading = false;
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getReciterName() {
        return reciterName;
    }

    /**
     * The settings sheet's onDismiss checks this to decide whether to cancel a download.
     */
    public final boolean isLoading() {
        return isLoading;
    }

    public final void setLoading(boolean loading) {
        isLoading = loading;
    }

    public final boolean isPlaying() {
        return isPlaying;
    }

    public final void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
