/*
 * Binds one row of the translation language list and applies the choice when the row is tapped.
 * The holder reads the list and the owning fragment from the shared PrayerListAdapter. It writes
 * the picked language code into both the adapter's selectedCode and the fragment's settings, saves
 * those settings, and asks the fragment's adapter to redraw.
 */
package app.mood;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.TranslationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;
import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

public final class TranslationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final PrayerListAdapter adapter;
    public final ImageView flagView;
    public final TextView nameView;
    public final TextView titleView;
    public final ImageView tickView;

    public TranslationViewHolder(PrayerListAdapter prayerListAdapter, View view) {
        super(view);
        this.adapter = prayerListAdapter;
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.nameView = (TextView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.name);
        this.flagView = (ImageView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.flag);
        this.tickView = (ImageView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.tick);
        // The whole row is the click target, so a tap anywhere on it runs onClick.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        PrayerListAdapter prayerListAdapter = this.adapter;
        ArrayList items = (ArrayList) prayerListAdapter.visibleItems;
        TranslationSettingFragment translationSettingFragment = (TranslationSettingFragment) prayerListAdapter.data;
        // With no fragment in the adapter's data field, taps are ignored and nothing is saved.
        if (translationSettingFragment != null) {
            prayerListAdapter.selectedCode = ((LanguageItem) items.get(getAdapterPosition())).getCode();
            String code = ((LanguageItem) items.get(getAdapterPosition())).getCode();
            translationSettingFragment.settings.getTranslationLanguage().setCode(code);
            // The popup flag is cleared along with the code, and the whole settings object is
            // persisted before notifyDataSetChanged redraws every row against the new
            // selectedCode.
            translationSettingFragment.settings.getTranslationLanguage().setAppearPopup(false);
            translationSettingFragment.preferences.setWelverexSettings(translationSettingFragment.settings);
            translationSettingFragment.adapter.notifyDataSetChanged();
        }
    }
}
