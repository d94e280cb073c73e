/*
 * A row in the language picker that tints its tick with the theme colour and handles its own taps.
 * A tap records the chosen title on the adapter, finds that language's index in the full list and
 * stores index, name and title on the host fragment. It then redraws the old and new rows, reloads
 * translations, scrolls to the choice, passes the title to the fragment's second adapter and
 * closes the picker.
 */
package app.translation;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationListFragment;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedAdapter;
import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

public final class LanguageViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Fields read here: data holds the theme, owner the shown languages, secondary the full
         * list, baseDir the host, extra the chosen title.
         */
        public final TajweedAdapter adapter;
        public final TextView titleView;
        public final ImageView flagView;
        public final TextView nameView;
        public final ImageView tickView;

        public LanguageViewHolder2(TajweedAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.titleView = itemView.findViewById(R.id.title);
            this.nameView = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.name);
            this.flagView = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.flag);
            this.tickView = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.tick);

            // Color.parseColor throws IllegalArgumentException if the theme string is not a valid
            // colour.
            int tickFilterColor = Color.parseColor(((ThemeQuran)adapter.data).settingsTintNavBarAlteranate);
            tickView.setColorFilter( tickFilterColor,  PorterDuff.Mode.SRC_IN);
            itemView.setOnClickListener(this);

        }

        @Override
        public final void onClick(View v) {

            ArrayList languages = (ArrayList) adapter.owner;
            ListFragmentHost listener = (ListFragmentHost) adapter.baseDir;

            // Without a host, taps do nothing.
            if (listener != null) {
                adapter.extra = ((LanguageItem) languages.get(getAdapterPosition())).getTitle();
                ArrayList arrayList = (ArrayList) adapter.secondary;

                // Find where the chosen language sits in the full list.
                int index = 0;
                // The index is taken from the full list in adapter.secondary, not the shown languages.
                // If no title matches, index ends at that list's size.
                for (Object each : arrayList) {
                    // Case is ignored and the first match wins.
                    if (((LanguageItem) each).getTitle().equalsIgnoreCase((String) adapter.extra)) {
                        break;
                    }
                    ++index;
                }

                String languageName = ((LanguageItem) languages.get(getAdapterPosition())).getName();
                String languageTitle = ((LanguageItem) languages.get(getAdapterPosition())).getTitle();
                QuranTranslationListFragment fragment = (QuranTranslationListFragment) listener;
                // The old index is kept so the row losing the selection is redrawn too.
                int previousIndex = fragment.selectedIndex;
                fragment.selectedIndex = index;
                fragment.selectedName = languageName;
                fragment.selectedTitle = languageTitle;
                fragment.languageAdapter.notifyItemChanged(previousIndex);
                fragment.languageAdapter.notifyItemChanged(index);
                fragment.loadTranslations();
                // With no title match the index is one past the full list's end, e.g. 40 for a
                // 40-item list.
                fragment.binding.rvLanguage.scrollToPosition(fragment.selectedIndex);
                TajweedAdapter helper = fragment.helper;
                helper.extra = languageTitle;
                helper.notifyDataSetChanged();
                // Closing the picker comes last, after every field and adapter is updated.
                fragment.dataSource.dismiss();
            }

        }
    }
