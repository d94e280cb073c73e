/*
 * A RecyclerView adapter that draws one rounded square per gradient option. Each square is filled
 * with a top-to-bottom GradientDrawable built from the option's hex colors. A tick shows on the
 * option whose id equals selectedId. Holders are built with this adapter as their owner, and
 * binding reads selectedId through that owner, so a new selection shows once rows are rebound.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient;

import java.util.List;

import gradientbinding.GradientItemBinding;
import viewlookup.ViewLookup;

public final class PrayerCardGradientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final int columnCount;
    /** The gradient squares' side in pixels: the sheet passes it as the fourth argument. */
    public final int itemSize;
    public final androidx.media3.exoplayer.TargetCallback callback;
    public final List<PrayerCardGradient.ColorData> gradients;
    /**
     * Mutable, and read only during binding; rows already on screen keep their old tick until they
     * are bound again.
     */
    public int selectedId;

    public PrayerCardGradientAdapter(Context context, androidx.media3.exoplayer.TargetCallback callback, List<PrayerCardGradient.ColorData> gradients, int columnCount, int selectedId) {
        this.context = context;
        this.columnCount = columnCount;
        this.itemSize = columnCount;
        this.callback = callback;
        this.gradients = gradients;
        this.selectedId = selectedId;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never touches it.
        if (this.gradients != null) {
            return this.gradients.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeRelativeItemViewHolder myItemViewHolder = (HomeRelativeItemViewHolder) holder;
        final PrayerCardGradient.ColorData backgroundItem = this.gradients.get(position);
        final GradientItemBinding binding = (GradientItemBinding) myItemViewHolder.binding;
        // The int array matches the hex list's length; for example, two entries give a two-stop
        // gradient, the first color at the top.
        int[] colors = new int[backgroundItem.colors.size()];
        int i = 0;
        for (String colorHex : backgroundItem.colors) {
            // Color.parseColor throws IllegalArgumentException on an unparseable string, so one
            // bad entry fails the whole bind.
            colors[i] = Color.parseColor(colorHex);
            i++;
        }
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // The corner radius comes from the holder's textSize field.
        gradientDrawable.setCornerRadius(myItemViewHolder.textSize);
        RelativeLayout colorView = (RelativeLayout) binding.colorView;
        ImageView tickView = (ImageView) binding.tickView;
        colorView.setBackground(gradientDrawable);
        // The id is unboxed, so a null id would throw a NullPointerException before the tick is
        // set.
        if (backgroundItem.id.intValue() == myItemViewHolder.owner.selectedId) {
            tickView.setVisibility(View.VISIBLE);
        } else {
            tickView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_prayer_card_gradient, parent, false);
        // id of the first required child view that could not be found
        int missingId = R.id.color;
        // The color view is looked up first, and missingId moves to tick only once color is found,
        // so the error names the first view that is absent.
        RelativeLayout colorView = (RelativeLayout) ViewLookup.findChildViewById(R.id.color, view);
        if (colorView != null) {
            RelativeLayout rootView = (RelativeLayout) view;
            ImageView tickView = (ImageView) ViewLookup.findChildViewById(R.id.tick, view);
            if (tickView != null) {
                GradientItemBinding binding = new GradientItemBinding(rootView, colorView, rootView, tickView);
                return new HomeRelativeItemViewHolder(this, binding);
            }
            missingId = R.id.tick;
        }
        // getResourceName gives the full package, type and entry name of the missing id, which
        // makes the error point at the layout directly.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
