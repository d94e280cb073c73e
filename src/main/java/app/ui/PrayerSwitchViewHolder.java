/*
 * Row holder for the prayer notification switches. It keeps the adapter, finds the prayer label
 * and switch, and tints the switch once at creation. The thumb stays white in both states, while
 * the track is light grey when off and the app's main blue when on.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;
import com.selsavel.android.muslimandquranpro.ui.onboarding.NotificationsActivity;

public final class PrayerSwitchViewHolder extends RecyclerView.ViewHolder {
    public final HomeAdapter4 adapter;
    public final TextView prayerText;
    public final SwitchCompat switcher;

    public PrayerSwitchViewHolder(HomeAdapter4 homeAdapter4, View view) {
        super(view);
        this.adapter = homeAdapter4;
        this.prayerText = (TextView) view.findViewById(R.id.tv_prayer);
        this.switcher = (SwitchCompat) view.findViewById(R.id.switcher);
        // Unchecked and checked states (android.R.attr.state_checked)
        int[][] states = {new int[]{-16842912}, new int[]{16842912}};
        // -1 is 0xFFFFFFFF, opaque white, for both unchecked and checked.
        int[] thumbColors = {-1, -1};
        // The adapter's items field is cast to the notifications activity only to resolve the
        // color resource, so this holder requires that activity as its context.
        int[] trackColors = {Color.parseColor("#d9d9d9"), ((NotificationsActivity) this.adapter.items).getColor(R.color.main_blue_color)};
        ColorStateList colorStateList = new ColorStateList(states, thumbColors);
        this.switcher.getThumbDrawable().setTintList(colorStateList);
        // The track gets its state colors through the external tinter, using the same state order
        // as the thumb.
        com.mbridge.msdk.advanced.signal.ThumbTrackTinter.tintThumbTrack(states, trackColors, this.switcher.getTrackDrawable());
    }
}
