/*
 * Handles taps on the gallery card: switching tab, opening a section, opening the full gallery, or
 * sharing the current image. Each branch reads the adapter's state at the moment of the tap. Two
 * flags decide where the current image lives: the first points to the app's asset content
 * provider, the second to a downloaded file in external storage.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.selsavel.android.muslimandquranpro.ui.islamicGallery.IslamicGalleryMainActivity;
import app.tasks.StringUtils;

import java.io.File;

public final class IslamicGalleryClickListener implements View.OnClickListener {
    public final int action;
    public final IslamicGalleryViewHolder holder;

    public IslamicGalleryClickListener(IslamicGalleryViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Uri imageUri;
        switch (action) {
            case 0: holder.adapter.callbacks.onTabChanged(11); break;
            case 1: holder.adapter.callbacks.openSection(15); break;
            case 2: {
                // The gallery opens only when one of the two image sources is flagged; if neither
                // is set, the tap does nothing.
                if (holder.adapter.isGalleryLoading || holder.adapter.isGalleryFromStorage) {
                    holder.adapter.context.startActivity(new Intent(holder.adapter.context, IslamicGalleryMainActivity.class).putExtra("home_image", true));
                }
                break;
            }
            default: {
                // Example: with the first flag set and galleryImageName 7, the shared stream is
                // the provider path islamicGallery/ig-7.jpg. The first flag wins when both are
                // set.
                if (holder.adapter.isGalleryLoading) {
                    imageUri = Uri.parse("content://com.selsavel.android.muslimandquranpro.assetprovider/islamicGallery/ig-" + holder.adapter.galleryImageName + ".jpg");
                } else if (holder.adapter.isGalleryFromStorage) {
                    // FileProvider.getUriForFile wraps the downloaded file found under the app's
                    // external Downloads folder. It throws IllegalArgumentException if that path
                    // lies outside the provider's configured roots.
                    imageUri =
                            FileProvider.getUriForFile(holder.adapter.context,
                                    "com.selsavel.android.muslimandquranpro.fileprovider",
                                    new File(holder.adapter.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(),
                                            StringUtils.concatPath("IslamicGalleryImages/", holder.adapter.galleryImageName + ".jpg")));
                } else {
                    break;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The read grant lets the receiving app open the content URI without holding
                // storage permission of its own.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/*");
                holder.adapter.context.startActivity(intent);
                break;
            }
        }
    }
}
