/*
 * Routes clicks in the book info screen by index. Index 0 opens the subscription bottom sheet, and
 * any other index closes the activity.
 */
package bookui;

import android.os.Bundle;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.bookabout.BookInfoActivity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

public final class BookInfoClickListener implements View.OnClickListener {
    public final int index;
    public final BookInfoActivity activity;

    public BookInfoClickListener(BookInfoActivity bookInfoActivity, int index) {
        this.index = index;
        this.activity = bookInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        BookInfoActivity bookInfoActivity = this.activity;
        switch (index) {
            case 0:
                SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
                Bundle bundle = new Bundle();
                // The sheet receives its position through this bundle, and 0 is always passed
                // here.
                bundle.putInt("position", 0);
                subscriptionBottomSheet.setArguments(bundle);
                // The tag lookup keeps a second sheet from being stacked when the button is tapped
                // again while one is already showing. The sheet built above is then simply
                // dropped.
                if (bookInfoActivity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    subscriptionBottomSheet.show(bookInfoActivity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                    return;
                }
                return;
            default:
                bookInfoActivity.finish();
                return;
        }
    }
}
