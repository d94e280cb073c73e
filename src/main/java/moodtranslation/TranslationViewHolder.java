package moodtranslation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.TranslationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;

import java.util.ArrayList;

import app.ui.settings.LanguageSelectListener;

/**
 * A row of the translation language list (item_translation): flag, name, title and the check mark
 * of the chosen language. A tap chooses the row's language: the list's owner is told, or, for the
 * mood supplication page, the choice is stored in its settings.
 */
public final class TranslationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final PrayerListAdapter adapter;
    public final ImageView icon;
    public final ImageView checkView;
    public final TextView title;
    public final TextView header;

    public TranslationViewHolder(PrayerListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        title = view.findViewById(R.id.name);
        header = view.findViewById(R.id.title);
        icon = view.findViewById(R.id.flag);
        checkView = view.findViewById(R.id.tick);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String code = ((ArrayList<LanguageItem>) adapter.visibleItems).get(getAdapterPosition()).getCode();
        if (adapter.data instanceof LanguageSelectListener) {
            adapter.selectedCode = code;
            ((LanguageSelectListener) adapter.data).onLanguageSelected(code);
        } else if (adapter.data instanceof TranslationSettingFragment) {
            TranslationSettingFragment fragment = (TranslationSettingFragment) adapter.data;
            fragment.settings.getTranslationLanguage().setCode(code);
            fragment.preferences.setWelverexSettings(fragment.settings);
            adapter.setSelectedCode(code);
        }
    }
}
