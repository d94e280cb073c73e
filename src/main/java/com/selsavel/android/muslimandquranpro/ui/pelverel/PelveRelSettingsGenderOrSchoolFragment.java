/*
 * Shows a two-option picker, either male and female or shaffi and hanafi, chosen by the required
 * isGender argument. onCreateView checks and binds the views and attaches click listeners to both
 * option rows and to the back and close buttons. onViewCreated then loads UserSettings, resolves
 * the HomeNavigator, sets the labels and title, and decides which option starts marked.
 * firstSelected is the only selection state, and updateIcons turns it into one visible check icon.
 * Both are public, so code holding this fragment can change the mark.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.work.impl.SharedViewBinding;

import app.pelverel.GenderOrSchoolClickListener;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import settings.UserSettings;

import app.bridge.ViewFinder;

public class PelveRelSettingsGenderOrSchoolFragment extends Fragment {
    public Context context;
    public FragmentActivity activity;
    public HomeNavigator navigator;
    /**
     * true marks the first row and false the second; it is meaningful only after onViewCreated has
     * set it.
     */
    public boolean firstSelected;
    public AppSharedPreferences preferences;
    public UserSettings guideSettings;
    public SharedViewBinding binding;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call's return value is ignored; the inflated view below is what this method
        // returns.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_salah_guide_settings_gender_or_school, container, false);
        ImageView back = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
        if (back == null) {
            throw missingView(view, R.id.back);
        }
        ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
        if (close == null) {
            throw missingView(view, R.id.close);
        }
        // The header is only checked for presence; it is not kept.
        if ((RelativeLayout) ViewFinder.findChildViewById(R.id.header, view) == null) {
            throw missingView(view, R.id.header);
        }
        ImageView selectedFirst = (ImageView) ViewFinder.findChildViewById(R.id.iv_selected_1, view);
        if (selectedFirst == null) {
            throw missingView(view, R.id.iv_selected_1);
        }
        ImageView selectedSecond = (ImageView) ViewFinder.findChildViewById(R.id.iv_selected_2, view);
        if (selectedSecond == null) {
            throw missingView(view, R.id.iv_selected_2);
        }
        // The first holder is not stored in the binding, so its listener is attached straight to
        // this local below.
        View holderFirst = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_holder_1, view);
        if (holderFirst == null) {
            throw missingView(view, R.id.layout_holder_1);
        }
        RelativeLayout holderSecond = (RelativeLayout) ViewFinder.findChildViewById(R.id.layout_holder_2, view);
        if (holderSecond == null) {
            throw missingView(view, R.id.layout_holder_2);
        }
        TextView textFirst = (TextView) ViewFinder.findChildViewById(R.id.tv_holder_1, view);
        if (textFirst == null) {
            throw missingView(view, R.id.tv_holder_1);
        }
        TextView textSecond = (TextView) ViewFinder.findChildViewById(R.id.tv_holder_2, view);
        if (textSecond == null) {
            throw missingView(view, R.id.tv_holder_2);
        }
        TextView title = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
        if (title == null) {
            throw missingView(view, R.id.tv_title);
        }
        ConstraintLayout root = (ConstraintLayout) view;
        // Fields a to h take back, close, the two check icons, the second holder, the two labels
        // and the title, in that order. Later code casts them back by that order.
        SharedViewBinding holder = new SharedViewBinding();
        holder.a = back;
        holder.b = close;
        holder.c = selectedFirst;
        holder.d = selectedSecond;
        holder.e = holderSecond;
        holder.f = textFirst;
        holder.g = textSecond;
        holder.h = title;
        this.binding = holder;

        // Both option rows and both header buttons share one listener class, told apart by index 0
        // to 3.
        holderFirst.setOnClickListener(new GenderOrSchoolClickListener(this, 0));
        ((RelativeLayout) this.binding.e).setOnClickListener(new GenderOrSchoolClickListener(this, 1));
        ((ImageView) this.binding.a).setOnClickListener(new GenderOrSchoolClickListener(this, 2));
        ((ImageView) this.binding.b).setOnClickListener(new GenderOrSchoolClickListener(this, 3));

        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Settings are loaded here, not in onCreateView, so guideSettings stays null until the
        // view exists.
        this.preferences = new AppSharedPreferences(this.context, Context.MODE_PRIVATE);
        this.guideSettings = this.preferences.getPelveRelSettings();
        // When nested in a parent fragment, that parent must implement HomeNavigator; otherwise
        // the activity must, or the cast throws ClassCastException.
        if (getParentFragment() != null) {
            this.navigator = (HomeNavigator) getParentFragment();
        } else {
            this.navigator = (HomeNavigator) this.activity;
        }
        // requireArguments throws IllegalStateException when no arguments were set. A bundle
        // without the key reads as false and shows the school choice.
        boolean isGender = requireArguments().getBoolean("isGender");
        if (isGender) {
            ((TextView) this.binding.f).setText(getString(R.string.male));
            ((TextView) this.binding.g).setText(getString(R.string.female));
            this.firstSelected = this.guideSettings.getGender() == 2;
            ((TextView) this.binding.h).setText(getString(R.string.gender));
        } else {
            ((TextView) this.binding.f).setText(getString(R.string.shaffi));
            ((TextView) this.binding.g).setText(getString(R.string.hanafi));
            // School 1 marks the first row (shaffi) and any other value the second (hanafi). This
            // matches the label the settings page shows for the same value.
            this.firstSelected = this.guideSettings.getSchoolOfThought() == 1;
            ((TextView) this.binding.h).setText(getString(R.string.school_of_thought));
        }
        // Must run after firstSelected is set and while binding is non-null.
        updateIcons();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * One check icon is visible at a time: true shows c and removes d from the layout with GONE,
     * and false does the reverse.
     */
    public final void updateIcons() {
        if (this.firstSelected) {
            ((ImageView) this.binding.c).setVisibility(View.VISIBLE);
            ((ImageView) this.binding.d).setVisibility(View.GONE);
            return;
        }
        ((ImageView) this.binding.d).setVisibility(View.VISIBLE);
        ((ImageView) this.binding.c).setVisibility(View.GONE);
    }

    /**
     * Only builds the exception, which the caller throws, naming the missing id by its resource
     * name.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
