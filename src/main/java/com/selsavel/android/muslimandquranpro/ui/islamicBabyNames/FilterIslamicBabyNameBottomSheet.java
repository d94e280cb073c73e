/*
 * Bottom sheet for editing the baby-name search filter. onCreateView looks up every required view,
 * copies the host activity's current filter into filterState, fills the widgets from it through
 * bindFilterValues, and attaches listeners. Later edits, such as onOriginSelected, change only
 * filterState. The host that receives results is the parent fragment when there is one, otherwise
 * the activity, and either must implement FilterHost. binding exists only between onCreateView and
 * onDestroyView, so bindFilterValues and onOriginSelected work only in that window.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.bridge.ViewFinder;
import app.names.NameDetails;
import app.recordings.SheetShowListener;
import app.ui.binding.ListRowBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;

public class FilterIslamicBabyNameBottomSheet
extends BottomSheetDialogFragment
implements OnOriginSelectedListener {
    public ListRowBinding binding;
    public Context context;
    public FragmentActivity activity;
    public FilterHost listener;
    /**
     * Working copy of the activity's filter. A null field means that criterion is unset, which
     * bindFilterValues shows as an "any" label or an empty box.
     */
    public NameDetails filterState;

    /**
     * Pushes filterState into the widgets. A null gender checks All, 0 checks Boy, and any other
     * value checks Girl. Origin and character count fall back to the any_origin and any_characters
     * strings, and each text input is cleared when its value is null, so a reset state shows blank
     * boxes.
     */
    public final void bindFilterValues() {
        if (this.filterState.getGender() == null) {
            this.binding.genderGroup.check(this.binding.allRadio.getId());
        } else if (this.filterState.getGender().intValue() == 0) {
            this.binding.genderGroup.check(this.binding.boyRadio.getId());
        } else {
            this.binding.genderGroup.check(this.binding.girlRadio.getId());
        }
        if (this.filterState.getOrigin() == null) {
            this.binding.originText.setText(this.getString(R.string.any_origin));
        } else {
            this.binding.originText.setText(this.filterState.getOrigin());
        }
        if (this.filterState.getNoOfCharacters() == null) {
            this.binding.charactersText.setText(this.getString(R.string.any_characters));
        } else {
            // The count becomes the format argument of _characters; for example, a count of 5
            // fills its placeholder with 5.
            this.binding.charactersText.setText(this.getString(R.string._characters, this.filterState.getNoOfCharacters()));
        }
        if (this.filterState.getMeaning() == null) {
            this.binding.meaningInput.setText("");
        } else {
            this.binding.meaningInput.setText(this.filterState.getMeaning());
        }
        if (this.filterState.getSureName() == null) {
            this.binding.sureNameInput.setText("");
        } else {
            this.binding.sureNameInput.setText(this.filterState.getSureName());
        }
        if (this.filterState.getStartWith() == null) {
            this.binding.startWithInput.setText("");
        } else {
            this.binding.startWithInput.setText(this.filterState.getStartWith());
        }
        if (this.filterState.getEndOn() == null) {
            this.binding.endOnInput.setText("");
        } else {
            this.binding.endOnInput.setText(this.filterState.getEndOn());
        }
    }

    /**
     * Keeps the context and the hosting activity; onCreateView later casts the activity to
     * FilterHost and IslamicBabyNamesActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The view is inflated without attaching it to group; the method returns it and the dialog
        // attaches it.
        View view = inflater.inflate(R.layout.sheet_filter_islamic_baby_name, group, false);
        ImageButton cancelButton = (ImageButton)ViewFinder.findChildViewById(R.id.cancel, view);
        // Each lookup below throws a NullPointerException naming the missing resource, so a layout
        // lacking any of these ids fails here rather than later. Some views, such as iv_paid and
        // title, are only checked and never kept.
        if (cancelButton == null) {
            throw missingView(view, R.id.cancel);
        }
        RelativeLayout charactersLayout = (RelativeLayout)ViewFinder.findChildViewById(R.id.characters, view);
        if (charactersLayout == null) {
            throw missingView(view, R.id.characters);
        }
        LinearLayout doneLayout = (LinearLayout)ViewFinder.findChildViewById(R.id.done, view);
        if (doneLayout == null) {
            throw missingView(view, R.id.done);
        }
        TextInputEditText endOnInput = (TextInputEditText)ViewFinder.findChildViewById(R.id.etEndOn, view);
        if (endOnInput == null) {
            throw missingView(view, R.id.etEndOn);
        }
        TextInputEditText startingWithInput = (TextInputEditText)ViewFinder.findChildViewById(R.id.etStartingWith, view);
        if (startingWithInput == null) {
            throw missingView(view, R.id.etStartingWith);
        }
        TextInputEditText sureNameInput = (TextInputEditText)ViewFinder.findChildViewById(R.id.etSureName, view);
        if (sureNameInput == null) {
            throw missingView(view, R.id.etSureName);
        }
        TextInputEditText typeInput = (TextInputEditText)ViewFinder.findChildViewById(R.id.etType, view);
        if (typeInput == null) {
            throw missingView(view, R.id.etType);
        }
        if ((ImageView)ViewFinder.findChildViewById(R.id.iv_paid, view) == null) {
            throw missingView(view, R.id.iv_paid);
        }
        RelativeLayout originLayout = (RelativeLayout)ViewFinder.findChildViewById(R.id.origin, view);
        if (originLayout == null) {
            throw missingView(view, R.id.origin);
        }
        RadioButton allRadio = (RadioButton)ViewFinder.findChildViewById(R.id.rbAll, view);
        if (allRadio == null) {
            throw missingView(view, R.id.rbAll);
        }
        RadioButton boyRadio = (RadioButton)ViewFinder.findChildViewById(R.id.rbBoy, view);
        if (boyRadio == null) {
            throw missingView(view, R.id.rbBoy);
        }
        RadioButton girlRadio = (RadioButton)ViewFinder.findChildViewById(R.id.rbGirl, view);
        if (girlRadio == null) {
            throw missingView(view, R.id.rbGirl);
        }
        RadioGroup genderGroup = (RadioGroup)ViewFinder.findChildViewById(R.id.rgGender, view);
        if (genderGroup == null) {
            throw missingView(view, R.id.rgGender);
        }
        // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout root = (RelativeLayout)view;
        if ((TextView)ViewFinder.findChildViewById(R.id.title, view) == null) {
            throw missingView(view, R.id.title);
        }
        if ((RelativeLayout)ViewFinder.findChildViewById(R.id.toolbar, view) == null) {
            throw missingView(view, R.id.toolbar);
        }
        TextView charactersText = (TextView)ViewFinder.findChildViewById(R.id.tvCharacters, view);
        if (charactersText == null) {
            throw missingView(view, R.id.tvCharacters);
        }
        if ((TextView)ViewFinder.findChildViewById(R.id.tvCharacters1, view) == null) {
            throw missingView(view, R.id.tvCharacters1);
        }
        if ((TextView)ViewFinder.findChildViewById(R.id.tvLetterFilter, view) == null) {
            throw missingView(view, R.id.tvLetterFilter);
        }
        if ((TextView)ViewFinder.findChildViewById(R.id.tvLetterFilterDesc, view) == null) {
            throw missingView(view, R.id.tvLetterFilterDesc);
        }
        if ((TextView)ViewFinder.findChildViewById(R.id.tvMeanings, view) == null) {
            throw missingView(view, R.id.tvMeanings);
        }
        TextView originText = (TextView)ViewFinder.findChildViewById(R.id.tvOrigin, view);
        if (originText == null) {
            throw missingView(view, R.id.tvOrigin);
        }
        if ((TextView)ViewFinder.findChildViewById(R.id.tvOrigin1, view) == null) {
            throw missingView(view, R.id.tvOrigin1);
        }
        TextView resetText = (TextView)ViewFinder.findChildViewById(R.id.tvReset, view);
        if (resetText == null) {
            throw missingView(view, R.id.tvReset);
        }
        if ((TextView)ViewFinder.findChildViewById(R.id.tvShowLastName, view) == null) {
            throw missingView(view, R.id.tvShowLastName);
        }
        View divider = ViewFinder.findChildViewById(R.id.view, view);
        if (divider == null) {
            throw missingView(view, R.id.view);
        }
        this.binding = new ListRowBinding(root, cancelButton, charactersLayout, doneLayout, endOnInput, startingWithInput,
                sureNameInput, typeInput, originLayout, allRadio, boyRadio, girlRadio, genderGroup, charactersText,
                originText, resetText, divider);
        this.getDialog().setOnShowListener(new SheetShowListener(20));
        // A parent fragment takes priority as the result host. Whichever host is chosen must
        // implement FilterHost, or the cast throws.
        if (this.getParentFragment() != null) {
            this.listener = (FilterHost)this.getParentFragment();
        } else {
            this.listener = (FilterHost)this.activity;
        }
        // Work on a copy so the activity's filter only changes when the user confirms.
        this.filterState = new NameDetails();
        // The filter is always read from the activity cast to IslamicBabyNamesActivity, even when
        // a parent fragment is the host, so the sheet must sit in that activity. The seven fields
        // are copied one by one, and a new NameDetails field would need its own line here.
        NameDetails currentFilter = ((IslamicBabyNamesActivity)this.activity).filter;
        this.filterState.setGender(currentFilter.getGender());
        this.filterState.setOrigin(currentFilter.getOrigin());
        this.filterState.setNoOfCharacters(currentFilter.getNoOfCharacters());
        this.filterState.setMeaning(currentFilter.getMeaning());
        this.filterState.setSureName(currentFilter.getSureName());
        this.filterState.setStartWith(currentFilter.getStartWith());
        this.filterState.setEndOn(currentFilter.getEndOn());
        // The gender listener is attached before bindFilterValues. The initial RadioGroup.check
        // fires the listener whenever it changes the selection, so GenderCheckListener already
        // receives that first check.
        this.binding.genderGroup.setOnCheckedChangeListener(new GenderCheckListener(this, 0));
        this.bindFilterValues();
        // FilterClickListener codes 0 to 4 go, in order, to cancel, done, reset, origin and
        // characters.
        this.binding.cancelButton.setOnClickListener(new FilterClickListener(this, 0));
        this.binding.doneButton.setOnClickListener(new FilterClickListener(this, 1));
        this.binding.resetText.setOnClickListener(new FilterClickListener(this, 2));
        this.binding.originLayout.setOnClickListener(new FilterClickListener(this, 3));
        this.binding.charactersLayout.setOnClickListener(new FilterClickListener(this, 4));
        return root;
    }

    /**
     * Builds the exception rather than throwing it, so callers write throw missingView(...).
     * getResourceName yields the full resource name, so for R.id.cancel the message ends in
     * ":id/cancel".
     */
    private static NullPointerException missingView(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets go of the view tree. Any later call to bindFilterValues or
        // onOriginSelected throws NullPointerException.
        this.binding = null;
    }

    @Override
    public void onOriginSelected(String origin) {
        // Picking the any_origin label sets the origin criterion to null while the label is still
        // displayed. Any other string is stored as given. origin must not be null, since equals is
        // called on it.
        if (origin.equals(this.getString(R.string.any_origin))) {
            this.filterState.setOrigin(null);
        } else {
            this.filterState.setOrigin(origin);
        }
        this.binding.originText.setText(origin);
    }
}
