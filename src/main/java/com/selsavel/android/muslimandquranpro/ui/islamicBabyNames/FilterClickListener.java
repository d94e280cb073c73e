/*
 * Handles the filter sheet's buttons, picked by mode. Apply copies the sheet's working state into
 * the activity's filter and reloads the list only if something changed. Reset swaps both for fresh
 * empty filters. The last two modes open the origin and character-count pickers as child sheets.
 * The sheet keeps the working state in filterState while the activity's filter holds what is
 * applied, so choices made in the sheet take effect only on apply.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import app.names.NameDetails;

public final class FilterClickListener implements View.OnClickListener {
    public final int mode;
    public final FilterIslamicBabyNameBottomSheet sheet;

    public static final int CLOSE            = 0;
    public static final int APPLY            = 1;
    public static final int RESET            = 2;
    public static final int OPEN_ORIGIN      = 3;

    public FilterClickListener(FilterIslamicBabyNameBottomSheet sheet, int mode) {
        this.mode = mode;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        IslamicBabyNamesActivity activity;
        switch (mode) {
            case CLOSE:
                sheet.dismiss();
                break;
            case APPLY:
                // matches("") holds only for an empty string, so an empty field becomes null (no
                // criterion) and anything else, even spaces, is kept as typed.
                if (sheet.binding.meaningInput.getText().toString().matches("")) {
                    sheet.filterState.setMeaning(null);
                } else {
                    sheet.filterState.setMeaning(sheet.binding.meaningInput.getText().toString());
                }
                if (sheet.binding.sureNameInput.getText().toString().matches("")) {
                    sheet.filterState.setSureName(null);
                } else {
                    sheet.filterState.setSureName(sheet.binding.sureNameInput.getText().toString());
                }
                if (sheet.binding.startWithInput.getText().toString().matches("")) {
                    sheet.filterState.setStartWith(null);
                } else {
                    sheet.filterState.setStartWith(sheet.binding.startWithInput.getText().toString());
                }
                if (sheet.binding.endOnInput.getText().toString().matches("")) {
                    sheet.filterState.setEndOn(null);
                } else {
                    sheet.filterState.setEndOn(sheet.binding.endOnInput.getText().toString());
                }

                activity = (IslamicBabyNamesActivity) this.sheet.activity;
                // currentFilter is the activity's own object and is changed in place below.
                NameDetails currentFilter = activity.filter;
                Gson gson;
                gson = new Gson();
                // Both are serialised before any field is copied, so the comparison is between the
                // old applied filter and the new state; serialising after the copies would make
                // them match on every copied field.
                final String filterJson = gson.toJson(currentFilter);
                final String updatedJson = gson.toJson(this.sheet.filterState);
                // Gender, origin and character count come straight from the sheet state set by the
                // radio and picker listeners; the four text fields are read again from the inputs.
                currentFilter.setGender(sheet.filterState.getGender());
                currentFilter.setOrigin(sheet.filterState.getOrigin());
                currentFilter.setNoOfCharacters(sheet.filterState.getNoOfCharacters());
                if (sheet.binding.meaningInput.getText().toString().matches("")) {
                    currentFilter.setMeaning(null);
                } else {
                    currentFilter.setMeaning(sheet.binding.meaningInput.getText().toString());
                }
                if (sheet.binding.sureNameInput.getText().toString().matches("")) {
                    currentFilter.setSureName(null);
                } else {
                    currentFilter.setSureName(sheet.binding.sureNameInput.getText().toString());
                }
                if (sheet.binding.startWithInput.getText().toString().matches("")) {
                    currentFilter.setStartWith(null);
                } else {
                    currentFilter.setStartWith(sheet.binding.startWithInput.getText().toString());
                }
                if (sheet.binding.endOnInput.getText().toString().matches("")) {
                    currentFilter.setEndOn(null);
                } else {
                    currentFilter.setEndOn(sheet.binding.endOnInput.getText().toString());
                }

                // Reload the list only when the filter actually changed
                if (!filterJson.equals(updatedJson)) {
                    // Both objects are NameDetails, so equal JSON means equal serialised fields;
                    // for example, changing only the gender from boy to girl makes the strings
                    // differ and triggers a reload.
                    final IslamicBabyNamesActivity activity2 = (IslamicBabyNamesActivity) sheet.listener;
                    // If the activity is not already in filter mode 3, setFilterMode(3) is called
                    // instead of rebuildNameList; if it is, rebuildNameList is called directly.
                    if (activity2.filterMode != 3) {
                        activity2.setFilterMode(3);
                    } else {
                        activity2.rebuildNameList();
                    }
                }

                // The sheet closes whether or not anything changed.
                sheet.dismiss();
                break;
            case RESET:
                activity = (IslamicBabyNamesActivity) sheet.activity;
                NameDetails filter = activity.filter;
                // Any non-null field means a filter is applied, so the list must be reloaded after
                // clearing it.
                if (filter.getGender() != null || filter.getOrigin() != null || filter.getNoOfCharacters() != null ||
                        filter.getMeaning() != null || filter.getSureName() != null || filter.getStartWith() != null ||
                        filter.getEndOn() != null) {
                    // Separate new empty objects become the activity filter and the sheet state.
                    NameDetails details2 = new NameDetails();
                    ((IslamicBabyNamesActivity) sheet.activity).filter = details2;
                    sheet.filterState = new NameDetails();
                    // Called after filterState is replaced, so it sees the new empty object.
                    sheet.bindFilterValues();
                    IslamicBabyNamesActivity activity2 = (IslamicBabyNamesActivity) sheet.listener;
                    if (activity2.filterMode != 3) {
                        activity2.setFilterMode(3);
                    } else {
                        activity2.rebuildNameList();
                    }
                } else {
                    // With nothing applied there is nothing to reload, but the sheet's unapplied
                    // choices are still discarded by replacing both objects.
                    NameDetails nameFilter = new NameDetails();
                    ((IslamicBabyNamesActivity) sheet.activity).filter = nameFilter;
                    sheet.filterState = new NameDetails();
                    sheet.bindFilterValues();
                }
                break;
            case OPEN_ORIGIN:
                final Bundle originBundle = new Bundle();
                originBundle.putString("origin", sheet.filterState.getOrigin());
                // The add-name sheet opens the same picker without isFilter, so this flag is what
                // tells the two callers apart.
                originBundle.putBoolean("isFilter", true);
                final OriginBottomSheet originBottomSheet = new OriginBottomSheet();
                originBottomSheet.setArguments(originBundle);
                if (sheet.getChildFragmentManager().findFragmentByTag("OriginBottomSheet") == null) {
                    originBottomSheet.show(sheet.getChildFragmentManager(),
                            "OriginBottomSheet");
                }
                break;
            default:
                final Bundle charactersBundle = new Bundle();
                // No count is sent as 1, the picker value that AnimationEndListener maps back to
                // null.
                if (sheet.filterState.getNoOfCharacters() == null) {
                    charactersBundle.putInt("characters", 1);
                } else {
                    charactersBundle.putInt("characters", sheet.filterState.getNoOfCharacters());
                }
                final CharactersBottomSheet charactersBottomSheet = new CharactersBottomSheet();
                charactersBottomSheet.setArguments(charactersBundle);
                if (sheet.getChildFragmentManager().findFragmentByTag("CharactersBottomSheet") == null) {
                    charactersBottomSheet.show(sheet.getChildFragmentManager(),
                            "CharactersBottomSheet");
                }
                break;
        }
    }
}
