/*
 * Updates the category screen's summary counts, with one observer per source. Mode 0 receives an
 * Integer and writes it through the item_count plurals into countText. Any other mode receives a
 * list and writes its size, with the same plurals, into itemCountText. Both reach their views
 * through the activity binding's summaryBinding, cast to CategorySummaryBinding.
 */
package app.mood;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationCategoryActivity;

import java.util.List;

import app.summary.CategorySummaryBinding;

public final class MoodSupplicationCategoryObserver implements Observer {

    private final int mode;
    private final MoodSupplicationCategoryActivity activity;

    public MoodSupplicationCategoryObserver(MoodSupplicationCategoryActivity part1, int part2) {
        mode = part2;
        activity = part1;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                Integer count = (Integer) value;
                TextView textView = (TextView) ((CategorySummaryBinding) activity.binding.summaryBinding).countText;
                String str = activity.getResources().getQuantityString(
                        R.plurals.item_count,
                        count.intValue(),
                        count
                );
                textView.setText(str);
                break;
            default:
                List<?> entries = (List<?>) value;
                TextView textView2 = (TextView) ((CategorySummaryBinding) activity.binding.summaryBinding).itemCountText;
                String str2 = activity.getResources().getQuantityString(
                        R.plurals.item_count,
                        entries.size(),
                        entries.size()
                );
                textView2.setText(str2);
                break;
        }
    }
}
