/*
 * Builds the holder for one dated verse row. Its itemView is the binding's RelativeLayout, and the
 * adapter's ThemeQuran supplies two colors: a separator background and a tint for one text view.
 * Each color string goes through Color.parseColor, which throws IllegalArgumentException if it
 * cannot read it, so a bad theme value makes construction fail.
 */
package quran.navigation;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.SharedViewBinding;

import app.recordings.MultiViewAdapter;

import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DatedViewHolder extends RecyclerView.ViewHolder {
    /**
     * The row's views, reached through the binding's single-letter fields.
     */
    public final SharedViewBinding rowViews;
    public final MultiViewAdapter theme;
    public final SimpleDateFormat dateFormat;

    public DatedViewHolder(MultiViewAdapter idataThemeTS, SharedViewBinding rowDatedVerseBinding) {
        // The binding's a field must be a RelativeLayout, because it becomes this holder's
        // itemView.
        super((RelativeLayout) rowDatedVerseBinding.a);
        this.theme = idataThemeTS;
        this.rowViews = rowDatedVerseBinding;
        ((View) rowDatedVerseBinding.d).setBackgroundColor(Color.parseColor(((ThemeQuran) idataThemeTS.host).indexScreenBGContentSeperater));
        ((TextView) rowDatedVerseBinding.h).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(((ThemeQuran) idataThemeTS.host).indexScreenTextColorTitle)));
        // The pattern gives a two-digit day, the full month name and a four-digit year, and
        // Locale.US keeps the month names in English whatever the device language is.
        this.dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
    }
}
