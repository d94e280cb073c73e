package quran.navigation;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.MultiViewAdapter;

import views.SevenViewBinding;

/**
 * A row of the sajda list; the adapter colours it by the sajda's type when it binds it. The
 * adapter stands under two names: adapter, and theme (the click listener reads the list's
 * fragment through it).
 */
public final class SajdaViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewAdapter adapter;
    public final MultiViewAdapter theme;
    public final SevenViewBinding binding;

    public SajdaViewHolder(MultiViewAdapter adapter, SevenViewBinding binding) {
        super(binding.first);
        this.adapter = adapter;
        this.theme = adapter;
        this.binding = binding;
    }
}
