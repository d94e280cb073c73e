/*
 * Binds one language row. The title, flag, name and content views are looked up once in the
 * constructor, and the whole row is its own click listener. A click stores the row position and
 * the LanguageItem name in the fragment held by adapter.notes, redraws the language list, then
 * calls loadObbetroBooks. Because of that order, both selection fields are already set when the
 * books load.
 */
package app.obbetro;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.ui.tafseersetting.ObbetroBookFragment;
import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

/**
 * Row in the obbetro language list. Tapping it records the chosen language and reloads the books
 * for it.
 */
public final class ObbetroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ContentAdapter adapter;
    public final TextView titleView;
    public final ImageView flagView;
    public final TextView nameView;
    public final RelativeLayout contentView;

    public ObbetroViewHolder(ContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        titleView = view.findViewById(R.id.title);
        flagView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.flag);
        nameView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.name);
        contentView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.content);

        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        ObbetroBookFragment fragment = (ObbetroBookFragment) adapter.notes;
        int position = getAdapterPosition();
        // NO_POSITION is returned while the row is being removed or before layout. Returning here
        // keeps get(-1) from being called on the item list.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        fragment.selectedLanguageIndex = position;

        fragment.selectedLanguage = ((LanguageItem) ((ArrayList<?>) adapter.items).get(position)).getName();
        // This redraws every row rather than only the tapped one, so rows bound under the old
        // selection are refreshed too.
        fragment.languageAdapter.notifyDataSetChanged();

        fragment.loadObbetroBooks();
    }
}
