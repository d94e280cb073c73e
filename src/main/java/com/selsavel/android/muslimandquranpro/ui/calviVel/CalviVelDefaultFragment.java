package com.selsavel.android.muslimandquranpro.ui.calviVel;

import handlers.DefaultEntryHandler;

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
import androidx.recyclerview.widget.RecyclerView;

import bindings.FragmentPrayerLogDefaultBinding;
import app.bridge.ViewFinder;
import app.calvivel.ui.DefaultFragmentClickListener;
import app.prayer.model.ReminderSettings;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import recycler.RecyclerViewUtils;

/**
 * This fragment lists the Prayers for which reminders can be set
 */
public class CalviVelDefaultFragment extends Fragment {

    /**
     * Binding object for this layout file
     */
    public FragmentPrayerLogDefaultBinding binding;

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
        // The activity is kept here because onCreateView reads preferences through it, and that
        // runs after attach.
        activity = getActivity();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Creates view for this fragment and find View by id
     * Calls HomeAdapter to list different Prayers for which reminders can be set
     * Performs onClick operations
     *
     * @param inflater           converts XML layout into objects and used to display views
     * @param container          container from DialogFragment
     * @param savedInstanceState instance of the fragment saved
     * @return converted XML layout into objects as views
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_prayer_log_default, container, false);

        // Every required view is looked up in turn; the id of the first missing one is reported
        int id = R.id.back;
        ConstraintLayout back = (ConstraintLayout) ViewFinder.find(R.id.back, view);
        if (back != null) {
            id = R.id.close;
            ImageView close = (ImageView) ViewFinder.find(R.id.close, view);
            if (close != null) {
                id = R.id.rv;
                RecyclerView rv = (RecyclerView) ViewFinder.find(R.id.rv, view);
                if (rv != null) {
                    id = R.id.sub_title;
                    // sub_title and title are only checked to exist; they are not kept in the
                    // binding.
                    if ((TextView) ViewFinder.find(R.id.sub_title, view) != null) {
                        id = R.id.title;
                        if ((TextView) ViewFinder.find(R.id.title, view) != null) {
                            LinearLayout root = (LinearLayout) view;
                            binding = new FragmentPrayerLogDefaultBinding(root, back, close, rv);

                            // When this fragment is pushed by CalviVelSettingBottomSheet it lives
                            // in that sheet's child fragment manager, so the parent is the sheet.
                            // Whichever host is picked must implement HomeNavigator, or the cast
                            // throws ClassCastException.
                            if (getParentFragment() != null) {
                                host = ((HomeNavigator) getParentFragment());
                            } else {
                                host = ((HomeNavigator) activity);
                            }

                            AppSharedPreferences appSharedPreferences = new AppSharedPreferences(activity, 0);
                            ReminderSettings reminderSettings = appSharedPreferences.getCalviVelSettings();
                            HomeAdapter defaultAdapter = new HomeAdapter(reminderSettings
                                    .getDefaultEntry());
                            // The adapter's entry handler (its items) is set after the adapter is attached. It
                            // shares the ReminderSettings and preferences instances read above, so
                            // changes go to the same objects.
                            RecyclerViewUtils.setup(binding.rv);
                            binding.rv.setAdapter(defaultAdapter);
                            defaultAdapter.items = new DefaultEntryHandler(defaultAdapter,
                                    reminderSettings, appSharedPreferences, 14);

                            binding.close.setOnClickListener(new DefaultFragmentClickListener(this, 0));

                            binding.back.setOnClickListener(new DefaultFragmentClickListener(this, 1));

                            return root;
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and id then holds the first missing
        // view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Nullifies binding object of this fragment
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is destroyed stops the fragment from keeping views it
        // no longer shows.
        binding = null;
    }
}
