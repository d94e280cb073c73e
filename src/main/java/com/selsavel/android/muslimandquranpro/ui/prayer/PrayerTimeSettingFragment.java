/*
 * Shows twelve timing values for one prayer, chosen by the "num" argument, and marks the position
 * stored in that prayer's AlarmSettings as selected. onCreateView binds the layout, resolves the
 * HomeNavigator host and reads per-prayer settings from AppSharedPreferences. It then gives the
 * adapter a PrayerTimeSettingHolder built from the same preferences object and the prayer-name
 * array. Two image views get click listeners numbered 0 and 1, and the binding is dropped in
 * onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.PrayerTimeSettingHolder;
import recycler.RecyclerViewUtils;
import app.dao.impl.ItemSearchBinding;
import app.bridge.ViewFinder;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFontAdapter;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import java.util.ArrayList;

public class PrayerTimeSettingFragment extends Fragment {
    public ItemSearchBinding binding;
    public FragmentActivity activity;
    public HomeNavigator parentHost;
    /**
     * Settings per prayer, indexed by prayerIndex, cast to AlarmSettings when the stored selection
     * is read.
     */
    public ArrayList prayerSettingsList;
    public GreetingCardFontAdapter timeAdapter;
    public int prayerIndex;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prayer_alarm_time, container, false);
        // Binding stops at the first required child view that is missing
        int missingId;
        // missingId always holds the ID being looked up, so a break leaves it naming the first
        // view that was not found.
        bind:
        {
            missingId = R.id.cross_time;
            ImageView crossTime = (ImageView) ViewFinder.findChildView(R.id.cross_time, view);
            if (crossTime == null) {
                break bind;
            }
            missingId = R.id.rv_time;
            RecyclerView rvTime = (RecyclerView) ViewFinder.findChildView(R.id.rv_time, view);
            if (rvTime == null) {
                break bind;
            }
            missingId = R.id.time_back;
            ImageView timeBack = (ImageView) ViewFinder.findChildView(R.id.time_back, view);
            if (timeBack == null) {
                break bind;
            }
            missingId = R.id.time_header;
            if ((LinearLayout) ViewFinder.findChildView(R.id.time_header, view) == null) {
                break bind;
            }
            missingId = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildView(R.id.tv_title, view);
            if (tvTitle == null) {
                break bind;
            }
            // The layout root must be a RelativeLayout for this cast to succeed.
            RelativeLayout root = (RelativeLayout) view;
            binding = new ItemSearchBinding(root, crossTime, rvTime, timeBack, tvTitle);

            // A parent fragment is preferred as host over the activity; whichever is used must
            // implement HomeNavigator.
            if (getParentFragment() != null) {
                parentHost = (HomeNavigator) getParentFragment();
            } else {
                parentHost = (HomeNavigator) activity;
            }

            // Requires arguments carrying "num"; the same index selects both the prayer name and
            // that prayer's AlarmSettings entry.
            prayerIndex =  getArguments().getInt("num");
            AppSharedPreferences preferences = new AppSharedPreferences(activity, 0);
            prayerSettingsList = preferences.getPrayerAlarmSettings();
            String[] prayerNames = getResources().getStringArray(R.array._8_prayer_names);
            ((TextView) binding.getExtras()).setText(prayerNames[prayerIndex]);
            // Twelve values in mirrored order: 30 down to 5, then 5 up to 30. Positions 0–11 are
            // what the adapter's selectedPosition refers to.
            ArrayList timeList = new ArrayList();
            timeList.add(30);
            timeList.add(25);
            timeList.add(20);
            timeList.add(15);
            timeList.add(10);
            timeList.add(5);
            timeList.add(5);
            timeList.add(10);
            timeList.add(15);
            timeList.add(20);
            timeList.add(25);
            timeList.add(30);

            timeAdapter = new GreetingCardFontAdapter(activity, timeList);

            RecyclerViewUtils.setUp((RecyclerView) binding.getSecondary());
            ((RecyclerView) binding.getSecondary()).setAdapter(timeAdapter);
            // The holder receives this fragment, the same preferences instance and the names
            // array.
            timeAdapter.extra = new PrayerTimeSettingHolder(this,preferences,prayerNames,11);
            // The stored pre-alarm time index becomes the highlighted row; for example, 6 marks
            // the second 5 in the list.
            timeAdapter.selectedPosition = ((AlarmSettings) prayerSettingsList.get(prayerIndex)).getPreAlarmTimeIndex();
            // The prayer name is passed before the full refresh, so rows bind with both the
            // selection and the name set.
            timeAdapter.setSource(prayerNames[prayerIndex]);
            timeAdapter.notifyDataSetChanged();
            ((ImageView) binding.getItems()).setOnClickListener(new PrayerTimeSettingClickListener(this,0));
            ((ImageView) binding.getPrimary()).setOnClickListener(new PrayerTimeSettingClickListener(this,1));

            return root;
        }
        // Reached only via a break; the exception message names the first missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // The binding is cleared after the view is torn down, so no code may reach views through
        // it until onCreateView runs again.
        super.onDestroyView();
        binding = null;
    }

}
