/*
 * Glide listener that switches a word row's image, retry and progress views once a load ends, for
 * grid holders (mode 0) or list holders (any other mode). On success it shows the image and hides
 * the retry icon and spinner. On failure it also sets the bound AudioWord's state to 0, so later
 * binds of that row show the retry icon instead of starting another load. It works alongside
 * WordImageTarget, which sets the bitmap itself.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ImageLoadListener;

import java.util.ArrayList;

public final class WordLoadListener implements ImageLoadListener {
    public final int mode;
    public final RecyclerView.ViewHolder holder;
    /**
     * The adapter position captured at bind time. It is not read again when the callback fires and
     * is used to index adapter.items.
     */
    public final int position;

    public WordLoadListener(RecyclerView.ViewHolder holder, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onResourceReady(Object resource) {

        int i = this.mode;
        // 0 is the grid holder, matching what the grid bind path passes; the list path passes 1.
        if (i == 0) {
            WordGridViewHolder holder = (WordGridViewHolder) this.holder;
            holder.srcImage.setVisibility(View.VISIBLE);
            holder.retryImage.setVisibility(View.GONE);
            holder.loadingProgress.setVisibility(View.GONE);
        }
        else {
            WordListViewHolder holder = (WordListViewHolder) this.holder;
            holder.srcImage.setVisibility(View.VISIBLE);
            holder.retryImage.setVisibility(View.GONE);
            holder.loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLoadFailed() {

        int i = this.mode;
        if (i == 0) {
            WordGridViewHolder holder = (WordGridViewHolder) this.holder;
            ((AudioWord) ((ArrayList) holder.adapter.items).get(this.position)).state = 0;
            holder.srcImage.setVisibility(View.GONE);
            holder.retryImage.setVisibility(View.VISIBLE);
            holder.loadingProgress.setVisibility(View.GONE);
        }
        else {
            WordListViewHolder holder = (WordListViewHolder) this.holder;
            ((AudioWord) ((ArrayList) holder.adapter.items).get(this.position)).state = 0;
            // The list branch applies the same failure handling as the grid.
            holder.srcImage.setVisibility(View.GONE);
            holder.retryImage.setVisibility(View.VISIBLE);
            holder.loadingProgress.setVisibility(View.GONE);
        }

    }
}
