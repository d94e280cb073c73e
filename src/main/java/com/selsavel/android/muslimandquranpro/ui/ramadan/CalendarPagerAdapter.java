/*
 * Feeds a ViewPager with one month view per page, built from a list of IntPair values. The
 * constructor that is used fixes the mode. Mode 0 is the fasting tracker month screen with
 * CalendarControl pages, mode 1 is the CalviVel screen with PrayerCalendarView pages, and mode 2
 * is the Islamic calendar month screen with CalendarMonthPagerAdapter pages. Only instantiateItem
 * depends on the mode; every other callback behaves the same in all modes. Each page is built from
 * the activity's base context and view model and gets that activity as its event handler.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.calendar.CalendarMonthPagerAdapter;
import app.calendar.IntPair;
import app.calvivel.ui.PrayerCalendarView;

import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarMonthActivity;

import java.util.ArrayList;

public final class CalendarPagerAdapter extends PagerAdapter {
    /**
     * Final, and set to 0, 1 or 2 by the three constructors; it chooses which concrete activity
     * type activity is cast to when a page is built.
     */
    public final int mode;

    public final AppCompatActivity activity;

    /**
     * Each element must be an IntPair; its index is the page position and the list size is the
     * page count.
     */
    public final ArrayList items;

    public CalendarPagerAdapter(FastingTrackerCalendarMonthActivity receiver, FastingTrackerCalendarMonthActivity context, ArrayList items) {
        super();
        mode = 0;
        this.activity = receiver;
        new ArrayList<>();
        this.items = items;

    }

    public CalendarPagerAdapter(CalviVelCalendarMonthActivity receiver, CalviVelCalendarMonthActivity context, ArrayList items) {
        super();
        mode = 1;
        this.activity = receiver;
        new ArrayList<>();
        this.items = items;

    }

    public CalendarPagerAdapter(CalendarMonthActivity receiver, CalendarMonthActivity context, ArrayList items) {
        super();
        mode = 2;
        this.activity = receiver;
        new ArrayList<>();
        this.items = items;

    }

    /**
     * Every mode removes the page view; object is the view that instantiateItem returned.
     */
    @Override
    final public void destroyItem(ViewGroup container, int position, Object object) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                container.removeView((View) object);
                return;

            case 1:
                container.removeView((View) object);
                return;

            case 2:
                container.removeView((View) object);
                return;

            default:
                container.removeView((View) object);
                return;
        }
    }

    @Override
    final public int getCount() {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return items.size();

            case 1:
                return items.size();

            case 2:
                return items.size();

            default:
                return items.size();
        }
    }

    /**
     * POSITION_NONE tells ViewPager that no existing page keeps its place, so after
     * notifyDataSetChanged every page is destroyed and built again from items.
     */
    @Override
    final public int getItemPosition(Object object) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return PagerAdapter.POSITION_NONE;

            case 1:
                return PagerAdapter.POSITION_NONE;

            case 2:
                return PagerAdapter.POSITION_NONE;

            default:
                return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Builds the page view, tags it with its position, adds it to the container and returns the
     * view itself as the page key.
     */
    @Override
    final public Object instantiateItem(ViewGroup container, int position) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                IntPair dateString = (IntPair) items.get(position);
                FastingTrackerCalendarMonthActivity this_receiver = (FastingTrackerCalendarMonthActivity) this.activity;
                // The pair's first and second become the year and month that CalendarControl
                // loads, so the new page selects today's cell or day 1.
                CalendarControl calMonthView = new CalendarControl(this_receiver.getBaseContext(), dateString.first, dateString.second, this_receiver.viewModel);
                calMonthView.setEventHandler(this_receiver);
                calMonthView.setTag(position);
                container.addView(calMonthView);
                return calMonthView;

            case 1:
                IntPair dateString1 = (IntPair) items.get(position);
                CalviVelCalendarMonthActivity this_receiver1 = (CalviVelCalendarMonthActivity) this.activity;
                PrayerCalendarView calMonthView1 = new PrayerCalendarView(this_receiver1.getBaseContext(), dateString1.first, dateString1.second, this_receiver1.viewModel);
                calMonthView1.setEventHandler(this_receiver1);
                calMonthView1.setTag(position);
                container.addView(calMonthView1);
                return calMonthView1;

            case 2:
                IntPair dateString2 = (IntPair) items.get(position);
                CalendarMonthActivity this_receiver2 = (CalendarMonthActivity) this.activity;
                CalendarMonthPagerAdapter calMonthView2 = new CalendarMonthPagerAdapter(this_receiver2.getBaseContext(), dateString2.first, dateString2.second, this_receiver2.viewModel);
                calMonthView2.setEventHandler(this_receiver2);
                calMonthView2.setTag(position);
                container.addView(calMonthView2);
                return calMonthView2;

            // Any other mode is handled the same way as mode 2.
            default:
                IntPair dateString3 = (IntPair) items.get(position);
                CalendarMonthActivity this_receiver3 = (CalendarMonthActivity) this.activity;
                CalendarMonthPagerAdapter calMonthView3 = new CalendarMonthPagerAdapter(this_receiver3.getBaseContext(), dateString3.first, dateString3.second, this_receiver3.viewModel);
                calMonthView3.setEventHandler(this_receiver3);
                calMonthView3.setTag(position);
                container.addView(calMonthView3);
                return calMonthView3;
        }
    }

    /**
     * A plain identity check is enough because instantiateItem returns the added view as its key.
     */
    @Override
    final public boolean isViewFromObject(View view, Object object) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                return view == object;

            case 1:
                return view == object;

            case 2:
                return view == object;

            default:
                return view == object;
        }
    }
}
