/*
 * Binds one row of location search results and, when the row is tapped, passes the tapped city on
 * to the location bottom sheet after a short delay, while a loading popup is shown.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.HomeUtils;
import app.dispatch.DispatchTask;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet;
import hd.CityItem;

public final class LocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final HajjAndUmrahGuideAdapter adapter;
    public final TextView nameText;
    public final TextView descText;

    public LocationViewHolder(HajjAndUmrahGuideAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        nameText = itemView.findViewById(R.id.tv_name);
        descText = itemView.findViewById(R.id.tv_desc);

        // The holder itself is the click listener for the whole row.
        itemView.setOnClickListener(LocationViewHolder.this);
    }

    @Override
    public final void onClick(View view) {
        // The adapter's items field holds the listener object here; when it is null, taps do
        // nothing.
        com.mbridge.msdk.config.component.vc.a_2 listener = (com.mbridge.msdk.config.component.vc.a_2) adapter.items;
        if (listener != null) {
            // The adapter position is used as an index into searchResults, so the rows must keep
            // the same order as that list.
            int position = getAdapterPosition();
            LocationBottomSheet locationBottomSheet = (LocationBottomSheet) listener.b;
            // Dismisses any popup that is still showing before a new loading popup replaces the
            // reference, so at most one stays open.
            if (locationBottomSheet.suggestionPopup != null && locationBottomSheet.suggestionPopup.isShowing())
                locationBottomSheet.suggestionPopup.dismiss();
            locationBottomSheet.suggestionPopup = HomeUtils.showAlertPopup(locationBottomSheet.hostActivity, locationBottomSheet.getString(R.string.we_are_loading_location), locationBottomSheet.getView());
            CityItem city = (CityItem) locationBottomSheet.searchResults.get(position);
            ((TextInputEditText) locationBottomSheet.binding.searchInput).setText("");
            // After clearing the search text, a DispatchTask with code 5, carrying the sheet and
            // the city, runs on the main thread 500 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(5, locationBottomSheet, city), 500L);
        }
    }
}
