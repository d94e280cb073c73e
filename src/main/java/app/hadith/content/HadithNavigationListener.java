/*
 * Handles clicks on the hadith reading screen. Each listener instance holds an action code fixed
 * at construction, and onClick switches on it. The actions close search, open settings, leave the
 * screen, step through search matches, open or close the jump panel, show book info, or move
 * recitation playback. Every branch reads and changes state owned by the HadithContentActivity it
 * was given: binding views, adapters, layout manager, item list, search matches and current
 * indices. The activity must have set these up before a click arrives. Search stepping relies on
 * currentMatchIndex staying within searchMatches and in step with the count text.
 */
package app.hadith.content;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.HadithAdapter;

import com.google.android.material.datepicker.SnapToTopScroller;
import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.bookabout.BookInfoActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithsetting.HadithSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.ContentAdapter;
import com.selsavel.android.muslimandquranpro.ui.jumpto.JumptoListAdapter$JumpToModel;

import java.util.ArrayList;

import app.model.ContentWithNotes;
import app.model.ReadingPosition;

import app.view.DateConverter;

/** Click handler for the hadith content screen; the action code selects which control was clicked. */
public final class HadithNavigationListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 12 have their own cases, and any other value takes
     * the default branch, which advances playback to the next hadith.
     */
    public final int action;
    public final HadithContentActivity activity;

    public HadithNavigationListener(HadithContentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Every case returns on its own, so no case falls through into the next.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Declared up front because both playback branches, case 12 and default, assign it inside
        // their loops.
        ContentWithNotes item;
        HadithContentActivity activity = this.activity;
        switch (this.action) {
            // Closes search. It hides the bar, sets the adapter spacer to 92 when the bottom panel
            // is showing and to 0 otherwise, clears the query and type, and rebinds all rows so
            // highlights vanish.
            case 0:
                ((RelativeLayout) activity.binding.searchBarLayout).setVisibility(View.GONE);
                if (activity.binding.bottomPanel.isShown()) {
                    activity.contentAdapter.setSpacer(92.0f, true);
                } else {
                    activity.contentAdapter.setSpacer(0.0f, false);
                }
                activity.isSearchMode = false;
                ContentAdapter contentAdapter = activity.contentAdapter;
                contentAdapter.searchQuery = "";
                contentAdapter.searchType = -1;
                contentAdapter.searchMode = com.bumptech.glide.SearchAndPlaceUtils.arabicSearchMode("");
                contentAdapter.notifyDataSetChanged();
                return;
            // Opens the settings sheet with the recitation flag set in its arguments.
            case 1: {
                int version = HadithContentActivity.VERSION_PLACEHOLDER;
                HadithSettingsBottomSheet hadithSettingsBottomSheet = new HadithSettingsBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putBoolean("recitation", true);
                hadithSettingsBottomSheet.setArguments(bundle);
                // The tag lookup keeps a second sheet from being shown while one is already
                // attached.
                if (activity.getSupportFragmentManager().findFragmentByTag("HadithSettingsBottomSheet") == null) {
                    hadithSettingsBottomSheet.show(activity.getSupportFragmentManager(), "HadithSettingsBottomSheet");
                    return;
                }
                return;
            }
            // Closes the screen. Case 10 does the same.
            case 2: {
                int version = HadithContentActivity.VERSION_PLACEHOLDER;
                activity.finish();
                return;
            }
            // Steps to the next search match.
            case 3:
                ArrayList<ReadingPosition> nextMatches = activity.searchMatches;
                int size = nextMatches.size();
                int nextIndex = activity.currentMatchIndex;
                // Advances only when a later match exists, so a click on the last match does
                // nothing.
                if (nextIndex < size - 1) {
                    activity.currentMatchIndex = nextIndex + 1;
                    // The counter is one-based. Moving from index 2 to index 3 must display 4,
                    // hence nextIndex + 2.
                    activity.binding.searchCountText.setText(activity.getString(R.string._of_, nextIndex + 2, Integer.valueOf(nextMatches.size())));
                    int scrollPosition = nextMatches.get(activity.currentMatchIndex).getScrollPosition();
                    int subIndex = nextMatches.get(activity.currentMatchIndex).getSubIndex();
                    ContentAdapter nextContentAdapter = activity.contentAdapter;
                    // Stores the row and the match within that row, so the adapter draws the
                    // highlight on the rebind below.
                    nextContentAdapter.highlightedPosition = scrollPosition;
                    nextContentAdapter.highlightedMatch = subIndex;
                    // The holder is looked up before notifyDataSetChanged. Null means the row is
                    // not laid out at the moment.
                    RecyclerView.ViewHolder nextHolder = ((PinchRecyclerView) activity.binding.recyclerView).findViewHolderForAdapterPosition(scrollPosition);
                    activity.contentAdapter.notifyDataSetChanged();
                    if (nextHolder == null) {
                        // When the row is off screen, it is first brought to the top and the
                        // remaining work is deferred to ScrollToHighlightRunnable after 50 ms.
                        // This branch passes 0 and the backward branch passes 1.
                        activity.layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
                        new Handler(Looper.myLooper()).postDelayed(new ScrollToHighlightRunnable(activity, scrollPosition, 0), 50L);
                        return;
                    } else if (!activity.items.get(scrollPosition).content.isHeader()) {
                        // Matches of type 2 or 4 lie in the English text view. Every other type
                        // lies in the Arabic one.
                        TextView nextLineView = (nextMatches.get(activity.currentMatchIndex).getType() == 2 || nextMatches.get(activity.currentMatchIndex).getType() == 4) ? (TextView) nextHolder.itemView.findViewById(R.id.tv_eng_txt) : (TextView) nextHolder.itemView.findViewById(R.id.tv_arabic_txt);
                        float lineHeight = nextLineView.getLineHeight() * nextLineView.getLayout().getLineForOffset(nextMatches.get(activity.currentMatchIndex).getStartIndex()) + nextLineView.getY();
                        // Scrolls only when the match would sit at or below the visible height.
                        // The negative offset moves the row up so the match line lands at the top,
                        // and a match already on screen leaves the scroll unchanged.
                        if (nextHolder.itemView.getY() + lineHeight >= activity.visibleHeight) {
                            activity.layoutManager.scrollToPositionWithOffset(scrollPosition, -((int) lineHeight));
                            return;
                        }
                        return;
                    } else {
                        // In header rows the match lies in a chapter-detail view, so only that
                        // view's top is used as the offset.
                        int nextHeaderY = (int) ((nextMatches.get(activity.currentMatchIndex).getType() == 2 || nextMatches.get(activity.currentMatchIndex).getType() == 4) ? (TextView) nextHolder.itemView.findViewById(R.id.tv_chap_detail_eng) : (TextView) nextHolder.itemView.findViewById(R.id.tv_chap_detail_arabic)).getY();
                        if (nextHolder.itemView.getY() + nextHeaderY >= activity.visibleHeight) {
                            activity.layoutManager.scrollToPositionWithOffset(scrollPosition, -nextHeaderY);
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            // Steps to the previous match and mirrors case 3.
            case 4:
                ArrayList<ReadingPosition> previousMatches = activity.searchMatches;
                int previousIndex = activity.currentMatchIndex;
                // Moves only when an earlier match exists, so on the first match the click does
                // nothing.
                if (previousIndex > 0) {
                    activity.currentMatchIndex = previousIndex - 1;
                    // Moving from index 3 to index 2 must display 3, which is the old index, so it
                    // is shown unchanged.
                    activity.binding.searchCountText.setText(activity.getString(R.string._of_, Integer.valueOf(previousIndex), Integer.valueOf(previousMatches.size())));
                    int previousScrollPosition = previousMatches.get(activity.currentMatchIndex).getScrollPosition();
                    int previousSubIndex = previousMatches.get(activity.currentMatchIndex).getSubIndex();
                    ContentAdapter previousContentAdapter = activity.contentAdapter;
                    previousContentAdapter.highlightedPosition = previousScrollPosition;
                    previousContentAdapter.highlightedMatch = previousSubIndex;
                    RecyclerView.ViewHolder previousHolder = ((PinchRecyclerView) activity.binding.recyclerView).findViewHolderForAdapterPosition(previousScrollPosition);
                    activity.contentAdapter.notifyDataSetChanged();
                    if (previousHolder == null) {
                        activity.layoutManager.scrollToPositionWithOffset(previousScrollPosition, 0);
                        new Handler(Looper.myLooper()).postDelayed(new ScrollToHighlightRunnable(activity, previousScrollPosition, 1), 50L);
                        return;
                    } else if (!activity.items.get(previousScrollPosition).content.isHeader()) {
                        TextView previousLineView = (previousMatches.get(activity.currentMatchIndex).getType() == 2 || previousMatches.get(activity.currentMatchIndex).getType() == 4) ? (TextView) previousHolder.itemView.findViewById(R.id.tv_eng_txt) : (TextView) previousHolder.itemView.findViewById(R.id.tv_arabic_txt);
                        float lineOffset = (previousLineView.getLineHeight() * previousLineView.getLayout().getLineForOffset(previousMatches.get(activity.currentMatchIndex).getStartIndex())) + previousLineView.getY();
                        float lineY = previousHolder.itemView.getY() + lineOffset;
                        // Scrolls only when the match line sits above the top of the list.
                        if (lineY < 0.0f) {
                            // itemY minus (itemY + lineOffset) reduces to -lineOffset, so the
                            // match line lands at the top, as in the forward case.
                            activity.layoutManager.scrollToPositionWithOffset(previousScrollPosition, (int) (previousHolder.itemView.getY() - lineY));
                            return;
                        }
                        return;
                    } else {
                        TextView previousHeaderView = (previousMatches.get(activity.currentMatchIndex).getType() == 2 || previousMatches.get(activity.currentMatchIndex).getType() == 4) ? (TextView) previousHolder.itemView.findViewById(R.id.tv_chap_detail_eng) : (TextView) previousHolder.itemView.findViewById(R.id.tv_chap_detail_arabic);
                        int headerY = (int) previousHeaderView.getY();
                        // Header matches also scroll only when the chapter-detail view has moved
                        // above the top.
                        if (previousHolder.itemView.getY() + headerY < 0.0f) {
                            activity.layoutManager.scrollToPositionWithOffset(previousScrollPosition, -headerY);
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            // Opens the jump panel. It hides the reading chrome, shows the jump list and sheet,
            // and fills the list for the first hadith in view.
            case 5:
                activity.headerLayout.setVisibility(View.GONE);
                activity.footerLayout.setVisibility(View.GONE);
                activity.controlsLayout.setVisibility(View.GONE);
                activity.jumpListLayout.setVisibility(View.VISIBLE);
                activity.jumpAdapter.jumpMode = true;
                activity.jumpAdapter.notifyDataSetChanged();
                activity.jumpHeaderLayout.setVisibility(View.VISIBLE);
                activity.jumpSheet.show();
                // Indexes the references loop below.
                int referenceIndex = 0;
                int findFirstVisibleItemPosition = activity.layoutManager.findFirstVisibleItemPosition();
                // Skip header rows to reach the first visible hadith.
                for (int position = findFirstVisibleItemPosition; activity.items.get(position).content.isHeader(); position++) {
                    findFirstVisibleItemPosition = position + 1;
                }
                // The picker takes the hadith number minus one, so hadith 5 sets the value 4.
                activity.hadithPicker.setValue(activity.items.get(findFirstVisibleItemPosition).content.getNumber().intValue() - 1);
                ArrayList<JumptoListAdapter$JumpToModel> jumpItems = new ArrayList<>();
                // A fresh list replaces the old jump items each time the panel opens. It holds one
                // title entry with the hadith number, followed by one entry for each reference of
                // that hadith.
                activity.jumpItems = jumpItems;
                JumptoListAdapter$JumpToModel titleModel = new JumptoListAdapter$JumpToModel();
                titleModel.setTitle(activity.getString(R.string.hadith));
                titleModel.setDetail(activity.getString(R.string.hadith_number, activity.items.get(findFirstVisibleItemPosition).content.getNumber()));
                activity.jumpItems.add(titleModel);
                while (referenceIndex < activity.items.get(findFirstVisibleItemPosition).references.size()) {
                    JumptoListAdapter$JumpToModel referenceModel = new JumptoListAdapter$JumpToModel();
                    referenceModel.setTitle(activity.items.get(findFirstVisibleItemPosition).references.get(referenceIndex).getTitle());
                    referenceModel.setDetail(activity.items.get(findFirstVisibleItemPosition).references.get(referenceIndex).getText());
                    activity.jumpItems.add(referenceModel);
                    referenceIndex++;
                }
                HadithAdapter hadithAdapter = activity.jumpAdapter;
                // The adapter receives the same list instance that the activity holds.
                hadithAdapter.items = activity.jumpItems;
                hadithAdapter.notifyDataSetChanged();
                return;
            // Opens the book info screen for this book, with exist passed as false.
            case 6: {
                int version = HadithContentActivity.VERSION_PLACEHOLDER;
                activity.getClass();
                activity.startActivity(new Intent(activity, BookInfoActivity.class).putExtra("bookId", activity.bookId).putExtra("exist", false));
                return;
            }
            // Opens the settings sheet without arguments, unlike case 1. The same tag check
            // prevents duplicates.
            case 7: {
                int version = HadithContentActivity.VERSION_PLACEHOLDER;
                HadithSettingsBottomSheet hadithSettingsBottomSheet2 = new HadithSettingsBottomSheet();
                if (activity.getSupportFragmentManager().findFragmentByTag("HadithSettingsBottomSheet") == null) {
                    hadithSettingsBottomSheet2.show(activity.getSupportFragmentManager(), "HadithSettingsBottomSheet");
                    return;
                }
                return;
            }
            // Closes the jump panel with animations. The header, footer and controls come back,
            // and the jump list and its header go away.
            case 8:
                activity.headerLayout.startAnimation(DateConverter.createRevealAnimation(activity.headerLayout));
                activity.footerLayout.startAnimation(DateConverter.createRevealAnimation(activity.footerLayout));
                activity.jumpListLayout.startAnimation(DateConverter.createHideAnimation(activity.jumpListLayout));
                activity.jumpHeaderLayout.startAnimation(DateConverter.createCollapseAnimation(activity.jumpHeaderLayout));
                activity.controlsLayout.startAnimation(DateConverter.createExpandAnimation(activity.controlsLayout));
                activity.jumpAdapter.jumpMode = true;
                activity.jumpAdapter.notifyDataSetChanged();
                return;
            // Dismisses the log sheet.
            case 9:
                activity.logSheet.dismiss();
                return;
            case 10: {
                int version = HadithContentActivity.VERSION_PLACEHOLDER;
                activity.finish();
                return;
            }
            // Toggles playback for the item the content adapter has selected.
            case 11:
                activity.togglePlayPause(activity.contentAdapter.selectedId);
                return;
            // Plays the previous hadith. It walks back from the playing index past header rows,
            // and if no hadith precedes it, nothing happens. For example, with the playing index
            // at 5 and row 4 a header, row 3 is played.
            case 12:
                int previousTarget = activity.currentPlayingIndex - 1;
                while (previousTarget >= 0) {
                    item = activity.items.get(previousTarget);
                    if (item.content.isHeader()) {
                        previousTarget--;
                    } else {
                        SnapToTopScroller previousScroller = new SnapToTopScroller(activity, 7);
                        previousScroller.setTargetPosition(previousTarget);
                        // Jumps to the playing row first so the smooth scroll to the target starts
                        // from there, not from wherever the list was scrolled.
                        activity.layoutManager.scrollToPosition(activity.currentPlayingIndex);
                        activity.layoutManager.startSmoothScroll(previousScroller);
                        activity.contentAdapter.setSelectedId(item.content.getId());
                        item.content.getId();
                        // Players are reset before playback starts on the new row and item.
                        activity.resetPlayers(false);
                        activity.startPlayback(previousTarget, item);
                        return;
                    }
                }
                return;
            // Plays the next hadith. It walks forward past header rows and stops silently at the
            // end of the list, as the counterpart of case 12.
            default:
                int nextTarget = activity.currentPlayingIndex + 1;
                while (nextTarget < activity.items.size()) {
                    item = activity.items.get(nextTarget);
                    if (item.content.isHeader()) {
                        nextTarget++;
                    } else {
                        activity.contentAdapter.setSelectedId(item.content.getId());
                        SnapToTopScroller nextScroller = new SnapToTopScroller(activity, 8);
                        nextScroller.setTargetPosition(nextTarget);
                        activity.layoutManager.scrollToPosition(activity.currentPlayingIndex);
                        activity.layoutManager.startSmoothScroll(nextScroller);
                        item.content.getId();
                        activity.resetPlayers(false);
                        activity.startPlayback(nextTarget, item);
                        return;
                    }
                }
                return;
        }
    }
}
