/*
 * Turns each tap on the zakat editing screen into one action, chosen by the action code fixed at
 * construction. Every branch works on the shared EditZakatActivity. A branch may open a calendar,
 * info, input, nisab or currency sheet, set the paid flag on the activity's zakat, or end editing
 * by discarding or saving. The two date branches set isSelectingStartDate before opening the
 * calendar, so which date a pick belongs to depends on that flag. Save and discard both check
 * zakat.isDataEntered() to decide whether there is anything to keep or lose.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.selsavel.android.muslimandquranpro.CalendarBottomSheet;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.ParentFragmentListener;
import androidx.core.content.ContextCompat;
import core.HomeUtils;
import app.zakat.task.ZakatSaveTask;

import java.util.Date;

public final class EditZakatClickListener implements View.OnClickListener {
    /**
     * Read on every click to pick the branch. Codes 0 to 28 each have a case, and any other value
     * falls to the default branch.
     */
    public final int action;
    /**
     * Host screen whose zakat, icons, fragment manager and sheet helpers every branch uses.
     */
    public final EditZakatActivity activity;

    public EditZakatClickListener(EditZakatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Codes group by kind. 0 and 2 open the calendar; 1, 3 to 8, 26 to 28 and the default show
        // info sheets; 11 and 16 to 25 show input sheets; 9 and 10 set paid; 12 discards; 13
        // saves; 14 and 15 open the nisab and currency sheets.
        switch (this.action) {
            case 0:
                // Set before the sheet is shown so whatever handles the picked date can tell it is
                // for the start date; case 2 sets it to false for the end date.
                this.activity.isSelectingStartDate = true;
                // The calendar opens on the current start date, passed as epoch milliseconds under
                // "date"; wrapping in Date and calling getTime gives back the same long.
                var date1 = new Date(this.activity.zakat.getDateFrom());

                var calendarBottomSheet = new CalendarBottomSheet();
                var bundle1 = new Bundle();
                bundle1.putLong("date", date1.getTime());
                // Both colours are resolved to colour ints here, so the sheet receives colour
                // values rather than resource ids.
                bundle1.putInt("color", this.activity.getColor(R.color.zakat_calculator));
                bundle1.putInt("color1", this.activity.getColor(R.color.zakat_calculator_8_opacity));
                calendarBottomSheet.setArguments(bundle1);

                // The tag guard stops a second calendar when one is already attached, for example
                // after a quick double tap. Cases 0 and 2 share the tag, so start and end pickers
                // can't stack. When the guard fails, the new sheet is simply dropped.
                if (this.activity.getSupportFragmentManager().findFragmentByTag("CalendarBottomSheet") == null) {
                    calendarBottomSheet.show(this.activity.getSupportFragmentManager(), "CalendarBottomSheet");
                }
                break;
            case 1:
                // Info sheets show a type's title, icon and explanation only. The same type's
                // input sheet comes from showInputSheet under another code, for example 20 for
                // business.
                this.activity.showTypeInfoSheet(
                        this.activity.getString(R.string.business),
                        this.activity.zakatIcon5,
                        this.activity.getString(R.string.business_zakat_info)
                );
                break;
            case 2:
                this.activity.isSelectingStartDate = false;
                // Same steps as case 0 but on getDateTill, so the calendar opens on the end date.
                var date2 = new Date(this.activity.zakat.getDateTill());

                var calendarBottomSheet1 = new CalendarBottomSheet();
                var bundle2 = new Bundle();
                bundle2.putLong("date", date2.getTime());
                bundle2.putInt("color", this.activity.getColor(R.color.zakat_calculator));
                bundle2.putInt("color1", this.activity.getColor(R.color.zakat_calculator_8_opacity));
                calendarBottomSheet1.setArguments(bundle2);

                if (this.activity.getSupportFragmentManager().findFragmentByTag("CalendarBottomSheet") == null) {
                    calendarBottomSheet1.show(this.activity.getSupportFragmentManager(), "CalendarBottomSheet");
                }
                break;
            case 3:
                this.activity.showTypeInfoSheet(
                        this.activity.getString(R.string.investments),
                        this.activity.zakatIcon6,
                        this.activity.getString(R.string.investments_zakat_info)
                );
                break;
            case 4:
                this.activity.showTypeInfoSheet(
                        this.activity.getString(R.string.agriculture),
                        this.activity.zakatIcon7,
                        this.activity.getString(R.string.agriculture_zakat_info)
                );
                break;
            case 5:
                this.activity.showTypeInfoSheet(
                        this.activity.getString(R.string.cattle),
                        this.activity.zakatIcon8,
                        this.activity.getString(R.string.cattle_zakat_info)
                );
                break;
            case 6:
                this.activity.showTypeInfoSheet(
                        this.activity.getString(R.string.precious_stone),
                        this.activity.zakatIcon9,
                        this.activity.getString(R.string.precious_stone_zakat_info)
                );
                break;
            case 7:
                this.activity.showTypeInfoSheet(
                        this.activity.getString(R.string.others),
                        this.activity.zakatIcon10,
                        this.activity.getString(R.string.others_zakat_info)
                );
                break;
            case 8:
                this.activity.showTypeInfoSheet(
                        this.activity.getString(R.string.loan_owed_to_others),
                        this.activity.zakatIcon11,
                        this.activity.getString(R.string.loan_owed_to_others_zakat_info)
                );
                break;
            case 9:
                // Paid and unpaid are separate codes rather than a toggle, so tapping the same
                // control twice leaves the flag as it is. updateTypeTints redraws after each
                // change.
                this.activity.zakat.setPaid(true);
                this.activity.updateTypeTints();
                break;
            case 10:
                this.activity.zakat.setPaid(false);
                this.activity.updateTypeTints();
                break;
            case 11:
                // Input sheets take a title, icon, info text, an int that differs per type, and
                // that type's string array from resources. Agriculture passes 3 here.
                this.activity.showInputSheet(
                        this.activity.getString(R.string.agriculture),
                        this.activity.zakatIcon7,
                        this.activity.getString(R.string.agriculture_zakat_info),
                        3,
                        this.activity.getResources().getStringArray(R.array.agriculture_zakat_list)
                );
                break;
            case 12:
                // With nothing entered there is nothing to lose, so the screen closes at once;
                // otherwise the user must confirm the discard.
                if (this.activity.zakat.isDataEntered()) {
                    // The dialog view has no parent to attach to
                    @SuppressLint("InflateParams")
                    var dialogView = LayoutInflater.from(this.activity.hostActivity).inflate(R.layout.dialog_cancel, null);
                    var alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                            this.activity.hostActivity, R.style.DeleteAlertDialogTheme);
                    alertDialogBuilder.setView(dialogView);

                    // Confirming hands off to ParentFragmentListener with action 2 on this
                    // activity, so the discard itself happens there and not in this branch.
                    alertDialogBuilder.setPositiveButton(
                            this.activity.getString(R.string.discard),
                            new ParentFragmentListener(this.activity, 2)
                    );

                    // A null listener makes the negative button only close the dialog, leaving the
                    // zakat untouched.
                    alertDialogBuilder.setNegativeButton(this.activity.getString(R.string.cancel), null);

                    var alertDialog = alertDialogBuilder.create();
                    // getWindow() is read only after create(), once the dialog has a window; the
                    // rounded background replaces the default frame.
                    alertDialog.getWindow().setBackgroundDrawable(
                            ContextCompat.getDrawable(this.activity.hostActivity, R.drawable.dialog_bg_12_corners));
                    alertDialog.show();
                } else {
                    this.activity.finish();
                }
                break;
            case 13:
                // Saving with no data shows an alert and keeps the screen open, so nothing empty
                // is stored.
                if (!this.activity.zakat.isDataEntered()) {
                    HomeUtils.showDialogAlert(this.activity.hostActivity, this.activity.getString(R.string.no_data_entered), null);
                } else {
                    // Mode 1 stores a new entry, mode 2 an edited one
                    if (!this.activity.isEditing) {
                        // The task receives an array holding only the activity's current zakat.
                        Zakat[] zakats = {this.activity.zakat};
                        var repository = this.activity.zakatViewModel.repository;
                        new ZakatSaveTask(repository.daoSession, 1).execute(zakats);
                    } else {
                        Zakat[] zakats = {this.activity.zakat};
                        var repository = this.activity.zakatViewModel.repository;
                        new ZakatSaveTask(repository.daoSession, 2).execute(zakats);
                    }
                    // finish follows execute directly, with no wait on the save's outcome.
                    this.activity.finish();
                }
                break;
            case 14:
                // A new sheet is stored on the activity before the tag check. Its simple class
                // name serves as the tag.
                this.activity.nisabBottomSheet = new NisabBottomSheet();
                if (this.activity.getSupportFragmentManager()
                        .findFragmentByTag(this.activity.nisabBottomSheet.getClass().getSimpleName()) == null) {
                    this.activity.nisabBottomSheet
                            .show(this.activity.getSupportFragmentManager(), this.activity.nisabBottomSheet.getClass().getSimpleName());
                    // Called after show, so the nisab sheet can't be dismissed by back press or an
                    // outside tap.
                    this.activity.nisabBottomSheet.setCancelable(false);
                }
                break;
            case 15:
                // A new sheet is created on each tap, but it is shown only when no sheet with this
                // tag is present.
                var currencySelectorBottomSheet = new CurrencySelectorBottomSheet();
                if (this.activity.getSupportFragmentManager().findFragmentByTag("CurrencySelectorBottomSheet") == null) {
                    currencySelectorBottomSheet.show(this.activity.getSupportFragmentManager(), "CurrencySelectorBottomSheet");
                }
                break;
            case 16:
                // Codes 16 to 25 plus 11 each open an input sheet; only the title, icon, info
                // text, int and array change between them.
                this.activity.showInputSheet(
                        this.activity.getString(R.string.money),
                        this.activity.zakatIcon1,
                        this.activity.getString(R.string.money_zakat_info),
                        2,
                        this.activity.getResources().getStringArray(R.array.money_zakat_list)
                );
                break;
            case 17:
                this.activity.showInputSheet(
                        this.activity.getString(R.string.gold),
                        this.activity.zakatIcon2,
                        this.activity.getString(R.string.gold_zakat_info),
                        3,
                        this.activity.getResources().getStringArray(R.array.gold_zakat_list)
                );
                break;
            case 18:
                this.activity.showInputSheet(
                        this.activity.getString(R.string.silver),
                        this.activity.zakatIcon3,
                        this.activity.getString(R.string.silver_zakat_info),
                        1,
                        this.activity.getResources().getStringArray(R.array.silver_zakat_list)
                );
                break;
            case 19:
                this.activity.showInputSheet(
                        this.activity.getString(R.string.properties),
                        this.activity.zakatIcon4,
                        this.activity.getString(R.string.properties_zakat_info),
                        2,
                        this.activity.getResources().getStringArray(R.array.properties_zakat_list)
                );
                break;
            case 20:
                this.activity.showInputSheet(
                        this.activity.getString(R.string.business),
                        this.activity.zakatIcon5,
                        this.activity.getString(R.string.business_zakat_info),
                        2,
                        this.activity.getResources().getStringArray(R.array.business_zakat_list)
                );
                break;
            case 21:
                this.activity.showInputSheet(
                        this.activity.getString(R.string.investments),
                        this.activity.zakatIcon6,
                        this.activity.getString(R.string.investments_zakat_info),
                        2,
                        this.activity.getResources().getStringArray(R.array.investment_zakat_list)
                );
                break;
            case 22:
                this.activity.showInputSheet(
                        this.activity.getString(R.string.cattle),
                        this.activity.zakatIcon8,
                        this.activity.getString(R.string.cattle_zakat_info),
                        3,
                        this.activity.getResources().getStringArray(R.array.cattle_zakat_list)
                );
                break;
            case 23:
                this.activity.showInputSheet(
                        this.activity.getString(R.string.precious_stone),
                        this.activity.zakatIcon9,
                        this.activity.getString(R.string.precious_stone_zakat_info),
                        1,
                        this.activity.getResources().getStringArray(R.array.stone_zakat_list)
                );
                break;
            case 24:
                this.activity.showInputSheet(
                        this.activity.getString(R.string.others),
                        this.activity.zakatIcon10,
                        this.activity.getString(R.string.others_zakat_info),
                        3,
                        this.activity.getResources().getStringArray(R.array.other_zakat_list)
                );
                break;
            case 25:
                // Loans pass 6, the largest of the per-type ints used here.
                this.activity.showInputSheet(
                        this.activity.getString(R.string.loan_owed_to_others),
                        this.activity.zakatIcon11,
                        this.activity.getString(R.string.loan_owed_to_others_zakat_info),
                        6,
                        this.activity.getResources().getStringArray(R.array.loan_zakat_list)
                );
                break;
            case 26:
                this.activity.showTypeInfoSheet(
                        this.activity.getString(R.string.money),
                        this.activity.zakatIcon1,
                        this.activity.getString(R.string.money_zakat_info)
                );
                break;
            case 27:
                this.activity.showTypeInfoSheet(
                        this.activity.getString(R.string.gold),
                        this.activity.zakatIcon2,
                        this.activity.getString(R.string.gold_zakat_info)
                );
                break;
            case 28:
                this.activity.showTypeInfoSheet(
                        this.activity.getString(R.string.silver),
                        this.activity.zakatIcon3,
                        this.activity.getString(R.string.silver_zakat_info)
                );
                break;
            default:
                // Any code without its own case, 29 and up or negative, lands here and shows the
                // properties info sheet. A wrong code therefore shows this sheet instead of
                // failing.
                this.activity.showTypeInfoSheet(
                        this.activity.getString(R.string.properties),
                        this.activity.zakatIcon4,
                        this.activity.getString(R.string.properties_zakat_info)
                );
                break;
        }
    }
}
