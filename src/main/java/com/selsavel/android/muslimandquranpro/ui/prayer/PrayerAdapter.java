/*
 * Shows a list of alarm sounds in a RecyclerView, one row per TitledImage, and marks which row is
 * selected and which is previewing. The adapter keeps two positions, selectedIndex and
 * playingIndex. Each setter stores a new value and redraws every row, and onBindViewHolder reads
 * both values to choose colours and the play or stop icon. Taps on a row go through
 * PrayerItemViewHolder and PrayerItemClickListener to the listener. A positive dividerHeight adds
 * empty space below the last row.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.media.DimensionUtils;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.TitledImage;

import java.util.ArrayList;

public final class PrayerAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * This is the height in dp of the spacer under the last row. Zero or a negative value hides
     * the spacer.
     */
    public float dividerHeight = 0.0f;
    public final ArrayList<TitledImage> items;
    /**
     * While this is null, PrayerItemClickListener ignores both row taps and play-button taps.
     */
    public PrayerAlarmCallback listener;
    /**
     * The value -1 matches no adapter position, so no row shows the stop icon.
     */
    public int playingIndex = -1;
    /**
     * The value -1 leaves every row unhighlighted.
     */
    public int selectedIndex = -1;

    public PrayerAdapter(FragmentActivity fragmentActivity, ArrayList arrayList) {
        this.items = arrayList;
        this.context = fragmentActivity;
    }

    @Override
    public final int getItemCount() {
        // A null or empty list counts as zero rows, so the adapter can exist before its data does.
        int n;
        ArrayList arrayList = this.items;
        int n2 = n = 0;
        if (arrayList != null) {
            n2 = n;
            if (arrayList.size() > 0) {
                n2 = this.items.size();
            }
        }
        return n2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        PrayerItemViewHolder holder = (PrayerItemViewHolder)viewHolder;
        TitledImage titledImage = this.items.get(n);
        View spacer = holder.spacer;
        View contentLayout = holder.contentLayout;
        ImageView checkedIcon = holder.checkedIcon;
        TextView titleView = holder.titleView;
        ImageView playStopIcon = holder.playStopIcon;
        View playStopLayout = holder.playStopLayout;
        PrayerAdapter adapter = holder.adapter;
        ImageView iconView = holder.iconView;
        // Image type 0 shows the silent icon and type 1 the plain alarm icon. Any other value
        // shows the adhan icon.
        if (titledImage.getImageType() == 0) {
            iconView.setImageResource(R.drawable.ic_alarm_silent);
        } else if (titledImage.getImageType() == 1) {
            iconView.setImageResource(R.drawable.ic_alarm);
        } else {
            iconView.setImageResource(R.drawable.ic_alarm_adhan);
        }
        // Rows of type 0 get no play button. Every other type shows one.
        if (titledImage.getImageType() == 0) {
            playStopLayout.setVisibility(View.GONE);
        } else {
            playStopLayout.setVisibility(View.VISIBLE);
        }
        // The icon is reset to play first because a recycled holder may still show the stop icon
        // from another position.
        playStopIcon.setImageResource(R.drawable.ic_play_round);
        int n2 = adapter.playingIndex;
        Context context = adapter.context;
        if (n == n2) {
            playStopIcon.setImageResource(R.drawable.ic_stop_);
        }
        // Every row gets the unselected look before the selection check, because a recycled view
        // may still carry the highlight of an earlier position.
        titleView.setTextColor(Color.parseColor("#1a1a1a"));
        int grey = Color.parseColor("#4d4d4d");
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        iconView.setColorFilter(grey, mode);
        playStopIcon.setColorFilter(Color.parseColor("#4d4d4d"), mode);
        checkedIcon.setVisibility(View.GONE);
        contentLayout.setBackground(null);
        playStopLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fafafa")));
        checkedIcon.setVisibility(View.GONE);
        // Highlight the selected row
        if (n == adapter.selectedIndex) {
            // The selected row uses white text and icons on a dark-tinted scroll background, with
            // a darker play button.
            titleView.setTextColor(Color.parseColor("#FFFFFF"));
            iconView.setColorFilter(Color.parseColor("#FFFFFF"), mode);
            playStopIcon.setColorFilter(Color.parseColor("#FFFFFF"), mode);
            checkedIcon.setVisibility(View.VISIBLE);
            contentLayout.setBackground(context.getDrawable(R.drawable.bg_quran_scroll));
            contentLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a1a1a")));
            playStopLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#333333")));
        }
        titleView.setText(titledImage.getTitle());
        // Extra space below the last row
        if (adapter.dividerHeight > 0.0f && n == adapter.items.size() - 1) {
            spacer.setVisibility(View.VISIBLE);
            // A width of -1 is MATCH_PARENT. The height is dividerHeight converted from dp to
            // pixels by dpToPx.
            spacer.setLayoutParams(new LinearLayout.LayoutParams(-1, (int)DimensionUtils.dpToPx(context, adapter.dividerHeight)));
        } else {
            spacer.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Each row is built from the item_player_alarm_sound layout. The holder's constructor then
        // attaches the row's click listeners.
        View view = c_2.g(viewGroup, R.layout.item_player_alarm_sound, viewGroup, false);
        return new PrayerItemViewHolder(this, view);
    }

    /**
     * The whole list is redrawn, so the row that was playing before also loses its stop icon. Pass
     * -1 to mark no row as playing.
     */
    public final void setPlayingIndex(int n) {
        this.playingIndex = n;
        this.notifyDataSetChanged();
    }

    /**
     * A full redraw clears the highlight on the old row and draws it on the new one. Passing -1
     * clears the selection.
     */
    public final void setSelectedIndex(int n) {
        this.selectedIndex = n;
        this.notifyDataSetChanged();
    }
}
