package app.quran.ui;

import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

/**
 * Forwards track, start and end to QuranActivity.onDownloadProgress for the owner's activity.
 * endTime goes in as the duration argument, and every kind takes the same path.
 */
public final class PlayRangeTask implements Runnable {
    public final String track;
    public final long startTime;
    public final long endTime;
    public final int kind;
    public final ActivityHolder owner;

    public PlayRangeTask(ActivityHolder owner, String file, long start, long end, boolean localOnly, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.track = file;
        this.startTime = start;
        this.endTime = end;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                long duration = endTime;
                QuranActivity.onDownloadProgress(owner.activity, track, startTime, duration);
                break;
            }
            default: {
                long duration = endTime;
                QuranActivity.onDownloadProgress(owner.activity, track, startTime, duration);
                break;
            }
        }
    }
}
