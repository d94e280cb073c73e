/*
 * Mode 0 shows a no-internet alert once. Any other mode calls updateProgress and reposts itself on
 * the fragment's handler one second later, so it keeps repeating until it is removed from that
 * handler.
 */
package app.recordings;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.RecordingsFragment;

import core.HomeUtils;

public final class RecordingsRefreshTask implements Runnable {

    public final RecordingsFragment fragment;
    public final int mode;

    public RecordingsRefreshTask(RecordingsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                RecordingsFragment fragment = this.fragment;
                HomeUtils.showDialogAlert(fragment.appContext, fragment.getString(R.string.no_internet), null);
                break;
            }
            default: {
                RecordingsFragment fragment = this.fragment;
                fragment.updateProgress();
                // Reposting this same instance means each run schedules exactly one next run.
                fragment.handler.postDelayed(this, 1000L);
            }
        }

    }
}
