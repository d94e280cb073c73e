/*
 * Builds the general settings page by inflating its layout, checking that every required view is
 * present, and wrapping those views in a FastingCardBinding whose fields are cast back to the
 * widgets they hold at each use. The stored time format, distance format and Islamic date
 * adjustment set the starting radio choices and the day count. Each control is then given a
 * listener object that receives this fragment and an index. Three pairs of fields (context and
 * hostActivity, sharedPreferences and appPreferences, settingsListener and parentSettingsListener)
 * each hold the same object and are set together, in onAttach and onCreateView.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import app.bridge.ViewFinder;
import app.recordings.SettingsSwitchListener;
import app.ui.binding.FastingCardBinding;

public class GeneralSettingFragment extends Fragment {
    /**
     * Set from getActivity() in onAttach rather than from the Context argument, so it is the host
     * FragmentActivity; onCreateView and onHiddenChanged reach resources, the application object
     * and preferences through it.
     */
    public FragmentActivity context;
    /**
     * Set in onCreateView and set to null in onDestroyView; most of its fields are read as plain
     * Views and cast at each use to the widget placed in that slot.
     */
    public FastingCardBinding binding;
    public AppSharedPreferences sharedPreferences;
    /**
     * Host that receives this page's navigation; the cast in onCreateView fails with
     * ClassCastException if the parent fragment or activity does not implement HomeNavigator.
     */
    public HomeNavigator settingsListener;
    /** The names under which the screen's listeners read the fields above. */
    public FragmentActivity hostActivity;
    public AppSharedPreferences appPreferences;
    public HomeNavigator parentSettingsListener;
    /**
     * Built in onCreateView with rb_am_pm as the 12-hour button and rb_24_hr as the 24-hour
     * button.
     */
    public Views generalSettingsBinding;

    /** The time format and distance choices, as the radio listener reads them. */
    public static final class Views {
        public final RadioButton rbTimeFormat12;
        public final RadioButton rbTimeFormat24;
        public final RadioButton rbKilometer;
        public final RadioButton rbMile;

        Views(RadioButton rbTimeFormat12, RadioButton rbTimeFormat24, RadioButton rbKilometer, RadioButton rbMile) {
            this.rbTimeFormat12 = rbTimeFormat12;
            this.rbTimeFormat24 = rbTimeFormat24;
            this.rbKilometer = rbKilometer;
            this.rbMile = rbMile;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = getActivity();
        hostActivity = this.context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_general_settings, container, false);
        // Required views are looked up in layout order; the first missing one aborts with its resource name.
        ImageView close = requireView(v, R.id.close);
        RelativeLayout layoutDateAdjust = requireView(v, R.id.layout_date_adjust);
        RelativeLayout layoutShowAnimation = requireView(v, R.id.layoutShowAnimation);
        RadioButton rb24Hr = requireView(v, R.id.rb_24_hr);
        RadioButton rbAmPm = requireView(v, R.id.rb_am_pm);
        RadioButton rbKm = requireView(v, R.id.rb_km);
        RadioButton rbMiles = requireView(v, R.id.rb_miles);
        RadioGroup rgDistance = requireView(v, R.id.rg_distance);
        RadioGroup rgTime = requireView(v, R.id.rg_time);
        SwitchMaterial switchAnimation = requireView(v, R.id.switch_animation);
        TextView tvCustomizeMenu = requireView(v, R.id.tv_customize_menu);
        TextView tvDate = requireView(v, R.id.tv_date);
        // tv_date1 and tv_notify_widget are only checked for presence; the views found are not
        // kept.
        requireView(v, R.id.tv_date1);
        TextView tvDeviceSetting = requireView(v, R.id.tv_device_setting);
        TextView tvHadith = requireView(v, R.id.tv_hadith);
        TextView tvLanguage = requireView(v, R.id.tv_language);
        requireView(v, R.id.tv_notify_widget);
        TextView tvPelveRel = requireView(v, R.id.tv_salah_guide);
        TextView tvTasbih = requireView(v, R.id.tv_tasbih);
        // The argument order decides which binding field each widget lands in, and every cast
        // further down relies on that placement.
        binding = new FastingCardBinding((LinearLayout) v, close, layoutDateAdjust, layoutShowAnimation, rb24Hr, rbAmPm,
                rbKm, rbMiles, rgDistance, rgTime, switchAnimation, tvCustomizeMenu, tvDate, tvDeviceSetting, tvHadith,
                tvLanguage, tvPelveRel, tvTasbih);
        // Views takes the 12-hour button first, so rbAmPm becomes rbTimeFormat12 and rb24Hr
        // becomes rbTimeFormat24.
        generalSettingsBinding = new Views(rbAmPm, rb24Hr, rbKm, rbMiles);

        // The host is the parent fragment when nested, otherwise the activity.
        if (getParentFragment() != null)
            settingsListener = (HomeNavigator) getParentFragment();
        else
            settingsListener = (HomeNavigator) context;
        parentSettingsListener = settingsListener;


        sharedPreferences = new AppSharedPreferences(context, 0);
        appPreferences = sharedPreferences;
        // getQuantityString picks the form of R.plurals.day that matches the adjustment and also
        // formats that same number into the text; for example, an adjustment of 2 selects the form
        // for 2 and inserts 2.
        binding.tvFasting.setText(context.getResources().getQuantityString(R.plurals.day, sharedPreferences.getIslamicDateAdjustment(), sharedPreferences.getIslamicDateAdjustment()));
        // A time format of 0 checks and highlights root and clears the background of
        // tvIftarCounter; any other value does the reverse, so exactly one of the two buttons
        // carries bg_12_corners.
        if (sharedPreferences.getTimeFormat() == 0) {
            ((RadioButton) binding.root).setBackgroundResource(R.drawable.bg_12_corners);
            ((RadioButton) binding.tvIftarCounter).setBackgroundResource(0);
            ((RadioButton) binding.root).setChecked(true);
        } else {
            ((RadioButton) binding.tvIftarCounter).setBackgroundResource(R.drawable.bg_12_corners);
            ((RadioButton) binding.root).setBackgroundResource(0);
            ((RadioButton) binding.tvIftarCounter).setChecked(true);
        }
        // The distance format is read straight from the distance_format key and defaults to 0 when
        // unset, which selects header; any other value selects fastingDua.
        if (sharedPreferences.preferences.getInt("distance_format", 0) == 0) {
            ((RadioButton) binding.header).setBackgroundResource(R.drawable.bg_12_corners);
            ((RadioButton) binding.fastingDua).setBackgroundResource(0);
            ((RadioButton) binding.header).setChecked(true);
        } else {
            ((RadioButton) binding.fastingDua).setBackgroundResource(R.drawable.bg_12_corners);
            ((RadioButton) binding.header).setBackgroundResource(0);
            ((RadioButton) binding.fastingDua).setChecked(true);
        }

        ((RadioGroup) binding.tvIftarTime).setOnCheckedChangeListener(new GeneralSettingRadioListener(this, 0));

        ((RadioGroup) binding.iftarCounterLayout).setOnCheckedChangeListener(new GeneralSettingRadioListener(this, 1));

        ((ImageView) binding.ivMore).setOnClickListener(new GeneralSettingClickListener(this, 0));

        // The eight click listeners each get this fragment and their own index from 0 to 7, one
        // per tappable view.
        binding.tvFastingDuaArabic.setOnClickListener(new GeneralSettingClickListener(this, 1));

        ((TextView) binding.tvViewAllFasting).setOnClickListener(new GeneralSettingClickListener(this, 2));

        ((TextView) binding.tvSuhoorTime).setOnClickListener(new GeneralSettingClickListener(this, 3));

        ((RelativeLayout) binding.tvFastingTitle).setOnClickListener(new GeneralSettingClickListener(this, 4));

        binding.fastingDuaTitle.setOnClickListener(new GeneralSettingClickListener(this, 5));

        ((TextView) binding.tvFastingDuaTranslation).setOnClickListener(new GeneralSettingClickListener(this, 6));

        binding.tvFastingDate.setOnClickListener(new GeneralSettingClickListener(this, 7));

        // Only premium users see the animation row; its switch starts from
        // show_animation_on_app_launch (true when unset) and gets a listener only in this branch,
        // so for other users the hidden switch has no listener.
        if (((MyApplication) context.getApplication()).hasPremium()) {
            ((RelativeLayout) binding.ivMoreCounterUnused).setVisibility(View.VISIBLE);
            ((SwitchMaterial) binding.suhoorCounterTv).setChecked(sharedPreferences.preferences.getBoolean("show_animation_on_app_launch", true));
            ((SwitchMaterial) binding.suhoorCounterTv).setOnCheckedChangeListener(new SettingsSwitchListener(this, 2));

        } else {
            ((RelativeLayout) binding.ivMoreCounterUnused).setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Looks up id under root with ViewFinder and returns it as whatever type the caller assigns;
     * the cast is unchecked, so a view of the wrong class fails with ClassCastException at the
     * call site, while an absent view throws NullPointerException with the full resource name
     * appended to the message.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        View found = ViewFinder.findChildViewById(id, root);
        if (found == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return (T) found;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy; any code that runs after
        // this must not read binding.
        binding = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the page becomes visible again, the day count is recomputed from preferences, so an
        // adjustment saved while the page was hidden appears without rebuilding the view.
        if (!hidden) {
            binding.tvFasting.setText(context.getResources().getQuantityString(R.plurals.day, sharedPreferences.getIslamicDateAdjustment(), sharedPreferences.getIslamicDateAdjustment()));
        }
    }


}
