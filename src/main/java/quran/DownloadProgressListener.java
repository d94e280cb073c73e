package quran;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

/**
 * Receives the download progress of recitation audio for one Quran screen.
 */
public final class DownloadProgressListener {
    public final QuranActivity activity;

    public DownloadProgressListener(QuranActivity activity) {
        this.activity = activity;
    }
}
