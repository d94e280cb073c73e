/*
 * Text watcher for the add-name sheet's inputs and the list screen's search box, with the mode
 * choosing which. For the name, details and meaning inputs it keeps one valid flag per field on
 * the sheet and tints the save button: grey when any field empties, primary once all three hold
 * text. In search mode it strips leading spaces, stores the trimmed query on the activity and
 * rebuilds the list.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import recycler.RecyclerViewUtils;

public final class ColorListener implements TextWatcher {
    public final int mode;
    public final Object target;

    public static final int ADD_NAME_TITLE    = 0;
    public static final int ADD_NAME_DETAILS  = 1;
    public static final int ADD_NAME_MEANING  = 2;

    public ColorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence c, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only search mode acts while text changes; the three add-name modes do all their work in
        // afterTextChanged.
        switch (mode) {
            case ADD_NAME_TITLE:
            case ADD_NAME_DETAILS:
            case ADD_NAME_MEANING:
                break;
            default:
                final IslamicBabyNamesActivity activity = (IslamicBabyNamesActivity) target;
                String text = activity.binding.searchInput.getText().toString();
                // setText with the trimmed text runs the watcher again on the new text, so " ali"
                // ends up as "ali".
                if (text.startsWith(" ")) {
                    activity.binding.searchInput.setText(text.trim());
                }
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case ADD_NAME_TITLE:
                final AddIslamicBabyNameBottomSheet nameBottomSheet =
                        (AddIslamicBabyNameBottomSheet) target;
                String text = editable.toString();
                // An empty field clears the flag and greys the button; this includes a field that
                // held only spaces and was emptied by trimming.
                if (text.length() == 0) {
                    nameBottomSheet.isNameValid = false;
                    RecyclerViewUtils.setBackgroundTint("#e6e6e6", nameBottomSheet.binding.saveButton);
                } else if (text.length() > 0 && text.startsWith(" ")) {
                    nameBottomSheet.binding.nameInput.setText(text.trim());
                } else {
                    // The tint changes only when the flag flips from false to true, and only if
                    // the other two fields are already valid; for example, filling the name last
                    // turns the button primary.
                    if (!nameBottomSheet.isNameValid) {
                        nameBottomSheet.isNameValid = true;
                        if (nameBottomSheet.isDetailsValid && nameBottomSheet.isMeaningValid) {
                            nameBottomSheet.binding.saveButton.setBackgroundTintList(
                                    ColorStateList.valueOf(nameBottomSheet.context.getColor(
                                            R.color.islamic_baby_names_primary)));
                        }
                    }
                }
                break;
            case ADD_NAME_DETAILS:
                final AddIslamicBabyNameBottomSheet detailsBottomSheet =
                        (AddIslamicBabyNameBottomSheet) target;
                String details = editable.toString();
                if (details.length() == 0) {
                    detailsBottomSheet.isDetailsValid = false;
                    RecyclerViewUtils.setBackgroundTint("#e6e6e6", detailsBottomSheet.binding.saveButton);
                } else if (details.length() > 0 && details.startsWith(" ")) {
                    // Replacing the editable in place calls afterTextChanged again with the
                    // trimmed text, as the name branch does through setText.
                    editable.replace(0, editable.length(), details.trim());
                } else {
                    if (!detailsBottomSheet.isDetailsValid) {
                        detailsBottomSheet.isDetailsValid = true;
                        if (detailsBottomSheet.isNameValid && detailsBottomSheet.isMeaningValid) {
                            detailsBottomSheet.binding.saveButton.setBackgroundTintList(
                                    ColorStateList.valueOf(detailsBottomSheet.context.getColor(
                                            R.color.islamic_baby_names_primary)));
                        }
                    }
                }
                break;
            case ADD_NAME_MEANING:
                final AddIslamicBabyNameBottomSheet meaningBottomSheet =
                        (AddIslamicBabyNameBottomSheet) target;
                String meaning = editable.toString();
                if (meaning.length() == 0) {
                    meaningBottomSheet.isMeaningValid = false;
                    RecyclerViewUtils.setBackgroundTint("#e6e6e6", meaningBottomSheet.binding.saveButton);
                } else if (meaning.length() > 0 && meaning.startsWith(" ")) {
                    editable.replace(0, editable.length(), meaning.trim());
                } else {
                    if (!meaningBottomSheet.isMeaningValid) {
                        meaningBottomSheet.isMeaningValid = true;
                        if (meaningBottomSheet.isDetailsValid && meaningBottomSheet.isNameValid) {
                            meaningBottomSheet.binding.saveButton.setBackgroundTintList(
                                    ColorStateList.valueOf(meaningBottomSheet.context.getColor(
                                            R.color.islamic_baby_names_primary)));
                        }
                    }
                }
                break;
            default:
                final IslamicBabyNamesActivity activity = (IslamicBabyNamesActivity) target;
                // The query is stored trimmed, so "  ali " searches for "ali"; a blank one clears the
                // search (every name listed again) and hides the empty-state view.
                activity.searchQuery = editable.toString().trim();
                // An empty query hides the empty-state view before the rebuild; a non-empty one
                // leaves its visibility untouched here.
                if (activity.searchQuery.isEmpty()) {
                    activity.binding.emptyStateLayout.setVisibility(View.GONE);
                }
                float touchX = IslamicBabyNamesActivity.touchX;
                // The list is rebuilt after every edit in search mode.
                activity.rebuildNameList();
                break;
        }
    }
}
