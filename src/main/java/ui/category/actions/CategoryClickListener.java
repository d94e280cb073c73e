/*
 * Handles taps on the category screen's controls, with the action code fixed at construction
 * choosing the branch in onClick. Most branches navigate: close the screen, go back, open the
 * search, notes or bookmark screens, or show the subscription or settings bottom sheet once. Codes
 * 1 and 2 step forwards and backwards through the activity's search results, updating its current
 * index, the match counter text and the adapter's highlight, then scrolling to the match. Code 3
 * hides the search bar and clears the adapter query.
 */
package ui.category.actions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.WordAndDuaAdapter;

import com.bumptech.glide.SearchAndPlaceUtils;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hinsulsetting.WelverexSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.welverexSearch.WelverexSearchActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnulbookmark.WelverexBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.WelverexAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

import java.util.ArrayList;

import app.model4.ReadingPosition;

public final class CategoryClickListener implements View.OnClickListener {
    public final int action;

    public final WelverexCategoryActivity activity;

    public CategoryClickListener(final WelverexCategoryActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Cases are listed out of numeric order; any code not handled here, including 9 and above
        // or negatives, opens the settings sheet.
        switch (action) {
            case 0: {
                final WelverexCategoryActivity welverexCategoryActivity = this.activity;
                final int default_FLAG = WelverexCategoryActivity.DEFAULT_FLAG;
                welverexCategoryActivity.finish();
                return;
            }
            case 8: {
                final WelverexCategoryActivity welverexCategoryActivity = this.activity;
                final int default_FLAG = WelverexCategoryActivity.DEFAULT_FLAG;
                // Each navigation branch starts its target activity with a plain intent carrying
                // no extras.
                welverexCategoryActivity.startActivity(new Intent(welverexCategoryActivity, WelverexSearchActivity.class));
                return;
            }
            case 2: {
                final WelverexCategoryActivity welverexCategoryActivity = this.activity;
                final ArrayList searchResults = welverexCategoryActivity.searchResults;
                final int currentMatch = welverexCategoryActivity.currentMatch;
                // At index 0 the tap does nothing, so the index never goes below 0.
                if (currentMatch > 0) {
                    welverexCategoryActivity.currentMatch = currentMatch - 1;
                    // The old index equals the new 1-based position, so it is passed as the count:
                    // moving from index 3 to 2 shows position 3 of the total.
                    welverexCategoryActivity.binding.matchCountText.setText((CharSequence) welverexCategoryActivity.getString(R.string._of_, currentMatch, searchResults.size()));
                    final int scrollPosition = ((ReadingPosition) searchResults.get(welverexCategoryActivity.currentMatch)).getScrollPosition();
                    final int subIndex = ((ReadingPosition) searchResults.get(welverexCategoryActivity.currentMatch)).getSubIndex();
                    final WordAndDuaAdapter adapter = welverexCategoryActivity.adapter;
                    // Setting both highlight fields and rebinding every row marks the chosen
                    // occurrence inside the chosen item.
                    adapter.highlightItem = scrollPosition;
                    adapter.highlightOccurrence = subIndex;
                    adapter.notifyDataSetChanged();
                    // getChildAt indexes the recycler's current child views by the item position,
                    // and the outer scroll view is then moved to that child's top.
                    final float y = ((RecyclerView) welverexCategoryActivity.binding.recyclerView).getChildAt(scrollPosition).getY();
                    welverexCategoryActivity.binding.scrollView.fling(0);
                    welverexCategoryActivity.binding.scrollView.smoothScrollTo(0, (int) y);
                }
                return;
            }
            case 1: {
                final WelverexCategoryActivity welverexCategoryActivity = this.activity;
                final ArrayList searchResults = welverexCategoryActivity.searchResults;
                final int currentMatch = welverexCategoryActivity.currentMatch;
                // On the last index nothing happens; with 5 results the index stops at 4.
                if (currentMatch < searchResults.size() - 1) {
                    final WelverexCategoryActivity welverexCategoryActivity3 = this.activity;
                    welverexCategoryActivity3.currentMatch++;
                    // currentMatch still holds the old index here, so +2 gives the new 1-based
                    // position: from index 2 the counter shows 4.
                    welverexCategoryActivity3.binding.matchCountText.setText((CharSequence) welverexCategoryActivity3.getString(R.string._of_, currentMatch + 2, searchResults.size()));
                    // Read after the increment, so these come from the new current result.
                    final int subIndex2 = ((ReadingPosition) searchResults.get(welverexCategoryActivity3.currentMatch)).getSubIndex();
                    final int scrollPosition2 = ((ReadingPosition) searchResults.get(welverexCategoryActivity3.currentMatch)).getScrollPosition();
                    final WordAndDuaAdapter adapter2 = welverexCategoryActivity3.adapter;
                    adapter2.highlightItem = scrollPosition2;
                    adapter2.highlightOccurrence = subIndex2;
                    adapter2.notifyDataSetChanged();
                    final float y2 = ((RecyclerView) welverexCategoryActivity3.binding.recyclerView).getChildAt(scrollPosition2).getY();
                    welverexCategoryActivity3.binding.scrollView.fling(0);
                    welverexCategoryActivity3.binding.scrollView.smoothScrollTo(0, (int) y2);
                }
                return;
            }
            case 3: {
                final WelverexCategoryActivity welverexCategoryActivity = this.activity;
                ((RelativeLayout) welverexCategoryActivity.binding.searchLayout).setVisibility(8);
                welverexCategoryActivity.fromSearch = false;
                final WordAndDuaAdapter adapter3 = welverexCategoryActivity.adapter;
                // The adapter's query is emptied and selectedPosition recomputed from an empty
                // string before every row is rebound.
                adapter3.query = "";
                adapter3.selectedPosition = SearchAndPlaceUtils.arabicSearchMode("".toLowerCase());
                adapter3.notifyDataSetChanged();
                return;
            }
            case 5: {
                final WelverexCategoryActivity welverexCategoryActivity = this.activity;
                final int default_FLAG2 = WelverexCategoryActivity.DEFAULT_FLAG;
                welverexCategoryActivity.startActivity(new Intent(welverexCategoryActivity, WelverexAllNoteActivity.class));
                return;
            }
            case 4: {
                final WelverexCategoryActivity welverexCategoryActivity = this.activity;
                final int default_FLAG2 = WelverexCategoryActivity.DEFAULT_FLAG;
                welverexCategoryActivity.startActivity(new Intent(welverexCategoryActivity, WelverexBookmarkActivity.class));
                return;
            }
            case 6: {
                final WelverexCategoryActivity welverexCategoryActivity = this.activity;
                final int default_FLAG2 = WelverexCategoryActivity.DEFAULT_FLAG;
                final SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
                final Bundle arguments = new Bundle();
                arguments.putInt("position", 0);
                subscriptionBottomSheet.setArguments(arguments);
                // The tag lookup keeps repeated taps from stacking a second sheet while one is
                // still attached; in that case the new sheet and its position 0 argument are
                // dropped.
                if (welverexCategoryActivity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    subscriptionBottomSheet.show(welverexCategoryActivity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                }
                return;
            }
            case 7: {
                final WelverexCategoryActivity welverexCategoryActivity4 = this.activity;
                final int default_FLAG3 = WelverexCategoryActivity.DEFAULT_FLAG;
                // Delegates to the activity's own back handling instead of finishing directly as
                // code 0 does.
                welverexCategoryActivity4.onBackPressed();
                return;
            }
            default: {
                final WelverexCategoryActivity welverexCategoryActivity4 = this.activity;
                final int default_FLAG4 = WelverexCategoryActivity.DEFAULT_FLAG;
                final WelverexSettingsBottomSheet welverexSettingsBottomSheet = new WelverexSettingsBottomSheet();
                // Same single-instance check as the subscription sheet, under its own tag.
                if (welverexCategoryActivity4.getSupportFragmentManager().findFragmentByTag("WelverexSettingsBottomSheet") == null) {
                    welverexSettingsBottomSheet.show(welverexCategoryActivity4.getSupportFragmentManager(), "WelverexSettingsBottomSheet");
                }
                return;
            }
        }
    }
}
