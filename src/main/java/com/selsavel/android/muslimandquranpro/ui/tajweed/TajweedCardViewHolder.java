/*
 * Holds the image, title, description and number views of one card row, looked up once by id so
 * binding needs no further findViewById calls.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

public final class TajweedCardViewHolder
  extends RecyclerView.ViewHolder
{
  public final ImageView contentImage;
  public final TextView descView;
  public final TextView numView;
  public final TextView titleView;
  
  public TajweedCardViewHolder(View paramView)
  {
    super(paramView);
    // If the inflated layout lacks one of these ids, findViewById returns null and the field stays
    // null.
    contentImage = ((ImageView)paramView.findViewById(R.id.contentImage));
    titleView = ((TextView)paramView.findViewById(R.id.tvTitle));
    descView = ((TextView)paramView.findViewById(R.id.tvDesc));
    numView = ((TextView)paramView.findViewById(R.id.tvNum));
  }
}
