/*
 * Binds one row of a language list and handles taps on it. The constructor looks up four views
 * once and also exposes each one under a second field name. A click reads the adapter's visible
 * items and its owner, then reports the tapped row's language code.
 */
package app.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;

import java.util.ArrayList;

public final class LanguageViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener
{
    public final PrayerListAdapter adapter;
    public final TextView nameView;
    public final TextView titleView;
    public final ImageView flagView;
    public final ImageView tickView;
    /** The same views under the names the language list binds them by. */
    public final TextView title, header;
    public final ImageView icon, checkView;


    public LanguageViewHolder(PrayerListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(R.id.title);
        nameView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.name);
        flagView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.flag);
        tickView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.tick);
        // title refers to the name view and header to the title view, so the two pairs of names
        // cross over.
        title = nameView;
        header = titleView;
        icon = flagView;
        checkView = tickView;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        final PrayerListAdapter adapter = this.adapter;
        final ArrayList<LanguageItem> items = (ArrayList<LanguageItem>) adapter.visibleItems;
        // The owner is kept on the adapter as data; with no owner set, a tap changes nothing, not
        // even the selection.
        final LanguageSelectListener owner = (LanguageSelectListener) adapter.data;
        if (owner != null) {
            // selectedCode is updated before the owner is told, so an owner that reads the adapter
            // already sees the new code.
            adapter.selectedCode = items.get(getAdapterPosition()).getCode();
            owner.onLanguageSelected(items.get(getAdapterPosition()).getCode());
        }
    }
}
