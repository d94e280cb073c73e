/*
 * Reacts to observed values for Home1Activity, with the position picking the kind. Position 0
 * takes a downloaded response body, saves it under the preferences' image name with a .jpg suffix
 * and asks the card adapter to load that name; any other position unpacks a Pair of
 * ContentWithNotes into the adapter's updateContent.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.model.ContentWithNotes;
import audio.AudioFileUtils;

public final class Home1Observer implements Observer {
    public final int position;

    public final Home1Activity activity;

    private static final void onImageDownloaded(Home1Activity activity, okhttp3.ResponseBody response) {
        // A null body does nothing. With image name bg the file written is bg.jpg, and loadImage
        // then receives bg without the suffix, after the save call has returned.
        if (response != null) {
            AudioFileUtils.saveToFile(activity, response, activity.preferences.getImageName() + ".jpg");
            activity.cardAdapter.loadImage(activity.preferences.getImageName(), false, true);
        }
    }

    private final void onContentChanged(Home1Activity activity, Pair it) {
        activity.cardAdapter.updateContent((ContentWithNotes) it.first, (ContentWithNotes) it.second);
    }

    public Home1Observer(final Home1Activity activity, final int n) {
        this.position = n;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        // Position 0 expects an okhttp3.ResponseBody value and any other position a Pair of two
        // ContentWithNotes. Any other type throws ClassCastException.
        switch (position) {
            case 0: {
                onImageDownloaded(this.activity, (okhttp3.ResponseBody) value);
                break;
            }
            default: {
                onContentChanged(this.activity, (Pair) value);
                break;
            }
        }
    }
}
