/*
 * A plain row holder whose four public view fields are not set by the constructor and stay null
 * until assigned from outside.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RamadanSimpleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public View dividerView;
    public View badgeView;
    public View accentView;
    public RamadanSimpleViewHolder(View itemView) {
        super(itemView);
    }
}
