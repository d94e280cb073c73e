/*
 * Handles the chapter screen's navigation buttons, with the behaviour chosen by the action code
 * given at construction. Codes 0 and 1 close the activity, 2 and 3 step forward and back through
 * the activity's searchMatches, 4 leaves search mode, and any other code opens the subscription
 * sheet. Stepping updates the toolbar counter, moves the adapter's highlightItem and highlightSub
 * to the new match, rebinds the list and scrolls progressView to the matching row.
 */
package app.selrivan;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.model4.ReadingPosition;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hisnulchapter.WelverexChapterActivity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

import java.util.ArrayList;

public final class ChapterNavListener implements View.OnClickListener {
    public final int action;
    public final WelverexChapterActivity activity;

    @Override
    public final void onClick(View anonymousParameter) {
        int action = this.action;
        WelverexChapterActivity activity = this.activity;
        switch (action) {
            case 0 : {
                int defaultId = activity.defaultCategoryId;
                activity.finish();
                return;
            }
            case 1 : {
                int defaultId = activity.defaultCategoryId;
                activity.finish();
                return;
            }
            case 2 :
                // The guard stops at the last match, so pressing next there does nothing.
                if (activity.currentMatchIndex < activity.searchMatches.size() - 1) {
                    // The post-increment passes the old index plus 2, which is the new index plus
                    // 1: with 5 matches and index 1, the index becomes 2 and the arguments are 3
                    // and 5.
                    Object[] args = new Object[] { activity.currentMatchIndex++ + 2, activity.searchMatches.size() };
                    ((TextView) activity.binding.toolbarTitle).setText((CharSequence) activity.getString(R.string._of_, args));
                    int subIndex = ((ReadingPosition) activity.searchMatches.get(activity.currentMatchIndex)).getSubIndex();
                    int scrollPosition = ((ReadingPosition) activity.searchMatches.get(
                            activity.currentMatchIndex)).getScrollPosition();
                    ChapterAdapter adapter = activity.chapterAdapter;
                    // The match's scroll position is the row to fill and its subIndex the hit
                    // within that row, counted the same way as in onBindViewHolder.
                    adapter.highlightItem = scrollPosition;
                    adapter.highlightSub = subIndex;
                    adapter.notifyDataSetChanged();
                    // scrollPosition is used as a child index of binding.recyclerView. getChildAt returns
                    // null when no child sits at that index.
                    float offsetY = activity.binding.recyclerView.getChildAt(scrollPosition).getY();
                    ((NestedScrollView) activity.binding.progressView).fling(0);
                    ((NestedScrollView) activity.binding.progressView).smoothScrollTo(0, (int) offsetY);
                }
                return;
            case 3 : {
                ArrayList matches = activity.searchMatches;
                int index = activity.currentMatchIndex;
                // At index 0 nothing happens, so the index never goes below zero.
                if (index > 0) {
                    activity.currentMatchIndex--;
                    ((TextView) activity.binding.toolbarTitle).setText((CharSequence) activity.getString(R.string._of_, index, matches.size()));
                    int scrollPosition = ((ReadingPosition) matches.get(activity.currentMatchIndex)).getScrollPosition();
                    int subIndex = ((ReadingPosition) matches.get(activity.currentMatchIndex)).getSubIndex();
                    ChapterAdapter adapter = activity.chapterAdapter;
                    adapter.highlightItem = scrollPosition;
                    adapter.highlightSub = subIndex;
                    adapter.notifyDataSetChanged();
                    float offset = activity.binding.recyclerView.getChildAt(scrollPosition).getY();
                    ((NestedScrollView) activity.binding.progressView).fling(0);
                    ((NestedScrollView) activity.binding.progressView).smoothScrollTo(0, (int) offset);
                }
                return;
            }
            // An empty query makes onBindViewHolder show plain titles
            // again.
            case 4 : {
                ((RelativeLayout) activity.binding.scrollContainer).setVisibility(View.GONE);
                // Clearing fromSearch together with hiding scrollContainer ends the search state
                // before the list is rebound.
                activity.fromSearch = false;
                ChapterAdapter adapter = activity.chapterAdapter;
                adapter.query = "";
                // searchMode is recomputed for the empty string with arabicSearchMode rather than
                // kept at its search value.
                adapter.searchMode = com.bumptech.glide.SearchAndPlaceUtils.arabicSearchMode("");
                adapter.notifyDataSetChanged();
                return;
            }
            default : {
                int defaultId = activity.defaultCategoryId;
                SubscriptionBottomSheet sheet = new SubscriptionBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                sheet.setArguments(bundle);
                // The tag check keeps a second subscription sheet from opening while one is
                // already attached under that tag.
                if (activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    sheet.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                }
                return;
            }
        }
    }

    public ChapterNavListener(WelverexChapterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
