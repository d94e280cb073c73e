/*
 * Page that lists snooze choices for one prayer alarm inside a navigation host. The arguments
 * select which alarm in the saved list to use and whether its pre-alarm or main snooze settings
 * apply. onCreateView checks the required views, loads the saved alarm list and binds a list
 * adapter. It then highlights either row 0, when that snooze is off, or the stored snooze index.
 * Two header images get click listeners. The host is the parent fragment when nested, else the
 * activity, and it must implement HomeNavigator.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import app.quran.ui.ItemHolder;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiViewTypeAdapter;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import java.util.ArrayList;

import handlers.SelectionHandler;
import recycler.RecyclerViewUtils;

public class PrayerSnoozeSettingFragment extends Fragment {
    public ArrayList<AlarmSettings> alarms;
    public int alarmIndex;
    public MultiViewTypeAdapter adapter;
    public boolean isPreSetting;
    public HomeNavigator hostFragment;
    public FragmentActivity activity;
    public ItemHolder binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached for use as Context and as the fallback host in onCreateView.
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prayer_alarm_snooze, container, false);
        // Tracks the id of the view being looked up, for the error message
        int missingId = R.id.cross_snooze;
        ImageView crossSnooze = (ImageView) ViewFinder.findChildViewById(R.id.cross_snooze, view);
        if (crossSnooze != null) {
            missingId = R.id.rv_snooze;
            RecyclerView snoozeList = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_snooze, view);
            if (snoozeList != null) {
                missingId = R.id.snooze_back;
                ImageView snoozeBack = (ImageView) ViewFinder.findChildViewById(R.id.snooze_back, view);
                if (snoozeBack != null) {
                    missingId = R.id.snooze_header;
                    // The header is only checked for presence; it is not kept in the binding.
                    if ((LinearLayout) ViewFinder.findChildViewById(R.id.snooze_header, view) != null) {
                        // The root must be a RelativeLayout or this cast throws
                        // ClassCastException.
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new ItemHolder(root, crossSnooze, snoozeList, snoozeBack);
                        if (getParentFragment() != null) {
                            hostFragment = (HomeNavigator) getParentFragment();
                        } else {
                            hostFragment = (HomeNavigator) activity;
                        }

                        // Arguments must be set. num is the alarm's position in the saved list and
                        // must be in range, and isPreSetting picks the pre-alarm snooze fields
                        // instead of the main ones; a missing key reads as 0 or false.
                        Bundle bundle = getArguments();
                        alarmIndex = bundle.getInt("num");
                        isPreSetting = bundle.getBoolean("isPreSetting");
                        AppSharedPreferences preferences = new AppSharedPreferences(activity, 0);
                        alarms = preferences.getPrayerAlarmSettings();
                        adapter = new MultiViewTypeAdapter(activity);
                        // binding.secondary must hold the RecyclerView for this cast and
                        // setAdapter to work.
                        RecyclerViewUtils.setLinearLayoutManager((RecyclerView) binding.secondary);
                        ((RecyclerView) binding.secondary).setAdapter(adapter);
                        adapter.items = new SelectionHandler(8, this, preferences);

                        // A disabled snooze highlights row 0, otherwise the stored index is used;
                        // for example, an enabled pre-alarm snooze with index 3 highlights row 3.
                        // notifyDataSetChanged redraws because the adapter is already attached.
                        if (isPreSetting) {
                            if (!alarms.get(alarmIndex).isPreAlarmSnooze()) {
                                adapter.selectedPosition = 0;
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.selectedPosition = alarms.get(alarmIndex).getPreAlarmSnoozeIndex();
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (!alarms.get(alarmIndex).isAlarmSnooze()) {
                                adapter.selectedPosition = 0;
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.selectedPosition = alarms.get(alarmIndex).getAlarmSnoozeIndex();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        ((ImageView) binding.tertiary).setOnClickListener(new SnoozeOptionClickListener(PrayerSnoozeSettingFragment.this, 0));
                        ((ImageView) binding.primary).setOnClickListener(new SnoozeOptionClickListener(PrayerSnoozeSettingFragment.this, 1));
                        return root;
                    }
                }
            }
        }
        // Reached when any required view is missing; missingId names the first absent one because
        // each lookup sets it before searching.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed; alarms and adapter stay on the
        // instance.
        binding = null;
    }

}
