/*
 * Binds one themed list row: the constructor takes colors from the ThemeQuran held in the
 * adapter's host field and applies them to the title, Arabic, description and reference texts and
 * the separator. Taps on itemLayout go to a ViewClickDispatcher built with this holder and
 * selector 25.
 */
package quran.navigation;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CacheRequest;

import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.ViewClickDispatcher;

import app.recordings.MultiViewAdapter;

public final class QuranItemViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final CacheRequest binding;

    public QuranItemViewHolder(MultiViewAdapter multiViewAdapter, CacheRequest cacheRequest) {
        // The binding's root must be a RelativeLayout; it becomes itemView.
        super((RelativeLayout) cacheRequest.root);
        this.adapter = multiViewAdapter;
        this.binding = cacheRequest;
        ((TextView) cacheRequest.titleText).setTextColor(Color.parseColor(((ThemeQuran) multiViewAdapter.host).indexScreenTextColorTitle));
        ((TextView) cacheRequest.arabicText).setTextColor(Color.parseColor(((ThemeQuran) multiViewAdapter.host).indexScreenTextColorArabic));
        ((TextView) cacheRequest.descriptionText).setTextColor(Color.parseColor(((ThemeQuran) multiViewAdapter.host).indexScreenTextColorDescription));
        ((TextView) cacheRequest.referenceText).setTextColor(Color.parseColor(((ThemeQuran) multiViewAdapter.host).indexScreenTextColorReference));
        ((View) cacheRequest.separator).setBackgroundColor(Color.parseColor(((ThemeQuran) multiViewAdapter.host).indexScreenBGContentSeperater));
        ((RelativeLayout) cacheRequest.itemLayout).setOnClickListener(new ViewClickDispatcher(this, 25));
    }
}
