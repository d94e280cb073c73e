/*
 * Handles taps in the map-type bottom sheet. Mode 0 closes the sheet. Modes 1 to 4 switch the map
 * type, call the screen's clearLayoutBackgrounds, give the tapped row the selected background and
 * dismiss the sheet.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.selsavel.android.muslimandquranpro.R;

public final class MapTypeClickListener implements View.OnClickListener{

    public final int mode;
    public final HajjAndUmrahMapsActivity activity;

    public MapTypeClickListener(HajjAndUmrahMapsActivity hajjAndUmrahMapsActivity, int i) {
        this.mode = i;
        this.activity = hajjAndUmrahMapsActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.dataHolder.hide();
                this.activity.dataHolder.dismiss();
                return;
            case 1:
                // GoogleMap type constants are 1 normal, 2 satellite, 3 terrain and 4 hybrid, so
                // mode 2 sets 3 and mode 3 sets 2, matching the terrain and satellite rows.
                this.activity.googleMap.setMapType(1);
                HajjAndUmrahMapsActivity.clearLayoutBackgrounds(this.activity);
                this.activity.cardLayout1.setBackground(ContextCompat.getDrawable(this.activity.activity, R.drawable.ic_hajj_and_umrah_map_selected));
                this.activity.dataHolder.dismiss();
                return;
            case 2:
                this.activity.googleMap.setMapType(3);
                HajjAndUmrahMapsActivity.clearLayoutBackgrounds(this.activity);
                this.activity.cardLayout2.setBackground(ContextCompat.getDrawable(this.activity.activity, R.drawable.ic_hajj_and_umrah_map_selected));
                this.activity.dataHolder.dismiss();
                return;
            case 3:
                this.activity.googleMap.setMapType(2);
                HajjAndUmrahMapsActivity.clearLayoutBackgrounds(this.activity);
                this.activity.cardLayout3.setBackground(ContextCompat.getDrawable(this.activity.activity, R.drawable.ic_hajj_and_umrah_map_selected));
                this.activity.dataHolder.dismiss();
                return;
            // Any mode above 3 lands here and selects hybrid, type 4.
            default:
                this.activity.googleMap.setMapType(4);
                HajjAndUmrahMapsActivity.clearLayoutBackgrounds(this.activity);
                this.activity.cardLayout4.setBackground(ContextCompat.getDrawable(this.activity.activity, R.drawable.ic_hajj_and_umrah_map_selected));
                this.activity.dataHolder.dismiss();
                return;
        }
    }
}
