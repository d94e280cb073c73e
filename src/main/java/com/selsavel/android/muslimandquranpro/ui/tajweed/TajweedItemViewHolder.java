/*
 * Holds one row of the Tajweed lesson list, keeping the adapter and the row binding in public
 * fields. The constructor gives the four row images action codes 0 to 3 and the practice area code
 * 4. Each code goes to its own TajweedRuleOfNoonAudioClickListener, and each listener is handed
 * this holder, so one listener class serves every tap in the row.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ShapeSpecBuilder;

public final class TajweedItemViewHolder extends RecyclerView.ViewHolder {

    public final TajweedLessonAdapter adapter;
    public final ShapeSpecBuilder binding;

    public TajweedItemViewHolder(TajweedLessonAdapter adapter, ShapeSpecBuilder binding) {
        // The row's root view is the binding's root, the outermost layout of the row.
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((ImageView) binding.image1).setOnClickListener(new TajweedRuleOfNoonAudioClickListener(this,0));
        ((ImageView) binding.image2).setOnClickListener(new TajweedRuleOfNoonAudioClickListener(this,1));
        ((ImageView) binding.image3).setOnClickListener(new TajweedRuleOfNoonAudioClickListener(this,2));
        ((ImageView) binding.image4).setOnClickListener(new TajweedRuleOfNoonAudioClickListener(this,3));
        ((ConstraintLayout) binding.practice).setOnClickListener(new TajweedRuleOfNoonAudioClickListener(this,4));
    }
}
