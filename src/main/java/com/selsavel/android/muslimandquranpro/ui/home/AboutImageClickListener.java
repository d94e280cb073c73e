/*
 * Handles clicks on the mosque details screen, with the action code fixed at construction picking
 * one of four behaviors: 0 closes the activity, 1 shares the mosque image, 2 opens the mosque's
 * web page in WebviewActivity, and any other value opens IslamicPlacesActivity with the mosque
 * packed into an IslamicPlace. Every branch works on the shared AboutImageActivity, and all
 * branches except action 0 read its mosqueInfo, so that field must be filled before such a click
 * arrives.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity;

import java.io.File;

import app.tasks.StringUtils;

public final class AboutImageClickListener implements View.OnClickListener {
    public final int action;
    public final AboutImageActivity activity;

    public AboutImageClickListener(AboutImageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AboutImageActivity activity = this.activity;
                activity.finish();
                return;
            case 1:
                activity = this.activity;
                // The resumed flag works as a one-shot guard: it is cleared before the share
                // intent goes out, so repeated taps launch only one share until something sets
                // resumed back to true.
                if (activity.resumed) {
                    activity.resumed = false;

                    SharedPreferences sp = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                    sp.edit();

                    Uri uri;
                    // A stored mosque_index of 0 or more selects the image file under the app's
                    // external Downloads folder, served through the FileProvider. A missing key
                    // yields -2, and -2 or -1 falls through to the asset provider URI.
                    if (sp.getInt("mosque_index", -2) > -1) {
                        File directory = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        // calculationMethod serves as the image file name in both branches.
                        String filename = StringUtils.withPrefix("MosqueImages/", activity.mosqueInfo.calculationMethod);
                        File file = new File(directory.getPath(), filename);
                        uri = FileProvider.getUriForFile(activity, "com.selsavel.android.muslimandquranpro.fileprovider", file);
                    }
                    else {
                        LocationData mosqueInfo = activity.mosqueInfo;
                        uri = Uri.parse("content://com.selsavel.android.muslimandquranpro.assetprovider/mosques/" + mosqueInfo.calculationMethod);
                    }
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The read grant lets the receiving app open the content URI, which it could
                    // not read without it.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType("image/*");
                    activity.startActivity(intent);
                }
                return;
            case 2:
                activity = this.activity;
                // timeZone is the field holding the URL passed to the web view here.
                String url = activity.mosqueInfo.timeZone;
                int color = activity.getColor(R.color.videosAndArticles_primary);
                Intent intent = new Intent(activity, WebviewActivity.class)
                        .putExtra("webURL", url)
                        .putExtra("title", activity.mosqueInfo.name)
                        .putExtra("color", color);
                activity.startActivity(intent);
                return;
            default:
                activity = this.activity;
                LocationData mosqueInfo = activity.mosqueInfo;
                // The address is built as "city, country", so city Cairo and country Egypt give
                // "Cairo, Egypt". The first argument is empty and the last two are fixed at 0.0
                // and 1.
                IslamicPlace mosque = new IslamicPlace("", mosqueInfo.name,
                        mosqueInfo.city + ", " + mosqueInfo.country, mosqueInfo.latitude, mosqueInfo.longitude, 0.0, 1);
                intent = new Intent(activity, IslamicPlacesActivity.class)
                        .putExtra("mosque", mosque);
                activity.startActivity(intent);
        }
    }
}
