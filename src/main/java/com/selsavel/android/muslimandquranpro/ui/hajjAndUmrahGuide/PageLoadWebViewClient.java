/*
 * Serves five screens with one WebViewClient, the mode telling which owner it holds: 0
 * HajjAndUmrahWebViewActivity, 1 ZakatInfoBottomSheet, 2 WebviewActivity, 3 WebviewFragment, 4
 * WebviewFragment1. Modes 1 to 4 keep link taps in the same WebView and hide the owner's progress
 * view when a page finishes. Mode 0 instead shows saved translations for the current topic once a
 * page has loaded. The owner is cast on each call, so it must match the mode.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.ui.binding.CalendarEventItemBinding;

import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;
import com.selsavel.android.muslimandquranpro.ui.WebviewFragment;
import com.selsavel.android.muslimandquranpro.ui.WebviewFragment1;
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatInfoBottomSheet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PageLoadWebViewClient extends WebViewClient {

    public final int mode;
    public final Object owner;

    public PageLoadWebViewClient(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mode == 1) {
            CalendarEventItemBinding binding = ((ZakatInfoBottomSheet) owner).binding;
            if (binding != null) {
                binding.backIcon.setColorFilter(Color.parseColor("#333333"));
                view.loadUrl(url);
            }
            // Returns true even when binding is null, so the link is swallowed without loading.
            return true;
        }
        else if (mode == 2) {
            ((WebviewActivity) owner).backButton.setColorFilter(Color.parseColor("#333333"));
            view.loadUrl(url);
            return true;
        }
        else if (mode == 3) {
            ((ImageView) ((WebviewFragment) owner).binding.previousButton).setColorFilter(Color.parseColor("#333333"));
            view.loadUrl(url);
            return true;
        }
        else if (mode == 4) {
            ((ImageView) ((WebviewFragment1) owner).binding.backButton).setColorFilter(Color.parseColor("#333333"));
            view.loadUrl(url);
            return true;
        }
        else {
            // Mode 0 and any code other than 1 to 4 leave link handling to the default.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mode == 0) {
            super.onPageFinished(view, url);
            final HajjAndUmrahWebViewActivity activity = ((HajjAndUmrahWebViewActivity) owner);
            // When translations are hidden, nothing is read or shown for this page.
            if(activity.translationsHidden) return;
            String TopIcon = activity.topicNumber;
            List<String> displayTransalations = getAllItems(activity.context, TopIcon);

            if (displayTransalations != null) {
                if (displayTransalations.size() > 0) {
                    for (String s : displayTransalations) {

                        // For a line "5{-}Title{-}x{-}Text{-}true" and topic "5", field 1 gives
                        // the title and field 3 the text passed to showTranslation.
                        String[] translations = s.split("\\{-\\}");

                        String title = translations[1];
                        String dispTrans = translations[3];

                        activity.showTranslation(dispTrans, title, false);
                    }
                }
            }

        } else if (mode == 1) {
            CalendarEventItemBinding binding = ((ZakatInfoBottomSheet) owner).binding;
            if (binding != null) {
                ((ProgressBar) binding.avatarView).setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        } else if (mode == 2) {
            ((WebviewActivity) owner).progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        } else if (mode == 3) {
            ((ProgressBar) ((WebviewFragment) owner).binding.progressBar).setVisibility(View.GONE);
            super.onPageFinished(view, url);
        } else {
            ((ProgressBar) ((WebviewFragment1) owner).binding.progressBar).setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }

    /**
     * Returns null when the webView folder is missing, and an empty list when the translation file
     * cannot be read, since that failure is caught and printed. Each line is split on "{-}" and
     * kept when field 0 equals topicNo and field 4 is "true", so a matching line needs at least
     * five fields.
     */
    private List<String> getAllItems(Context ctx, String topicNo) {

        ArrayList<String> existItems = new ArrayList<>();

        // A child path starting with "/" still resolves under the given parent, so this checks the
        // folder inside the app's external downloads directory.
        if (!new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "/HajjAndUmrahGuide/webView").exists()) {
            return null;
        } else {
            File file1 = new File(ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "/HajjAndUmrahGuide/webView/translation_content.txt");
            String line;
            try {
                BufferedReader br = new BufferedReader(new FileReader(file1));
                while ((line = br.readLine()) != null) {
                    String[] arrOfStr = line.split("\\{-\\}");
                    if (arrOfStr[0].equals(topicNo)) {
                        if (arrOfStr[4].equals("true")) {
                            existItems.add(line);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return existItems;
    }
}
