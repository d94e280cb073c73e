package quran.navigation;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.MultiViewAdapter;

import bindings.CacheRequest;

import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;

/**
 * A row of the ruku list, drawn in the colours of the adapter's Quran theme like the other index
 * rows. The adapter stands under two names: adapter, and theme (the click listener reads the
 * list's fragment through it).
 */
public final class RukuViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final MultiViewAdapter theme;
    public final CacheRequest binding;

    public RukuViewHolder(MultiViewAdapter adapter, CacheRequest binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.theme = adapter;
        this.binding = binding;
        ThemeQuran theme = (ThemeQuran) adapter.host;
        ((TextView) binding.titleText).setTextColor(Color.parseColor(theme.indexScreenTextColorTitle));
        ((TextView) binding.arabicText).setTextColor(Color.parseColor(theme.indexScreenTextColorArabic));
        ((TextView) binding.descriptionText).setTextColor(Color.parseColor(theme.indexScreenTextColorDescription));
        ((TextView) binding.referenceText).setTextColor(Color.parseColor(theme.indexScreenTextColorReference));
        ((View) binding.divider).setBackgroundColor(Color.parseColor(theme.indexScreenBGContentSeperater));
    }
}
