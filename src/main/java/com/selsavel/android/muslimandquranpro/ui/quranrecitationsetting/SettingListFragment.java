/*
 * Shows the choices for one Quran recitation setting as a list, picking the setting from the
 * integer "type" argument and its current values from the serialized "model" argument.
 * onCreateView builds the binding, reads the arguments and preferences, and fills the item list
 * and title for that type. It also sets selectedValue to the stored choice, and the adapter, which
 * is given this fragment, can read it. showPickerDialog opens a bottom sheet with a NumberPicker
 * for numeric entries and hands the picker and its kind to PickerClickListener.
 */
package com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.SliderTouchListener;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.model.reciter.StopAfterModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import app.bridge.ViewFinder;
import app.dispatch.PickerClickListener;
import app.dispatch.SettingClickListener;
import app.quran.ui.QuranFragmentBinding;

import recycler.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import audio.AudioFileUtils;

public class SettingListFragment extends Fragment {
    public FragmentActivity activity;
    public QuranFragmentBinding binding;
    public HajjAndUmrahGuideAdapter adapter;
    /**
     * Stays -1 when type is outside 0 to 6, since no branch overwrites it.
     */
    public int selectedValue = -1;
    public SettingsModel settings;
    public int type;
    public ArrayList items;

    public AppSharedPreferences prefs;

    public BottomSheetDialog sheetDialog;
    public ThemeQuran theme;
    public HomeNavigator listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Captured here because onAttach runs before onCreateView, which needs activity for the
        // preferences, the theme and the adapter.
        activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment to take part in the host's options menu.
        setHasOptionsMenu(true);
    }

    // Looks up a child view of the layout and fails with its resource name when it is absent.
    private static View findRequiredView(int id, View root) {
        View child = ViewFinder.findChildView(id, root);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_list, container, false);
        ImageView back = (ImageView) findRequiredView(R.id.back, view);
        ImageView close = (ImageView) findRequiredView(R.id.close, view);
        // The header, next, play, previous, tv_duration and tv_player_title lookups keep no
        // reference; they only make inflation fail early, with the resource name, if the layout
        // lacks one of them.
        findRequiredView(R.id.header, view);
        findRequiredView(R.id.next, view);
        findRequiredView(R.id.play, view);
        RelativeLayout player = (RelativeLayout) findRequiredView(R.id.player, view);
        findRequiredView(R.id.previous, view);
        RecyclerView recyclerView = (RecyclerView) findRequiredView(R.id.rv_data, view);
        AppCompatSeekBar seekBar = (AppCompatSeekBar) findRequiredView(R.id.seek_bar, view);
        TextView title = (TextView) findRequiredView(R.id.title, view);
        findRequiredView(R.id.tv_duration, view);
        findRequiredView(R.id.tv_player_title, view);
        binding = new QuranFragmentBinding((RelativeLayout) view, back, close, player, recyclerView, seekBar, title);
        prefs = new AppSharedPreferences(activity, 0);
        // Requires arguments with a "model" entry, since getArguments() is dereferenced directly.
        // A missing "type" yields -1, which falls into the generic branch with an empty list.
        settings = (SettingsModel) getArguments().getSerializable("model");
        type = getArguments().getInt("type", -1);


        // A parent fragment takes priority as the navigator; otherwise the host activity is used,
        // and whichever is used must implement HomeNavigator or the cast throws
        // ClassCastException.
        if (getParentFragment() != null) {
            listener = (HomeNavigator) getParentFragment();
        } else {
            listener = (HomeNavigator) activity;
        }

        // The theme comes from the Quran settings saved in preferences, not from the model
        // argument.
        theme = AudioFileUtils.resolveTheme(activity, prefs.getQuranSettings().getTheme());

        if (type == 6) {
            // The stored stop-after value is turned into a StopAfterModel with a Gson instance,
            // and its minute and verse counts fill the second and third labels.
            StopAfterModel model = (StopAfterModel) com.google.android.gms.internal.ads.c_2.l(StopAfterModel.class, new Gson(), settings.getRecitation().getStopAfterModel());
            items = new ArrayList<>();
            items.add(getString(R.string.never));
            // The count is passed twice: once to choose the plural form and once as the format
            // argument, so in English a min of 1 picks the singular text and 30 picks the plural
            // text with 30 filled in.
            items.add(getResources().getQuantityString(R.plurals.stop_after_minutes, model.getMin(), model.getMin()));
            items.add(getResources().getQuantityString(R.plurals.stop_after_verses, model.getVerse(), model.getVerse()));
            adapter = new HajjAndUmrahGuideAdapter(this, activity, items);
        } else if (type == 1) {
            items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.recitation_speed)));
            adapter = new HajjAndUmrahGuideAdapter(this, activity, items);
        } else if (type == 2) {
            items = new ArrayList<>();
            items.add(getString(R.string.play_next_verse));
            items.add(getString(R.string.repeat_verse, settings.getRecitation().getRepeatVerse()));
            items.add(getString(R.string.repeat_indefinite_times));
            // This value is set again from the same getter in the switch below, so the result is
            // the same either way.
            selectedValue = settings.getRecitation().getRepeatEndVerse();
            adapter = new HajjAndUmrahGuideAdapter(this, activity, items);
        } else {
            // Starts empty so an unknown type still gets an adapter with no rows; types 0, 3, 4
            // and 5 replace it with a copy of their string array.
            items = new ArrayList<>();

            if (type == 0) {
                // Copying into a new ArrayList gives a resizable list instead of the fixed-size
                // view that Arrays.asList returns.
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.forward_rewind_buttons)));
            } else if (type == 3) {
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.repeat_end_surah)));
            } else if (type == 4) {
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.repeat_end_page)));
            } else if (type == 5) {
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.repeat_end_juz)));
            }
            adapter = new HajjAndUmrahGuideAdapter(this, activity, items);
        }


        RecyclerViewUtils.setup((RecyclerView) binding.recyclerView);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
        ((RelativeLayout) binding.noResultView).setVisibility(View.GONE);
        // Sets the title and the stored choice for each type; only type 0 shows again the
        // RelativeLayout hidden just above, and unknown types leave the title as inflated.
        switch (type) {
            case 0:
                ((RelativeLayout) binding.noResultView).setVisibility(View.VISIBLE);
                ((TextView) binding.components).setText(R.string.forward_rewind_buttons);
                selectedValue = settings.getRecitation().getFwdRewind();
                break;
            case 1:
                ((TextView) binding.components).setText(R.string.speed);
                selectedValue = settings.getRecitation().getSpeed();
                break;
            case 2:
                ((TextView) binding.components).setText(R.string.at_the_end_of_a_verse);
                selectedValue = settings.getRecitation().getRepeatEndVerse();
                break;
            case 3:
                ((TextView) binding.components).setText(R.string.at_the_end_of_a_surah);
                selectedValue = settings.getRecitation().getRepeatEndSurah();
                break;
            case 4:
                ((TextView) binding.components).setText(R.string.at_the_end_of_a_page);
                selectedValue = settings.getRecitation().getRepeatEndPage();
                break;
            case 5:
                ((TextView) binding.components).setText(R.string.at_the_end_of_a_juz);
                selectedValue = settings.getRecitation().getRepeatEndJuz();
                break;
            case 6:
                ((TextView) binding.components).setText(R.string.stop_after);
                // The stop-after value is parsed a second time so its mode can serve as the
                // selected value.
                StopAfterModel model = (StopAfterModel) com.google.android.gms.internal.ads.c_2.l(StopAfterModel.class, new Gson(), settings.getRecitation().getStopAfterModel());
                selectedValue = model.getMode();
                break;
        }


        ((AppCompatSeekBar) binding.topButton).setOnTouchListener(new SliderTouchListener(4));

        ((ImageView) binding.container).setOnClickListener(new SettingClickListener(this, 0));
        ((ImageView) binding.searchLayout).setOnClickListener(new SettingClickListener(this, 1));

        return view;
    }

    /**
     * Builds a new bottom sheet on each call and keeps it in sheetDialog. Kind 0 allows 2 to 200,
     * kind 1 shows 1 to 480 minutes, and kind 2 allows 1 to 6223. Any other kind shows an
     * unconfigured picker whose done button has no listener.
     */
    public final void showPickerDialog(int type) {
        sheetDialog = new BottomSheetDialog(activity);
        View view = getLayoutInflater().inflate(R.layout.sheet_verse_repeat, null);
        sheetDialog.setContentView(view);

        NumberPicker picker = view.findViewById(R.id.np);
        // done is looked up on the dialog and the others on the inflated view; both lookups work
        // because setContentView has already attached the view.
        ImageView done = sheetDialog.findViewById(R.id.done);
        TextView title = view.findViewById(R.id.title);
        if (type == 0) {
            title.setText(getString(R.string.select_verse));
            done.setOnClickListener(new PickerClickListener(this, picker, 0));
            picker.setMinValue(2);
            picker.setMaxValue(200);
            // With wrapping off, scrolling stops at the bounds instead of jumping from the maximum
            // back to the minimum; each branch does the same.
            picker.setWrapSelectorWheel(false);
        } else if (type == 1) {
            title.setText(getString(R.string.stop_after));
            done.setOnClickListener(new PickerClickListener(this, picker, 1));
            // The labels must number max - min + 1 = 480; value v shows minutes[v - 1], so value 1
            // reads as one minute and value 480 as 480 minutes.
            String[] minutes = new String[480];
            minutes[0] = getResources().getQuantityString(R.plurals.minute, 1, 1);
            for (int i = 1; i < minutes.length; i++) {
                // Each label is built from i + 1, so it is one more than its index.
                minutes[i] = getResources().getQuantityString(R.plurals.minute, i + 1, i + 1);
            }
            picker.setDisplayedValues(minutes);
            picker.setMinValue(1);
            picker.setMaxValue(480);
            picker.setWrapSelectorWheel(false);
        } else if (type == 2) {
            title.setText(getString(R.string.stop_after));
            done.setOnClickListener(new PickerClickListener(this, picker, 2));
            picker.setMinValue(1);
            picker.setMaxValue(6223);
            picker.setWrapSelectorWheel(false);
        }
        sheetDialog.show();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view tree be collected while the fragment instance may
        // still live, for example on the back stack; nothing may use binding after this point.
        binding = null;
    }
}
