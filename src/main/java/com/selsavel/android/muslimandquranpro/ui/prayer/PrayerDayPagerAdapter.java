/*
 * Supplies one page per day to a ViewPager. Each page is built for today's date shifted by a day
 * offset. Only the page at currentPosition receives the highlight value, and all others get -1.
 * When the pager settles on a page, the adapter hands that page to the CustomViewPager as its
 * headerView and asks it to lay out again.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selsavel.android.muslimandquranpro.CustomViewPager;
import com.selsavel.android.muslimandquranpro.PrayerDayView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class PrayerDayPagerAdapter extends PagerAdapter {

    public final PrayerTimingsActivity activity;
    public final PrayerTimingsActivity owner;
    public final int currentHighlight;
    public final int currentPosition;
    /**
     * Starts at -1 so the first primary-item call always passes the position check.
     */
    public int selectedPosition;
    /**
     * Integer day offsets relative to the current date; page count equals list size.
     */
    public final List dayOffsets;

    public PrayerDayPagerAdapter(PrayerTimingsActivity activity, PrayerTimingsActivity owner, ArrayList days, int selectedPos, int currentHighlight) {
        new ArrayList<>();
        this.selectedPosition = -1;
        this.activity = activity;
        this.owner = owner;
        this.dayOffsets = days;
        this.currentPosition = selectedPos;
        this.currentHighlight = currentHighlight;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.dayOffsets.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Calendar calendar = Calendar.getInstance();
        // An offset of -1 yields yesterday and 2 the day after tomorrow, counted from when the
        // page is built.
        calendar.add(Calendar.DATE, (Integer) this.dayOffsets.get(position));
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        PrayerDayView dayView = new PrayerDayView(this.activity, this.owner);
        if (this.currentPosition == position) {
            dayView.setDate(this.currentHighlight, calendar);
        } else {
            dayView.setDate(-1, calendar);
        }
        // The tag keeps the page's position on the view itself.
        dayView.setTag(position);
        container.addView(dayView);
        return dayView;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager may report the same primary item repeatedly; this check keeps the header
        // assignment and relayout to a single time per position change.
        if (position != this.selectedPosition) {
            PrayerDayView currentView = (PrayerDayView) object;
            CustomViewPager mPager = (CustomViewPager) container;
            // If the object is null, selectedPosition stays unchanged, so a later call for the
            // same position can still set the header.
            if (currentView != null) {
                this.selectedPosition = position;
                mPager.headerView = currentView;
                mPager.requestLayout();
            }
        }
    }

    // POSITION_NONE: pages are always recreated on a data change
    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages are their own keys: instantiateItem returns the view it added.
        return view == object;
    }
}
