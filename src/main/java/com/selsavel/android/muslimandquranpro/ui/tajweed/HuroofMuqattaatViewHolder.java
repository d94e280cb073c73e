/*
 * Handles taps on a list row. A tap on a new item stops current playback, then either plays the
 * downloaded file or marks the item as loading and downloads it. A tap on the current item stops
 * playback and clears the playing mark. All state sits in adapter fields as named: context holds
 * the item list, items holds the activity, auxData the loading audio and selectedValue the playing
 * audio.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.AudioDownloadCallback;

import app.clicks.MixedContentAdapter;
import core.HomeUtils;
import app.core.TypedHolder;
import androidx.core.content.ContextCompat;
import app.model.lesson.AudioItem;
import network.NetworkUtils;
import storage.AudioFileUtils;

public final class HuroofMuqattaatViewHolder
  extends RecyclerView.ViewHolder
  implements View.OnClickListener
{
  public final MixedContentAdapter adapter;
  public final TypedHolder binding;
  
  public HuroofMuqattaatViewHolder(MixedContentAdapter adapter, TypedHolder binding)
  {
    super((LinearLayout) binding.first);
    this.adapter = adapter;
    this.binding = binding;
    this.itemView.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View view)
  {
    // Taps do nothing until the adapter has an activity attached (the screen sets it in items).
    MixedContentAdapter localAdapter = adapter;
    if (localAdapter.items != null)
    {
      // The position is read at tap time, so the item matches the row's current place in the list
      // stored in context.
      AudioItem localAudioItem = (AudioItem) ((List) localAdapter.context).get(getAdapterPosition());
      int i;
      // An item counts as new only if its audio name matches neither the loading audio (auxData)
      // nor the playing audio (selectedValue).
      if ((!localAudioItem.getAudio().equals((String) localAdapter.auxData)) && (!localAudioItem.getAudio().equals((String) localAdapter.selectedValue))) {
        i = 1;
      } else {
        i = 0;
      }
      TajweedHuroofMuqattaatActivity activity = (TajweedHuroofMuqattaatActivity) localAdapter.items;
      if (i != 0)
      {
        // Stops any current playback before the new item starts; this path passes false, while the
        // no-network and same-item paths pass true.
        activity.resetPlayback(false);
        if (AudioFileUtils.isAudioDownloaded(activity.getApplicationContext(), localAudioItem.getAudio()))
        {
          activity.playAudio(localAudioItem, AudioFileUtils.getAudioFilePath(activity.getApplicationContext(), localAudioItem.getAudio()));
          return;
        }
        MixedContentAdapter activityAdapter = activity.adapter;
        // Storing the name in auxData before redrawing makes a second tap on this row compare
        // equal and take the stop path.
        activityAdapter.auxData = localAudioItem.getAudio();
        activityAdapter.notifyDataSetChanged();
        if (NetworkUtils.isConnected(activity))
        {
          activity.binding.imgShare.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_play_filled_large));
          activity.binding.imgShare.setEnabled(false);
          activity.binding.loadingBar.setVisibility(View.VISIBLE);
          if (!activity.binding.rlRoot.isShown()) {
            activity.showPlayer();
          }
          // The download name is the audio name plus .m4a; the result is observed with the
          // activity as lifecycle owner, and AudioDownloadCallback with code 8 receives the item.
          activity.viewModel.downloadAudio(localAudioItem.getAudio() + ".m4a").observe(activity, new AudioDownloadCallback(8, activity, localAudioItem));
          return;
        }
        // With no connection, playback is reset with true and an alert is shown instead of
        // starting a download.
        activity.resetPlayback(true);
        HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_play_no_internet), null);
        return;
      }
      activity.resetPlayback(true);
      MixedContentAdapter activityAdapter = activity.adapter;
      // Clearing the playing audio and redrawing removes the stop state from every row.
      activityAdapter.selectedValue = "";
      activityAdapter.notifyDataSetChanged();
    }
  }
}
