/*
 * Binds one calculation-method row in a list and turns a tap on it into a saved choice. A click
 * reads the tapped CalculationMethod from the adapter's data. It writes the method's position and
 * name into the owning PrayerCalculationMethodFragment's settings model and stores that model
 * through the fragment's preferences. It then moves the fragment adapter's selected position so
 * the check mark follows. Row 1 also opens a CustomCalculationMethodFragment through the host
 * fragment.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter;

import app.translation.ComponentHolder;

import java.util.ArrayList;

public final class CalculationMethodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final TextView titleView;
    public final TextView calendarView;
    public final TextView calendarDetailsView;
    public final TextView countryView;
    public final TextView countryDetailsView;
    public final RelativeLayout contentLayout;
    public final ImageView checkedIcon;

    /**
     * Looks up each child view once and registers this holder as the click handler of the whole
     * row, so a tap anywhere on the row reaches onClick.
     */
    public CalculationMethodViewHolder(HomeAdapter homeAdapter, View view) {
        super(view);
        this.adapter = homeAdapter;
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.calendarView = (TextView) view.findViewById(R.id.tv_cal);
        this.calendarDetailsView = (TextView) view.findViewById(R.id.tv_cal_details);
        this.countryView = (TextView) view.findViewById(R.id.tv_country);
        this.countryDetailsView = (TextView) view.findViewById(R.id.tv_country_details);
        this.contentLayout = (RelativeLayout) view.findViewById(R.id.content);
        this.checkedIcon = (ImageView) view.findViewById(R.id.iv_checked);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        HomeAdapter homeAdapter = this.adapter;
        // Nothing happens without an item listener, because its ComponentHolder is the only route
        // back to the fragment that stores the choice.
        if (homeAdapter.itemListener != null) {
            int adapterPosition = getAdapterPosition();
            CalculationMethod calculationMethod = (CalculationMethod) ((ArrayList) homeAdapter.data).get(adapterPosition);
            // Position 1 is handled even when it is already selected, so tapping it again still
            // reopens its screen; any other row ignores a tap on the current selection. Example:
            // with selectedPosition 3, tapping row 3 does nothing, while tapping row 1 saves index
            // 1 and opens the custom screen.
            if (adapterPosition == 1) {
                // The custom method is selected and its own settings screen is opened
                ComponentHolder itemListener = (ComponentHolder) homeAdapter.itemListener;
                String methodName = calculationMethod.getMethodName();
                PrayerCalculationMethodFragment fragment = (PrayerCalculationMethodFragment) itemListener.fragment;
                fragment.prayerTimeSettingsModel.setCalMethodIndex(adapterPosition);
                fragment.prayerTimeSettingsModel.setCalMethodName(methodName);
                // The model is saved before the list is refreshed, so the stored settings already
                // hold the new index and name when the rows redraw.
                fragment.sharedPreferences.setPrayerTimingsSettingsDetails(fragment.prayerTimeSettingsModel);
                HomeAdapter methodAdapter = fragment.adapter;
                methodAdapter.selectedPosition = adapterPosition;
                // A full refresh redraws both the previously selected row and the new one, so the
                // old check mark is cleared.
                methodAdapter.notifyDataSetChanged();
                fragment.hostFragment.openFragment(new CustomCalculationMethodFragment(), 2);
            } else if (adapterPosition != homeAdapter.selectedPosition) {
                ComponentHolder itemListener2 = (ComponentHolder) homeAdapter.itemListener;
                String methodName2 = calculationMethod.getMethodName();
                PrayerCalculationMethodFragment fragment2 = (PrayerCalculationMethodFragment) itemListener2.fragment;
                fragment2.prayerTimeSettingsModel.setCalMethodIndex(adapterPosition);
                fragment2.prayerTimeSettingsModel.setCalMethodName(methodName2);
                fragment2.sharedPreferences.setPrayerTimingsSettingsDetails(fragment2.prayerTimeSettingsModel);
                HomeAdapter methodAdapter2 = fragment2.adapter;
                methodAdapter2.selectedPosition = adapterPosition;
                methodAdapter2.notifyDataSetChanged();
            }
        }
    }
}
