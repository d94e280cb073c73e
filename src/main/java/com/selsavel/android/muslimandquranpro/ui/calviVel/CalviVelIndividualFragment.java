/*
 * Shows five switches, one per daily prayer, that turn individual prayer reminders on or off. When
 * its view is created it inflates the layout, checks that every required view exists, builds the
 * binding, picks a HomeNavigator host and reads the stored ReminderSettings through
 * AppSharedPreferences. The switches are first set from the saved reminder list and only then
 * given ContentListener instances, which all share the same list, settings and preferences objects
 * and differ only by list index. Close and back clicks go to IndividualFragmentClickListener with
 * codes 0 and 1.
 */
package com.selsavel.android.muslimandquranpro.ui.calviVel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bridge.ViewFinder;
import listeners.ContentListener;
import app.calvivel.ui.IndividualFragmentClickListener;
import app.prayer.model.ReminderSettings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import java.util.List;

import views.FragmentPrayerLogIndividualBinding;

/**
 * This fragment lists switches for each of the Prayer for which reminders can be set
 * Prayer Setting is selected and saved as per user's preference by using shared preferences
 */
public class CalviVelIndividualFragment extends Fragment {

    /**
     * Binding object for this fragment's layout file
     */
    public FragmentPrayerLogIndividualBinding binding;

    /**
     * FragmentActivity for handling shared preferences
     */
    public FragmentActivity activity;

    /**
     * HomeNavigator to push or show fragments and bottom sheets
     */
    public HomeNavigator host;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Cached here because onCreateView builds AppSharedPreferences from it and may cast it to
        // HomeNavigator; onAttach runs before onCreateView, so it is set by then.
        activity = getActivity();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Creates view for this fragment
     * Finds view by id
     * Enables/Disables switches set as per user's preference and save in shared preferences
     *
     * @param inflater           inflates XML layout into view objects
     * @param container          container from DialogFragment
     * @param savedInstanceState instance of the fragment saved
     * @return view
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root is later cast to LinearLayout, so
        // a layout with another root type would throw ClassCastException.
        View view = inflater.inflate(R.layout.fragment_prayer_log_individual, container, false);

        // Every required view is looked up in turn; the id of the first missing one is reported
        int id = R.id.back;
        ConstraintLayout back = (ConstraintLayout) ViewFinder.find(R.id.back, view);
        if (back != null) {
            id = R.id.close;
            ImageView close = (ImageView) ViewFinder.find(R.id.close, view);
            if (close != null) {
                id = R.id.sub_title;
                if ((TextView) ViewFinder.find(R.id.sub_title, view) != null) {
                    // The switches are looked up in alphabetical id order (Asr, dhuhr, fajr, isha,
                    // maghrib), which differs from the prayer order of the reminder list used
                    // below; if only switch_fajr were absent, id would hold R.id.switch_fajr when
                    // the search stops and that name would be reported.
                    id = R.id.switch_Asr;
                    SwitchMaterial asr = (SwitchMaterial) ViewFinder.find(R.id.switch_Asr, view);
                    if (asr != null) {
                        id = R.id.switch_dhuhr;
                        SwitchMaterial dhuhr = (SwitchMaterial) ViewFinder.find(R.id.switch_dhuhr, view);
                        if (dhuhr != null) {
                            id = R.id.switch_fajr;
                            SwitchMaterial fajr = (SwitchMaterial) ViewFinder.find(R.id.switch_fajr, view);
                            if (fajr != null) {
                                id = R.id.switch_isha;
                                SwitchMaterial isha = (SwitchMaterial) ViewFinder.find(R.id.switch_isha, view);
                                if (isha != null) {
                                    id = R.id.switch_maghrib;
                                    SwitchMaterial maghrib = (SwitchMaterial) ViewFinder.find(R.id.switch_maghrib, view);
                                    if (maghrib != null) {
                                        id = R.id.title;
                                        // sub_title and title are only checked for presence;
                                        // neither is passed to the binding.
                                        if ((TextView) ViewFinder.find(R.id.title, view) != null) {
                                            LinearLayout root = (LinearLayout) view;
                                            binding = new FragmentPrayerLogIndividualBinding(root, back, close, asr,
                                                    dhuhr, fajr, isha, maghrib);

                                            // Inside CalviVelSettingBottomSheet the parent is
                                            // that sheet. Whichever host is picked must implement
                                            // HomeNavigator, or the cast throws
                                            // ClassCastException.
                                            if (getParentFragment() != null) {
                                                host = ((HomeNavigator) getParentFragment());
                                            } else {
                                                host = ((HomeNavigator) activity);
                                            }

                                            binding.close.setOnClickListener(new IndividualFragmentClickListener(this, 0));

                                            binding.back.setOnClickListener(new IndividualFragmentClickListener(this, 1));

                                            // A fresh preferences wrapper opened with mode 0; this
                                            // instance and the ReminderSettings read from it are
                                            // handed to all five listeners, so every toggle works
                                            // on one shared set of objects.
                                            final AppSharedPreferences sharedPreferences = new AppSharedPreferences(activity, 0);
                                            final ReminderSettings calviVelSettings = sharedPreferences.getCalviVelSettings();
                                            // The list is indexed in prayer order: fajr 0, dhuhr
                                            // 1, asr 2, maghrib 3, isha 4. It must hold at least
                                            // five entries or get throws
                                            // IndexOutOfBoundsException, and a null entry throws
                                            // NullPointerException when unboxed in the if tests.
                                            final List<Boolean> list = calviVelSettings.getIndividualReminders();

                                            // Only true values are applied; a false entry leaves
                                            // the switch in whatever checked state the layout
                                            // gives it.
                                            if (list.get(0)) {
                                                binding.fajr.setChecked(true);
                                            }
                                            if (list.get(1)) {
                                                binding.dhuhr.setChecked(true);
                                            }
                                            if (list.get(2)) {
                                                binding.asr.setChecked(true);
                                            }
                                            if (list.get(3)) {
                                                binding.maghrib.setChecked(true);

                                            }
                                            if (list.get(4)) {
                                                binding.isha.setChecked(true);
                                            }
                                            // Listeners are attached after the initial setChecked
                                            // calls, so restoring the saved state fires no change
                                            // callbacks; the last argument is the same list index
                                            // used above, for example 0 for fajr and 4 for isha.
                                            binding.fajr.setOnCheckedChangeListener(new ContentListener(this,
                                                    list, calviVelSettings, sharedPreferences, 0));

                                            binding.dhuhr.setOnCheckedChangeListener(new ContentListener(this,
                                                    list, calviVelSettings, sharedPreferences, 1));

                                            binding.asr.setOnCheckedChangeListener(new ContentListener(this,
                                                    list, calviVelSettings, sharedPreferences, 2));

                                            binding.maghrib.setOnCheckedChangeListener(new ContentListener(this,
                                                    list, calviVelSettings, sharedPreferences, 3));

                                            binding.isha.setOnCheckedChangeListener(new ContentListener(this,
                                                    list, calviVelSettings, sharedPreferences, 4));

                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the view being searched for,
        // and getResourceName turns it into a readable name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Nullifies binding object of this fragment
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is no longer held through this field; the next
        // onCreateView builds a new binding.
        binding = null;
    }

    @Override
    public final void onHiddenChanged(final boolean hidden) {
    }
}
