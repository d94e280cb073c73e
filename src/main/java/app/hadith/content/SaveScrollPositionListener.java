/*
 * Saves the reader's place when a scroll comes to rest. It takes the first visible row, moves on
 * to the next row with an index when that row has none, and writes that index as "hadith_index" to
 * shared preferences.
 */
package app.hadith.content;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;

import app.model.ContentWithNotes;

public final class SaveScrollPositionListener extends RecyclerView.OnScrollListener {

    public final HadithContentActivity activity;

    public SaveScrollPositionListener(HadithContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Only the idle state counts, so the save runs once per settled scroll and not during
        // dragging or flinging.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            int position = activity.layoutManager.findFirstVisibleItemPosition();

            ContentWithNotes contentWithNotes = activity.getContents().get(position);

            // headers carry no index, so look ahead for the next hadith that has one
            if (contentWithNotes.content.getAbIndex() == null) {
                // If no later row has an index, the loop ends on the last row, whose index is
                // null, and nothing is saved.
                for (int i = position + 1; i < activity.getContents().size(); i++) {

                    if (activity.getContents().size() >= i) {
                        contentWithNotes = activity.getContents().get(i);
                    }

                    if (contentWithNotes.content.getAbIndex() != null)
                        break;
                }
            }

            AppSharedPreferences preferences = activity.settingsStore;
            Integer index = contentWithNotes.content.getAbIndex();
            // apply queues the write without blocking the UI thread.
            if (index != null)
                ((SharedPreferences.Editor) preferences.editor).putInt("hadith_index", index).apply();
            com.bumptech.glide.f_2.Q(activity.self);
        }
    }
}
