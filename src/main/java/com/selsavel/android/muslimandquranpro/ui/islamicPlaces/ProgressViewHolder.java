/*
 * Holder for the progress row that the places adapter uses for null entries; it adds no state.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("all")
public final class ProgressViewHolder extends RecyclerView.ViewHolder
{
	public ProgressViewHolder(final View itemView)
	{
		super(itemView);
	}
}
