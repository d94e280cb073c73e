/*
 * Routes clicks on the dua reading screen to actions on WelverexDuaActivity, with the action
 * chosen by the mode fixed at construction. Depending on mode, it closes the screen, toggles
 * playback or steps between duas, moves through search matches, closes the search bar, opens the
 * settings sheet, switches chapters or starts a ContentTask on the chapter DAO. Playback and
 * chapter steps share the activity's playingPosition, currentIndex, chapterDuas and chapters.
 * Search steps share pendingIndex and tempList, which WelverexDuaDataObserver fills.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua;

import app.model.ReadingPosition;
import app.model4.BookmarkedTranslation;
import app.repository.DuaRepository;
import app.task.ContentTask;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.hinsulsetting.WelverexSettingsBottomSheet;

import java.util.ArrayList;

public final class WelverexDuaClickListener implements View.OnClickListener {
    public final WelverexDuaActivity activity;
    /**
     * Set once at construction; onClick reads it on every click.
     */
    public final int mode;

    public WelverexDuaClickListener(WelverexDuaActivity welverexDuaActivity, int i) {
        this.mode = i;
        this.activity = welverexDuaActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        boolean z = false;
        WelverexDuaActivity welverexDuaActivity = this.activity;
        switch (i) {
            // Modes 0 and 4 both just close the screen.
            case 0:
                int i2 = WelverexDuaActivity.DEFAULT_POSITION;
                welverexDuaActivity.finish();
                return;
            case 1:
                // Playback is toggled for the adapter's selected dua id, not for playingPosition.
                welverexDuaActivity.togglePlayback(welverexDuaActivity.duaAdapter.selectedId);
                return;
            case 2:
                // Previous dua steps back from playingPosition. After a chapter change
                // playingPosition is -1, so this gives -2 and nothing happens.
                int i3 = welverexDuaActivity.playingPosition - 1;
                if (i3 > -1) {
                    DuaWithNotes duaWithNotes = welverexDuaActivity.chapterDuas.get(i3);
                    // The scroll target is the playingPosition value still in place before this
                    // step runs.
                    welverexDuaActivity.binding.recyclerView.scrollToPosition(welverexDuaActivity.playingPosition);
                    welverexDuaActivity.duaAdapter.setSelectedId(duaWithNotes.dua.get_id());
                    duaWithNotes.dua.get_id();
                    // The current audio is stopped with false before the chosen dua starts.
                    welverexDuaActivity.stopPlayback(false);
                    welverexDuaActivity.playDuaRecitation(i3, duaWithNotes);
                    return;
                }
                return;
            case 3:
                // Next dua: when playingPosition is -1 after a chapter change, this starts the
                // first dua at index 0. On the last dua nothing happens.
                int i4 = welverexDuaActivity.playingPosition + 1;
                if (i4 < welverexDuaActivity.chapterDuas.size()) {
                    DuaWithNotes duaWithNotes2 = welverexDuaActivity.chapterDuas.get(i4);
                    welverexDuaActivity.duaAdapter.setSelectedId(duaWithNotes2.dua.get_id());
                    welverexDuaActivity.binding.recyclerView.scrollToPosition(welverexDuaActivity.playingPosition);
                    duaWithNotes2.dua.get_id();
                    welverexDuaActivity.stopPlayback(false);
                    welverexDuaActivity.playDuaRecitation(i4, duaWithNotes2);
                    return;
                }
                return;
            case 4:
                int i5 = WelverexDuaActivity.DEFAULT_POSITION;
                welverexDuaActivity.finish();
                return;
            case 5:
                // Expects hadithLogSheet to be assigned already; the call is made on that field
                // directly.
                welverexDuaActivity.hadithLogSheet.dismiss();
                return;
            case 6:
                // Next search match. pendingIndex is 0-based while the counter shows it 1-based,
                // so moving from 0 to 1 with 3 matches shows 2 and 3.
                int i6 = welverexDuaActivity.pendingIndex;
                ArrayList arrayList = welverexDuaActivity.tempList;
                if (i6 < arrayList.size() - 1) {
                    int i7 = welverexDuaActivity.pendingIndex + 1;
                    welverexDuaActivity.pendingIndex = i7;
                    welverexDuaActivity.binding.searchCountText.setText(welverexDuaActivity.getString(R.string._of_, Integer.valueOf(i7 + 1), Integer.valueOf(arrayList.size())));
                    // A match's scrollPosition is the dua's list position and subIndex is its
                    // order among the matches in that dua. The adapter highlights that pair after
                    // a full rebind.
                    int subIndex = ((ReadingPosition) arrayList.get(welverexDuaActivity.pendingIndex)).getSubIndex();
                    int scrollPosition = ((ReadingPosition) arrayList.get(welverexDuaActivity.pendingIndex)).getScrollPosition();
                    ContentAdapter contentAdapter = welverexDuaActivity.duaAdapter;
                    contentAdapter.highlightedPosition = scrollPosition;
                    contentAdapter.highlightedMatch = subIndex;
                    contentAdapter.notifyDataSetChanged();
                    // getChildAt treats scrollPosition as a child index of the RecyclerView, and
                    // the outer scroll view then moves smoothly to that child's Y.
                    float y = welverexDuaActivity.binding.recyclerView.getChildAt(scrollPosition).getY();
                    welverexDuaActivity.binding.scrollView.fling(0);
                    welverexDuaActivity.binding.scrollView.smoothScrollTo(0, (int) y);
                    return;
                }
                return;
            case 7:
                ArrayList arrayList2 = welverexDuaActivity.tempList;
                int i8 = welverexDuaActivity.pendingIndex;
                // Previous match: the counter is given the old pendingIndex i8, which equals the
                // new 0-based index plus one; moving from 2 to 1 shows 2.
                if (i8 > 0) {
                    welverexDuaActivity.pendingIndex = i8 - 1;
                    welverexDuaActivity.binding.searchCountText.setText(welverexDuaActivity.getString(R.string._of_, Integer.valueOf(i8), Integer.valueOf(arrayList2.size())));
                    int subIndex2 = ((ReadingPosition) arrayList2.get(welverexDuaActivity.pendingIndex)).getSubIndex();
                    int scrollPosition2 = ((ReadingPosition) arrayList2.get(welverexDuaActivity.pendingIndex)).getScrollPosition();
                    ContentAdapter contentAdapter2 = welverexDuaActivity.duaAdapter;
                    contentAdapter2.highlightedPosition = scrollPosition2;
                    contentAdapter2.highlightedMatch = subIndex2;
                    contentAdapter2.notifyDataSetChanged();
                    float y2 = welverexDuaActivity.binding.recyclerView.getChildAt(scrollPosition2).getY();
                    welverexDuaActivity.binding.scrollView.fling(0);
                    welverexDuaActivity.binding.scrollView.smoothScrollTo(0, (int) y2);
                    return;
                }
                return;
            case 8:
                // When search closes, the last item's bottom space becomes 92 while playerLayout
                // is shown and 0 otherwise; only that last item is rebound for it.
                welverexDuaActivity.binding.searchLayout.setVisibility(View.GONE);
                if (welverexDuaActivity.binding.playerLayout.isShown()) {
                    ContentAdapter contentAdapter3 = welverexDuaActivity.duaAdapter;
                    contentAdapter3.showBottomSpace = true;
                    contentAdapter3.bottomSpaceHeight = 92.0f;
                    contentAdapter3.notifyItemChanged(contentAdapter3.listOfContent.size() - 1);
                } else {
                    ContentAdapter contentAdapter4 = welverexDuaActivity.duaAdapter;
                    contentAdapter4.showBottomSpace = false;
                    contentAdapter4.bottomSpaceHeight = 0.0f;
                    contentAdapter4.notifyItemChanged(contentAdapter4.listOfContent.size() - 1);
                }
                // Clears the search state: fromSearch goes off, the query is emptied, the type
                // becomes -1 and searchMode is recomputed for the empty query. A full rebind then
                // removes the highlights.
                welverexDuaActivity.fromSearch = false;
                ContentAdapter contentAdapter5 = welverexDuaActivity.duaAdapter;
                contentAdapter5.searchQuery = "";
                contentAdapter5.searchType = -1;
                contentAdapter5.searchMode = com.bumptech.glide.SearchAndPlaceUtils.arabicSearchMode("");
                contentAdapter5.notifyDataSetChanged();
                return;
            case 9:
                int i9 = WelverexDuaActivity.DEFAULT_POSITION;
                WelverexSettingsBottomSheet welverexSettingsBottomSheet = new WelverexSettingsBottomSheet();
                Bundle bundle = new Bundle();
                // Mode 9 opens the settings sheet with the recitation flag set; the default mode
                // opens it with no arguments.
                bundle.putBoolean("recitation", true);
                welverexSettingsBottomSheet.setArguments(bundle);
                // The sheet is shown only when no fragment with this tag is attached, so repeated
                // clicks do not stack copies.
                if (welverexDuaActivity.getSupportFragmentManager().findFragmentByTag("WelverexSettingsBottomSheet") == null) {
                    z = true;
                }
                if (z) {
                    welverexSettingsBottomSheet.show(welverexDuaActivity.getSupportFragmentManager(), "WelverexSettingsBottomSheet");
                    return;
                }
                return;
            case 10:
                // Previous chapter: moves currentIndex within chapters, takes that entry's id as
                // chapterId and shows "id. En" in both title views.
                int i10 = welverexDuaActivity.currentIndex - 1;
                if (i10 > -1) {
                    welverexDuaActivity.currentIndex = i10;
                    welverexDuaActivity.chapterId = ((BookmarkedTranslation) welverexDuaActivity.chapters.get(i10)).get_id();
                    welverexDuaActivity.titleText.setText(((BookmarkedTranslation) welverexDuaActivity.chapters.get(welverexDuaActivity.currentIndex)).get_id() + ". " + ((BookmarkedTranslation) welverexDuaActivity.chapters.get(welverexDuaActivity.currentIndex)).getEn());
                    welverexDuaActivity.binding.toolbarTitle.setText(((BookmarkedTranslation) welverexDuaActivity.chapters.get(welverexDuaActivity.currentIndex)).get_id() + ". " + ((BookmarkedTranslation) welverexDuaActivity.chapters.get(welverexDuaActivity.currentIndex)).getEn());
                    // After the switch, the list is refreshed and scrolled to the top, playback is
                    // stopped with true and playingPosition is set to -1, so the next-dua button
                    // starts again at index 0.
                    welverexDuaActivity.updateNavigationButtons();
                    welverexDuaActivity.refreshDuaList();
                    welverexDuaActivity.binding.recyclerView.scrollToPosition(0);
                    welverexDuaActivity.stopPlayback(true);
                    welverexDuaActivity.playingPosition = -1;
                    return;
                }
                return;
            case 11:
                // Next chapter: same steps, bounded by chapters.size(); on the last chapter
                // nothing changes.
                int i11 = welverexDuaActivity.currentIndex + 1;
                if (i11 < welverexDuaActivity.chapters.size()) {
                    welverexDuaActivity.currentIndex = i11;
                    welverexDuaActivity.chapterId = ((BookmarkedTranslation) welverexDuaActivity.chapters.get(i11)).get_id();
                    welverexDuaActivity.titleText.setText(((BookmarkedTranslation) welverexDuaActivity.chapters.get(welverexDuaActivity.currentIndex)).get_id() + ". " + ((BookmarkedTranslation) welverexDuaActivity.chapters.get(welverexDuaActivity.currentIndex)).getEn());
                    welverexDuaActivity.binding.toolbarTitle.setText(((BookmarkedTranslation) welverexDuaActivity.chapters.get(welverexDuaActivity.currentIndex)).get_id() + ". " + ((BookmarkedTranslation) welverexDuaActivity.chapters.get(welverexDuaActivity.currentIndex)).getEn());
                    welverexDuaActivity.updateNavigationButtons();
                    welverexDuaActivity.refreshDuaList();
                    welverexDuaActivity.binding.recyclerView.scrollToPosition(0);
                    welverexDuaActivity.stopPlayback(true);
                    welverexDuaActivity.playingPosition = -1;
                    return;
                }
                return;
            case 12:
                // Runs a ContentTask built with the repository's chapterDao and 3, passing the
                // current chapterId as its only argument.
                int i12 = welverexDuaActivity.chapterId;
                DuaRepository duaRepository = welverexDuaActivity.chaptersViewModel.repository;
                // Null check on the repository
                duaRepository.getClass();
                new ContentTask(duaRepository.chapterDao, 3).execute(Integer.valueOf(i12));
                return;
            default:
                // Any other mode opens the settings sheet without the recitation argument, again
                // only when no sheet with that tag is attached.
                int i13 = WelverexDuaActivity.DEFAULT_POSITION;
                DialogFragment welverexSettingsBottomSheet2 = new WelverexSettingsBottomSheet();
                if (welverexDuaActivity.getSupportFragmentManager().findFragmentByTag("WelverexSettingsBottomSheet") == null) {
                    z = true;
                }
                if (z) {
                    welverexSettingsBottomSheet2.show(welverexDuaActivity.getSupportFragmentManager(), "WelverexSettingsBottomSheet");
                    return;
                }
                return;
        }
    }
}
