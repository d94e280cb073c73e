/*
 * Row holder for the list of default-entry choices; a tap makes the row's entry the selected one
 * and saves it. The adapter's items field carries a handler that holds the target adapter, the
 * ReminderSettings object and the preference store, and the tap passes through them in that order.
 */
package app.calvivel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter;
import handlers.DefaultEntryHandler;
import app.prayer.model.ReminderSettings;

import java.util.ArrayList;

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
        // items holds the handler; while it is null every tap is ignored.
        if (adapter.items != null) {
            int position = getAdapterPosition();
            // NO_POSITION means the row is being removed or re-laid out, so there is no entry to
            // read.
            if (position == RecyclerView.NO_POSITION) return;
            // context maps each row position to its entry code (data holds the labels).
            int newSelected = (Integer) ((ArrayList) adapter.context).get(position);
            // selectedPosition holds an entry code, not a row index, so tapping the entry already
            // chosen skips the save.
            if (newSelected != adapter.selectedPosition){
                DefaultEntryHandler handler = (DefaultEntryHandler) adapter.items;
                int entry = (Integer) ((ArrayList) adapter.context).get(position);
                titleView.getText().toString();
                HomeAdapter target = (HomeAdapter) handler.adapter;
                ReminderSettings settings = (ReminderSettings) handler.settings;
                AppSharedPreferences preferences = (AppSharedPreferences) handler.preferences;
                // Update the list before saving so the tick moves right away. The settings are
                // then stored through AppSharedPreferences.
                target.selectedPosition = entry;
                target.notifyDataSetChanged();
                settings.setDefaultEntry(entry);
                preferences.setCalviVelSettings(settings);
            }
        }
    }
}
