/*
 * Holds one year page of the calendar list. The constructor sizes the YearView from the screen
 * width and registers this holder as its month gesture listener. onTick turns the tapped time into
 * a CalendarMonthActivity launch. Both the constructor and onTick cast the adapter's payload to
 * IslamicCalendarActivity, so that payload must be one.
 */
package app.calendar;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.core.TimeListener;
import summary.CategorySummaryBinding;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiViewTypeAdapter;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.IslamicCalendarActivity;
import com.selsavel.android.muslimandquranpro.util.YearView;

import org.joda.time.DateTime;

public final class YearViewHolder extends RecyclerView.ViewHolder implements TimeListener {

    public final MultiViewTypeAdapter adapter;
    public final CategorySummaryBinding binding;

    public YearViewHolder(MultiViewTypeAdapter adapter, CategorySummaryBinding b) {
        super((RelativeLayout) b.root);
        this.adapter = adapter;
        this.binding = b;

        AppCompatActivity compatActivity = (IslamicCalendarActivity) adapter.payload;
        DisplayMetrics displayMetrics = compatActivity.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // The side spacing dimension is doubled to cover both edges. The (int) cast applies to the
        // dimension before doubling.
        int horizontalPadding = (int) compatActivity.getResources().getDimension(R.dimen.calendar_horizontal_side_spacing) * 2;
        int cellDividerWidth = (int) compatActivity.getResources().getDimension(R.dimen.calendar_horizontal_spacing) * 2;
        // Each cell is one third of the width left after padding and dividers. For example, a 1080
        // px screen with padding 32 and dividers 16 gives round(1032 / 3) = 344.
        int cellWidth = Math.round(((float) screenWidth - (horizontalPadding + (cellDividerWidth))) / 3f);
        YearView yearView = (YearView) b.yearView;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) yearView.getLayoutParams();
        // The YearView is five cells tall, so with a 344 px cell it gets 1720 px.
        params.height = cellWidth * 5;
        yearView.setLayoutParams(params);
        yearView.setMonthGestureListener(this);
    }

    @Override
    public void onTick(long millis) {
        // The millis are wrapped in a Joda DateTime, which is Serializable, so putExtra stores it
        // as a Serializable extra under "details".
        DateTime dateTime = new DateTime(millis);
        Activity activity = (IslamicCalendarActivity) adapter.payload;
        Intent intent = new Intent(activity, CalendarMonthActivity.class);
        intent.putExtra("details", dateTime);
        activity.startActivity(intent);
    }
}
