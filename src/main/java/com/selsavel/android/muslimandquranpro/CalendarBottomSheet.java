package com.selsavel.android.muslimandquranpro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.GregorianCalendar;

/**
 * A sheet with a month calendar that opens on the "date" argument (epoch milliseconds). Picking a
 * day tells the parent fragment, or else the activity, through DateChangeListener and closes the
 * sheet. The "color" argument draws the sheet's top bar and "color1", its light shade, fills the
 * calendar's background.
 */
public class CalendarBottomSheet extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);

        View bar = new View(requireContext());
        bar.setBackgroundColor(args.getInt("color"));
        int barHeight = Math.round(4 * getResources().getDisplayMetrics().density);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        CalendarView calendarView = new CalendarView(requireContext());
        calendarView.setBackgroundColor(args.getInt("color1"));
        calendarView.setDate(args.getLong("date", System.currentTimeMillis()));
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            DateChangeListener listener = findListener();
            if (listener != null) {
                listener.onDateChanged(new GregorianCalendar(year, month, dayOfMonth));
            }
            dismiss();
        });
        root.addView(calendarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private DateChangeListener findListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof DateChangeListener) {
            return (DateChangeListener) parent;
        }
        if (getActivity() instanceof DateChangeListener) {
            return (DateChangeListener) getActivity();
        }
        return null;
    }
}
