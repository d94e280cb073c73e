/*
 * Holds the title, count and root views of a header row in a Ramadan list, so the adapter can bind
 * them without repeated lookups.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

public final class RamadanHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView countText;
    public final ConstraintLayout rootLayout;

    /**
     * Each view is looked up once, when the row is created.
     */
    public RamadanHeaderViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.title);
        countText = itemView.findViewById(R.id.count);
        rootLayout = itemView.findViewById(R.id.root);
    }
}
