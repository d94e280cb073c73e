/*
 * Observer whose action code chooses how Home2Activity handles each update. Code 0 hands a pair of
 * hadith contents to the view model. Any other code saves a downloaded body and then shows the
 * gallery.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.util.Pair;

import androidx.lifecycle.Observer;

import app.model.ContentWithNotes;

import audio.AudioFileUtils;

public final class HomeObserver implements Observer {
    public final int action;
    public final Home2Activity activity;

    public HomeObserver(Home2Activity home2Activity, int action) {
        this.action = action;
        this.activity = home2Activity;
    }

    @Override
    public final void onChanged(Object object) {
        int action = this.action;
        Home2Activity home2Activity = this.activity;
        // Code 0 expects a Pair of two ContentWithNotes values. Any other code expects an
        // okhttp3.ResponseBody and does nothing on null.
        switch (action) {
            case 0: {
                Pair pair = (Pair)object;
                // Both halves of the pair are cast without checks, so each must be a
                // ContentWithNotes or the cast throws.
                home2Activity.viewModel.setHadiths((ContentWithNotes)pair.first, (ContentWithNotes)pair.second);
                return;
            }
        }
        okhttp3.ResponseBody body = (okhttp3.ResponseBody)object;
        if (body != null) {
            // The body is written under the image item's file name plus ".jpg", so "moon" becomes
            // "moon.jpg". Only then is showIslamicGallery called with the bare name. imageItem
            // must be non-null.
            AudioFileUtils.saveToFile(home2Activity, body, home2Activity.imageItem.getFileName() + ".jpg");
            home2Activity.viewModel.showIslamicGallery(home2Activity.imageItem.getFileName(), false, true);
        }
    }
}
