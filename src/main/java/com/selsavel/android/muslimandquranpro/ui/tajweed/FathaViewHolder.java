/*
 * Row holder for the adapter's practice-line type. It sizes its root as a square of the adapter's
 * itemWidth with 6 dp margins. A tap hands the tapped AudioItem to the activity held in the
 * adapter's tag, along with whether that item is neither loading nor playing.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TajweedPracticeBinding;
import app.media.DimensionUtils;
import app.model.lesson.AudioItem;

public final class FathaViewHolder
  extends RecyclerView.ViewHolder
  implements View.OnClickListener
{
  public final TajweedPracticeAdapter adapter;
  public final TajweedPracticeBinding binding;
  
  public FathaViewHolder(TajweedPracticeAdapter paramTajweedPracticeAdapter, TajweedPracticeBinding paramTajweedPracticeBinding)
  {
    super(paramTajweedPracticeBinding.root);
    adapter = paramTajweedPracticeAdapter;
    View localView = paramTajweedPracticeBinding.root;
    binding = paramTajweedPracticeBinding;
    int size = paramTajweedPracticeAdapter.itemWidth;
    // Width and height are both itemWidth, so each cell is square; with the four-column
    // constructor that is a quarter of the screen width minus 68 dp.
    ViewGroup.MarginLayoutParams localLayoutParams = new RecyclerView.LayoutParams(size, size);
    int i = (int) DimensionUtils.dpToPx((TajweedFathaActivity) paramTajweedPracticeAdapter.activity, 6.0F);
    localLayoutParams.setMargins(i, i, i, i);
    localView.setLayoutParams(localLayoutParams);
    itemView.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View paramView)
  {
    TajweedPracticeAdapter localAdapter = adapter;
    if (localAdapter.tag != null)
    {
      AudioItem localAudioItem = (AudioItem) localAdapter.items.get(getAdapterPosition());
      // True only when the tapped audio name matches neither loadingAudio nor playingAudio, so a
      // tap on the current line is reported as not new.
      boolean isNewItem = !localAudioItem.getAudio().equals(localAdapter.loadingAudio) && !localAudioItem.getAudio().equals(localAdapter.playingAudio);
      ((TajweedFathaActivity) localAdapter.tag).playItem(localAudioItem, isNewItem);
    }
  }
}
