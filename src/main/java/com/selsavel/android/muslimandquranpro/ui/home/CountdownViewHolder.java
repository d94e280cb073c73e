/*
 * Holds the fasting card. It routes clicks on the header, the more icon, the view-all text and the
 * dua row to RamadanClickListener with indices 0 to 3. This class never assigns countdown or
 * timer, so both stay null until code elsewhere sets them.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FastingCardBinding;

public final class CountdownViewHolder extends RecyclerView.ViewHolder {

    public final CardsController parentFragment;
    public final FastingCardBinding binding;

    /**
     * A CountdownTimer in mode 0 or 1 casts its owner back to this holder to update the suhoor or
     * iftar text.
     */
    public CountdownTimer countdown;
    public CountDownTimer timer;

    public CountdownViewHolder(CardsController parentFragment, FastingCardBinding view) {
        super((LinearLayout) view.root);
        this.parentFragment = parentFragment;
        binding = view;
        ((LinearLayout) binding.header).setOnClickListener(new RamadanClickListener(this, 0));
        ((ImageView) binding.ivMore).setOnClickListener(new RamadanClickListener(this, 1));
        ((TextView) binding.tvViewAllFasting).setOnClickListener(new RamadanClickListener(this, 2));
        ((LinearLayout) binding.fastingDua).setOnClickListener(new RamadanClickListener(this, 3));
    }

}
