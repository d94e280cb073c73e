/*
 * Looks up the R.id.text and R.id.number TextViews once when the cell is created, so code binding
 * a row can set its text and number without searching the view tree again.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

/**
 * Cell showing a text and its number.
 */
public final class TajweedNumberedViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;
    public final TextView numberView;

    public TajweedNumberedViewHolder(View itemView) {
        super(itemView);

        this.textView = (TextView) itemView.findViewById(R.id.text);
        this.numberView = (TextView)itemView.findViewById(R.id.number);
    }
}
