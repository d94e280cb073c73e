/*
 * Holds one note row for a MultiViewAdapter, using an s_2 binding whose j view is the row root.
 * The constructor colors four views from the adapter's host, cast to ThemeQuran. Colors are
 * therefore set once per holder, not on each bind.
 */
package app.notes.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.MultiViewAdapter;
import com.google.android.play.core.assetpacks.s_2;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;

public final class NoteViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept so row click listeners can reach the adapter's items and the host activity in its extra
     * field.
     */
    public final MultiViewAdapter adapter;
    public final s_2 binding;

    /**
     * Color.parseColor throws IllegalArgumentException for a malformed string, so each ThemeQuran
     * color used here must be a valid color string.
     */
    public NoteViewHolder(MultiViewAdapter multiViewAdapter, s_2 itemBinding) {
        super((RelativeLayout) itemBinding.j);
        this.adapter = multiViewAdapter;
        this.binding = itemBinding;
        ((TextView) itemBinding.c).setTextColor(Color.parseColor(((ThemeQuran) multiViewAdapter.host).indexScreenTextColorReference));
        ((TextView) itemBinding.h).setTextColor(Color.parseColor(((ThemeQuran) multiViewAdapter.host).indexScreenTextColorReference));
        ((TextView) itemBinding.i).setTextColor(Color.parseColor(((ThemeQuran) multiViewAdapter.host).quranTextColorNotes));
        ((View) itemBinding.f).setBackgroundColor(Color.parseColor(((ThemeQuran) multiViewAdapter.host).settingsBGNavBarSeperater));
    }
}
