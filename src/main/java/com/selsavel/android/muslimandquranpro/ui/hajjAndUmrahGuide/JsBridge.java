/*
 * Exposes the methods that JavaScript in the guide's WebView can call on
 * HajjAndUmrahWebViewActivity. The WebView invokes @JavascriptInterface methods on its own
 * background thread, so most of them package their arguments into a Runnable and post it to the
 * main thread, either with runOnUiThread or with a main-looper Handler. WebViewTask carries a tag
 * plus a kind code: 0 stops audio, 1 shows an image, 2 cancels a translation.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;

public final class JsBridge {

    public final HajjAndUmrahWebViewActivity activity;
    public final Context context;

    @JavascriptInterface
    public void cancelTranslation(String tag) {
        // Kind 2 has no case of its own in WebViewTask and runs its default branch, which closes
        // the translation panel before cancelling.
        WebViewTask task = new WebViewTask(this, tag, 2);
        activity.runOnUiThread(task);
    }

    public JsBridge(HajjAndUmrahWebViewActivity act, HajjAndUmrahWebViewActivity ctx) {
        this.activity = act;
        this.context = ctx;
    }

    @JavascriptInterface
    public void copyText(String text) {
        Context ctx = activity;
        ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("text", text));
        HomeUtils.showDialogAlert(ctx, ctx.getString(R.string.copied_to_clipboard), null);
    }

    @JavascriptInterface
    public void playWebAudio(String tag, String audioUrl, @NonNull String parentTag, String url, boolean isHighlight) {
        activity.setAudioTitle(url);
        // The page path is split here, before posting, and the segments go to the runnable; a path
        // a/b/page.html gives [a, b, page.html].
        String[] audioParts = activity.pagePath.split("/");

        Runnable audioRunnable = new OpenChapterRunnable(this, parentTag, isHighlight, tag, audioUrl, audioParts);
        activity.runOnUiThread(audioRunnable);
    }

    @JavascriptInterface
    public void showLegends() {
        RepeatingActionRunnable runnable = new RepeatingActionRunnable(this, 1);
        activity.runOnUiThread(runnable);
    }

    @JavascriptInterface
    public void stopWebAudio(String text) {
        WebViewTask task = new WebViewTask(this, text, 0);
        activity.runOnUiThread(task);
    }

    @JavascriptInterface
    public void translateText(String text, String parentTag, boolean isHighlight) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new TranslationLoader(this, isHighlight, parentTag, text));
    }

    @JavascriptInterface
    public void viewImage(@NonNull String tag) {
        WebViewTask task = new WebViewTask(this, tag, 1);
        activity.runOnUiThread(task);
    }
}
