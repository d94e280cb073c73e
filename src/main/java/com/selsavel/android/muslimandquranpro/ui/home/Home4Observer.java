/*
 * Handles observed values for Home4Activity, with the position choosing how. Position 0 saves a
 * non-null response body as the image name from prefs plus .jpg and then asks the adapter to load
 * that name; any other position passes a Pair's two ContentWithNotes to updateContent.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.model.ContentWithNotes;
import audio.AudioFileUtils;

public final class Home4Observer implements Observer {
    public final int position;

    public final Home4Activity activity;

    private static final void onImageDownloaded(Home4Activity activity, okhttp3.ResponseBody response) {
        if (response != null) {
            AudioFileUtils.saveToFile(activity, response, activity.prefs.getImageName() + ".jpg");
            activity.adapter.loadImage(activity.prefs.getImageName(), false, true);
        }
    }

    private final void onContentChanged(Home4Activity activity, Pair it) {
        activity.adapter.updateContent((ContentWithNotes) it.first, (ContentWithNotes) it.second);
    }

    public Home4Observer(final Home4Activity activity, final int n) {
        this.position = n;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        // A value of the wrong type for the position throws ClassCastException; a null body at
        // position 0 does nothing.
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
