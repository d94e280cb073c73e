/*
 * Binds one row of the language list and turns a tap into a new language choice on the translation
 * list page. The tapped position indexes the adapter's extra list of languages, and the choice is
 * written into the page's selectedIndex, selectedName and selectedTitle before its translations
 * are reloaded.
 */
package app.translation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.MultiViewAdapter;

import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationListFragment;
import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final MultiViewAdapter adapter;
    public final RelativeLayout contentLayout,
            mainLayout;
    public final ImageView flagView;
    public final TextView nameView;
    public final TextView titleView;

    public LanguageViewHolder(MultiViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = itemView.findViewById(R.id.title);
        flagView = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.flag);
        nameView = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.name);
        mainLayout = (RelativeLayout) itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.main);
        contentLayout = (RelativeLayout) itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.content);
        // The holder listens on the whole row, so a tap anywhere on it reaches onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both casts assume the adapter was built with a list of LanguageItem as extra and the
        // list page as items; other types throw ClassCastException here.
        ArrayList<LanguageItem> translation = (ArrayList<LanguageItem>) adapter.extra;
        QuranTranslationListFragment fragment = (QuranTranslationListFragment) adapter.items;
        // Read before the overwrite below, because the old row needs a refresh: with 2 selected,
        // tapping row 5 refreshes rows 2 and 5. Tapping the selected row changes nothing.
        int selectedIndex = fragment.selectedIndex;
        // select the tapped language, refresh the old and new rows and reload
        if (getAdapterPosition() != selectedIndex) {
            fragment.selectedIndex = getAdapterPosition();
            fragment.selectedName = translation.get(getAdapterPosition()).getName();
            fragment.selectedTitle = translation.get(getAdapterPosition()).getTitle();
            int newIndex = fragment.selectedIndex;
            fragment.languageAdapter.notifyItemChanged(selectedIndex);
            fragment.languageAdapter.notifyItemChanged(newIndex);
            fragment.loadTranslations();
        }
    }
}
