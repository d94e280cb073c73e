/*
 * Holds one book row's views together with its adapter, and sends clicks on the row's content area
 * to a SwitchClickListener built with this holder and kind 6.
 */
package app.kitab;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContinuousBinding;
import app.recordings.SwitchClickListener;

public final class KitabViewHolder extends RecyclerView.ViewHolder {

    public final KitabAdapter adapter;
    public final ContinuousBinding binding;

    public KitabViewHolder(KitabAdapter adapter, ContinuousBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((RelativeLayout) binding.content).setOnClickListener(new SwitchClickListener(this, 6));
    }
}
