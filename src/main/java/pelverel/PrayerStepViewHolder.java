package pelverel;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import continuous.ContinuousBinding;

/**
 * A prayer's row in the salah guide list (HajjAndUmrahGuideAdapter mode 15); the adapter binds it
 * from its own list through adapter.
 */
public final class PrayerStepViewHolder extends RecyclerView.ViewHolder {
    public final HajjAndUmrahGuideAdapter adapter;
    public final ContinuousBinding binding;

    public PrayerStepViewHolder(HajjAndUmrahGuideAdapter adapter, ContinuousBinding binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
