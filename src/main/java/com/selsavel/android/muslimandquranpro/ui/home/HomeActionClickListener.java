/*
 * Handles taps on a home card by action code. Two codes forward fixed numbers to the fragment's
 * callback. One saves the fragment's bitmap as a PNG in the app cache and shares it through a
 * FileProvider content URI. Any other code opens the greeting card screen with the fragment's
 * template.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int action;
    public final HomeCardsViewHolder owner;

    public HomeActionClickListener(HomeCardsViewHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                owner.homeFragment.callback.onCardClick(14);
                return;
            case 1:
                owner.homeFragment.callback.onCardAction(16);
                return;
            case 2:
                // Save the card image into the cache and share it
                CardsController controller = owner.homeFragment;
                // The images folder under the cache is created on first use, and the same
                // image.png is overwritten by every share.
                File cachePath = new File(controller.context.getCacheDir(), "images");
                if (!cachePath.exists()) {
                    cachePath.mkdirs();
                }
                File imagePath = new File(cachePath, "image.png");
                FileOutputStream stream = null;
                try {
                    stream = new FileOutputStream(imagePath);
                    // PNG is lossless, so the quality value 100 has no effect; write failures are
                    // rethrown unchecked, ending the tap with a crash.
                    controller.galleryBitmapAlt.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.close();
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                Uri contentUri = FileProvider.getUriForFile(controller.context, "com.selsavel.android.muslimandquranpro.fileprovider", imagePath);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Grants the receiving app read access to the URI; setFlags replaces any flags set
                // earlier. With no chooser, the system resolves or asks for the target itself.
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                shareIntent.setType("image/*");
                controller.context.startActivity(shareIntent);
                return;
            default:
                controller = this.owner.homeFragment;
                // The template passed is whatever sixKalmasTemplate holds at tap time.
                controller.context.startActivity(new Intent(controller.context, GreetingCardActivity.class).putExtra("template", controller.sixKalmasTemplate));
        }
    }
}
