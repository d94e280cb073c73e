/*
 * Handles taps on the recordings screen; the int action chooses between stopping playback, opening
 * the audio settings sheet and opening the filter sheet. Each sheet is built with a Bundle of the
 * fragment's current state and shown on the child fragment manager under a fixed tag. The tag is
 * checked first, so a quick second tap does not open a second copy.
 */
package app.recordings;

import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.AudioSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.FilterBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.RecordingsFragment;

import core.HomeUtils;

import network.NetworkUtils;

public final class RecordingsClickListener implements View.OnClickListener {
    public final int action;
    public final RecordingsFragment fragment;

    public RecordingsClickListener(RecordingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> this.fragment.stopPlayback();
            case 1 -> {
                Bundle bundle = new Bundle();
                // The saved wake lock setting goes to the sheet under keepScreenOn, and it is
                // false when it was never stored.
                bundle.putBoolean("keepScreenOn", this.fragment.preferences.sharedPreferences.getBoolean("islamic_media_wake_lock_settings", false));
                AudioSettingsBottomSheet audioSettingsBottomSheet = new AudioSettingsBottomSheet();
                audioSettingsBottomSheet.setArguments(bundle);

                if (this.fragment.getChildFragmentManager().findFragmentByTag("AudioSettingsBottomSheet") == null) {
                    audioSettingsBottomSheet.show(this.fragment.getChildFragmentManager(), "AudioSettingsBottomSheet");
                }
            }
            default -> {
                RecordingsFragment recordingsFragment = this.fragment;
                // Any other action needs a network connection: without one, an alert with the no
                // internet text is shown and no sheet opens.
                if (!NetworkUtils.isNetworkAvailable(recordingsFragment.appContext)) {
                    String errorMessage = recordingsFragment.getString(R.string.no_internet);
                    HomeUtils.showDialogAlert(recordingsFragment.appContext, errorMessage, null);
                } else {
                    Bundle bundle = new Bundle();
                    // Passes the fragment's current filter mode and date calendar under the keys
                    // show and calender.
                    bundle.putInt("show", recordingsFragment.filterMode);
                    bundle.putSerializable("calender", recordingsFragment.dateCalendar);
                    FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
                    filterBottomSheet.setArguments(bundle);

                    // The tag check keeps only one filter sheet open at a time.
                    if (recordingsFragment.getChildFragmentManager().findFragmentByTag("FilterBottomSheet") == null) {
                        filterBottomSheet.show(recordingsFragment.getChildFragmentManager(), "FilterBottomSheet");
                    }
                }
            }
        }
    }
}
