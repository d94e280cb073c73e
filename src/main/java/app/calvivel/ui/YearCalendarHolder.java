/*
 * Holder for one year of the calendar that sizes its YearView from the screen width. It registers
 * itself as the view's month gesture listener, and each onTick timestamp opens
 * CalviVelCalendarMonthActivity. The adapter's context is cast to CalviVelCalendarActivity both
 * here and in onTick.
 */
package app.calvivel.ui;

import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.TimeListener;
import app.dao.impl.ItemSearchBinding;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.util.YearView;

import org.joda.time.DateTime;

public final class YearCalendarHolder extends RecyclerView.ViewHolder implements TimeListener {

    public final HomeAdapter eventHandler;
    public final ItemSearchBinding binding;

    public YearCalendarHolder(HomeAdapter eventHandler, ItemSearchBinding binding) {
        super((RelativeLayout) binding.getPrimary());

        this.eventHandler = eventHandler;
        this.binding = binding;

        // The adapter's context must be a CalviVelCalendarActivity, or the cast throws
        // ClassCastException.
        CalviVelCalendarActivity context = (CalviVelCalendarActivity) eventHandler.context;

        int w = context.getResources().getDisplayMetrics().widthPixels;
        // Each dimension is truncated to an int before doubling, so 16.5px gives 32, not 33.
        int spacing = (int) context.getResources().getDimension(R.dimen.calendar_horizontal_side_spacing) * 2;
        int hSpacing = (int) context.getResources().getDimension(R.dimen.calendar_horizontal_spacing) * 2;
        int columnWidth = (w - (hSpacing + spacing));
        // One third of the width left after spacing: 1080px wide with 32 and 16 px of spacing
        // gives 1032 / 3 = 344.
        columnWidth = Math.round((float) columnWidth / 3);

        YearView yearView = (YearView) binding.getExtras();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) yearView.getLayoutParams();
        // The year view is made five column widths tall, 1720px in that example.
        params.height = 5 * columnWidth;
        yearView.setLayoutParams(params);

        yearView.setMonthGestureListener(this);
    }

    @Override
    public void onTick(long timeStamp) {
        DateTime date = new DateTime(timeStamp);
        CalviVelCalendarActivity context = (CalviVelCalendarActivity) eventHandler.context;

        Intent intent = new Intent(context, CalviVelCalendarMonthActivity.class);
        // Joda DateTime is Serializable, so it travels in the intent as a serializable extra under
        // "details".
        intent.putExtra("details", date);
        context.startActivity(intent);
    }
}
