/*
 * Handles the toolbar taps of a fragment that shows a web page, one listener per button with a
 * fixed action code. Code 0 goes back in page history, 1 goes forward, 2 stops or reloads, 3
 * shares the page address, and any other code opens it in another app through a chooser. Views
 * come from the fragment's views holder and are cast to WebView, ImageView or LinearLayout at each
 * use, so a holder field of another type would throw ClassCastException.
 */
package app.webview;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.WebviewFragment1;

import recycler.RecyclerViewUtils;

public final class WebviewFragment1ClickListener implements View.OnClickListener {
    /**
     * Action code fixed at construction; values above 3 or below 0 all reach the open-in-app
     * branch.
     */
    public final int action;
    public final WebviewFragment1 fragment;

    public WebviewFragment1ClickListener(WebviewFragment1 webviewFragment1, int i) {
        this.action = i;
        this.fragment = webviewFragment1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                WebviewFragment1 webviewFragment1 = this.fragment;
                ((WebView) webviewFragment1.views.webView).goBack();
                // #e6e6e6 on #FAFAFA is the look for a direction with no history, and #000000 on
                // #F5F5F5 the look for one with history. After going back, the back button can
                // only take the first look here, while the forward button is set either way from
                // canGoForward.
                if (!((WebView) webviewFragment1.views.webView).canGoBack()) {
                    ((ImageView) webviewFragment1.views.backButton).setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setBackgroundColor("#FAFAFA", (LinearLayout) webviewFragment1.views.backLayout);
                }
                if (!((WebView) webviewFragment1.views.webView).canGoForward()) {
                    ((ImageView) webviewFragment1.views.forwardButton).setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setBackgroundColor("#FAFAFA", (LinearLayout) webviewFragment1.views.forwardLayout);
                    return;
                }
                ((ImageView) webviewFragment1.views.forwardButton).setColorFilter(Color.parseColor("#000000"));
                RecyclerViewUtils.setBackgroundColor("#F5F5F5", (LinearLayout) webviewFragment1.views.forwardLayout);
                return;
            }
            case 1: {
                WebviewFragment1 webviewFragment1 = this.fragment;
                ((WebView) webviewFragment1.views.webView).goForward();
                // The same rule turned around: forward can only take the no-history look, and back
                // is set either way from canGoBack.
                if (!((WebView) webviewFragment1.views.webView).canGoForward()) {
                    ((ImageView) webviewFragment1.views.forwardButton).setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setBackgroundColor("#FAFAFA", (LinearLayout) webviewFragment1.views.forwardLayout);
                }
                if (!((WebView) webviewFragment1.views.webView).canGoBack()) {
                    ((ImageView) webviewFragment1.views.backButton).setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setBackgroundColor("#FAFAFA", (LinearLayout) webviewFragment1.views.backLayout);
                    return;
                }
                ((ImageView) webviewFragment1.views.backButton).setColorFilter(Color.parseColor("#000000"));
                RecyclerViewUtils.setBackgroundColor("#F5F5F5", (LinearLayout) webviewFragment1.views.backLayout);
                return;
            }
            case 2: {
                WebviewFragment1 webviewFragment1 = this.fragment;
                // The fragment's loading flag makes this one button act as stop while a page loads
                // and as reload otherwise.
                if (webviewFragment1.loading) {
                    ((WebView) webviewFragment1.views.webView).stopLoading();
                    return;
                } else {
                    ((WebView) webviewFragment1.views.webView).reload();
                    return;
                }
            }
            case 3: {
                WebviewFragment1 webviewFragment1 = this.fragment;
                if (webviewFragment1.shareEnabled) {
                    // The flag is cleared first, so repeat taps open no second chooser until it is
                    // set true again. The text sent is the WebView's original URL, with an empty
                    // subject.
                    webviewFragment1.shareEnabled = false;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "");
                    intent.putExtra("android.intent.extra.TEXT", ((WebView) webviewFragment1.views.webView).getOriginalUrl());
                    webviewFragment1.startActivity(Intent.createChooser(intent, webviewFragment1.getString(R.string.share_article)));
                    return;
                }
                return;
            }
            default: {
                WebviewFragment1 webviewFragment1 = this.fragment;
                // Opens the original URL through an ACTION_VIEW chooser titled with the
                // browse_with string, while the WebView itself stays on its page.
                webviewFragment1.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(((WebView) webviewFragment1.views.webView).getOriginalUrl())), webviewFragment1.getString(R.string.browse_with)));
                return;
            }
        }
    }
}
