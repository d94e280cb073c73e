/*
 * A click handler for a SecondaryCardsViewHolder with four actions chosen by index, all working
 * through the holder's CardsController. Indices 0 and 1 open card 15 or show the menu for card 14.
 * Index 2 writes the controller's gallery bitmap to a cache file and shares it as an image. Any
 * other index opens the greeting card editor with the controller's current template.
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

public final class ShareCardClickListener2 implements View.OnClickListener {
    public final int index;
    public final SecondaryCardsViewHolder holder;

    public ShareCardClickListener2(SecondaryCardsViewHolder secondaryCardsViewHolder, int i) {
        this.index = i;
        this.holder = secondaryCardsViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // Index 0 opens the card and index 1 shows its menu, and the two use different
                // card numbers (15 and 14).
                this.holder.homeFragment.cardListener.openCard(15);
                return;
            case 1:
                this.holder.homeFragment.cardListener.showCardMenu(14);
                return;
            case 2:
                CardsController homeAdapter2 = this.holder.homeFragment;
                // The share file lives in the app's cache under "images". That folder has to be
                // one the FileProvider below is set up to serve.
                File file = new File(homeAdapter2.context.getCacheDir(), "images");
                if (!file.exists()) {
                    file.mkdirs();
                }
                // A fixed name is reused, so each share overwrites the last image. A share app
                // still reading the old file will see the new one.
                File file2 = new File(file, "image.png");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    // PNG is lossless, so the quality value of 100 has no effect. A null
                    // galleryBitmap throws NullPointerException here.
                    homeAdapter2.galleryBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                } catch (IOException e2) {
                    throw new RuntimeException(e2);
                }
                // The authority string must match a provider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri uriForFile = FileProvider.getUriForFile(homeAdapter2.context, "com.selsavel.android.muslimandquranpro.fileprovider", file2);
                Intent intent = new Intent("android.intent.action.SEND");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION. It lets the app that gets the intent
                // read the content URI without file access of its own.
                intent.setFlags(1);
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                intent.setType("image/*");
                // The send intent goes to startActivity with no chooser wrapped around it, so the
                // system decides how to pick a target.
                homeAdapter2.context.startActivity(intent);
                return;
            default:
                CardsController homeAdapter22 = this.holder.homeFragment;
                // Passes galleryTemplate as the "template" extra, so the editor opens with
                // whatever template the controller holds when the tap happens.
                homeAdapter22.context.startActivity(new Intent(homeAdapter22.context, GreetingCardActivity.class).putExtra("template", homeAdapter22.galleryTemplate));
                return;
        }
    }
}
