/*
 * Prepares a note row holder: it keeps the adapter and binding so click listeners such as
 * NoteClickListener can read adapter.items and secondaryData at the holder's position, and colors
 * the row's texts from the ThemeQuran in the adapter's primaryData.
 */
package quran.navigation;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PrayerRowBinding;

import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;

/**
 * Row holder for notes (item_quran_all_note, built by HomeAdapter4: nameText is tv_title, titleText
 * tv_arabic_name, countText tv_note, statusText tv_verse, timeText tv_eng_name). The theme's colors
 * are applied once, at construction.
 */
public final class QuranThemeViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter4 adapter;
    public final PrayerRowBinding binding;

    public QuranThemeViewHolder(HomeAdapter4 homeAdapter4, PrayerRowBinding noteItemBinding) {
        // headerLayout becomes the item view that RecyclerView recycles for this row.
        super(noteItemBinding.headerLayout);
        this.adapter = homeAdapter4;
        this.binding = noteItemBinding;
        TextView titleText = noteItemBinding.nameText;
        ThemeQuran themeQuran = (ThemeQuran) homeAdapter4.primaryData;
        titleText.setTextColor(Color.parseColor(themeQuran.indexScreenTextColorTitle));
        noteItemBinding.titleText.setTextColor(Color.parseColor(themeQuran.indexScreenTextColorArabic));
        noteItemBinding.countText.setTextColor(Color.parseColor(themeQuran.indexScreenTextColorDescription));
        noteItemBinding.statusText.setTextColor(Color.parseColor(themeQuran.indexScreenTextColorReference));
        // timeText reuses the title color, so two of the five texts share it; no separator color
        // is set here, unlike the other themed holders.
        noteItemBinding.timeText.setTextColor(Color.parseColor(themeQuran.indexScreenTextColorTitle));
    }
}
