/*
 * Drives two unrelated lists from one RecyclerView adapter, chosen by which constructor is used.
 * Mode 0 shows reciter rows for the names audio settings, and mode 1 shows Islamic calendar events
 * for CalendarMonthActivity. Every override switches on the viewType field rather than the
 * argument RecyclerView passes in, so one instance never mixes row kinds. Reciter rows read their
 * selection and play or loading state from ReciterAdapterItem objects, whose flags
 * ItemClickListener changes before calling notifyItemChanged. Calendar rows convert each event's
 * Islamic date to Gregorian, apply a stored day adjustment and label the event relative to the
 * current date.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.icu.util.Calendar;
import android.icu.util.IslamicCalendar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.CalendarMonthActivity;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

import app.binding.CacheRequest;
import app.bridge.ViewFinder;
import app.calendar.NameViewHolder;
import core.HomeUtils;
import ads.AdListener2;
import app.ui.binding.CalendarEventItemBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Fixed per instance, 0 for reciter rows and 1 for calendar rows; only the constructors set
     * it.
     */
    public final int viewType;
    public final Context context;
    /**
     * In mode 0 this holds a one-based row index (the row is selectedPosition - 1). In mode 1 it
     * is a zero-based position, with -1 meaning none.
     */
    public int selectedPosition;
    /**
     * Raw list holding ReciterAdapterItem elements in mode 0 and Event elements in an ArrayList in
     * mode 1. The calendar constructor leaves it null, so it must be assigned before rows appear.
     */
    public List items;
    /**
     * An AdListener2 in mode 0 and the CalendarMonthActivity in mode 1; binding casts it to match.
     */
    public final Object host;
    /**
     * Mode 0 stores the last tapped play row. Mode 1 compares it against each event's day number
     * and starts it at -1.
     */
    public int highlightedDay;

    /**
     * Reciter-mode constructor, which leaves highlightedDay at its default of 0.
     */
    public MultiTypeAdapter(Context context, int selectedPosition, List items, AdListener2 host) {
        super();
        this.viewType = 0;
        this.context = context;
        this.selectedPosition = selectedPosition;
        this.items = items;
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0: {
                List items = this.items;
                // A null list counts as empty, so the calendar adapter shows nothing until items
                // is set.
                return items != null ? items.size() : 0;
            }
            default: {
                ArrayList items = (ArrayList)this.items;
                return items == null ? 0 : items.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0:
                ReciterViewHolder holder = (ReciterViewHolder)viewHolder;
                MultiTypeAdapter adapter = holder.adapter;
                List items = adapter.items;
                Context context = adapter.context;
                ReciterAdapterItem item = (ReciterAdapterItem) items.get(position);
                CacheRequest binding = holder.binding;
                TextView nameView = (TextView) binding.reciterName;
                View progressBar = (ProgressBar)binding.loadingBar;
                View rootLayout = (ConstraintLayout)binding.container;
                View playStopLayout = (RelativeLayout) binding.playStopLayout;
                ImageView selectedIcon = (ImageView) binding.selectedIcon;
                ImageView playStopIcon = (ImageView) binding.playStopIcon;
                nameView.setText(((ReciterAdapterItem) items.get(position)).getReciterName());

                // With selectedPosition 3, the row at position 2 gets the dark selected style.
                if (position == adapter.selectedPosition - 1) {
                    selectedIcon.setVisibility(View.VISIBLE);
                    rootLayout.setBackgroundTintList(context.getColorStateList(R.color.black));
                    nameView.setTextColor(context.getColor(R.color.white_three));
                    playStopLayout.setBackgroundTintList(context.getColorStateList(R.color.ninty_nine_names_selected_reciter_play_stop_layout));
                    playStopIcon.setImageTintList(context.getColorStateList(R.color.white_three));
                } else {
                    boolean isPlaying;
                    // Loading counts as playing for the tint, so a row waiting for audio already
                    // shows the active background.
                    isPlaying =   (item.isPlaying() || item.isLoading());
                    selectedIcon.setVisibility(View.GONE);

                    if (isPlaying) {
                        rootLayout.setBackgroundTintList(context.getColorStateList(R.color.dark_grey));
                        playStopLayout.setBackgroundTintList(context.getColorStateList(R.color.ninty_nine_names_normal_playing_reciter_play_stop_layout));
                    } else {
                        rootLayout.setBackgroundTintList(context.getColorStateList(R.color.white_three));
                        playStopLayout.setBackgroundTintList(context.getColorStateList(R.color.ninty_nine_names_normal_reciter_play_stop_layout));
                    }
                    nameView.setTextColor(context.getColor(R.color.black));
                    playStopIcon.setImageTintList(context.getColorStateList(R.color.brownish_grey));
                }

                // The spinner shows while loading, and only a row that has finished loading and is
                // playing shows the stop icon.
                if ( item.isLoading()) {
                    progressBar.setVisibility(View.VISIBLE);
                    playStopIcon.setImageResource(R.drawable.ic_play_round);
                } else {
                    progressBar.setVisibility(View.GONE);
                    if ( item.isPlaying()) {
                        playStopIcon.setImageResource(R.drawable.ic_stop_round);
                    } else {
                        playStopIcon.setImageResource(R.drawable.ic_play_round);
                    }
                }
                return;
            default:
                NameViewHolder holder_ = (NameViewHolder)viewHolder;
                Event event = (Event)((ArrayList)this.items).get(position);
                CalendarEventItemBinding binding_ = holder_.binding;

                int year = event.getYear();
                int month = event.getMonth();
                int day = event.getDay();
                // ICU builds the Islamic date at midnight in the default zone. The same month
                // value later indexes MONTH_SHORT_NAMES, so both treat it as zero-based.
                Calendar calendar = new IslamicCalendar(year, month, day);

                GregorianCalendar gregorianCalendar = new GregorianCalendar();
                gregorianCalendar.setTime(calendar.getTime());

                MultiTypeAdapter adapter_ = holder_.adapter;
                CalendarMonthActivity activity = (CalendarMonthActivity)adapter_.host;
                SharedPreferences prefs = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                // The stored adjustment is subtracted in days. A value of 1 moves the shown
                // Gregorian date one day earlier, -1 moves it one day later, and a missing key
                // means 0.
                int adjustedInt = prefs.getInt("islamic_date_adjustment", 0);
                gregorianCalendar.add(Calendar.DATE, -adjustedInt);

                Date adjustedDate = gregorianCalendar.getTime();
                Date currentDate = new Date();

                int dayDifference = 0;
                if (adjustedDate != null) {
                    long diffInMillis = currentDate.getTime() - adjustedDate.getTime(); // difference in milliseconds
                    // Floor division rounds toward negative infinity. 30 hours gives 1 and -10 hours
                    // gives -1, so only the day that began at the event's midnight counts as today.
                    dayDifference = (int) Math.floorDiv(diffInMillis, 1000L * 60 * 60 * 24);
                }

                // Worked case: at noon, an event whose midnight lies two and a half days ahead
                // gives floorDiv -3, so the day_left plural gets 3.
                if (dayDifference == 0) {
                    ((TextView)binding_.nameText).setText(activity.getString(R.string.today));
                } else if (dayDifference < 0) {
                    int dayLeft = dayDifference * -1;
                    ((TextView)binding_.nameText).setText(activity.getResources().getQuantityString(R.plurals.day_left, dayLeft, dayLeft));
                } else {
                    ((TextView)binding_.nameText).setText(activity.getResources().getQuantityString(R.plurals.day_ago, dayDifference, dayDifference));
                }

                // The date label uses the app language stored in the same preferences file: a
                // two-digit day, the full month name and a four-digit year.
                SharedPreferences languagePrefs = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                languagePrefs.edit();
                String language = languagePrefs.getString("app_language", null);
                Locale locale = new Locale(language);

                DateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", locale);

                TextView dateText = (TextView)binding_.dateText;
                TextView avatarView = (TextView)binding_.avatarView;
                View iconView = (View) binding_.iconView;
                View rootLayout_ = binding_.line1;
                TextView dayText = (TextView)binding_.dayText;
                View titleLayout = (ConstraintLayout)binding_.titleLayout;
                View moreText = (View) binding_.moreText;

                dateText.setText(dateFormat.format(gregorianCalendar.getTime()));
                // The day is padded to two digits above the short month name, so day 7 shows 07 on
                // the first line.
                dayText.setText(String.format("%02d", event.getDay()) + "\n" + HomeUtils.MONTH_SHORT_NAMES[event.getMonth()]);
                dayText.setBackgroundTintList(ColorStateList.valueOf(event.getBackgroundColor()));
                ((TextView)binding_.selectView).setText(event.getTitle());

                // INVISIBLE rather than GONE keeps every row the same size while hiding line1 on
                // the first row and iconView on the last.
                if (position == 0) {
                    rootLayout_.setVisibility(View.INVISIBLE);
                } else {
                    rootLayout_.setVisibility(View.VISIBLE);
                }

                if (position == ((ArrayList)adapter_.items).size() - 1) {
                    iconView.setVisibility(View.INVISIBLE);
                } else {
                    iconView.setVisibility(View.VISIBLE);
                }

                // An exact position match, or an event whose day equals highlightedDay, gets the
                // light grey tint and a visible moreText. Other rows clear the tint with null,
                // which matters because holders are reused.
                if (position == adapter_.selectedPosition) {
                    moreText.setVisibility(View.VISIBLE);
                    titleLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f2f2f2")));
                } else if (event.getDay() == adapter_.highlightedDay) {
                    moreText.setVisibility(View.VISIBLE);
                    titleLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f2f2f2")));
                } else {
                    moreText.setVisibility(View.INVISIBLE);
                    titleLayout.setBackgroundTintList(null);
                }

                // avatarView is shown only for events that have a link.
                if (event.getLink() != null) {
                    avatarView.setVisibility(View.VISIBLE);
                } else {
                    avatarView.setVisibility(View.GONE);
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                // The viewType argument is ignored here. The returned view serves as both root and
                // container of the binding.
                View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_asma_al_hasna_reciter, parent, false);
                ConstraintLayout rootView = (ConstraintLayout) view;
                // Bind each child view, remembering which id is looked up in case it is missing
                int missingId = R.id.iv_play_stop;
                ImageView playStopIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_play_stop, view);
                if (playStopIcon != null) {
                    missingId = R.id.iv_selected;
                    ImageView selectedIcon = (ImageView) ViewFinder.findChildViewById(R.id.iv_selected, view);
                    if (selectedIcon != null) {
                        missingId = R.id.layout_play_stop;
                        RelativeLayout playStopLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_play_stop, view);
                        if (playStopLayout != null) {
                            missingId = R.id.pg_loading;
                            ProgressBar loadingBar = (ProgressBar) ViewFinder.findChildViewById(R.id.pg_loading, view);
                            if (loadingBar != null) {
                                missingId = R.id.tv_reciter_name;
                                TextView reciterName = (TextView) ViewFinder.findChildViewById(R.id.tv_reciter_name, view);
                                if (reciterName != null) {
                                    CacheRequest binding = new CacheRequest(rootView, rootView, playStopIcon, selectedIcon, playStopLayout, loadingBar, reciterName);
                                    return new ReciterViewHolder(this, binding);
                                }
                            }
                        }
                    }
                }
                // missingId holds the first id whose lookup returned null, so the message names
                // the child absent from the layout.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            default:
                // Calendar rows inflate their binding against parent, and NameViewHolder keeps
                // this adapter so binding can reach its host and items.
                CalendarEventItemBinding binding = CalendarEventItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new NameViewHolder(this, binding);
        }
    }

    /**
     * Calendar-mode constructor. Setting selectedPosition and highlightedDay to -1 starts with no
     * row emphasised, and items is left null.
     */
    public MultiTypeAdapter(CalendarMonthActivity host, CalendarMonthActivity context) {
        super();
        this.viewType = 1;
        this.highlightedDay = -1;
        this.selectedPosition = -1;
        this.host = host;
        this.context = context;
    }
}
