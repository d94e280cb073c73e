/*
 * Row view holder that keeps its binding and adapter and routes taps on the item layout to a
 * ClickHandler created with code 11.
 */
package app.pelverel;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import continuous.ContinuousBinding;

import listeners.ClickHandler;

public final class HajjGuideViewHolder extends RecyclerView.ViewHolder {
    public final ContinuousBinding binding;
    public final HajjAndUmrahGuideAdapter adapter;

    public HajjGuideViewHolder(HajjAndUmrahGuideAdapter adapter, ContinuousBinding binding) {
        // The binding's root is cast to RelativeLayout. Any other root type throws here.
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;

        ((RelativeLayout) binding.itemLayout).setOnClickListener(new ClickHandler(this, 11));
    }
}
