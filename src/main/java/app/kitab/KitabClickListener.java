/*
 * Handles clicks on the book screen, with a kind fixed at construction choosing the action. The
 * actions are: closing the activity, opening the search screen for the current book, stepping
 * forward or back through search matches, closing the search bar, observing the book's BookAbout
 * data, or showing the subscription sheet. Stepping uses the activity's items list of
 * ReadingPosition entries and its selectedPosition index, both filled by KitabSearchObserver. Each
 * step copies the chosen entry into the adapter's highlightPosition and highlightSubIndex and then
 * redraws the list.
 */
package app.kitab;

import app.recordings.MediaResponseCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import app.bridge.TaggedAdapter;
import app.bridge.RoomQueryRunner;

import app.model.ReadingPosition;

import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity;
import com.selsavel.android.muslimandquranpro.ui.kitab.KitabActivity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

import java.util.ArrayList;
import java.util.Locale;

public final class KitabClickListener implements View.OnClickListener {

    public final int kind;
    public final KitabActivity activity;

    public KitabClickListener(KitabActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View statusText) {
        int q = this.kind;
        KitabActivity a1 = this.activity;


        switch (q) {

            // Kinds 0 and 2 both just finish the activity; reading initialOffset does not change
            // that.
            case 0:
                int initialOffset = KitabActivity.initialOffset;
                a1.finish();
                break;
            case 1:
                // The current book's id is passed in the "bookId" extra.
                Intent searchIntent = new Intent(a1.getBaseContext(), BelvaLinActivity.class);
                searchIntent.putExtra("bookId", a1.bookId);
                a1.startActivity(searchIntent);
                break;
            case 2:
                int initialOffset1 = KitabActivity.initialOffset;
                a1.finish();
                break;
            case 3:
                int current = a1.selectedPosition;
                ArrayList positions = a1.items;
                // Moves only when a later match exists, so with 5 matches and selectedPosition 4
                // the click does nothing.
                if (current < positions.size() - 1) {
                    ++a1.selectedPosition;
                    // The counter is one-based: moving to selectedPosition 2 of 5 entries shows "3
                    // of 5".
                    a1.binding.positionText.setText(String.format(Locale.getDefault(), "%d of %d", a1.selectedPosition + 1, positions.size()));
                    int subIndex = ((ReadingPosition) positions.get(a1.selectedPosition)).getSubIndex();
                    int scrollPosition = ((ReadingPosition) positions.get(a1.selectedPosition)).getScrollPosition();
                    a1.adapter.highlightPosition = scrollPosition;
                    a1.adapter.highlightSubIndex = subIndex;
                    // The whole list is redrawn because the previously filled match and the new
                    // one can be in different rows.
                    a1.adapter.notifyDataSetChanged();
                    int lastVisible = a1.layoutManager.findLastCompletelyVisibleItemPosition();
                    int firstVisible = a1.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // The target row's index is used as an adapter position. If the row lies below
                    // the last fully visible row, the list jumps to the row just before it and
                    // animates only the last step. A row above the view is handled the same way
                    // from the row after it. A row already fully visible causes no scroll.
                    if (lastVisible < scrollPosition) {
                        ((RecyclerView) a1.binding.recyclerView).scrollToPosition(scrollPosition - 1);
                        ((RecyclerView) a1.binding.recyclerView).smoothScrollToPosition(scrollPosition);
                    } else {
                        if (firstVisible > scrollPosition) {
                            ((RecyclerView) a1.binding.recyclerView).scrollToPosition(scrollPosition + 1);
                            ((RecyclerView) a1.binding.recyclerView).smoothScrollToPosition(scrollPosition);
                        }
                    }
                }

                break;
            case 4:
                ArrayList positionList = a1.items;
                int previous = a1.selectedPosition;
                // Mirrors the forward step: nothing happens at the first entry, and the visibility
                // checks run in the opposite order.
                if (previous > 0) {
                    a1.selectedPosition = previous - 1;
                    a1.binding.positionText.setText(String.format(Locale.getDefault(), "%d of %d", a1.selectedPosition + 1, positionList.size()));
                    int scrollPosition = ((ReadingPosition) positionList.get(a1.selectedPosition)).getScrollPosition();
                    int subIndex = ((ReadingPosition) positionList.get(a1.selectedPosition)).getSubIndex();
                    a1.adapter.highlightPosition = scrollPosition;
                    a1.adapter.highlightSubIndex = subIndex;
                    a1.adapter.notifyDataSetChanged();
                    int firstVisible = a1.layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisible = a1.layoutManager.findLastCompletelyVisibleItemPosition();
                    if (firstVisible > scrollPosition) {
                        ((RecyclerView) a1.binding.recyclerView).scrollToPosition(scrollPosition + 1);
                        ((RecyclerView) a1.binding.recyclerView).smoothScrollToPosition(scrollPosition);
                    } else {
                        if (lastVisible < scrollPosition) {
                            ((RecyclerView) a1.binding.recyclerView).scrollToPosition(scrollPosition - 1);
                            ((RecyclerView) a1.binding.recyclerView).smoothScrollToPosition(scrollPosition);
                        }
                    }
                }

                break;
            case 5:
                // Closing the search clears the query, so every row binds its plain names.
                // highlightPosition keeps its value but has no effect while the query is empty.
                a1.binding.searchLayout.setVisibility(View.GONE);
                a1.adapter.notifyItemChanged(a1.adapter.items.size() - 1);
                a1.fromSearch = false;
                KitabAdapter adapter = a1.adapter;
                adapter.query = "";
                adapter.queryType = -1;
                // The mode is taken from the helper for an empty string rather than set directly.
                adapter.arabicQuery = com.bumptech.glide.SearchAndPlaceUtils.arabicSearchMode("".toLowerCase());
                adapter.notifyDataSetChanged();
                break;
            case 6:
                int initialOffset2 = KitabActivity.initialOffset;
                // The book id defaults to 0 when the extra is absent. Room's LiveData re-runs the
                // query whenever the BookAbout table is invalidated, and observing with the
                // activity as owner ties updates to its lifecycle.
                int bookId = a1.getIntent().getIntExtra("bookId", 0);
                ((RoomDatabase) ((TaggedAdapter) a1.indexViewModel.repository.getDao()).database).getInvalidationTracker()
                        .createLiveData(new String[]{"BookAbout"}, false, new RoomQueryRunner(bookId, 1))
                        .observe(a1, new MediaResponseCallback(bookId, 2, a1));
                break;
            default:
                int initialOffset3 = KitabActivity.initialOffset;
                // The sheet is created with position 0. The tag lookup below keeps a repeated tap
                // from stacking a second copy.
                SubscriptionBottomSheet sheet = new SubscriptionBottomSheet();
                Bundle arguments = new Bundle();
                arguments.putInt("position", 0);
                sheet.setArguments(arguments);
                if (a1.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") != null) return;
                sheet.show(a1.getSupportFragmentManager(), "SubscriptionBottomSheet");
        }

    }
}
