package app.obbetro;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.FileDownloadTask;

/**
 * One obbetro (tafsir) book of the book list, as ObbetroBookFragment reads it from the books file,
 * with its download state: 0 not downloaded, 1 downloading (progress in percent), 2 downloaded.
 */
public class BookItem {
    public int id;
    public int index;
    // 1 for a right-to-left book, else 0; it picks the row layout.
    public int rtl;
    public int state;
    public int progress;
    public String key;
    public String name;
    public String folder;
    public String author;
    public String language;
    public String languageCode;
    public String url;
    public String callback;
    public String sizeText;
    public String sizeLabel;
    public String progressText;
    public String textColor;
    public String backgroundColor;
    public String coverDrawable;
    public FileDownloadTask downloadTask;
}
