/*
 * Shows one language row of the transliteration list and handles its selection. The constructor
 * looks up the row's views and tints the tick with a color string from the adapter's theme data. A
 * click records the row's language code on the adapter and loads the matching transliteration file
 * line by line. It then writes those lines onto the verses from the fragment's view model, saves
 * the verses and the settings, and refreshes the fragment's list.
 */
package ui.listeners;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MixedContentAdapter;

import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.qurantransliterationsetting.QuranTransliterationListFragment;
import com.selsavel.android.muslimandquranpro.R;

import files.AudioFileUtils;

import java.util.ArrayList;
import java.util.List;

public final class TransliterationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public final MixedContentAdapter adapter;

    public final TextView titleView;
    public final TextView nameView;
    public final ImageView flagView;
    public final ImageView tickView;

    public TransliterationViewHolder(MixedContentAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(R.id.title);
        this.nameView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.name);
        this.flagView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.flag);
        this.tickView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.tick);
        // auxData must be a ThemeQuran whose color string Color.parseColor accepts; otherwise
        // construction throws.
        this.tickView.setColorFilter(Color.parseColor(((ThemeQuran)adapter.auxData).settingsTintNavBarAlteranate), PorterDuff.Mode.SRC_IN);
        view.setOnClickListener(this);
    }

    public final void onClick(View view) {
        MixedContentAdapter mixedContentAdapter = this.adapter;
        ArrayList<LanguageItem> items = (ArrayList<LanguageItem>)mixedContentAdapter.items;
        QuranTransliterationListFragment fragment = (QuranTransliterationListFragment)mixedContentAdapter.host;
        // Without a list fragment as host, a click changes nothing.
        if (fragment != null)
        {
            mixedContentAdapter.selectedValue = items.get(this.getAdapterPosition()).getCode();
            String str = items.get(this.getAdapterPosition()).getCode();
            ArrayList<String> temp = new ArrayList<>();
            // Only a code equal to en, in any letter case, picks the English file and language 11;
            // every other code picks the second file and language 40.
            if (str.equalsIgnoreCase("en")) {
                temp = AudioFileUtils.readLines(fragment.hostActivity, "1_Transliteration_English.txt");
                fragment.settings.getTransliterationText().setLanguage(11);
            } else {
                temp = AudioFileUtils.readLines(fragment.hostActivity, "2_Transliteration_Trukish.txt");
                fragment.settings.getTransliterationText().setLanguage(40);
            }

            // Put one line of the chosen file on each verse, in order
            List<Verse> allVerses = fragment.viewModel.getVerses();
            // Line n goes to verse n. A file with more lines than there are verses makes get
            // throw, and with fewer lines the remaining verses keep their old text.
            int nbvers = 0;
            for (String str2 : temp) {
                allVerses.get(nbvers).setTransliteration(str2);
                nbvers++;
            }

            // The verses are saved before the settings, and the list is refreshed last so it shows
            // the new selection.
            fragment.viewModel.saveVerses(allVerses);
            fragment.prefs.saveSettings(fragment.settings);
            fragment.adapter.notifyDataSetChanged();
        }

    }
}
