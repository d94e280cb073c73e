/*
 * A row in the date offset list. Tapping it saves the offset at its position as the Islamic date
 * adjustment and moves the checkmark to that row.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

public final class DateOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final HomeAdapter owner;

    public final TextView titleView;
    public final ImageView checkedIcon;

    public DateOptionViewHolder(HomeAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.checkedIcon = (ImageView) itemView.findViewById(R.id.iv_checked);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until the adapter's data is set, and tapping the row that is already
        // selected does nothing.
        if (owner.data != null) {
            final int position = this.getAdapterPosition();
            if (position != owner.selectedPosition) {
                final androidx.media3.exoplayer.TargetCallback callback = ((androidx.media3.exoplayer.TargetCallback) owner.data);
                titleView.getText().toString();
                // owner.data is cast to TargetCallback, whose target must be the
                // IslamicDateAdjustmentFragment.
                final IslamicDateAdjustmentFragment fragment = (IslamicDateAdjustmentFragment) callback.target;
                // The offset list and the adapter rows share indices, so tapping row 2 stores
                // offsets.get(2).
                fragment.prefs.setIslamicDateAdjustment((Integer) fragment.offsets.get(position));
                final HomeAdapter adapter = fragment.offsetAdapter;
                adapter.selectedPosition = position;
                // Setting selectedPosition before notifyDataSetChanged makes the rebind move the
                // checked icon to this row. The date texts are then redrawn with the saved offset.
                adapter.notifyDataSetChanged();
                fragment.updateDateTexts();
                com.bumptech.glide.f_2.P(fragment.requireContext());
                fragment.updateOffsetText(position);
            }
        }
    }
}
