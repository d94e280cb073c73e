/*
 * The sheet's state is built up over the fragment lifecycle. onAttach stores the host context and
 * its EventChangeListener, and onCreate sets the theme and gets the CalendarViewModel.
 * onCreateView then builds the Views holder, fills it from the arguments and wires the listeners.
 * Later picks rewrite the date text through onDateChanged in dateFormat's pattern. binding exists
 * only from onCreateView until onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicCalendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.calendar.CreateEventClickListener;
import app.calendar.EventChangeListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.DateChangeListener;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.SearchTextWatcher;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;

import viewmodel.CalendarViewModel;

/**
 * The sheet that creates an event, or edits the "event" argument, on the "date" argument
 * ("dd MMMM yyyy"). CreateEventClickListener closes it (0), saves (1) and opens the date picker
 * (2); saving needs a title, which SearchTextWatcher's title mode tracks.
 */
public class CreateEventBottomSheet extends BottomSheetDialogFragment implements DateChangeListener {
    /**
     * Locale.US keeps month names in English whatever the device language.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
    public Views binding;
    public Context context;
    public FragmentActivity activity;
    public EventChangeListener listener;
    public CalendarViewModel viewModel;
    /**
     * Null when creating a new event; set from the "event" argument when editing.
     */
    public Event event;
    /** True while the title holds text; SearchTextWatcher calls it hasTitle. */
    public boolean isDirty;

    /** The sheet's views. */
    public static final class Views {
        public View root;
        public TextInputEditText titleInput;
        public TextView dateText;
        public SwitchMaterial importantSwitch;
        public View saveButton;
    }

    /**
     * This getter and the setter below expose isDirty under the hasTitle name.
     */
    public boolean getHasTitle() {
        return isDirty;
    }

    public void setHasTitle(boolean hasTitle) {
        isDirty = hasTitle;
    }

    public Context getHostContext() {
        return context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
        // The cast throws ClassCastException if the host context does not implement
        // EventChangeListener.
        listener = (EventChangeListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL, so only the theme changes; setStyle has to run before the
        // dialog is created, which is why it sits in onCreate.
        setStyle(0, R.style.BottomSheetDialogThemeNoFloating);
        // Scoped to the activity, so the sheet shares one instance with the activity and its other
        // fragments.
        viewModel = new ViewModelProvider(requireActivity()).get(CalendarViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_create_event, container, false);
        binding = new Views();
        binding.root = view;
        binding.titleInput = view.findViewById(R.id.et_event_title);
        binding.dateText = view.findViewById(R.id.tv_event_date);
        binding.importantSwitch = view.findViewById(R.id.switch_event_important);
        binding.saveButton = view.findViewById(R.id.btn_event_save);
        // The save button starts grey.
        binding.saveButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#e6e6e6")));
        // Mode 17 is the watcher's title mode, which keeps hasTitle in step with the text.
        binding.titleInput.addTextChangedListener(new SearchTextWatcher(this, 17));

        // requireArguments throws IllegalStateException if the sheet was shown without arguments.
        Bundle args = requireArguments();
        binding.dateText.setText(args.getString("date"));
        event = (Event) args.getSerializable("event");
        if (event != null) {
            // The watcher is already attached, so this setText also updates hasTitle for the
            // loaded title.
            binding.titleInput.setText(event.getTitle());
            binding.importantSwitch.setChecked(event.isImportant());
        }
        // Mode 0 closes, mode 1 saves and mode 2 opens the date picker.
        view.findViewById(R.id.tv_event_cancel).setOnClickListener(new CreateEventClickListener(this, 0));
        binding.saveButton.setOnClickListener(new CreateEventClickListener(this, 1));
        binding.dateText.setOnClickListener(new CreateEventClickListener(this, 2));
        return view;
    }

    @Override
    public void onDateChanged(GregorianCalendar calendar) {
        // A picked date is written back in the same pattern as the "date" argument.
        binding.dateText.setText(dateFormat.format(calendar.getTime()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references; binding stays null until the next onCreateView.
        binding = null;
    }
}
