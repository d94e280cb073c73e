/*
 * Row holder for a result list that colours its texts from the adapter's ThemeQuran and, on a tap,
 * hands the tapped item back to the ElvoLioActivity held in the adapter. A tap hides the keyboard
 * and moves the item's query to the front of the activity's recent search list. It then saves that
 * list as JSON under quran_recent_search, sets an OK result carrying the item's fields and
 * finishes the activity.
 */
package elvolio.engine;

import app.recordings.MultiViewAdapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioActivity;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem;

import keyboard.KeyboardUtils;

import app.quran.ui.QuranFragmentBinding;
import app.ui.binding.DirectionStepsBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ElvoLioHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final QuranFragmentBinding binding;
    public final MultiViewAdapter adapter;

    public ElvoLioHolder(MultiViewAdapter adapter, QuranFragmentBinding binding) {
        super((RelativeLayout) binding.container);
        this.binding = binding;
        this.adapter = adapter;
        // The whole row is the click target.
        itemView.setOnClickListener(this);

        TextView textView = (TextView) binding.topButton;
        ThemeQuran theme = (ThemeQuran) adapter.host;
        // Color.parseColor throws IllegalArgumentException for a string it can't read, so a bad
        // theme value fails when the row is built.
        textView.setTextColor(Color.parseColor(theme.generalTintNumberLb));
        com.google.android.gms.internal.ads.c_2.w(textView, theme.generalBGNumberLb);
        ((RoundedBgTextView) binding.recyclerView).setTextColor(Color.parseColor(theme.indexScreenTextColorTitle));
        ((RoundedBgTextView) binding.noResultView).setTextColor(Color.parseColor(theme.indexScreenTextColorArabic));
        ((TextView) binding.components).setTextColor(Color.parseColor(theme.quranTextColorSearchDescription));
    }

    @Override
    public final void onClick(View v) {
        MultiViewAdapter multiViewAdapter = adapter;
        ElvoLioActivity enginePtr = ((ElvoLioActivity) multiViewAdapter.extra);
        // With no activity in the adapter, the tap does nothing.
        if (enginePtr != null) {
            List list = (List) multiViewAdapter.items;
            ElvoLioItem elvoLioModel = (ElvoLioItem) list.get(getAdapterPosition());
            // The same position picks the item and is sent back as the position extra.
            int position = getAdapterPosition();
            KeyboardUtils.hideKeyboard(
                (TextInputEditText) (((DirectionStepsBinding)
                    enginePtr.binding.searchBar).editText),
                    enginePtr,
                    true);

            // The first tap creates the list holding only this query.
            if (enginePtr.searchTags == null) {
                enginePtr.searchTags = new ArrayList();
                enginePtr.searchTags.add(elvoLioModel.getQuery());
            } else {
                boolean searchTagIsExist = false;
                if (enginePtr.searchTags.contains(elvoLioModel.getQuery())) {
                    searchTagIsExist = true;
                }

                if (!searchTagIsExist) {
                    // A tag that differs only in case is removed first, so both spellings do not
                    // stay: tags [Mercy, light] with query mercy give [mercy, light].
                    for (int i = 0; i < enginePtr.searchTags.size(); i++) {
                        if (((String) enginePtr.searchTags.get(i)).equalsIgnoreCase(elvoLioModel.getQuery())) {
                            enginePtr.searchTags.remove(i);
                            break;
                        }
                    }
                    enginePtr.searchTags.add(0, elvoLioModel.getQuery());
                } else {
                    // Move the existing tag to the front of the recent list.
                    int position1 = enginePtr.searchTags.indexOf(elvoLioModel.getQuery());

                    // Adjacent swaps move the tag to index 0 and keep the others in order: [a, b,
                    // c] with query c gives [a, c, b], then [c, a, b].
                    while (position1 > 0) {
                        Collections.swap(enginePtr.searchTags, position1, position1 - 1);
                        position1--;
                    }
                }
            }

            AppSharedPreferences preferences = enginePtr.prefs;
            List tags = enginePtr.searchTags;

            // The whole list is written as one JSON array on every tap, and apply saves it in the
            // background.
            Gson gson = new Gson();
            String json = gson.toJson(tags);
            SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
            editor.putString("quran_recent_search", json).apply();

            Intent intent = new Intent();
            intent.putExtra("type", elvoLioModel.getType());
            intent.putExtra("surahNo", elvoLioModel.getSurahNo());
            intent.putExtra("verseNo", elvoLioModel.getVerseNo());
            intent.putExtra("position", position);
            intent.putExtra("details", elvoLioModel);
            // The result is set before finish so that the calling activity receives it.
            enginePtr.setResult(Activity.RESULT_OK, intent);
            // Type 5 results also switch on the obbetro setting and save the settings before the
            // activity closes.
            if (elvoLioModel.getType() == 5) {
                enginePtr.settings.getObbetro().setObbetro(true);
                enginePtr.prefs.setQuranSettings(enginePtr.settings);
            }

            enginePtr.finish();
        }
    }
}
