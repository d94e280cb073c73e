/*
 * Holds one bookmarked-hadith row, using binding.j as its item view. It attaches
 * BookmarkClickListener type 0 to binding.b and type 1 to binding.d, so both clicks can find the
 * row through this holder's adapter and position.
 */
package listeners;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.s_2;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

public final class HadithItemViewHolder extends RecyclerView.ViewHolder {
    public final HajjAndUmrahGuideAdapter adapter;
    public final s_2 binding;

    public HadithItemViewHolder(HajjAndUmrahGuideAdapter adapter, s_2 binding) {
        // The item view passed to super is binding.j, cast to RelativeLayout.
        super((RelativeLayout) binding.j);
        this.adapter = adapter;
        this.binding = binding;

        ((RelativeLayout) binding.b).setOnClickListener(new BookmarkClickListener(this, 0));
        ((ImageView) binding.d).setOnClickListener(new BookmarkClickListener(this, 1));
    }
}
