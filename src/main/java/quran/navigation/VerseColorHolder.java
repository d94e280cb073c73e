/*
 * Creates a verse row holder whose title, Arabic, description and reference texts and whose
 * divider get colors from the ThemeQuran that the MultiViewAdapter holds as host. All colors are
 * parsed a single time, in the constructor, through Color.parseColor, so rebinding leaves them as
 * they are. A color string it cannot read throws IllegalArgumentException during construction.
 */
package quran.navigation;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.MultiViewAdapter;

import bindings.CacheRequest;

import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;

public final class VerseColorHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter theme;
    public final CacheRequest views;

    public VerseColorHolder(MultiViewAdapter idataThemeTS, CacheRequest rowVerseColorBinding) {
        // Requires a RelativeLayout as the binding's root, since it becomes itemView, and a
        // ThemeQuran as host; otherwise the casts throw ClassCastException.
        super((RelativeLayout) rowVerseColorBinding.root);
        this.theme = idataThemeTS;
        this.views = rowVerseColorBinding;
        ((TextView) rowVerseColorBinding.titleText).setTextColor(Color.parseColor(((ThemeQuran) idataThemeTS.host).indexScreenTextColorTitle));
        ((TextView) rowVerseColorBinding.arabicText).setTextColor(Color.parseColor(((ThemeQuran) idataThemeTS.host).indexScreenTextColorArabic));
        ((TextView) rowVerseColorBinding.descriptionText).setTextColor(Color.parseColor(((ThemeQuran) idataThemeTS.host).indexScreenTextColorDescription));
        ((TextView) rowVerseColorBinding.referenceText).setTextColor(Color.parseColor(((ThemeQuran) idataThemeTS.host).indexScreenTextColorReference));
        ((View) rowVerseColorBinding.divider).setBackgroundColor(Color.parseColor(((ThemeQuran) idataThemeTS.host).indexScreenBGContentSeperater));
    }
}
