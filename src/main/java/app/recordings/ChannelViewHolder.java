/*
 * Wraps one channel tile's binding and, once at construction, sizes its icon and label from the
 * adapter's precomputed values and attaches the tile's click listener.
 */
package app.recordings;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ArticleVideoBinding;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public final ChannelAdapter adapter;

    public final ArticleVideoBinding binding;

    public ChannelViewHolder(final ChannelAdapter adapter, final ArticleVideoBinding binding) {
        // The root layout becomes the item view; the icon then gets square itemWidth × itemWidth
        // params and the label the adapter's size in sp, both already set by the adapter's
        // constructor.
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((ImageView) binding.moreIcon).setLayoutParams(new LinearLayout.LayoutParams(adapter.itemWidth, adapter.itemWidth));
        ((TextView) this.binding.articleList).setTextSize(TypedValue.COMPLEX_UNIT_SP, adapter.textSize);
        ((LinearLayout) this.binding.headerView).setOnClickListener(new SwitchClickListener(this, 1));
    }
}
