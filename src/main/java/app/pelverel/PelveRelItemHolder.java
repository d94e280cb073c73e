package app.pelverel;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CalendarEventItemBinding;
import listeners.ClickHandler;

/**
 * The holder for one step card. Its binding comes only from PelveRelAdapter.onCreateViewHolder,
 * which throws instead of building a holder with a missing child view.
 */
public final class PelveRelItemHolder extends RecyclerView.ViewHolder {
    public final CalendarEventItemBinding binding;
    public final PelveRelAdapter adapter;

    public PelveRelItemHolder(PelveRelAdapter adapter, CalendarEventItemBinding binding) {
        super((LinearLayout) binding.line1);
        this.adapter = adapter;
        this.binding = binding;
        ((RelativeLayout) binding.contentLayout).setOnClickListener(new ClickHandler(this, 12));
    }
}
