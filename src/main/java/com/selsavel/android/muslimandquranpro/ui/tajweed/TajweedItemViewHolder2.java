/*
 * Row holder for the qalqalah list whose root is the LinearLayout in the holder's target. A tap
 * passes the adapter's spanCount, the tapped AudioItem and whether it is neither pending nor
 * selected to the activity's playItem.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.data.query.ObjectHolder;
import app.model.lesson.AudioItem;

public final class TajweedItemViewHolder2
  extends RecyclerView.ViewHolder
  implements View.OnClickListener
{
  public final TajweedQalqalahAdapter adapter;
  public final ObjectHolder binding;
  
  public TajweedItemViewHolder2(TajweedQalqalahAdapter paramTajweedQalqalahAdapter, ObjectHolder paramObjectHolder)
  {
    super((LinearLayout)paramObjectHolder.target);
    adapter = paramTajweedQalqalahAdapter;
    binding = paramObjectHolder;
    itemView.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View paramView)
  {
    TajweedQalqalahAdapter localAdapter = adapter;
    // Taps are ignored while the adapter has no activity.
    if (localAdapter.activity != null)
    {
      AudioItem localAudioItem = (AudioItem) localAdapter.items.get(getAdapterPosition());
      // True only when the tapped audio equals neither pendingAudio nor selectedAudio.
      boolean isNewItem = !localAudioItem.getAudio().equals(localAdapter.pendingAudio) && !localAudioItem.getAudio().equals(localAdapter.selectedAudio);
      localAdapter.activity.playItem(localAdapter.spanCount, localAudioItem, isNewItem);
    }
  }
}
