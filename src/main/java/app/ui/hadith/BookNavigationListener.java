/*
 * Handles clicks for BookActivity with one listener class, choosing the action by the number fixed
 * at construction. Action 0 acts as back, 1 opens the subscription sheet with position 0, 2 to 4
 * start the bookmark, all-notes and BelvaLinActivity screens, and every other value opens the
 * hadith settings sheet.
 */
package app.ui.hadith;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.book.BookActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithbookmark.HadithBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithseacrh.BelvaLinActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithsetting.HadithSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class BookNavigationListener implements View.OnClickListener {

    public final int action;
    public final BookActivity activity;

    public BookNavigationListener(BookActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        int action = this.action;
        BookActivity activity = this.activity;
        switch (action) {
            case 0: {
                int defaultValue = BookActivity.DEFAULT_VALUE;
                activity.onBackPressed();
                return;
            }
            case 1: {
                int defaultValue = BookActivity.DEFAULT_VALUE;
                SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
                // Arguments are attached before show, so the sheet already has position 0 when it
                // is created.
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                subscriptionBottomSheet.setArguments(bundle);
                // The tag lookup keeps a second copy from stacking when the button is tapped again
                // while the sheet is still shown; lookup and show use the same tag string, so the
                // two must stay equal.
                if (activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    subscriptionBottomSheet.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                    return;
                }
                return;
            }
            case 2: {
                int defaultValue = BookActivity.DEFAULT_VALUE;
                // Each click builds a new explicit Intent and starts the screen; this listener
                // does not check whether that screen is already open.
                activity.startActivity(new Intent(activity, HadithBookmarkActivity.class));
                return;
            }
            case 3: {
                int defaultValue = BookActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, HadithAllNoteActivity.class));
                return;
            }
            case 4: {
                int defaultValue = BookActivity.DEFAULT_VALUE;
                activity.startActivity(new Intent(activity, BelvaLinActivity.class));
                return;
            }
            // Any action below 0 or above 4 ends up here.
            default: {
                int defaultValue = BookActivity.DEFAULT_VALUE;
                HadithSettingsBottomSheet hadithSettingsBottomSheet = new HadithSettingsBottomSheet();
                // Same single-copy guard as the subscription sheet, keyed by the
                // "HadithSettingsBottomSheet" tag.
                if (activity.getSupportFragmentManager().findFragmentByTag("HadithSettingsBottomSheet") == null) {
                    hadithSettingsBottomSheet.show(activity.getSupportFragmentManager(), "HadithSettingsBottomSheet");
                    return;
                }
                return;
            }
        }
    }
}
