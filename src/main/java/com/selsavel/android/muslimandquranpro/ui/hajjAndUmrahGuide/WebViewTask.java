/*
 * Carries out, on the UI thread where JsBridge posts it, one action requested from JavaScript,
 * chosen by kind. Kind 0 stops the audio for the given tag, kind 1 shows a local image named by
 * text beside the current page, and every other kind closes the translation panel and cancels the
 * translation for that tag.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import app.media.DimensionUtils;

public final class WebViewTask implements Runnable {

    // kind تعیین می‌کند کدام محتوای موجود در کلاس اجرا شود
    public final int kind;

    public final JsBridge bridge;
    public final String text;

    public WebViewTask(JsBridge bridgeRef, String textData, int kind) {
        this.kind = kind;
        this.bridge = bridgeRef;
        this.text = textData;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                bridge.activity.stopAudio(text, true);
                return;
            case 1:
                HajjAndUmrahWebViewActivity activity = bridge.activity;
                // Before the image opens, the floating menu is closed: button tint cleared,
                // overlay hidden and isMenuOpen reset.
                activity.floatingButton.setBackgroundTintList(null);
                activity.overlayLayout.setVisibility(View.GONE);
                activity.isMenuOpen = false;
                activity.imageViewer.setImageResource(android.R.color.transparent);
                String[] strArray = activity.pagePath.split("/");
                // The last segment of pagePath is swapped for the file name, e.g. pagePath
                // /guide/en/page1.html with text pic.png gives /guide/en/pic.png, which is then
                // decoded from disk.
                String replace = activity.pagePath.replace(strArray[strArray.length - 1], text);
                activity.imageLayout.setVisibility(View.VISIBLE);
                activity.imagePath = replace;
                Resources resources = activity.getResources();
                Bitmap bitmap = BitmapFactory.decodeFile(replace, new BitmapFactory.Options());
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
                // Corners are rounded by 22dp, converted to pixels with the bridge's context.
                drawable.setCornerRadius(DimensionUtils.dpToPx(bridge.context, 22.0f));
                activity.imageViewer.setImageDrawable(drawable);
                activity.imageViewer.doubleTouchScale = 0.95f;
                activity.imageViewer.doubleTouch = true;
                return;
            default:
                bridge.activity.translationPanel.close();
                bridge.activity.cancelTranslation(text);
                return;
        }
    }
}
