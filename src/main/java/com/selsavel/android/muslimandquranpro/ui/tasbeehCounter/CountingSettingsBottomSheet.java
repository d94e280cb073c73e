/*
 * Bottom sheet that holds the tasbih counting settings inside a frame. On dismissal it makes the
 * host activity re-read those settings from preferences.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.bridge.ViewFinder;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;

public class CountingSettingsBottomSheet extends BottomSheetDialogFragment implements HomeNavigator {
    /**
     * Set from getActivity in onCreateView, and onDismissed needs it to be a CountingActivity.
     */
    public TasbeehListener host;

    @Override
    public void onDismissed() {
        CountingActivity activity = (CountingActivity) host;
        // Re-reading before dismiss leaves the activity holding the settings as they are stored at
        // that moment. A host that is not a CountingActivity throws ClassCastException here, and a
        // null host throws if onCreateView never ran.
        activity.appSettings = activity.appPreferences.getTasbihCounterSettings();
        dismiss();
    }

    /**
     * This sheet ignores navigation requests.
     */
    @Override
    public void showPage(int toolbar) {

    }

    @Override
    public void replaceFragment(Fragment fragment, int container) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.sheet_tasbih_counting_settings_holder, container, false);

        final FrameLayout flSettingsHolder = (FrameLayout) ViewFinder.find(R.id.fl_settings_holder, view);
        // Without the settings frame the layout cannot be used, so creation fails with the missing
        // view's resource name.
        if (flSettingsHolder == null) {
            final String missingId = view.getResources().getResourceName(R.id.fl_settings_holder);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        final ConstraintLayout root = (ConstraintLayout) view;

        host = (TasbeehListener) getActivity();
        // The show listener is installed here, before the dialog is first shown, with the
        // counting-settings type.
        getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_COUNTING_SETTINGS));

        return root;
    }
}
