/*
 * Handles the clicks on the mood dua screen, with the action index given at construction choosing
 * one of eight behaviours on the shared MoodDuaActivity. Those behaviours are dismissing a sheet,
 * opening the settings sheet with or without recitation, reloading the category, closing the
 * screen, toggling playback, and stepping to the previous or next dua. Stepping reads and writes
 * the activity's currentIndex, items and adapter selection, then stops the current audio before
 * preparing the new one.
 */
package app.mood;

import android.os.Bundle;
import android.view.View;

import app.bookmark.AndroidHelper;
import app.core.TaskHolder;
import app.task.ContentTask;
import viewmodel.CategoryViewModel;
import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationSettingsBottomSheet;

public final class MoodDuaClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. Values 0 to 6 have their own case, and any other value falls to
     * the default branch, which steps to the next dua.
     */
    public final int action;
    public final MoodDuaActivity activity;

    public MoodDuaClickListener(MoodDuaActivity moodDuaActivity, int i) {
        this.action = i;
        this.activity = moodDuaActivity;
    }

    @Override
    public final void onClick(View view) {
        MoodDuaActivity moodDuaActivity = this.activity;
        switch (this.action) {
            case 0:
                this.activity.hadithLogSheet.dismiss();
                return;
            case 1:
                int i = MoodDuaActivity.DEFAULT_STATE;
                MoodSupplicationSettingsBottomSheet moodSupplicationSettingsBottomSheet = new MoodSupplicationSettingsBottomSheet();
                Bundle bundle = new Bundle();
                // The "recitation" argument set to true is the only difference from case 3, which
                // shows the same sheet with no arguments.
                bundle.putBoolean("recitation", true);
                moodSupplicationSettingsBottomSheet.setArguments(bundle);
                // The sheet is shown only when no fragment is already attached under this tag, so
                // a quick double tap cannot stack two settings sheets.
                if (this.activity.getSupportFragmentManager().findFragmentByTag("MoodSupplicationSettingsBottomSheet") == null) {
                    moodSupplicationSettingsBottomSheet.show(this.activity.getSupportFragmentManager(), "MoodSupplicationSettingsBottomSheet");
                    return;
                }
                return;
            case 2:
                CategoryViewModel categoryViewModel = this.activity.duaViewModel;
                AndroidHelper androidHelper = categoryViewModel.helper;
                // Builds a ContentTask in mode 0 from the view model helper's first object, cast
                // to TaskHolder, and runs it with the boxed category id; any result is handled by
                // the task, not here.
                ContentTask contentTask = new ContentTask((TaskHolder) androidHelper.first, 0);
                contentTask.execute(Integer.valueOf(this.activity.categoryId));
                return;
            case 3:
                int i2 = MoodDuaActivity.DEFAULT_STATE;
                MoodSupplicationSettingsBottomSheet moodSupplicationSettingsBottomSheet2 = new MoodSupplicationSettingsBottomSheet();
                if (this.activity.getSupportFragmentManager().findFragmentByTag("MoodSupplicationSettingsBottomSheet") == null) {
                    moodSupplicationSettingsBottomSheet2.show(this.activity.getSupportFragmentManager(), "MoodSupplicationSettingsBottomSheet");
                    return;
                }
                return;
            case 4:
                int i3 = MoodDuaActivity.DEFAULT_STATE;
                this.activity.finish();
                return;
            case 5:
                // Toggles whichever dua the adapter currently marks as selected, not necessarily
                // the one at currentIndex.
                moodDuaActivity.togglePlayPause(moodDuaActivity.adapter.selectedDuaId);
                return;
            case 6:
                // Previous dua. At currentIndex 0 this gives -1 and the click does nothing; at
                // currentIndex 3 it selects item 2.
                int i4 = moodDuaActivity.currentIndex - 1;
                if (i4 > -1) {
                    DuaWithNotes duaWithNotes = (DuaWithNotes) moodDuaActivity.items.get(i4);
                    ((PinchRecyclerView) moodDuaActivity.binding.recyclerView).scrollToPosition(moodDuaActivity.currentIndex);
                    moodDuaActivity.adapter.setSelectedDuaId(duaWithNotes.dua.getId());
                    duaWithNotes.dua.getId();
                    // Playback is finished before prepareAudioSource so the old audio stops before
                    // the source for the dua at index i4 is prepared.
                    moodDuaActivity.finishPlayback(false);
                    moodDuaActivity.prepareAudioSource(duaWithNotes, i4);
                    return;
                }
                return;
            default:
                // Next dua. On the last item (currentIndex = size - 1) this equals size, so the
                // bounds check fails and nothing happens.
                int i5 = moodDuaActivity.currentIndex + 1;
                if (i5 < moodDuaActivity.items.size()) {
                    DuaWithNotes duaWithNotes2 = (DuaWithNotes) moodDuaActivity.items.get(i5);
                    moodDuaActivity.adapter.setSelectedDuaId(duaWithNotes2.dua.getId());
                    ((PinchRecyclerView) moodDuaActivity.binding.recyclerView).scrollToPosition(moodDuaActivity.currentIndex);
                    duaWithNotes2.dua.getId();
                    // Same order as the previous-dua case: stop the current audio, then prepare
                    // the source for the item at index i5.
                    moodDuaActivity.finishPlayback(false);
                    moodDuaActivity.prepareAudioSource(duaWithNotes2, i5);
                    return;
                }
                return;
        }
    }
}
