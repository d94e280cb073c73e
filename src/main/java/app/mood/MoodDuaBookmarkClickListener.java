/*
 * Routes taps on a bookmarked dua row to MoodDuaBookmarkActivity, which the adapter stores in its
 * extra field. One listener class serves several views of the same MoodDuaBookmarkViewHolder, and
 * each instance gets a mode that picks its action. Each branch reads the ArabicPhrase at the
 * holder's current adapter position. Mode 1 passes its id and category id to playDua, while modes
 * 0 and default pass id, category id and category name to openDua. When extra is null the tap is
 * ignored.
 */
package app.mood;

import android.view.View;

import app.model.dua.ArabicPhrase;
import app.recordings.MultiViewAdapter;

import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaBookmarkActivity;

import java.util.List;

public final class MoodDuaBookmarkClickListener implements View.OnClickListener {

    /**
     * Fixed at construction for the life of this listener.
     */
    private final int mode;
    private final MoodDuaBookmarkViewHolder holder;

    public MoodDuaBookmarkClickListener(MoodDuaBookmarkViewHolder part1, int part2) {
        mode = part2;
        holder = part1;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                final MultiViewAdapter a = holder.adapter;
                // This adapter carries the bookmark activity in extra, not in host.
                MoodDuaBookmarkActivity activity = (MoodDuaBookmarkActivity) a.extra;
                if (activity != null) {
                    // The third argument is the constant 0 on every path through this listener.
                    activity.openDua(
                            ((ArabicPhrase) ((List) a.items).get(holder.getAdapterPosition())).getId(),
                            ((ArabicPhrase) ((List) a.items).get(holder.getAdapterPosition())).getCategoryId(),
                            0,
                            ((ArabicPhrase) ((List) a.items).get(holder.getAdapterPosition())).getCategory()
                    );
                }
                break;
            }
            case 1: {
                final MultiViewAdapter a = holder.adapter;
                MoodDuaBookmarkActivity activity = (MoodDuaBookmarkActivity) a.extra;
                if (activity != null) {
                    // The cross asks before removing the bookmark: only the id and category id, no category name.
                    activity.playDua(
                            ((ArabicPhrase) ((List) a.items).get(holder.getAdapterPosition())).getId(),
                            ((ArabicPhrase) ((List) a.items).get(holder.getAdapterPosition())).getCategoryId(),
                            0
                    );
                }
                break;
            }
            // Any mode other than 0 and 1 does exactly what mode 0 does.
            default: {
                final MultiViewAdapter a = holder.adapter;
                MoodDuaBookmarkActivity activity = (MoodDuaBookmarkActivity) a.extra;
                if (activity != null) {
                    activity.openDua(
                            ((ArabicPhrase) ((List) a.items).get(holder.getAdapterPosition())).getId(),
                            ((ArabicPhrase) ((List) a.items).get(holder.getAdapterPosition())).getCategoryId(),
                            0,
                            ((ArabicPhrase) ((List) a.items).get(holder.getAdapterPosition())).getCategory()
                    );
                }
                break;
            }
        }
    }
}
