/*
 * Lets the user edit a custom prayer-time calculation: a Fajr angle, and for Maghrib and Isha
 * either an angle or a number of minutes. onCreateView checks that every required child view
 * exists, wraps them in a ListRowBinding, reads the saved settings once into prayerTimeSettings
 * and fills the texts, radio states and highlights from them, then wires the radio groups and
 * clickable rows to listeners that hold this fragment. showValuePicker opens a bottom sheet with a
 * number picker for one of five values, preselects the current value from prayerTimeSettings, and
 * hands the option lists and caseType to a confirm listener.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import app.bridge.ViewFinder;
import app.ui.binding.ListRowBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class CustomCalculationMethodFragment extends Fragment {
    public FragmentActivity activity;
    public HomeNavigator callback;
    public PrayerTimeSettingsModel prayerTimeSettings;
    public AppSharedPreferences preferences;
    public ListRowBinding bindings;
    public BottomSheetDialog dialog;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_custom_calculation_method, container, false);

        // Every required child is looked up in turn; the first missing one is reported below
        int id = R.id.back;
        missingView: {
            final ImageView back = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
            if (back == null) break missingView;
            id = R.id.close;
            final ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
            if (close == null) break missingView;
            id = R.id.layout_fajr;
            final LinearLayout fajrLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_fajr, view);
            if (fajrLayout == null) break missingView;
            id = R.id.layout_isha;
            final LinearLayout ishaLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_isha, view);
            if (ishaLayout == null) break missingView;
            id = R.id.layout_maghrib;
            final LinearLayout maghribLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_maghrib, view);
            if (maghribLayout == null) break missingView;
            id = R.id.rb_isha_angle;
            final RadioButton ishaAngleButton = (RadioButton) ViewFinder.findChildViewById(R.id.rb_isha_angle, view);
            if (ishaAngleButton == null) break missingView;
            id = R.id.rb_isha_min;
            final RadioButton ishaMinutesButton = (RadioButton) ViewFinder.findChildViewById(R.id.rb_isha_min, view);
            if (ishaMinutesButton == null) break missingView;
            id = R.id.rb_maghrib_angle;
            final RadioButton maghribAngleButton = (RadioButton) ViewFinder.findChildViewById(R.id.rb_maghrib_angle, view);
            if (maghribAngleButton == null) break missingView;
            id = R.id.rb_maghrib_min;
            final RadioButton maghribMinutesButton = (RadioButton) ViewFinder.findChildViewById(R.id.rb_maghrib_min, view);
            if (maghribMinutesButton == null) break missingView;
            id = R.id.rg_isha;
            final RadioGroup ishaGroup = (RadioGroup) ViewFinder.findChildViewById(R.id.rg_isha, view);
            if (ishaGroup == null) break missingView;
            id = R.id.rg_maghrib;
            final RadioGroup maghribGroup = (RadioGroup) ViewFinder.findChildViewById(R.id.rg_maghrib, view);
            if (maghribGroup == null) break missingView;
            id = R.id.tv_fajr_angle;
            final TextView fajrAngleText = (TextView) ViewFinder.findChildViewById(R.id.tv_fajr_angle, view);
            if (fajrAngleText == null) break missingView;
            id = R.id.tv_isha;
            final TextView ishaText = (TextView) ViewFinder.findChildViewById(R.id.tv_isha, view);
            if (ishaText == null) break missingView;
            id = R.id.tv_isha_title;
            final TextView ishaTitleText = (TextView) ViewFinder.findChildViewById(R.id.tv_isha_title, view);
            if (ishaTitleText == null) break missingView;
            id = R.id.tv_maghrib;
            final TextView maghribText = (TextView) ViewFinder.findChildViewById(R.id.tv_maghrib, view);
            if (maghribText == null) break missingView;
            id = R.id.tv_maghrib_title;
            final TextView maghribTitleText = (TextView) ViewFinder.findChildViewById(R.id.tv_maghrib_title, view);
            if (maghribTitleText == null) break missingView;

            final LinearLayout root = (LinearLayout) view;
            // The binding field names do not describe these views. From how they are used below,
            // titleText shows the Fajr angle, spacerView and captionText show the Maghrib title
            // and value, and valueText and subtitleText show the Isha title and value.
            bindings = new ListRowBinding(root, back, close, fajrLayout, ishaLayout, maghribLayout,
                    ishaAngleButton, ishaMinutesButton, maghribAngleButton, maghribMinutesButton,
                    ishaGroup, maghribGroup, fajrAngleText, ishaText, ishaTitleText, maghribText, maghribTitleText);

            // Settings are read once here; the texts below and every later picker in
            // showValuePicker work from this copy, not a fresh read.
            preferences = new AppSharedPreferences(activity, 0);
            prayerTimeSettings = preferences.getPrayerTimingsSettingsDetails();

            // The navigator is the parent fragment when this page is nested, otherwise the
            // activity; whichever it is must implement HomeNavigator or the cast throws
            // ClassCastException.
            if (getParentFragment() != null)
                callback = (HomeNavigator) getParentFragment();
            else
                callback = (HomeNavigator) activity;

            // The degree sign is appended by string concatenation, so the value shows in Java's
            // default number format.
            bindings.titleText.setText(prayerTimeSettings.getPrayerCustomMethod().getFajrAngle()+"°");
            // A Maghrib selector of 0 means angle mode and any other value means minutes mode. By
            // their use here, dividerView and footerText are the Maghrib angle and minutes radios;
            // the matching one is checked and given the bg_12_corners background, while the other
            // is unchecked and loses its background through resource 0.
            if (prayerTimeSettings.getPrayerCustomMethod().getMaghribSelector() == 0){
                ((TextView) bindings.spacerView).setText(getString(R.string.maghrib_angle));
                bindings.captionText.setText(prayerTimeSettings.getPrayerCustomMethod().getMaghribAngle()+"°");

                ((RadioButton) bindings.dividerView).setChecked(true);
                ((RadioButton) bindings.footerText).setChecked(false);

                ((RadioButton) bindings.dividerView).setBackgroundResource(R.drawable.bg_12_corners);
                ((RadioButton) bindings.footerText).setBackgroundResource(0);

            } else {

                ((TextView) bindings.spacerView).setText(getString(R.string.maghrib_minutes));
                // getQuantityString picks the plural form for the count and also formats that same
                // count into it, so 1 and 5 can use different wording.
                bindings.captionText.setText(getResources().getQuantityString(R.plurals.minute, prayerTimeSettings.getPrayerCustomMethod().getMaghribMinutes(), prayerTimeSettings.getPrayerCustomMethod().getMaghribMinutes()));

                ((RadioButton) bindings.dividerView).setChecked(false);
                ((RadioButton) bindings.footerText).setChecked(true);

                ((RadioButton) bindings.footerText).setBackgroundResource(R.drawable.bg_12_corners);
                ((RadioButton) bindings.dividerView).setBackgroundResource(0);
            }

            // Isha follows the same rule as Maghrib: selector 0 shows the angle and anything else
            // the minutes, with contentLayout and overlayLayout as the angle and minutes radios.
            if (prayerTimeSettings.getPrayerCustomMethod().getIshaSeletor() == 0){
                bindings.valueText.setText(getString(R.string.isha_angle));
                bindings.subtitleText.setText(prayerTimeSettings.getPrayerCustomMethod().getIshaAngle()+"°");

                ((RadioButton) bindings.contentLayout).setChecked(true);
                ((RadioButton) bindings.overlayLayout).setChecked(false);

                ((RadioButton) bindings.contentLayout).setBackgroundResource(R.drawable.bg_12_corners);
                ((RadioButton) bindings.overlayLayout).setBackgroundResource(0);

            } else {

                bindings.valueText.setText(getString(R.string.isha_minutes));
                bindings.subtitleText.setText(getResources().getQuantityString(R.plurals.minute, prayerTimeSettings.getPrayerCustomMethod().getIshaMinutes(), prayerTimeSettings.getPrayerCustomMethod().getIshaMinutes()));

                ((RadioButton) bindings.contentLayout).setChecked(false);
                ((RadioButton) bindings.overlayLayout).setChecked(true);

                ((RadioButton) bindings.overlayLayout).setBackgroundResource(R.drawable.bg_12_corners);
                ((RadioButton) bindings.contentLayout).setBackgroundResource(0);
            }

            ((RadioGroup) bindings.summaryText).setOnCheckedChangeListener(new CalculationSelectorListener(this, 0));
            ((RadioGroup) bindings.labelText).setOnCheckedChangeListener(new CalculationSelectorListener(this, 1));

            ((ImageView) bindings.iconImage).setOnClickListener(new CalculationMethodClickListener(this, 0));
            ((ImageView) bindings.badgeImage).setOnClickListener(new CalculationMethodClickListener(this, 1));

            ((LinearLayout) bindings.primaryLayout).setOnClickListener(new CalculationMethodClickListener(this, 2));
            ((LinearLayout) bindings.arrowImage).setOnClickListener(new CalculationMethodClickListener(this, 3));

            ((LinearLayout) bindings.secondaryLayout).setOnClickListener(new CalculationMethodClickListener(this, 4));

            return root;
        }
        // id names the last view looked up, which is the one that was missing.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * caseType selects the value: 0 Fajr angle, 1 Maghrib angle, 2 Maghrib minutes, 3 Isha angle,
     * 4 Isha minutes. Returns at once while a sheet from an earlier call is still showing, so
     * repeated taps do not stack dialogs.
     */
    public final void showValuePicker(final int caseType) {
        if (dialog != null && dialog.isShowing())
            return;

        // This second preferences instance is the one passed to the confirm listener; the
        // preferences field is not used here.
        final AppSharedPreferences preferences1 = new AppSharedPreferences(activity, 0);
        dialog = new BottomSheetDialog(activity);
        final View dialogView = getLayoutInflater().inflate(R.layout.sheet_prayer_number_picker, null);
        dialog.setContentView(dialogView);

        final TextView title = dialogView.findViewById(R.id.title);
        final NumberPicker numberPicker = dialogView.findViewById(R.id.number_picker);
        // Picker indices start at 0 and map one to one onto positions in the option lists built
        // below.
        numberPicker.setMinValue(0);

        // The display strings and one value list are filled in step, so picker index i is the text
        // and value at i. Angle cases fill the Double list and minute cases the Integer list; the
        // other stays empty, and both go to the confirm listener.
        final ArrayList<String> displayedValuesList = new ArrayList<>();
        final ArrayList<Double> displayedValuesListDB = new ArrayList<>();
        final ArrayList<Integer> displayedValuesListDBInt = new ArrayList<>();
        // foundIndex counts the options before the first one equal to the stored value and stops
        // once isFound is set; if nothing matches, it ends equal to the list size, one past the
        // last index.
        int foundIndex = 0;
        boolean isFound = false;



        if (caseType == 0){

            // Steps of 0.5 from 9 are exact in binary floating point, so the loop reaches 23.5
            // exactly and == can match stored values: 30 options, and a stored angle of 18 gives
            // foundIndex (18 - 9) / 0.5 = 18.
            for(double m = 9; m<=23.5; m+=0.5) {
                // m is a double, so the labels read "9.0°", "9.5°" and so on.
                displayedValuesList.add(m+"°");
                displayedValuesListDB.add(m);

                if (!isFound && prayerTimeSettings.getPrayerCustomMethod().getFajrAngle() == m)
                    isFound = true;

                if (!isFound)
                    foundIndex += 1;
            }

            title.setText(getString(R.string.fajr_angle));

        } else if (caseType == 1) {

            // Maghrib angle options run from 0 to 5 in half steps, 11 in all; a stored 2.5 sits at
            // index 5.
            for(double m = 0; m<=5.0; m+=0.5) {
                displayedValuesList.add(m+"°");
                displayedValuesListDB.add(m);

                if (!isFound && prayerTimeSettings.getPrayerCustomMethod().getMaghribAngle() == m)
                    isFound = true;

                if (!isFound)
                    foundIndex += 1;
            }

            title.setText(getString(R.string.maghrib_angle));
            numberPicker.setValue(foundIndex);

        } else if (caseType == 2) {

            // Minute options cover 0 to 180 inclusive, 181 entries, so the index equals the minute
            // count: a stored 20 preselects index 20.
            for(int m = 0; m<=180; m++) {
                displayedValuesList.add(getResources().getQuantityString(R.plurals.minute, m, m));
                displayedValuesListDBInt.add(m);

                if (!isFound && prayerTimeSettings.getPrayerCustomMethod().getMaghribMinutes() == m)
                    isFound = true;

                if (!isFound)
                    foundIndex += 1;
            }

            title.setText(getString(R.string.maghrib_minutes));
            numberPicker.setValue(foundIndex);
        } else if (caseType == 3) {

            // Isha angle uses the same 9 to 23.5 range as Fajr, so index = (angle - 9) / 0.5.
            for(double m = 9; m<=23.5; m+=0.5) {
                displayedValuesList.add(m+"°");
                displayedValuesListDB.add(m);

                if (!isFound && prayerTimeSettings.getPrayerCustomMethod().getIshaAngle() == m)
                    isFound = true;

                if (!isFound)
                    foundIndex += 1;
            }

            title.setText(getString(R.string.isha_angle));
            numberPicker.setValue(foundIndex);
        } else if (caseType == 4) {

            // Same 0 to 180 minute range as Maghrib, so the index again equals the minutes.
            for(int m = 0; m<=180; m++) {
                displayedValuesList.add(getResources().getQuantityString(R.plurals.minute, m, m));
                displayedValuesListDBInt.add(m);

                if (!isFound && prayerTimeSettings.getPrayerCustomMethod().getIshaMinutes() == m)
                    isFound = true;

                if (!isFound)
                    foundIndex += 1;
            }

            title.setText(getString(R.string.isha_minutes));
            numberPicker.setValue(foundIndex);
        }


        final String[] setDisplayedValues = displayedValuesList.toArray(new String[displayedValuesList.size()]);

        // Displayed values must cover every index from min to max; using size - 1 as the maximum
        // makes the array length match that range exactly.
        numberPicker.setMaxValue(displayedValuesList.size()-1);
        // With wrapping off, scrolling stops at the first and last option instead of cycling from
        // the end of the range back to its start.
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setDisplayedValues(setDisplayedValues);
        // The stored value is selected again once the range and labels are in place; for the Fajr
        // angle this is the only place it is set.
        numberPicker.setValue(foundIndex);

        dialogView.findViewById(R.id.close).setOnClickListener(new CalculationMethodClickListener(this, 5));

        // The confirm listener receives the picker, caseType, both value lists and preferences1;
        // for angle cases only the Double list has entries, and for minute cases only the Integer
        // list.
        dialogView.findViewById(R.id.done).setOnClickListener(new NumberPickerConfirmListener(this, numberPicker, caseType, displayedValuesListDB, displayedValuesListDBInt, preferences1));

        dialog.show();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The view binding is dropped along with the view, while dialog and prayerTimeSettings are
        // kept.
        bindings = null;
    }

    @Override
    public final void onHiddenChanged(final boolean hidden) {}

}
