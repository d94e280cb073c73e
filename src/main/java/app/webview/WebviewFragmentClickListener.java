/*
 * Handles the controls of a fragment that shows a web page, one listener per control with a fixed
 * action code. Code 0 resets the fragment's controller, 1 goes back in page history, 2 goes
 * forward, 3 stops or reloads, 4 shares the page address, and any other code opens it in another
 * app. Views come from the fragment's binding and are cast to their widget types at each use, so a
 * field of another type would throw ClassCastException.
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
import com.selsavel.android.muslimandquranpro.ui.WebviewFragment;

import recycler.RecyclerViewUtils;

public final class WebviewFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final WebviewFragment fragment;

    public WebviewFragmentClickListener(WebviewFragment webviewFragment, int i) {
        this.action = i;
        this.fragment = webviewFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Code 0 touches neither the WebView nor the buttons; it only calls reset on the
                // fragment's controller.
                this.fragment.controller.reset();
                return;
            case 1: {
                WebviewFragment webviewFragment = this.fragment;
                ((WebView) webviewFragment.binding.webView).goBack();
                // Previous and next buttons use #e6e6e6 on #FAFAFA when their direction has no
                // history and #000000 on #F5F5F5 when it has. Stepping back can only give previous
                // the no-history look, while next is set either way from canGoForward.
                if (!((WebView) webviewFragment.binding.webView).canGoBack()) {
                    ((ImageView) webviewFragment.binding.previousButton).setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setBackgroundColor("#FAFAFA", (LinearLayout) webviewFragment.binding.previousContainer);
                }
                if (!((WebView) webviewFragment.binding.webView).canGoForward()) {
                    ((ImageView) webviewFragment.binding.nextButton).setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setBackgroundColor("#FAFAFA", (LinearLayout) webviewFragment.binding.nextContainer);
                    return;
                }
                ((ImageView) webviewFragment.binding.nextButton).setColorFilter(Color.parseColor("#000000"));
                RecyclerViewUtils.setBackgroundColor("#F5F5F5", (LinearLayout) webviewFragment.binding.nextContainer);
                return;
            }
            case 2: {
                WebviewFragment webviewFragment = this.fragment;
                ((WebView) webviewFragment.binding.webView).goForward();
                // Mirror image: next can only take the no-history look, while previous is set
                // either way from canGoBack.
                if (!((WebView) webviewFragment.binding.webView).canGoForward()) {
                    ((ImageView) webviewFragment.binding.nextButton).setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setBackgroundColor("#FAFAFA", (LinearLayout) webviewFragment.binding.nextContainer);
                }
                if (!((WebView) webviewFragment.binding.webView).canGoBack()) {
                    ((ImageView) webviewFragment.binding.previousButton).setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setBackgroundColor("#FAFAFA", (LinearLayout) webviewFragment.binding.previousContainer);
                    return;
                }
                ((ImageView) webviewFragment.binding.previousButton).setColorFilter(Color.parseColor("#000000"));
                RecyclerViewUtils.setBackgroundColor("#F5F5F5", (LinearLayout) webviewFragment.binding.previousContainer);
                return;
            }
            case 3: {
                WebviewFragment webviewFragment = this.fragment;
                // One button serves two roles: the fragment's loading flag picks stopLoading
                // during a load and reload otherwise.
                if (webviewFragment.loading) {
                    ((WebView) webviewFragment.binding.webView).stopLoading();
                    return;
                } else {
                    ((WebView) webviewFragment.binding.webView).reload();
                    return;
                }
            }
            case 4: {
                WebviewFragment webviewFragment = this.fragment;
                if (webviewFragment.shareEnabled) {
                    // The flag is cleared before the share chooser starts, so taps do nothing
                    // until it is true again. The WebView's original URL is sent as plain text
                    // with an empty subject.
                    webviewFragment.shareEnabled = false;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "");
                    intent.putExtra("android.intent.extra.TEXT", ((WebView) webviewFragment.binding.webView).getOriginalUrl());
                    webviewFragment.startActivity(Intent.createChooser(intent, webviewFragment.getString(R.string.share_article)));
                    return;
                }
                return;
            }
            default: {
                WebviewFragment webviewFragment = this.fragment;
                // Any code above 4 or below 0 lands here and hands the original URL to an
                // ACTION_VIEW chooser titled by browse_with.
                webviewFragment.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(((WebView) webviewFragment.binding.webView).getOriginalUrl())), webviewFragment.getString(R.string.browse_with)));
                return;
            }
        }
    }
}
