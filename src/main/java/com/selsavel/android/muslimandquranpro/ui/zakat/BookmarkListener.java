/*
 * Drives a WebView's loading indicator from WebChromeClient progress callbacks for one of four
 * hosts: a zakat info bottom sheet, a web view activity and two web view fragments. The
 * constructor's kind code decides which host type target is cast to, so the two must match or the
 * cast fails on the first callback. Each progress value goes into the host's progress bar.
 * Reaching 100 hides the bar, shows the reload icon and clears the host's flag, and a value below
 * 100 sets the opposite state.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.ui.binding.CalendarEventItemBinding;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.WebviewActivity;
import com.selsavel.android.muslimandquranpro.ui.WebviewFragment;
import com.selsavel.android.muslimandquranpro.ui.WebviewFragment1;

public final class BookmarkListener extends WebChromeClient {
    /**
     * 0 is the bottom sheet, 1 the activity, 2 the first fragment, and any other value the second
     * fragment.
     */
    public final int kind;
    public final Object target;

    public BookmarkListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        Object obj = this.target;
        // kind selects which host owns the progress bar and reload/stop icon
        switch (this.kind) {
            case 0: {
                CalendarEventItemBinding binding = ((ZakatInfoBottomSheet)obj).binding;
                // When the sheet has no binding the callback does nothing; the other branches read
                // their bindings without this check.
                if (binding != null) {
                    ((ProgressBar) binding.avatarView).setProgress(i);
                    // A value below 100 swaps the icon and flag only while the bar is still
                    // hidden, so the first tick of a new load switches to the close icon and later
                    // ticks just move the bar; for ticks 10, 40 and 100 the state changes at 10
                    // and at 100.
                    if (i == 100) {
                        ((ImageView)((ZakatInfoBottomSheet)obj).binding.dateText).setImageDrawable(((ZakatInfoBottomSheet)obj).getResources().getDrawable(R.drawable.ic_reload, null));
                        ((ProgressBar)((ZakatInfoBottomSheet)obj).binding.avatarView).setVisibility(View.GONE);
                        ((ZakatInfoBottomSheet)obj).loaded = Boolean.FALSE;
                    } else if (!((ProgressBar)((ZakatInfoBottomSheet)obj).binding.avatarView).isShown()) {
                        ((ImageView)((ZakatInfoBottomSheet)obj).binding.dateText).setImageDrawable(((ZakatInfoBottomSheet)obj).getResources().getDrawable(R.drawable.ic_close_round, null));
                        ((ProgressBar)((ZakatInfoBottomSheet)obj).binding.avatarView).setVisibility(View.VISIBLE);
                        ((ZakatInfoBottomSheet)obj).loaded = Boolean.TRUE;
                    }
                }
                return;
            }
            case 1:
                ((WebviewActivity)obj).progressBar.setProgress(i);
                // Same cycle as the sheet branch, with loading true from the first tick under 100
                // until the tick at 100.
                if (i == 100) {
                    ((WebviewActivity)obj).actionIcon.setImageDrawable(((WebviewActivity)obj).getDrawable(R.drawable.ic_reload));
                    ((WebviewActivity)obj).progressBar.setVisibility(View.GONE);
                    ((WebviewActivity)obj).loading = false;
                } else if (!((WebviewActivity)obj).progressBar.isShown()) {
                    ((WebviewActivity)obj).actionIcon.setImageDrawable(((WebviewActivity)obj).getDrawable(R.drawable.ic_close_round));
                    ((WebviewActivity)obj).progressBar.setVisibility(View.VISIBLE);
                    ((WebviewActivity)obj).loading = true;
                }
                return;
            case 2:
                ((ProgressBar)((WebviewFragment)obj).binding.progressBar).setProgress(i);
                // Icons are read through the fragment's stored context rather than its resources.
                if (i == 100) {
                    ((ImageView)((WebviewFragment)obj).binding.reloadButton).setImageDrawable(((WebviewFragment)obj).context.getDrawable(R.drawable.ic_reload));
                    ((ProgressBar)((WebviewFragment)obj).binding.progressBar).setVisibility(View.GONE);
                    ((WebviewFragment)obj).loading = false;
                } else if (!((ProgressBar)((WebviewFragment)obj).binding.progressBar).isShown()) {
                    ((ImageView)((WebviewFragment)obj).binding.reloadButton).setImageDrawable(((WebviewFragment)obj).context.getDrawable(R.drawable.ic_close_round));
                    ((ProgressBar)((WebviewFragment)obj).binding.progressBar).setVisibility(View.VISIBLE);
                    ((WebviewFragment)obj).loading = true;
                }
                return;
            default:
                ((ProgressBar)((WebviewFragment1)obj).binding.avatarView).setProgress(i);
                // Fallback for every kind other than 0, 1 and 2, using the second fragment's
                // avatarView bar and iconView image.
                if (i == 100) {
                    ((ImageView)((WebviewFragment1)obj).binding.iconView).setImageDrawable(((WebviewFragment1)obj).context.getDrawable(R.drawable.ic_reload));
                    ((ProgressBar)((WebviewFragment1)obj).binding.avatarView).setVisibility(View.GONE);
                    ((WebviewFragment1)obj).loading = false;
                } else if (!((ProgressBar)((WebviewFragment1)obj).binding.avatarView).isShown()) {
                    ((ImageView)((WebviewFragment1)obj).binding.iconView).setImageDrawable(((WebviewFragment1)obj).context.getDrawable(R.drawable.ic_close_round));
                    ((ProgressBar)((WebviewFragment1)obj).binding.avatarView).setVisibility(View.VISIBLE);
                    ((WebviewFragment1)obj).loading = true;
                }
                return;
        }
    }
}
