/*
 * Observes the mood dua screen's data, with the action index choosing one of two kinds of value.
 * Action 0 receives a MoodEntry and restyles the bookmark button. Any other action receives the
 * list of DuaWithNotes, installs it as both the activity's items and the adapter's data, and may
 * scroll once to a bookmarked dua. The one-time scroll can also start its audio, and it clears the
 * activity's fromBookmark flag so it is not repeated.
 */
package app.mood;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.model.dua.MoodEntry;
import androidx.core.content.ContextCompat;
import recycler.RecyclerViewUtils;
import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;

import java.util.List;

public final class MoodDuaObserver implements Observer {
    public final int action;
    public final MoodDuaActivity activity;

    public MoodDuaObserver(MoodDuaActivity moodDuaActivity, int i) {
        this.action = i;
        this.activity = moodDuaActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                MoodEntry moodEntry = (MoodEntry) obj;
                int i = MoodDuaActivity.DEFAULT_STATE;
                // Only the drawable depends on the bookmark state; the tint and background colour
                // are the same in both branches.
                if (moodEntry.isBookmarked()) {
                    this.activity.binding.bookmarkIcon.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_verse_bookmark));
                    ((ImageView) this.activity.binding.bookmarkIcon).setColorFilter(this.activity.getColor(R.color.mood_supplication_primary), PorterDuff.Mode.SRC_IN);
                    RecyclerViewUtils.setBackgroundColor("#1aa57ff5", this.activity.binding.bookmark);
                    return;
                }
                this.activity.binding.bookmarkIcon.setImageDrawable(ContextCompat.getDrawable(this.activity, R.drawable.ic_verse_unbookmark));
                ((ImageView) this.activity.binding.bookmarkIcon).setColorFilter(this.activity.getColor(R.color.mood_supplication_primary), PorterDuff.Mode.SRC_IN);
                RecyclerViewUtils.setBackgroundColor("#1aa57ff5", this.activity.binding.bookmark);
                return;
            default:
                MoodDuaActivity moodDuaActivity = this.activity;
                List list = (List) obj;
                // The activity and the adapter share the same list reference, so an index into
                // items matches an adapter position; notifyDataSetChanged then rebinds every row.
                moodDuaActivity.items = list;
                DuaAdapter duaAdapter = moodDuaActivity.adapter;
                duaAdapter.duas = list;
                duaAdapter.notifyDataSetChanged();
                // The scroll runs only when the screen was opened from a bookmark. scrollPosition
                // holds a dua id rather than a list index, and 0 means there is no target.
                if (this.activity.fromBookmark) {
                    if (this.activity.scrollPosition != 0) {
                        // Linear search by dua id that stops at the first match. For example, if
                        // scrollPosition is 42 and that dua sits at index 5, the list scrolls to
                        // 5.
                        for (int i2 = 0; i2 < this.activity.items.size(); i2++) {
                            if (((DuaWithNotes) this.activity.items.get(i2)).dua.getId() == this.activity.scrollPosition) {
                                ((PinchRecyclerView) this.activity.binding.recyclerView).scrollToPosition(i2);
                                DuaWithNotes duaWithNotes = (DuaWithNotes) this.activity.items.get(i2);
                                // Autoplay happens only when the intent carries "play" set to
                                // true. Current playback is finished first, then audio is prepared
                                // for the matched dua at index i2.
                                if (this.activity.getIntent().hasExtra("play") && this.activity.getIntent().getBooleanExtra("play", false) && duaWithNotes != null) {
                                    duaWithNotes.dua.getId();
                                    duaWithNotes.dua.getId();
                                    this.activity.finishPlayback(false);
                                    this.activity.prepareAudioSource(duaWithNotes, i2);
                                }
                                break;
                            }
                        }
                    }
                    // The flag is cleared even when nothing matched, so later emissions of the
                    // list do not scroll or autoplay again.
                    this.activity.fromBookmark = false;
                    return;
                }
                return;
        }
    }
}
