package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.lifecycle.Observer;

import files.AudioFileUtils;
import okhttp3.ResponseBody;

/**
 * Kind 0: the home gallery card's image of the day, fetched by Home4Activity.loadGalleryImage. A
 * downloaded image is stored with the gallery's images and the card then shows it from storage; a
 * failed download hides the card.
 */
public final class GalleryImageCallback implements Observer<Object> {
    public final Home4Activity activity;
    public final int kind;

    public GalleryImageCallback(Home4Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        String name = activity.prefs.getDailyGalleryImage();
        if (value == null) {
            activity.adapter.hideIslamicGallery();
            return;
        }
        AudioFileUtils.saveToFile(activity, (ResponseBody) value, name + ".jpg");
        activity.adapter.showIslamicGallery(name, false, true);
    }
}
