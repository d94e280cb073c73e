/*
 * Plays a clip from a row of the adapter shown by TajweedRuleOfNoonActivity. Each listener stores
 * the row's view holder and an action code. Codes 0 to 3 choose that index in the row's audio list
 * and audio id list; any other code plays the first complete-line audio with id 0 and the flag
 * true. On click it finds the row's item through the holder's adapter position and marks the clip
 * as new unless it matches the adapter's playingAudio or selectedAudio. It then hands everything
 * to playVerseAudio, and does nothing when the adapter has no activity.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import app.model.CategoryElements;

public final class TajweedRuleOfNoonAudioClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Read on each click rather than at construction, so the adapter position used is the row's
     * position at the moment of the click.
     */
    public final TajweedItemViewHolder viewHolder;

    public TajweedRuleOfNoonAudioClickListener(TajweedItemViewHolder viewHolder, int action) {
        this.action = action;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                TajweedItemViewHolder viewHolder = this.viewHolder;
                TajweedLessonAdapter adapter = viewHolder.adapter;
                // The cast runs before the null check. Casting null is allowed, but a non-null
                // activity of another class throws ClassCastException.
                TajweedRuleOfNoonActivity verseLevelActivity = (TajweedRuleOfNoonActivity) adapter.activity;

                if (verseLevelActivity != null) {
                    // When the holder has no current adapter position, getAdapterPosition returns
                    // NO_POSITION (-1), which is not a valid list index.
                    CategoryElements object = (CategoryElements) adapter.items.get(viewHolder.getAdapterPosition());
                    // isNewAudio is false when the clip equals either
                    // adapter.playingAudio or adapter.selectedAudio. A null entry in
                    // getAudios() throws NullPointerException here.
                    boolean isNewAudio = !object.getAudios().get(0).equals((String) adapter.playingAudio)
                            && !object.getAudios().get(0).equals(adapter.selectedAudio);

                    // Index 0 must exist in both getAudios() and getAudioIds(), and the id and
                    // clip are taken from the same index, so the two lists are expected to line
                    // up. The flag is false here, while the default branch passes true with the
                    // complete-line audio.
                    verseLevelActivity.playVerseAudio(object, object.getAudioIds().get(0), object.getAudios().get(0), false, adapter.category, isNewAudio);
                    // Both breaks leave the switch. This one ends the case once playback is
                    // requested, and the one below ends it when the activity is null.
                    break;
                }

                break;
            case 1:
                viewHolder = this.viewHolder;
                adapter = viewHolder.adapter;
                verseLevelActivity = (TajweedRuleOfNoonActivity) adapter.activity;

                if (verseLevelActivity != null) {
                    CategoryElements object = (CategoryElements) adapter.items.get(viewHolder.getAdapterPosition());
                    // Same steps with index 1. For example, if adapter.playingAudio equals
                    // getAudios().get(1), isNewAudio is false and is passed on as false.
                    boolean isNewAudio = !object.getAudios().get(1).equals((String) adapter.playingAudio)
                            && !object.getAudios().get(1).equals(adapter.selectedAudio);

                    verseLevelActivity.playVerseAudio(object, object.getAudioIds().get(1), object.getAudios().get(1), false, adapter.category, isNewAudio);
                    break;
                }

                break;
            case 2:
                viewHolder = this.viewHolder;
                adapter = viewHolder.adapter;
                verseLevelActivity = (TajweedRuleOfNoonActivity) adapter.activity;

                if (verseLevelActivity != null) {
                    CategoryElements object = (CategoryElements) adapter.items.get(viewHolder.getAdapterPosition());
                    boolean isNewAudio = !object.getAudios().get(2).equals((String) adapter.playingAudio)
                            && !object.getAudios().get(2).equals(adapter.selectedAudio);

                    verseLevelActivity.playVerseAudio(object, object.getAudioIds().get(2), object.getAudios().get(2), false, adapter.category, isNewAudio);
                    break;
                }

                break;
            case 3:
                viewHolder = this.viewHolder;
                adapter = viewHolder.adapter;
                verseLevelActivity = (TajweedRuleOfNoonActivity) adapter.activity;

                if (verseLevelActivity != null) {
                    CategoryElements object = (CategoryElements) adapter.items.get(viewHolder.getAdapterPosition());
                    boolean isNewAudio = !object.getAudios().get(3).equals((String) adapter.playingAudio)
                            && !object.getAudios().get(3).equals(adapter.selectedAudio);

                    // Index 3 requires at least four audios and four ids in the row, or
                    // IndexOutOfBoundsException is thrown.
                    verseLevelActivity.playVerseAudio(object, object.getAudioIds().get(3), object.getAudios().get(3), false, adapter.category, isNewAudio);
                    break;
                }

                break;
            // Any code other than 0 to 3 lands here, including negatives.
            default:
                viewHolder = this.viewHolder;
                adapter = viewHolder.adapter;
                verseLevelActivity = (TajweedRuleOfNoonActivity) adapter.activity;

                if (verseLevelActivity != null) {
                    CategoryElements object = (CategoryElements) adapter.items.get(viewHolder.getAdapterPosition());
                    boolean isNewAudio = !object.getCompleteLineAudios().get(0).equals((String) adapter.playingAudio)
                            && !object.getCompleteLineAudios().get(0).equals(adapter.selectedAudio);
                    // The audio id is fixed at 0, the boolean is true, and the clip comes from
                    // getCompleteLineAudios() instead of getAudios().
                    verseLevelActivity.playVerseAudio(object, 0, object.getCompleteLineAudios().get(0), true, adapter.category, isNewAudio);
                }
        }
    }
}
