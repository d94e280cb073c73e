/*
 * Sends taps on the Islamic media screen to the activity, with one class serving four buttons
 * chosen by the index given at construction. 0 goes back, 1 shows live streaming, 2 shows radio
 * and any other value shows recordings.
 */
package app.recordings;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaActivity;

public final class IslamicMediaClickListener implements View.OnClickListener {
    public final int action;
    public final IslamicMediaActivity activity;

    public IslamicMediaClickListener(IslamicMediaActivity activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // unused static read
                int backType = IslamicMediaActivity.DEFAULT_TYPE;
                this.activity.onBackPressed();
                return;
            case 1:
                int liveType = IslamicMediaActivity.DEFAULT_TYPE;
                this.activity.showLiveStreaming();
                return;
            case 2:
                int radioType = IslamicMediaActivity.DEFAULT_TYPE;
                this.activity.showRadio();
                return;
            // Indexes above 2, and negative ones, all fall here.
            default:
                int recordingsType = IslamicMediaActivity.DEFAULT_TYPE;
                this.activity.showRecordings();
                return;
        }
    }
}
