/*
 * Handles the info sheet's web controls by action code. Code 0 dismisses the sheet, 1 and 2 step
 * back or forward through the WebView history and recolour the arrow buttons, 3 stops or reloads,
 * 4 shares the page, and any other code opens it in another app. Disabled arrows get a light grey
 * icon on a "#FAFAFA" layout, and enabled ones a black icon on "#F5F5F5".
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import recycler.RecyclerViewUtils;

import com.selsavel.android.muslimandquranpro.R;

public final class ZakatInfoClickListener implements View.OnClickListener {
    public final ZakatInfoBottomSheet sheet;
    public final int action;

    public ZakatInfoClickListener(ZakatInfoBottomSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: //dismiss
                sheet.dismiss();
                break;
            case 1: //back
                sheet.binding.webView.goBack();
                // After going back, the back arrow greys out only when no history is left;
                // otherwise it keeps its colour.
                if (!sheet.binding.webView.canGoBack()) {
                    sheet.binding.backIcon.setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setLayoutColor("#FAFAFA", sheet.binding.backLayout);
                }
                // The forward arrow is set either way, enabled whenever a page lies ahead.
                if (!sheet.binding.webView.canGoForward()) {
                    sheet.binding.forwardIcon.setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setLayoutColor("#FAFAFA", sheet.binding.forwardLayout);
                } else {
                    sheet.binding.forwardIcon.setColorFilter(Color.parseColor("#000000"));
                    RecyclerViewUtils.setLayoutColor("#F5F5F5", sheet.binding.forwardLayout);
                }
                break;
            case 2: //forward
                sheet.binding.webView.goForward();
                // Mirror of the back case: forward greys out at the end of history, and the back
                // arrow is set either way.
                if (!sheet.binding.webView.canGoForward()) {
                    sheet.binding.forwardIcon.setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setLayoutColor("#FAFAFA", sheet.binding.forwardLayout);
                }
                if (!sheet.binding.webView.canGoBack()) {
                    sheet.binding.backIcon.setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setLayoutColor("#FAFAFA", sheet.binding.backLayout);
                } else {
                    sheet.binding.backIcon.setColorFilter(Color.parseColor("#000000"));
                    RecyclerViewUtils.setLayoutColor("#F5F5F5", sheet.binding.backLayout);
                }
                break;
            case 3: //stopping and reloading
                // The sheet's loaded flag decides: when true the current load is stopped,
                // otherwise the page is reloaded.
                if (sheet.loaded) {
                    sheet.binding.webView.stopLoading();
                } else {
                    sheet.binding.webView.reload();
                }
                break;
            case 4: //share
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");

                //pass current url
                String extra = sheet.binding.webView.getOriginalUrl();
                intent.putExtra(Intent.EXTRA_TEXT, extra);

                sheet.startActivity(Intent.createChooser(intent, sheet.getString(R.string.share_article)));
                break;
            default: //open in browser
                // Opens that same original URL through a chooser titled with browse_with.
                String url = sheet.binding.webView.getOriginalUrl();
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                sheet.startActivity(Intent.createChooser(browser, sheet.getString(R.string.browse_with)));
        }
    }
}
