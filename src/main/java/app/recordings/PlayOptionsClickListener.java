/*
 * Handles the buttons of the play options sheet for the recording at the fragment's
 * selectedPosition. Index 0 only closes the sheet. Index 1 restarts audio playback of that
 * recording, and 2 or any other index call openVideo with true or false. Every branch closes the
 * sheet at the end.
 */
package app.recordings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.ui.islamicMedia.PlayOptionsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.RecordingsFragment;

public final class PlayOptionsClickListener implements View.OnClickListener {
    public final int action;
    public final PlayOptionsBottomSheet sheet;

    public PlayOptionsClickListener(PlayOptionsBottomSheet sheet, int index) {
        this.action = index;
        this.sheet = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                sheet.getDialog().dismiss();
                return;
            case 1:
                PlayOptionsBottomSheet sheet = this.sheet;
                RecordingsFragment fragment = sheet.recordingsFragment;
                int position = fragment.selectedPosition;
                // The playing state and wake lock are dropped first; MediaPreparedListener sets
                // them again once the new source is prepared.
                fragment.isPlaying = false;
                if (fragment.wakeLockHeld) {
                    fragment.wakeLock.release();
                    fragment.wakeLockHeld = false;
                }
                ((RelativeLayout) fragment.views.topRightCorner).setVisibility(View.VISIBLE);
                RecordingItem item = (RecordingItem) fragment.filteredRecordings.get(position);
                // stop then reset returns the player to its idle state, which setDataSource below
                // needs.
                fragment.mediaPlayer.stop();
                fragment.mediaPlayer.reset();
                // Removing all callbacks halts the progress updates until preparation posts them
                // again.
                fragment.handler.removeCallbacksAndMessages(null);
                ((ProgressBar) fragment.views.topLeftCorner).setVisibility(View.VISIBLE);
                ((TextView) fragment.views.bottomRightSize).setText(item.title);
                try {
                    // The URL comes from the first entry of sources. A missing entry or "url" key
                    // is caught and only logged, which leaves the loader visible.
                    String string = item.sources.getJSONObject(0).getString("url");
                    fragment.mediaPlayer.setDataSource(string);
                    fragment.mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sheet.getDialog().dismiss();
                return;
            case 2:
                PlayOptionsBottomSheet sheet2 = this.sheet;
                sheet2.recordingsFragment.openVideo(true);
                sheet2.getDialog().dismiss();
                return;
            default:
                PlayOptionsBottomSheet sheet3 = this.sheet;
                sheet3.recordingsFragment.openVideo(false);
                sheet3.getDialog().dismiss();
                return;
        }
    }
}
