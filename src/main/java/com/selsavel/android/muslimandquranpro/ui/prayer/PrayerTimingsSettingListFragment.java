/*
 * Shows one list of prayer time settings, picked by the type argument. onCreateView inflates the
 * layout, checks that its four required views exist, builds the binding, loads the saved settings
 * and takes the parent fragment, or else the activity, as host. Types 0, 1 and 3 fill a
 * single-choice list from a fixed string array, preselect the saved index and attach a
 * PrayerTimingsSettingParams with codes 0, 1 and 2; type 2 lists the manual corrections. The close
 * and back buttons get ListFragmentClickListener codes 0 and 1.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.TargetCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import app.recordings.MultiViewAdapter;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiViewTypeAdapter;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import recycler.RecyclerViewUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import bindings.DirectionStepBinding;

import java.util.ArrayList;
import java.util.Arrays;

public class PrayerTimingsSettingListFragment extends Fragment {

    /**
     * Either the parent fragment or the activity; whichever it is must implement HomeNavigator, or
     * the cast throws.
     */
    public HomeNavigator host;

    public PrayerTimeSettingsModel settings;
    public DirectionStepBinding binding;
    public AppSharedPreferences preferences;
    public FragmentActivity activity;

    /**
     * A position in these arrays is the stored setting index; a saved asr index of 1 preselects
     * Hanafi.
     */
    public final String[] juristicOptions = new String[]{
            "Standard (Shafii,Maliki,Hanbali)", "Hanafi"};

    public final String[] highLatitudeOptions = new String[]{
            "None", "Middle of the night", "1/7th of night", "Angle based method"};

    /**
     * The same index rule holds here; a stored daylight value of 2 selects +30 minutes.
     */
    public final String[] daylightOptions = new String[]{
            "Auto", "+1 hour", "+30 minutes", "-30 minutes", "-1 hour"};

    public BottomSheetDialog helper;
    /**
     * Kept as a field, unlike the other adapters, and set only for type 2.
     */
    public MultiViewAdapter correctionAdapter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Captured on attach because onCreateView needs it for preferences and as the fallback
        // host.
        this.activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_prayer_timing_setting_list, container, false);

        ImageView back = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
        ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv, view);
        TextView title = (TextView) ViewFinder.findChildViewById(R.id.title, view);

        // the first required view that is missing from the layout
        int missingId = 0;
        if (back == null) missingId = R.id.back;
        else if (close == null) missingId = R.id.close;
        else if (recyclerView == null) missingId = R.id.rv;
        else if (title == null) missingId = R.id.title;
        // Fails at once with the view's resource name instead of building a binding that holds
        // null views.
        if (missingId != 0) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The inflated layout's root must be a LinearLayout.
        LinearLayout root = (LinearLayout) view;
        binding = new DirectionStepBinding(root, back, close, recyclerView, title);
        preferences = new AppSharedPreferences(activity, 0);
        settings = preferences.getPrayerTimingsSettingsDetails();
        // When this fragment is nested, the parent fragment is used as host in place of the
        // activity.
        if (getParentFragment() != null)
            host = (HomeNavigator) getParentFragment();
        else host = (HomeNavigator) activity;

        // "type" selects which setting list is shown
        int type = getArguments().getInt("type", -1);

        // The arguments must be set. A missing type gives -1, which matches no case, so no adapter
        // is attached and only the buttons are wired.
        switch (type) {

            case 0:
                binding.title.setText(R.string.asr_calculation_juristic_method);
                MultiViewTypeAdapter geometricAdapter = new MultiViewTypeAdapter(new ArrayList<>(Arrays.asList(juristicOptions)));


                RecyclerViewUtils.setup(binding.recyclerView);
                binding.recyclerView.setAdapter(geometricAdapter);

                // The saved index is preselected only after the adapter is attached to the list.
                geometricAdapter.setSelectedPosition(settings.getAsarCalculationIndex());


                // The params codes (0 here, 1 for high latitude, 2 for daylight) differ from the
                // type numbers 0, 1 and 3, so the two must not be mixed up.
                geometricAdapter.payload = new PrayerTimingsSettingParams(PrayerTimingsSettingListFragment.this, geometricAdapter, 0);

                break;

            case 1:
                binding.title.setText(R.string.high_latitude_method);
                MultiViewTypeAdapter zonalAdapter = new MultiViewTypeAdapter(new ArrayList<>(Arrays.asList(highLatitudeOptions)));


                RecyclerViewUtils.setup(binding.recyclerView);
                binding.recyclerView.setAdapter(zonalAdapter);

                zonalAdapter.setSelectedPosition(settings.getHighLatitudeMethod());


                zonalAdapter.payload = new PrayerTimingsSettingParams(PrayerTimingsSettingListFragment.this, zonalAdapter, 1);

                break;

            case 2:
                binding.title.setText(R.string.manual_correction);
                correctionAdapter = new MultiViewAdapter(activity, settings.getManualCorrectionsList());
                RecyclerViewUtils.setup(binding.recyclerView);
                binding.recyclerView.setAdapter(correctionAdapter);


                // Corrections use a TargetCallback with code 21 in place of a params payload.
                correctionAdapter.extra = new TargetCallback(PrayerTimingsSettingListFragment.this, 21);

                break;

            case 3:
                binding.title.setText(R.string.daylight_saving);
                MultiViewTypeAdapter daylightAdapter = new MultiViewTypeAdapter(new ArrayList<>(Arrays.asList(daylightOptions)));


                RecyclerViewUtils.setup(binding.recyclerView);
                binding.recyclerView.setAdapter(daylightAdapter);

                daylightAdapter.setSelectedPosition(settings.getDayLightSaving());


                daylightAdapter.payload = new PrayerTimingsSettingParams(PrayerTimingsSettingListFragment.this, daylightAdapter, 2);
                break;
        }


        ((ImageView) binding.close).setOnClickListener(new ListFragmentClickListener(PrayerTimingsSettingListFragment.this, 0));
        ((ImageView) binding.back).setOnClickListener(new ListFragmentClickListener(PrayerTimingsSettingListFragment.this, 1));

        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding together with the view, so the fragment keeps no reference to
        // destroyed views.
        binding = null;

    }


}
