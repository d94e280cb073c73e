/*
 * Holds the title and number text views of a list row, found once by id in the constructor so that
 * later binding reuses them without more lookups.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

public final class TitleNumViewHolder
  extends RecyclerView.ViewHolder
{
  public final TextView numView;
  public final TextView titleView;
  
  public TitleNumViewHolder(View paramView)
  {
    super(paramView);
    titleView = ((TextView)paramView.findViewById(R.id.tvTitle));
    numView = ((TextView)paramView.findViewById(R.id.tvNum));
  }
}
