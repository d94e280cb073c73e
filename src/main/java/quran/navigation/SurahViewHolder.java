package quran.navigation;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.SharedViewBinding;

import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedAdapter;

/**
 * A row of the surah list; the adapter fills and colours it when it binds it. The adapter stands
 * under two names: adapter, and theme (the click listener reads the list's fragment through it).
 */
public final class SurahViewHolder extends RecyclerView.ViewHolder {
    public final TajweedAdapter adapter;
    public final TajweedAdapter theme;
    public final SharedViewBinding binding;

    public SurahViewHolder(TajweedAdapter adapter, SharedViewBinding binding) {
        super((RelativeLayout) binding.a);
        this.adapter = adapter;
        this.theme = adapter;
        this.binding = binding;
    }
}
