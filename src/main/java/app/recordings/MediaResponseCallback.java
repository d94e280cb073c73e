/*
 * Observes responses for radio stream lookups and for a book check. action picks the handler: 0
 * gives the body text straight to the MediaPlayer as a URL, 1 pulls the URL out of a playlist
 * body, and any other value opens BookInfoActivity. The radio branches act only while playingIndex
 * still equals this callback's index, so a reply for a channel the user has since left is dropped.
 * prepareAsync returns at once, and playback starts later when preparation completes.
 */
package app.recordings;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.bookabout.BookInfoActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.RadioFragment;
import com.selsavel.android.muslimandquranpro.ui.kitab.KitabActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import core.HomeUtils;

public final class MediaResponseCallback implements Observer {
    public final int action;
    public final Object target;
    public final int index;

    /**
     * The constructor takes its arguments as index, action, target, which differs from the field
     * order.
     */
    public MediaResponseCallback(int index, int action, Object target) {
        this.action = action;
        this.target = target;
        this.index = index;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                RadioFragment radioFragment = (RadioFragment) this.target;
                ResponseBody response = (ResponseBody) obj;
                if (response != null) {
                    if (radioFragment.playingIndex == this.index) {
                        try {
                            // setDataSource needs the player in its idle state, which the stop
                            // handlers restore with reset().
                            radioFragment.mediaPlayer.setDataSource(response.string());
                            radioFragment.mediaPlayer.prepareAsync();
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                // A null body shows an error dialog only for the channel still selected; a failure
                // for an earlier channel stays silent.
                if (radioFragment.playingIndex == this.index) {
                    HomeUtils.showDialogAlert(radioFragment.context, radioFragment.getString(R.string.error_message), null);
                    return;
                }
                return;
            case 1:
                RadioFragment radioFragment2 = (RadioFragment) this.target;
                ResponseBody response2 = (ResponseBody) obj;
                if (response2 != null) {
                    if (radioFragment2.playingIndex == this.index) {
                        // For a body "a\nb\nk=v", split("\n")[2] is "k=v" and split("=")[1] is
                        // "v". Only the text between the first and second "=" is kept. Fewer than
                        // three lines, or no "=", throws, and the outer catch handles it.
                        try {
                            // the stream url is the value on the third line of the playlist
                            String str = response2.string().split("\n")[2].split("=")[1];
                            try {
                                radioFragment2.mediaPlayer.setDataSource(str);
                                radioFragment2.mediaPlayer.prepareAsync();
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                if (radioFragment2.playingIndex == this.index) {
                    HomeUtils.showDialogAlert(radioFragment2.context, radioFragment2.getString(R.string.error_message), null);
                    return;
                }
                return;
            default:
                KitabActivity kitabActivity = (KitabActivity) this.target;
                Boolean bool = (Boolean) obj;
                // unused static read
                int type = KitabActivity.initialOffset;
                // The isFinishing check avoids launching a screen from an activity that is
                // closing.
                if (!kitabActivity.isFinishing()) {
                    Intent intent = new Intent(kitabActivity, BookInfoActivity.class);
                    // Here index carries the book id, and the observed Boolean is passed on as
                    // "exist".
                    intent.putExtra("bookId", this.index);
                    intent.putExtra("exist", bool);
                    kitabActivity.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
