/*
 * Listens to a media3 player. When playback ends, it stops playback and plays the video of the
 * element selected in the element adapter from its local file path. It then highlights frame 0.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1.Elements;

import androidx.media3.common.Player;
import storage.AudioFileUtils;

public final class MakharijPlaybackListener
  implements Player.Listener
{
  public final TajweedMakharijActivity activity;
  
  public MakharijPlaybackListener(TajweedMakharijActivity paramTajweedMakharijActivity)
  {
    activity = paramTajweedMakharijActivity;
  }
  
  @Override
  public void onPlaybackStateChanged(int paramInt)
  {
    // 4 is Player.STATE_ENDED; every other state change is ignored.
    if (paramInt == 4)
    {
      TajweedMakharijActivity localTajweedMakharijActivity = activity;
      localTajweedMakharijActivity.stopPlayback();
      localTajweedMakharijActivity.playVideo(AudioFileUtils.getVideoFilePath(localTajweedMakharijActivity.getApplicationContext(), localTajweedMakharijActivity.elements.get(localTajweedMakharijActivity.elementAdapter.selectedPosition).getVideo()));
      localTajweedMakharijActivity.highlightFrame(0);
    }
  }
}
