/*
 * Keeps a row's title TextView, found once by R.id.title when the holder is created, so binding
 * can set the text without searching the view tree again.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

public final class TajweedTitleViewHolder2 extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public TajweedTitleViewHolder2(View itemView) {
        super(itemView);
        titleView = ((TextView) itemView.findViewById(R.id.title));
    }
}
