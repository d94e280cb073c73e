/*
 * Row holder for a tajweed practice list. A tap on the row looks up the AudioItem at the holder's
 * adapter position. It passes that item, the adapter's item width and a selected flag to the
 * adapter's tag, cast to TajweedItemListener, and does nothing while the tag is null.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TajweedPracticeBinding;
import app.model.lesson.AudioItem;

public final class LessonItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public final TajweedPracticeBinding binding;
  public final TajweedPracticeAdapter adapter;

  public LessonItemHolder(TajweedPracticeAdapter adapter, TajweedPracticeBinding binding) {
    super(binding.root);
    this.adapter = adapter;
    this.binding = binding;
    itemView.setOnClickListener(this);
  }

  @Override public final void onClick(View view) {
    if (adapter.tag != null) {
      AudioItem audioItem = (AudioItem) adapter.items.get(getAdapterPosition());
      // selected is true only when this item's audio is neither the adapter's loading nor its
      // playing audio, so tapping the busy item reports false.
      boolean selected = !audioItem.getAudio().equals(adapter.loadingAudio) &&
              !audioItem.getAudio().equals(adapter.playingAudio);
      ((TajweedItemListener) adapter.tag).onTajweedItemAction(adapter.itemWidth, audioItem,
              selected);
    }
  }
}
