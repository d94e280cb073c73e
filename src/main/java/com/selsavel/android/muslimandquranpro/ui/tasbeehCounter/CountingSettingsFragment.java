/*
 * Settings screen for the tasbih counter, with a sound switch, a haptic switch, and back and close
 * buttons. onCreateView builds the binding only when all four views exist. onViewCreated then
 * loads the stored settings into the switches and attaches their listeners, and onDestroyView
 * drops the binding. The HomeNavigator it uses is the parent fragment when there is one, and the
 * activity otherwise.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;
import app.bridge.ViewFinder;
import app.settings.AppSettings;
import views.CategoriesBinding;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

public class CountingSettingsFragment extends Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView, and onViewCreated dereferences it.
     */
    public CategoriesBinding binding;
    public Context context;
    /**
     * Captured in onAttach, and used in onViewCreated both as the fallback navigator and for the
     * Home2Activity check.
     */
    public FragmentActivity activity;
    public HomeNavigator listener;
    public AppSettings settings;
    public AppSharedPreferences preferences;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_counting_settings, container, false);

        // id always names the view about to be looked up, so when a lookup fails it already holds
        // that view's ID. For example, a missing switch_sound leaves id at R.id.switch_sound.
        int id = R.id.back;
        final ImageView back = (ImageView) ViewFinder.find(R.id.back, view);
        if (back != null) {
            id = R.id.close;
            ImageView close = (ImageView) ViewFinder.find(R.id.close, view);
            if (close != null) {
                id = R.id.switch_haptic;
                final SwitchMaterial switchHaptic = (SwitchMaterial) ViewFinder.find(R.id.switch_haptic, view);
                if (switchHaptic != null) {
                    id = R.id.switch_sound;
                    final SwitchMaterial switchSound = (SwitchMaterial) ViewFinder.find(R.id.switch_sound, view);
                    if (switchSound != null) {
                        binding = new CategoriesBinding(
                            (LinearLayout) view,
                            back,
                            close,
                            switchHaptic,
                            switchSound
                        );
                        // The back and close buttons get the same listener class, with indices 0
                        // and 1.
                        back.setOnClickListener(new SettingsClickListener(this, 0));
                        ((ImageView) binding.closeButton).setOnClickListener(new SettingsClickListener(this, 1));
                        return view;
                    }
                }
            }
        }

        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is cleared to release the old views.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A nested fragment reports to its parent, and otherwise to the activity. Either one must
        // implement HomeNavigator, or the cast throws ClassCastException.
        if (getParentFragment() != null) {
            listener = (HomeNavigator) getParentFragment();
        } else {
            listener = (HomeNavigator) activity;
        }

        // Back is made visible only inside Home2Activity; elsewhere it keeps the layout's
        // visibility.
        if (activity instanceof Home2Activity) {
            ((ImageView) binding.backButton).setVisibility(View.VISIBLE);
        }

        preferences = new AppSharedPreferences(context, 0);
        // The switch states are restored before their change listeners are attached, so restoring
        // them does not trigger SettingsCheckListener.
        settings = preferences.getTasbihCounterSettings();
        ((SwitchMaterial) binding.soundSwitch).setChecked(settings.isSoundOn());
        ((SwitchMaterial) binding.hapticSwitch).setChecked(settings.isHapticOn());

        ((SwitchMaterial) binding.soundSwitch).setOnCheckedChangeListener(new SettingsCheckListener(this, 0));
        ((SwitchMaterial) binding.hapticSwitch).setOnCheckedChangeListener(new SettingsCheckListener(this, 1));
    }
}
