/*
 * Binds one row of a recitation option list and applies a tap to the settings. The row's position
 * becomes the selected value, which is stored in the recitation field chosen by the owning
 * fragment's type; the settings are then saved, and some choices open a picker dialog. The owning
 * SettingListFragment is reached through the adapter's items field, which supplies the theme,
 * settings, type and preferences.
 */
package app.dispatch;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.reciter.StopAfterModel;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.SettingListFragment;

public final class RecitationOptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final HajjAndUmrahGuideAdapter adapter;
    public final TextView titleView;
    public final ImageView tickView;


    public RecitationOptionHolder(
            HajjAndUmrahGuideAdapter adapter,
            View view
    ) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.title);
        this.tickView = view.findViewById(R.id.tick);

        view.setOnClickListener(this);

        // The tick icon is tinted once per holder with the theme's tick colour; SRC_IN keeps the
        // icon's shape and replaces its colours.
        tickView.setColorFilter(Color.parseColor(((SettingListFragment) adapter.items).theme.settingsTintOptionsTick), PorterDuff.Mode.SRC_IN);
    }


    @Override
    public void onClick(View v) {
        SettingListFragment fragment = (SettingListFragment) adapter.items;
        // The adapter position becomes the stored value, so the list order must match each
        // setting's value codes. notifyDataSetChanged redraws all rows so the tick moves to the
        // tapped row.
        fragment.selectedValue = getAdapterPosition();
        fragment.adapter.notifyDataSetChanged();

        if (fragment.type == 0) {
            fragment.settings.getRecitation().setFwdRewind(fragment.selectedValue);
        } else if (fragment.type == 1) {
            fragment.settings.getRecitation().setSpeed(fragment.selectedValue);
        } else if (fragment.type == 2) {
            fragment.settings.getRecitation().setRepeatEndVerse(fragment.selectedValue);
        } else if (fragment.type == 3) {
            fragment.settings.getRecitation().setRepeatEndSurah(fragment.selectedValue);
        } else if (fragment.type == 4) {
            fragment.settings.getRecitation().setRepeatEndPage(fragment.selectedValue);
        } else if (fragment.type == 5) {
            fragment.settings.getRecitation().setRepeatEndJuz(fragment.selectedValue);
        } else if (fragment.type == 6) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            // Only the mode of the stop-after model is replaced; the rest of the model obtained
            // from the stored string is written back as JSON.
            StopAfterModel model = (StopAfterModel) com.google.android.gms.internal.ads.c_2.l(StopAfterModel.class, gson, fragment.settings.getRecitation().getStopAfterModel());
            model.setMode(fragment.selectedValue);
            fragment.settings.getRecitation().setStopAfterModel(gson.toJson(model));
        }

        // Settings are saved before any picker opens. For example, type 2 at position 1 stores
        // repeat value 1 and then opens picker 0.
        fragment.prefs.saveSettings(fragment.settings);

        if (fragment.type == 2 && fragment.selectedValue == 1) {
            fragment.showPickerDialog(0);
        } else if (fragment.type == 6 && fragment.selectedValue == 1) {
            fragment.showPickerDialog(1);
        } else if (fragment.type == 6 && fragment.selectedValue == 2) {
            fragment.showPickerDialog(2);
        }
    }

}
