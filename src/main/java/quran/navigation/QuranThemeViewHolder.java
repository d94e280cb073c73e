package quran.navigation;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.NoteItemBinding;

import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;

/**
 * Row holder for notes. The theme's colors are applied once, at construction.
 */
public final class QuranThemeViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter4 adapter;
    public final NoteItemBinding binding;

    public QuranThemeViewHolder(HomeAdapter4 homeAdapter4, NoteItemBinding noteItemBinding) {
        super(noteItemBinding.root);
        this.adapter = homeAdapter4;
        this.binding = noteItemBinding;
        TextView titleText = noteItemBinding.titleText;
        ThemeQuran themeQuran = (ThemeQuran) homeAdapter4.primaryData;
        // Color.parseColor throws IllegalArgumentException for a theme string it cannot parse, and
        // the holder is then never created.
        titleText.setTextColor(Color.parseColor(themeQuran.indexScreenTextColorTitle));
        noteItemBinding.arabicText.setTextColor(Color.parseColor(themeQuran.indexScreenTextColorArabic));
        noteItemBinding.descriptionText.setTextColor(Color.parseColor(themeQuran.indexScreenTextColorDescription));
        noteItemBinding.referenceText.setTextColor(Color.parseColor(themeQuran.indexScreenTextColorReference));
        // The subtitle reuses the title color. The theme has no separate subtitle entry in use
        // here.
        noteItemBinding.subtitleText.setTextColor(Color.parseColor(themeQuran.indexScreenTextColorTitle));
    }
}
