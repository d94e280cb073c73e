package reader;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.quran.ui.QuranClickListener;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

/**
 * The Quran reader's bottom bar and font download footer. Modes 2 and 3 (while the fonts download)
 * cancel the download, 4 and 5 (before it) and 6 and 8 (after the fonts are deleted) start it; 7
 * opens the reader settings, 9 the search, 10 the surah and verse navigation, and 11 shows the
 * auto-scroll panel and starts scrolling.
 */
public final class ActionClickListener implements View.OnClickListener {
    private final QuranActivity activity;
    private final int mode;

    public ActionClickListener(QuranActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 2:
            case 3:
                activity.cancelFontDownload();
                break;
            case 4:
            case 5:
            case 6:
            case 8:
                activity.checkFontDownloadState();
                break;
            case 7:
                new QuranClickListener(activity, 5).onClick(view);
                break;
            case 9:
                new QuranClickListener(activity, 9).onClick(view);
                break;
            case 10:
                new QuranClickListener(activity, 4).onClick(view);
                break;
            case 11:
                // The reverse of QuranActivity.stopAutoScroll: the panel shows, the bars move out.
                activity.binding.getScrollLayout().setVisibility(View.VISIBLE);
                activity.animateHeaderVisibility(true);
                float down = activity.binding.getLayoutBottom().getHeight();
                activity.binding.getLayoutBottom().animate().translationY(down).setInterpolator(new DecelerateInterpolator(2.0f)).start();
                activity.binding.getShadow().animate().translationY(down).setInterpolator(new DecelerateInterpolator(2.0f)).start();
                activity.startAutoScroll();
                break;
            default:
                break;
        }
    }
}
