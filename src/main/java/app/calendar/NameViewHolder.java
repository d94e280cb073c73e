/*
 * Holds one calendar event row for MultiTypeAdapter, keeping the binding so the adapter can fill
 * its views. Taps on moreText go to a ClickDispatcher of kind 26 that receives this holder.
 */
package app.calendar;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.ClickDispatcher;
import app.ui.binding.CalendarEventItemBinding;

import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.MultiTypeAdapter;

public final class NameViewHolder extends RecyclerView.ViewHolder {

    public final MultiTypeAdapter adapter;
    public final CalendarEventItemBinding binding;

    public NameViewHolder(MultiTypeAdapter adapter, CalendarEventItemBinding binding)
    {
        // The binding's rootLayout becomes the item view that RecyclerView lays out and recycles.
        super((ConstraintLayout) binding.rootLayout);
        this.adapter = adapter;
        this.binding = binding;

        ((TextView) binding.moreText).setOnClickListener(new ClickDispatcher(this, 26));
    }
}
