/*
 * Binds a year card on the fasting calendar screen. It sizes the card's YearView so three month
 * columns fit across the screen, and it registers itself as the view's month gesture listener;
 * onTick opens the month screen for the time it receives.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.TimeListener;
import cards.GradientCardBinding;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter;
import com.selsavel.android.muslimandquranpro.util.YearView;

import org.joda.time.DateTime;

public final class FastingYearViewHolder extends RecyclerView.ViewHolder implements TimeListener {
    public final HomeAdapter host;

    public final GradientCardBinding binding;

    /**
     * host.context must be a FastingTrackerCalendarActivity, because both the constructor and
     * onTick cast it.
     */
    public FastingYearViewHolder(HomeAdapter host, GradientCardBinding viewBinding) {
        super((RelativeLayout) (viewBinding).root);
        this.host = host;
        this.binding = viewBinding;
        FastingTrackerCalendarActivity activity = (FastingTrackerCalendarActivity) host.context;
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int horizontalSideSpacing = (int) activity.getResources().getDimension(R.dimen.calendar_horizontal_side_spacing);
        int widthWithoutSideSpacings = screenWidth - (horizontalSideSpacing * 2);
        int horizontalSpacing = (int) activity.getResources().getDimension(R.dimen.calendar_horizontal_spacing);
        int spaceBetweenViews = horizontalSpacing * 2;
        int availableWidth = widthWithoutSideSpacings - spaceBetweenViews;
        // Each month gets a third of the width left after both side margins and two inner gaps;
        // with a 1080 px screen, 16 px sides and 8 px gaps, 1048 - 16 = 1032, so each month is 344
        // px wide.
        int monthViewWidth = Math.round(availableWidth / 3f);
        YearView yearView = (YearView) binding.yearView;
        RelativeLayout.LayoutParams yearLayoutParams = (RelativeLayout.LayoutParams) yearView.getLayoutParams();
        // The height is five month widths plus the inner width: 5 * 344 + 1048 = 2768 px in that
        // example.
        yearLayoutParams.height = (monthViewWidth * 5) + widthWithoutSideSpacings;
        yearView.setLayoutParams(yearLayoutParams);

        yearView.setMonthGestureListener(this);
    }

    @Override
    public void onTick(long timeInMillis) {
        DateTime calendar = new DateTime(timeInMillis);
        FastingTrackerCalendarActivity activity = (FastingTrackerCalendarActivity) host.context;
        // The Joda DateTime travels as a Serializable extra under the key details.
        Intent intentD = new Intent(activity, FastingTrackerCalendarMonthActivity.class).putExtra("details", calendar);
        activity.startActivity(intentD);
    }
}
