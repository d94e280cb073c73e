/*
 * Once the MediaPlayer for a word clip is prepared, highlights that word's row in the word-by-word
 * list, then pauses the shared recitation player and starts the clip.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;
import com.selsavel.android.muslimandquranpro.ui.wordbyword.WordByWordActivity;

// Marks the prepared word as playing and starts playback.
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final WordByWordActivity activity;
    public final int position;

    public PreparedListener(WordByWordActivity wordByWordActivity, int i) {
        activity = wordByWordActivity;
        position = i;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        WordByWordActivity wordByWordActivity = activity;
        WordAndDuaAdapter wordAdapter = wordByWordActivity.adapter;
        wordAdapter.selectedPosition = position;
        // The highlight occurrence goes back to 0 and the whole list is redrawn, so only the row
        // at position shows as selected.
        wordAdapter.highlightOccurrence = 0;
        wordAdapter.notifyDataSetChanged();
        // The RecitationPlayer singleton is paused before start so the two sources do not play at
        // once.
        RecitationPlayer.getInstance(wordByWordActivity).pause();
        mediaPlayer.start();
    }
}
