/*
 * Shows a selectable list of prayer-time calculation methods as a page inside a navigation host.
 * onCreateView builds the views and reads the saved prayer settings. It then overwrites row 1 of
 * the method list with the user's custom Fajr and Isha angles and marks the saved method index as
 * selected. onHiddenChanged repeats the row-1 refresh, with every custom field, whenever the page
 * is shown again. The host is the parent fragment when nested, else the activity, and it must
 * implement HomeNavigator or the cast throws ClassCastException.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import app.ui.binding.ImageListBinding;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CustomCalcMethod;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import java.util.ArrayList;
import java.util.List;

import listeners.ItemClickHandler;
import recycler.RecyclerViewUtils;

public class PrayerCalculationMethodFragment extends Fragment {
    public HomeAdapter adapter;
    public AppSharedPreferences sharedPreferences;
    public HomeNavigator hostFragment;
    public PrayerTimeSettingsModel prayerTimeSettingsModel;
    public FragmentActivity activity;
    public ImageListBinding binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached here because onCreateView uses it as the Context for preferences and the adapter,
        // and as the fallback host.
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
        View view = inflater.inflate(R.layout.fragment_prayer_calculation_method, container, false);
        // Tracks the id of the view being looked up, for the error message
        int missingId = R.id.back;
        ImageView back = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
        if (back != null) {
            missingId = R.id.close;
            ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
            if (close != null) {
                missingId = R.id.rv;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv, view);
                if (recyclerView != null) {
                    // The inflated layout's root must be a LinearLayout, otherwise this cast
                    // throws ClassCastException.
                    LinearLayout root = (LinearLayout) view;
                    binding = new ImageListBinding(root, back, close, recyclerView);
                    if (getParentFragment() != null) {
                        hostFragment = (HomeNavigator) getParentFragment();
                    } else {
                        hostFragment = (HomeNavigator) activity;
                    }

                    // Settings are read once per view creation, so later changes reach the list
                    // only through onHiddenChanged.
                    sharedPreferences = new AppSharedPreferences(activity, 0);
                    prayerTimeSettingsModel = sharedPreferences.getPrayerTimingsSettingsDetails();
                    ArrayList<CalculationMethod> arrayList = c_2.r();

                    // The list must hold at least two entries. Only the Fajr and Isha angles are
                    // copied here, while onHiddenChanged also copies the Maghrib and Isha
                    // selector, minute and angle fields.
                    CalculationMethod calculationMethod = arrayList.get(1);
                    calculationMethod.setFajrAngle(prayerTimeSettingsModel.getPrayerCustomMethod().getFajrAngle());
                    calculationMethod.setIshaAngle(prayerTimeSettingsModel.getPrayerCustomMethod().getIshaAngle());
                    arrayList.set(1, calculationMethod);

                    adapter = new HomeAdapter(activity, arrayList, 3);
                    RecyclerViewUtils.setLinearLayoutManager(binding.recyclerList);
                    binding.recyclerList.setAdapter(adapter);
                    // Selection is assigned after setAdapter, so notifyDataSetChanged is what
                    // redraws the rows with the saved method highlighted; a saved index of 1, for
                    // example, highlights the custom row.
                    adapter.selectedPosition = prayerTimeSettingsModel.getCalMethodIndex();
                    adapter.notifyDataSetChanged();
                    adapter.itemListener = new ItemClickHandler(this, 10);

                    binding.imageTwo.setOnClickListener(new PrayerCalculationClickListener(PrayerCalculationMethodFragment.this, 0));
                    // The two header images get separate listener instances, built with the int
                    // arguments 0 and 1.
                    binding.imageOne.setOnClickListener(new PrayerCalculationClickListener(PrayerCalculationMethodFragment.this, 1));
                    return root;
                }
            }
        }
        // Reached when back, close or rv is missing. missingId names the first absent view because
        // each lookup sets it before searching; a missing close view, for example, reports
        // R.id.close.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is destroyed; adapter and preferences stay on
        // the instance.
        binding = null;
    }

    /**
     * Each time the page becomes visible again, preferences are re-read. The custom row (1) gets all
     * custom Fajr, Maghrib and Isha values, and only that row is redrawn.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // adapter is null until onCreateView has run, so a visibility change before the view
            // exists is ignored.
            if (adapter != null) {
                prayerTimeSettingsModel = sharedPreferences.getPrayerTimingsSettingsDetails();
                CustomCalcMethod method = prayerTimeSettingsModel.getPrayerCustomMethod();
                // The adapter's data must be a List of CalculationMethod for this unchecked cast
                // to work.
                List<CalculationMethod> items = (List<CalculationMethod>) adapter.data;
                // Row 1 is the custom method, as in onCreateView.
                CalculationMethod myCalculationMethod = items.get(1);
                myCalculationMethod.setFajrAngle(method.getFajrAngle());
                myCalculationMethod.setMaghribSelector(method.getMaghribSelector());
                myCalculationMethod.setMaghribMinutes(method.getMaghribMinutes());
                myCalculationMethod.setMaghribAngle(method.getMaghribAngle());
                myCalculationMethod.setIshaSeletor(method.getIshaSeletor());
                myCalculationMethod.setIshaAngle(method.getIshaAngle());
                myCalculationMethod.setIshaMinutes(method.getIshaMinutes());
                items.set(1, myCalculationMethod);
                // Only row 1 is rebound; the selected position is not re-read here, so a changed
                // saved method index is not reflected.
                adapter.notifyItemChanged(1);
            }
        }
    }

}
