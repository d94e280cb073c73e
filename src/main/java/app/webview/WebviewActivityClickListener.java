/*
 * Handles the toolbar taps of a web page screen, one listener per button. Its fixed action code
 * chooses between leaving the screen (0), page back (1), page forward (2), stop or reload (3),
 * sharing the page address (4) and opening it in another app (anything else). Page navigation also
 * restyles the back and forward buttons from the WebView's history.
 */
package app.webview;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;

import recycler.RecyclerViewUtils;

public final class WebviewActivityClickListener implements View.OnClickListener {
    public final int action;
    public final WebviewActivity activity;

    public WebviewActivityClickListener(WebviewActivity webviewActivity, int i) {
        this.action = i;
        this.activity = webviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        WebviewActivity webviewActivity = this.activity;
        switch (i) {
            case 0:
                webviewActivity.onBackPressed();
                return;
            case 1:
                // After stepping back, the back button gets the #e6e6e6 tint on #FAFAFA only when
                // no history remains behind, and it is never switched to the other look here. The
                // forward button is restyled either way, getting #000000 on #F5F5F5 when forward
                // history exists.
                webviewActivity.webView.goBack();
                if (!webviewActivity.webView.canGoBack()) {
                    webviewActivity.backButton.setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setBackgroundColor("#FAFAFA", webviewActivity.backLayout);
                }
                if (!webviewActivity.webView.canGoForward()) {
                    webviewActivity.forwardButton.setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setBackgroundColor("#FAFAFA", webviewActivity.forwardLayout);
                    return;
                }
                webviewActivity.forwardButton.setColorFilter(Color.parseColor("#000000"));
                RecyclerViewUtils.setBackgroundColor("#F5F5F5", webviewActivity.forwardLayout);
                return;
            case 2:
                // Mirror of the back branch: forward gets the #e6e6e6 look only when history ahead
                // runs out, and back is set to either look from canGoBack.
                webviewActivity.webView.goForward();
                if (!webviewActivity.webView.canGoForward()) {
                    webviewActivity.forwardButton.setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setBackgroundColor("#FAFAFA", webviewActivity.forwardLayout);
                }
                if (!webviewActivity.webView.canGoBack()) {
                    webviewActivity.backButton.setColorFilter(Color.parseColor("#e6e6e6"));
                    RecyclerViewUtils.setBackgroundColor("#FAFAFA", webviewActivity.backLayout);
                    return;
                }
                webviewActivity.backButton.setColorFilter(Color.parseColor("#000000"));
                RecyclerViewUtils.setBackgroundColor("#F5F5F5", webviewActivity.backLayout);
                return;
            case 3:
                // The activity's loading flag decides whether the same button stops the current
                // load or reloads the page.
                if (webviewActivity.loading) {
                    webviewActivity.webView.stopLoading();
                    return;
                } else {
                    webviewActivity.webView.reload();
                    return;
                }
            case 4:
                if (webviewActivity.shareEnabled) {
                    // The flag is cleared before the chooser opens, so further taps do nothing
                    // until the flag is set true again. The shared text is the WebView's original
                    // URL, sent with an empty subject.
                    webviewActivity.shareEnabled = false;
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "");
                    intent.putExtra("android.intent.extra.TEXT", webviewActivity.webView.getOriginalUrl());
                    webviewActivity.startActivity(Intent.createChooser(intent, webviewActivity.getString(R.string.share_article)));
                    return;
                }
                return;
            default:
                webviewActivity.startActivity(Intent.createChooser(new Intent("android.intent.action.VIEW", Uri.parse(webviewActivity.webView.getOriginalUrl())), webviewActivity.getString(R.string.browse_with)));
                return;
        }
    }
}
