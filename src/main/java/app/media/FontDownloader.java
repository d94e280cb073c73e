package app.media;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selsavel.android.muslimandquranpro.R;

import java.util.Stack;

import app.bridge.ActivityBinding;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import tasks.TaskRunnable;

/**
 * The views of a small layout kept by position: its root, then up to three views, with kind
 * telling which layout it is (5 the Hajj and Umrah map, 7 a guide sub menu row, 8 a tajweed card,
 * 9 the hadith settings sheet). Kind 0 is a one-stack fragment navigator instead (the baby name
 * sheet's pages): primary is then its stack of pages, also under the names fragmentStack and
 * backStack, and each page is shown in the container through the fragment manager.
 */
public final class FontDownloader {
    public final View rootLayout;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int kind;
    public final Stack<Fragment> fragmentStack;
    public final Stack<Fragment> backStack;
    public final FragmentManager fragmentManager;
    public final FrameLayout container;

    /** The Quran page fonts' archive, downloaded into the app's external Downloads folder. */
    public static final String FONTS_URL = "https://cdn.quranfonts.example/fonts/mushafalmadinah_604_fonts.zip";

    /**
     * Kind 3: the Quran page fonts' download (the reader and its script settings): primary is the
     * context, secondary the DownloadManager, tertiary the app's preferences, which keep the
     * download's id under quran_font_download_id.
     */
    public FontDownloader(Context context) {
        this.rootLayout = null;
        this.primary = context;
        this.secondary = context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.tertiary = new AppSharedPreferences(context, 0);
        this.kind = 3;
        this.fragmentStack = null;
        this.backStack = null;
        this.fragmentManager = null;
        this.container = null;
    }

    /**
     * Enqueues the fonts' archive, keeps its id, and polls it on a background thread
     * (TaskRunnable kind 3 unpacks it when done and posts the progress).
     */
    public void startDownload() {
        Context context = (Context) primary;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(FONTS_URL))
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "mushafalmadinah_604_fonts.zip");
        long id = ((DownloadManager) secondary).enqueue(request);
        ((AppSharedPreferences) tertiary).editor.putLong("quran_font_download_id", id).apply();
        new Thread(new TaskRunnable(this, 3)).start();
    }

    public void startFontDownload() {
        startDownload();
    }

    /** Whether the download with this id is still pending, running or paused. */
    public boolean isDownloadInProgress(long id) {
        Cursor cursor = ((DownloadManager) secondary).query(new DownloadManager.Query().setFilterById(id));
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING
                    || status == DownloadManager.STATUS_PAUSED;
        } finally {
            cursor.close();
        }
    }

    public FontDownloader(View rootLayout, View primary, View secondary, int kind) {
        this(rootLayout, primary, secondary, null, kind);
    }

    public FontDownloader(View rootLayout, View primary, View secondary, View tertiary, int kind) {
        this.rootLayout = rootLayout;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.kind = kind;
        this.fragmentStack = null;
        this.backStack = null;
        this.fragmentManager = null;
        this.container = null;
    }

    /**
     * Kind 10: a greeting card background tile without a picture (the colour tile and the plain
     * one): root, the tile and its label.
     */
    public static FontDownloader inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_greeting_bg_plain, parent, false);
        return new FontDownloader(root, root, root.findViewById(R.id.card), root.findViewById(R.id.tv_title), 10);
    }

    public FontDownloader(ActivityBinding config) {
        this.rootLayout = null;
        this.secondary = null;
        this.tertiary = null;
        this.kind = 0;
        this.fragmentStack = new Stack<>();
        this.backStack = fragmentStack;
        this.primary = fragmentStack;
        this.fragmentManager = config.fragmentManager;
        this.container = config.container;
    }

    /**
     * Shows a page in the container in place of the one shown. Mode 1 slides it in from the right,
     * 2 from the left, 0 has no animation; stackSize is the number of pages on the stack.
     */
    public void showFragment(Fragment fragment, int stackSize, int mode) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mode == 1) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (mode == 2) {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        transaction.replace(container.getId(), fragment).commit();
    }

    public void replaceFragment(Fragment fragment, int stackSize, int mode) {
        showFragment(fragment, stackSize, mode);
    }
}
