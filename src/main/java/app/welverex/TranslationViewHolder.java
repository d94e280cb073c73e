/*
 * Row holder for a language list that binds title, name, flag and tick views. On a row click it
 * records the tapped language code on the adapter and writes it into the fragment's settings with
 * the popup flag turned off. It then saves those settings and rebinds the fragment's list.
 */
package app.welverex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;
import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

public final class TranslationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final PrayerListAdapter adapter;
    public final TextView name;
    public final TextView title;
    public final ImageView tvFlag;
    public final ImageView tvTick;

    public TranslationViewHolder(PrayerListAdapter prayerListAdapter, View view) {
        super(view);
        this.adapter = prayerListAdapter;
        // Views are looked up once when the holder is created; findViewById gives null for any id
        // missing from the row layout.
        this.title = (TextView) view.findViewById(R.id.title);
        this.name = (TextView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.name);
        this.tvFlag = (ImageView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.flag);
        this.tvTick = (ImageView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.tick);
        // The holder listens to its own row, so onClick reads the row's current adapter position
        // at click time.
        view.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrayerListAdapter prayerListAdapter = this.adapter;
        // visibleItems must be an ArrayList of LanguageItem indexed by adapter position.
        ArrayList arrayList = (ArrayList) prayerListAdapter.visibleItems;
        TranslationSettingFragment translationSettingFragment = (TranslationSettingFragment) prayerListAdapter.data;
        // data must be a TranslationSettingFragment; clicks do nothing while it is null.
        if (translationSettingFragment != null) {
            prayerListAdapter.selectedCode = ((LanguageItem) arrayList.get(getAdapterPosition())).getCode();
            String code = ((LanguageItem) arrayList.get(getAdapterPosition())).getCode();
            translationSettingFragment.settingsModel.getTranslationLanguage().setCode(code);
            // Choosing a language turns the popup flag off, so the stored language and the flag
            // change together.
            translationSettingFragment.settingsModel.getTranslationLanguage().setAppearPopup(false);
            // Settings are saved before the list is rebound, so the stored code matches
            // selectedCode by the time the rows redraw.
            translationSettingFragment.settingsStore.saveSettings(translationSettingFragment.settingsModel);
            translationSettingFragment.adapter.notifyDataSetChanged();
        }
    }
}
