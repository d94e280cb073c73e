/*
 * Handles four buttons of a hadith bookmark card through the holder's CardsController, chosen by
 * index. Indexes 0 and 1 go to the navigator, 2 shares the greeting bitmap as a PNG, and any other
 * value opens GreetingCardActivity with the current greeting template. Sharing writes the bitmap
 * to images/image.png in the cache folder, turns that file into a content URI through
 * FileProvider, and sends it with a SEND intent.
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

public final class HomeShareClickListener implements View.OnClickListener {
    public final int index;
    public final HadithBookmarkCardHolder owner;

    public HomeShareClickListener(HadithBookmarkCardHolder homeBookmarkCardDataHolder, int i) {
        this.index = i;
        this.owner = homeBookmarkCardDataHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.owner.adapter.navigator.show(10);
                break;
            case 1:
                this.owner.adapter.navigator.open(13);
                break;
            case 2:
                CardsController homeAdapter2 = this.owner.adapter;
                // The folder is created on demand. Every share overwrites the same file, so only
                // the latest image is kept.
                File file = new File(homeAdapter2.context.getCacheDir(), "images");
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(file, "image.png");
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    // Quality 100 has no effect for lossless PNG. A failed write is rethrown as a
                    // RuntimeException, and the share stops.
                    homeAdapter2.greetingBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                } catch (IOException e2) {
                    throw new RuntimeException(e2);
                }
                Uri uriForFile = FileProvider.getUriForFile(homeAdapter2.context, "com.selsavel.android.muslimandquranpro.fileprovider", file2);
                Intent intent = new Intent("android.intent.action.SEND");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // content URI.
                intent.setFlags(1);
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                intent.setType("image/*");
                homeAdapter2.context.startActivity(intent);
                break;
            default:
                CardsController homeAdapter22 = this.owner.adapter;
                homeAdapter22.context.startActivity(new Intent(homeAdapter22.context, GreetingCardActivity.class).putExtra("template", homeAdapter22.greetingTemplate));
                break;
        }
    }
}
