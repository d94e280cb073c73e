/*
 * Creates a verse row holder whose title, Arabic, description and reference texts and whose
 * divider take their colors from the ThemeQuran stored in the HomeAdapter4's primaryData. All five
 * colors are parsed once, in the constructor, with Color.parseColor. Rebinding the holder
 * therefore keeps these colors, and an unreadable color string throws IllegalArgumentException
 * while the holder is being created.
 */
package quran.navigation;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bindings.CacheRequest;

import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;

public final class HomeColorHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter4 theme;
    public final CacheRequest views;

    public HomeColorHolder(HomeAdapter4 homeAdapter4, CacheRequest rowVerseColorBinding) {
        // The binding's root must be a RelativeLayout, because it becomes itemView; primaryData
        // must hold a ThemeQuran, or the casts below throw.
        super((RelativeLayout) rowVerseColorBinding.root);
        this.theme = homeAdapter4;
        this.views = rowVerseColorBinding;
        ((TextView) rowVerseColorBinding.titleText).setTextColor(Color.parseColor(((ThemeQuran) homeAdapter4.primaryData).indexScreenTextColorTitle));
        ((TextView) rowVerseColorBinding.arabicText).setTextColor(Color.parseColor(((ThemeQuran) homeAdapter4.primaryData).indexScreenTextColorArabic));
        ((TextView) rowVerseColorBinding.descriptionText).setTextColor(Color.parseColor(((ThemeQuran) homeAdapter4.primaryData).indexScreenTextColorDescription));
        ((TextView) rowVerseColorBinding.referenceText).setTextColor(Color.parseColor(((ThemeQuran) homeAdapter4.primaryData).indexScreenTextColorReference));
        ((View) rowVerseColorBinding.divider).setBackgroundColor(Color.parseColor(((ThemeQuran) homeAdapter4.primaryData).indexScreenBGContentSeperater));
    }
}
