/*
 * Opens a chapter page in the web view activity reached through a JsBridge, then loads that
 * chapter's content in the chosen language.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

public final class OpenChapterRunnable implements Runnable {
    public final JsBridge holder;
    public final String page;
    public final boolean translated;
    public final String label;
    public final String subtitle;
    public final String[] parts;

    public OpenChapterRunnable(JsBridge holder, String page, boolean translated, String label, String subtitle, String[] parts) {
        this.holder = holder;
        this.page = page;
        this.translated = translated;
        this.label = label;
        this.subtitle = subtitle;
        this.parts = parts;
    }

    @Override
    public final void run() {
        // page must be a decimal integer string, since it is also parsed into currentPosition;
        // "12" gives 12, and other text throws NumberFormatException.
        this.holder.activity.openPage(page, false);
        this.holder.activity.currentPosition = Integer.parseInt(page);
        String language;
        // Translated chapters use the saved translation language's code, others "en". Both pass
        // only the last element of parts, so {"a","b","c"} sends "c", and parts must not be empty.
        if (this.translated) {
            language = this.holder.activity.settings.getTranslationLanguage().getCode();
            HajjAndUmrahWebViewActivity.loadChapter(this.holder.activity, this.label, this.subtitle, language, this.parts[this.parts.length - 1], this.page);
        } else {
            language = "en";
            HajjAndUmrahWebViewActivity.loadChapter(this.holder.activity, this.label, this.subtitle, language, this.parts[this.parts.length - 1], this.page);
        }
    }
}
