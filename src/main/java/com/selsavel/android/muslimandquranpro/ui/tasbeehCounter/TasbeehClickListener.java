/*
 * Handles clicks from three kinds of holders, chosen by the branch number: removing a tasbeeh from
 * the edit list, opening the counting screen for a tapped tasbeeh, and applying a bead theme. Each
 * branch casts the holder to the type it expects, then reaches the adapter, and through it the
 * owning screen, from the holder. A theme tap reloads the bead bitmap, resizes it, resets the bead
 * positions and saves the theme in settings. For positions past 3 this happens only when the
 * activity reports a purchase; otherwise a subscription sheet opens.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.model.tasbeeh.Tasbeeh;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

import app.recordings.MultiViewAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TasbeehClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;

    public final int branch;

    public TasbeehClickListener(RecyclerView.ViewHolder holder, int branch){
        this.branch = branch;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (branch) {
            case 0:
                TasbeehListViewHolder bindingViewHolder = (TasbeehListViewHolder) holder;
                int pos = bindingViewHolder.getAdapterPosition();
                // A holder that is being removed or is not yet bound has no position, and using it
                // would index the list with -1.
                if (pos == RecyclerView.NO_POSITION) {
                    break;
                }
                HomeAdapter4 adapter = bindingViewHolder.adapter;
                ((ArrayList) adapter.host).add((Tasbeeh) ((List) adapter.items).get(pos));
                ((List) adapter.items).remove(pos);
                adapter.notifyItemRemoved(pos);
                break;
            case 1: {
                TasbeehCounterViewHolder counterViewHolder = (TasbeehCounterViewHolder) holder;
                MultiViewAdapter multiViewAdapter = counterViewHolder.adapter;
                int pos1 = counterViewHolder.getAdapterPosition();
                // Skips stale positions, such as -1 or a position left over after the list shrank.
                if (pos1 >= 0 && pos1 < ((List) multiViewAdapter.items).size()) {
                    Tasbeeh items = (Tasbeeh) ((List) multiViewAdapter.items).get(pos1);
                    TasbeehCounterActivity activity = (TasbeehCounterActivity) multiViewAdapter.extra;
                    // Compiles only if Tasbeeh is Serializable or Parcelable. The counting screen
                    // receives the tasbeeh under the key "tasbeehItem".
                    activity.startActivity(new Intent(activity.activity,CountingActivity.class).putExtra("tasbeehItem",items));
                }
                break;
            }
            default: {
                ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
                ThemeAdapter themeAdapter = themeViewHolder.adapter;
                CountingActivityHolder extra = themeAdapter.activityHolder;
                int pos2 = themeViewHolder.getAdapterPosition();
                String theme = (String) themeAdapter.items.get(themeViewHolder.getAdapterPosition());
                CountingActivity activity = extra.activity;
                // the first four themes are available without a subscription
                if (pos2 == 0 || pos2 == 1 || pos2 == 2 || pos2 == 3){
                    BeadPathView beadPathView = activity.beadPathView;
                    beadPathView.drawableName = theme;
                    // The theme string is looked up as a drawable name in the app's own package.
                    int beadResId = beadPathView.context.getResources().getIdentifier(beadPathView.drawableName, "drawable", beadPathView.context.getPackageName());
                    beadPathView.beadBitmap = BitmapFactory.decodeResource(beadPathView.context.getResources(), beadResId);
                    // The bead size is computed before scaling, and positions are reset only after
                    // the scaled bitmap is in place; then the view redraws. For example, a bead
                    // size of 40.6 by 40.4 gives a 41 by 40 bitmap.
                    beadPathView.computeBeadSize();
                    beadPathView.beadBitmap = Bitmap.createScaledBitmap(beadPathView.beadBitmap, Math.round(beadPathView.beadWidth), Math.round(beadPathView.beadHeight), false);
                    beadPathView.initPositions();
                    beadPathView.invalidate();
                    // The theme is written into appSettings and the whole settings object is then
                    // saved, so the choice persists.
                    activity.appSettings.setTasbeehTheme(theme);
                    activity.appPreferences.setTasbihCounterSettings(activity.appSettings);
                } else {
                    // Positions 4 and above repeat the free-theme steps when isPurchased is set.
                    if(activity.isPurchased){
                        BeadPathView beadPathView = activity.beadPathView;
                        beadPathView.drawableName = theme;
                        int beadResId = beadPathView.context.getResources().getIdentifier(beadPathView.drawableName, "drawable", beadPathView.context.getPackageName());
                        beadPathView.beadBitmap = BitmapFactory.decodeResource(beadPathView.context.getResources(), beadResId);
                        beadPathView.computeBeadSize();
                        beadPathView.beadBitmap = Bitmap.createScaledBitmap(beadPathView.beadBitmap, Math.round(beadPathView.beadWidth), Math.round(beadPathView.beadHeight), false);
                        beadPathView.initPositions();
                        beadPathView.invalidate();
                        activity.appSettings.setTasbeehTheme(theme);
                        activity.appPreferences.setTasbihCounterSettings(activity.appSettings);
                    } else {
                        SubscriptionBottomSheet sub = new SubscriptionBottomSheet();
                        if (activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                            Bundle args = new Bundle();
                            // Position 3 is passed to the subscription sheet here, while the
                            // counter screen's own subscription button passes 0.
                            args.putInt("position", 3);
                            sub.setArguments(args);
                            sub.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                        }
                    }
                }
                break;
            }
        }
    }

}
