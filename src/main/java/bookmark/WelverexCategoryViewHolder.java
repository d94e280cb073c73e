package bookmark;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.recordings.MultiViewAdapter;

import com.google.android.play.core.assetpacks.s_2;

/**
 * No click listeners are attached here, unlike WelverexBookmarkViewHolder, which wires all three of
 * its views.
 */
public final class WelverexCategoryViewHolder extends RecyclerView.ViewHolder {
    public final s_2 binding;
    public final MultiViewAdapter adapter;

    public WelverexCategoryViewHolder(MultiViewAdapter adapter, s_2 binding) {
        super((RelativeLayout) binding.j);
        this.adapter = adapter;
        this.binding = binding;
    }
}
