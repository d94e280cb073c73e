/*
 * Bottom sheet for a single Event passed in the "event" argument. It shows the event's title and
 * its date in both Gregorian and Hijri form, and offers two actions handled by
 * EventOptionsClickListener. onAttach stores the context and activity that the listener later
 * reads. onCreateView requires each view, then builds and fills the binding. onDestroyView drops
 * the binding.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicEvents;

import android.content.Context;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import core.HomeUtils;

import app.bridge.ViewFinder;

import app.recordings.SheetShowListener;

import binding.ContinuousBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.text.StringUtils;

public class EventOptionsBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set in onAttach; used for the day-offset lookup here and for the colour passed to the web
     * view.
     */
    public Context context;
    public FragmentActivity activity;
    public Event event;
    public ContinuousBinding binding;
    /**
     * Locale.US keeps English month names whatever the device locale. The pattern gives a
     * two-digit day, the full month name and a four-digit year.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.sheet_event_options, viewGroup, false);
        // Same pattern as the calendar screen: id follows the current lookup so the final
        // exception names the missing view.
        int id = R.id.date;
        TextView textView = (TextView) ViewFinder.g(R.id.date, inflate);
        if (textView != null) {
            id = R.id.layout_more;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.g(R.id.layout_more, inflate);
            if (linearLayout != null) {
                id = R.id.layout_view;
                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.g(R.id.layout_view, inflate);
                if (linearLayout2 != null) {
                    id = R.id.title;
                    TextView textView2 = (TextView) ViewFinder.g(R.id.title, inflate);
                    if (textView2 != null) {
                        id = R.id.toolbar;
                        // The toolbar is only checked for presence; it is not passed to the
                        // binding.
                        if (((RelativeLayout) ViewFinder.g(R.id.toolbar, inflate)) != null) {
                            id = R.id.view;
                            View divider = ViewFinder.g(R.id.view, inflate);
                            if (divider != null) {
                                RelativeLayout root = (RelativeLayout) inflate;
                                this.binding = new ContinuousBinding(root, textView, linearLayout, linearLayout2, textView2, divider);
                                getDialog().setOnShowListener(new SheetShowListener(24));
                                // The sheet must be created with a Serializable "event" argument,
                                // as EventViewHolder does; without one, the next line throws.
                                this.event = (Event) getArguments().getSerializable("event");
                                // An event without a link hides the "more" row, leaving only the
                                // row that opens the month view.
                                if (this.event.getLink() == null) {
                                    this.binding.layoutMore.setVisibility(View.GONE);
                                }
                                this.binding.title.setText(this.event.getTitle());
                                Calendar instance = Calendar.getInstance();
                                // clear() resets every field, including the time of day, so only
                                // the three values set below define the date.
                                instance.clear();
                                instance.set(5, this.event.getGregorianDate());
                                // Field 2 takes the month as zero-based (0 = January), so
                                // getGregorianMonth must follow that convention.
                                instance.set(2, this.event.getGregorianMonth());
                                instance.set(1, this.event.getGregorianYear());
                                IslamicCalendar instance2 = new IslamicCalendar();
                                instance2.setTime(instance.getTime());
                                // The returned offset is added to the Hijri day of the month and
                                // can roll over into the next or previous month or year.
                                instance2.add(5, com.google.android.gms.internal.ads.c_2.c(this.context, "Muslim&QuranProData", 0, 0, "islamic_date_adjustment"));
                                // MONTH_NAMES is indexed by the zero-based Hijri month from field
                                // 2, so it needs twelve entries in calendar order.
                                this.binding.date.setText(StringUtils.appendWithField(new StringBuilder().append(this.dateFormat.format(instance.getTime())).append(" / ").append(instance2.get(5)).append(" "), HomeUtils.MONTH_NAMES[instance2.get(2)], " ", instance2, 1));
                                // Action 0 opens the event link in a web view; action 1 falls to
                                // the listener's default branch and opens the month view.
                                this.binding.layoutMore.setOnClickListener(new EventOptionsClickListener(this, 0));
                                this.binding.layoutView.setOnClickListener(new EventOptionsClickListener(this, 1));
                                return root;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the view is gone; the click listeners read the sheet's
        // event, activity and context fields, not the binding.
        this.binding = null;
    }
}
