package app.calvivel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter;
import handlers.DefaultEntryHandler;
import model.PrayerLogSettings;

import java.util.ArrayList;

/**
 * Row for a default-entry option. A tap makes it the default and saves it.
 */
public final class HomeOptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final TextView titleView;
    public final ImageView checkedIcon;

    public HomeOptionHolder(HomeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.titleView = view.findViewById(com.selsavel.android.muslimandquranpro.R.id.title);
        this.checkedIcon = (ImageView)view.findViewById(R.id.iv_checked);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // items holds the DefaultEntryHandler. While it is null, taps are ignored.
        if (adapter.items != null) {
            int position = getAdapterPosition();
            // data maps each row position to its entry value.
            int newSelected = (Integer) ((ArrayList) adapter.data).get(position);
            if (newSelected != adapter.selectedPosition){
                DefaultEntryHandler handler = (DefaultEntryHandler) adapter.items;
                int entry = (Integer) ((ArrayList) adapter.data).get(position);
                titleView.getText().toString();
                HomeAdapter target = (HomeAdapter) handler.adapter;
                PrayerLogSettings settings = (PrayerLogSettings) handler.settings;
                AppPreferences preferences = (AppPreferences) handler.preferences;
                // Update the list before saving so the tick moves right away. The settings are
                // then stored through AppPreferences.
                target.selectedPosition = entry;
                target.notifyDataSetChanged();
                settings.setDefaultEntry(entry);
                preferences.saveEntrySettings(settings);
            }
        }
    }
}
