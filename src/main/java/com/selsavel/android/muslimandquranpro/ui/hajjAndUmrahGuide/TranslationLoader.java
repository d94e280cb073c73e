/*
 * Fetches the text for one content key of the current chapter from files in the app's downloads
 * folder, in English or in the saved translation language. The text goes to the web view activity
 * through the JsBridge. Each file row holds fields separated by the literal "{-}": chapter and key
 * first, then either the English text, or the language code and the translated text. A found row
 * is shown and recorded as shown. A missing one gives an English error toast, or for a translation
 * is recorded as pending and requested through loadTranslation.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Objects;

import audio.AudioFileUtils;

public final class TranslationLoader implements Runnable {
    public final JsBridge holder;
    /**
     * true reads english_content.txt; false follows the translation settings.
     */
    public final boolean english;
    public final String key;
    public final String title;

    public TranslationLoader(JsBridge holder, boolean english, String key, String title) {
        this.holder = holder;
        this.english = english;
        this.key = key;
        this.title = title;
    }

    @Override
    public final void run() {
        if (english) {
            Context context = this.holder.context;
            String chapterNumber = this.holder.activity.chapter;
            String matchingRow = null;
            // A missing webView folder leaves matchingRow null, which leads to the error toast
            // below.
            File directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "/HajjAndUmrahGuide/webView");
            if (directory.exists()) {
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "/HajjAndUmrahGuide/webView/english_content.txt");
                BufferedReader fileReader;
                String row;
                try {
                    fileReader = new BufferedReader(new FileReader(file));
                    while ((row = fileReader.readLine()) != null) {
                        // The regex escapes the braces, so the row splits on the literal "{-}".
                        // The first row whose chapter and key both match wins; for example,
                        // "3{-}intro{-}Hello" with chapter "3" and key "intro" yields "Hello".
                        String[] parts = row.split("\\{-\\}");
                        if (parts[0].equals(chapterNumber) && parts[1].equals(key)) {
                            matchingRow = row;
                            break;
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A null or empty chapter, row or key is reported with the toast, and nothing is shown
            // or recorded.
            if (this.holder.activity.chapter == null || this.holder.activity.chapter.equals("") || matchingRow == null || matchingRow.equals("") || key == null || key.equals("")) {
                Toast.makeText(this.holder.context, "Error occurred while saving english text from html.", Toast.LENGTH_SHORT).show();
                return;
            }
            String englishText = matchingRow.split("\\{-\\}")[2];
            this.holder.activity.showContent(englishText, key, true);
            AudioFileUtils.recordShownContent(this.holder.activity.chapter, this.holder.context, this.key, null, null, "false");
        } else {
            // A popup-type language, or one with no code, skips the file lookup: the key is
            // recorded as pending and the popup is shown.
            if (holder.activity.settings.getTranslationLanguage().isAppearPopup() || holder.activity.settings.getTranslationLanguage().getCode() == null) {
                AudioFileUtils.recordPendingContent(this.holder.context, this.holder.activity.chapter, key, this.title);
                this.holder.activity.showTranslationPopup(this.title, key, true);
            } else {
                Context context = this.holder.context;
                String chapterNumber = this.holder.activity.chapter;
                String matchingRow = null;
                File directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "/HajjAndUmrahGuide/webView");
                if (directory.exists()) {
                    File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), "/HajjAndUmrahGuide/webView/translation_content.txt");
                    BufferedReader fileReader;
                    String row;
                    try {
                        fileReader = new BufferedReader(new FileReader(file));
                        while ((row = fileReader.readLine()) != null) {
                            String[] parts = row.split("\\{-\\}");
                            if (parts[0].equals(chapterNumber) && parts[1].equals(key)) {
                                matchingRow = row;
                                break;
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (matchingRow != null) {
                    String[] openString = matchingRow.split("\\{-\\}");
                    // The cached row is used only when its third field equals the current language
                    // code; for example, "fr" with code "fr" shows the fourth field. A row saved
                    // for another language leads to a fresh loadTranslation.
                    if (Objects.equals(openString[2], this.holder.activity.settings.getTranslationLanguage().getCode())) {
                        String translation = openString[3];
                        this.holder.activity.showContent(translation, key, false);
                        AudioFileUtils.recordShownContent(this.holder.activity.chapter, this.holder.context, this.key, null, null, "true");
                        return;
                    } else {
                        this.holder.activity.loadTranslation(this.title, this.holder.activity.settings.getTranslationLanguage().getCode(), key);
                    }
                } else {
                    // With no cached row, the key is recorded as pending before loadTranslation is
                    // asked for it.
                    AudioFileUtils.recordPendingContent(this.holder.context, this.holder.activity.chapter, key, this.title);
                    this.holder.activity.loadTranslation(this.title, this.holder.activity.settings.getTranslationLanguage().getCode(), key);
                }
            }
        }
    }
}
