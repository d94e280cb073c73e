/*
 * Sends MediaPlayer completion to the fragment's stopPlayback, so a clip that plays to its end
 * stops the same way a user stop tap does.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.media.MediaPlayer;

public final class IslamicBabyNameCompletionListener implements MediaPlayer.OnCompletionListener {
   public final IslamicBabyNameFragment fragment;

   public IslamicBabyNameCompletionListener(IslamicBabyNameFragment fragment) {
      this.fragment = fragment;
   }


   @Override
   public final void onCompletion(MediaPlayer mp) {
      this.fragment.stopPlayback();
   }
}
