/*
 * Binds one language row and turns a tap into a settings change. The constructor looks up the four
 * views once and registers the holder as the row's own click listener. onClick reads the tapped
 * row's language code from the adapter's visible list and writes it into the fragment's settings
 * model. It saves that model through the settings store, then passes the code to the adapter as
 * the selected one.
 */
package hisnultranslation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;

import java.util.ArrayList;

/**
 * A row of the Hisnul translation language list (item_translation): flag, name, title and the
 * check mark of the chosen language. A tap stores the row's language in the Hisnul settings.
 */
public final class WelverexTranslationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final PrayerListAdapter adapter;
    public final ImageView icon;
    public final ImageView checkView;
    public final TextView title;
    public final TextView header;

    public WelverexTranslationViewHolder(PrayerListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The ids cross over: the title field holds R.id.name, and header holds R.id.title.
        title = view.findViewById(R.id.name);
        header = view.findViewById(R.id.title);
        icon = view.findViewById(R.id.flag);
        checkView = view.findViewById(R.id.tick);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String code = ((ArrayList<LanguageItem>) adapter.visibleItems).get(getAdapterPosition()).getCode();
        TranslationSettingFragment fragment = (TranslationSettingFragment) adapter.data;
        fragment.settingsModel.getTranslationLanguage().setCode(code);
        fragment.settingsStore.setWelverexSettings(fragment.settingsModel);
        adapter.setSelectedCode(code);
    }
}
