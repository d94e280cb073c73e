/*
 * Handles clicks for the zakat editing sheet, with the branch fixed by the action code given at
 * construction. Case 0 and the default branch switch the sheet between value entry and weight
 * entry, 1 to 4 open a row's unit picker, 5 opens the info sheet, 6 closes or asks to discard, 7
 * saves into the host activity, 8 and 9 move focus back and forward, and 10 asks the activity for
 * the gold price. All branches work on public state of EditZakatBottomSheet, mainly paid, which is
 * true in value entry and false in weight entry, plus zakatMode, selectedType, the unit types and
 * the binding.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.DialogClickListener;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import keyboard.KeyboardUtils;

import java.util.Objects;

/**
 * An instance's behaviour depends only on action, so each button needs its own instance built with
 * the matching code.
 */
public final class EditZakatClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 10 have their own cases and any other value, negative
     * ones included, runs the default branch.
     */
    public final int action;
    /**
     * The sheet whose fields and views every branch reads and changes; the listener itself keeps
     * no state beyond these two fields.
     */
    public final EditZakatBottomSheet sheet;

    public EditZakatClickListener2(EditZakatBottomSheet editZakatBottomSheet, int i) {
        this.action = i;
        this.sheet = editZakatBottomSheet;
    }

    /**
     * Reports whether the text parses as a double once commas are removed, so "1,200.5" passes and
     * "12a" fails; the parsed number is thrown away and case 0 parses the text again when it needs
     * the value.
     */
    private static boolean isNumeric(String text) {
        try {
            Double.parseDouble(core.HomeUtils.removeCommas(text));
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public final void onClick(View v) {
        // Each branch returns straight after its work, so no case falls through into the next one.
        int i = this.action;
        EditZakatBottomSheet zakatBottomSheet = this.sheet;
        // d starts at 0.0 and is shared by the three gold rows of case 0; only a unit type of 1, 2
        // or 3 assigns it.
        double d = 0.0;
        switch (i) {
            case 0:
                // Switch to weight entry: each entered value is converted into a weight in the selected unit
                if (zakatBottomSheet.paid) {
                    // Runs only while paid is true, that is in value entry, so pressing the weight
                    // toggle when weight entry is already showing does nothing; the two toggles
                    // swap tint and text colours so the weight tab looks selected.
                    zakatBottomSheet.binding.layoutInputTypeWeight.setBackgroundTintList(ColorStateList.valueOf(zakatBottomSheet.getResources().getColor(R.color.zakat_primary, null)));
                    zakatBottomSheet.binding.tvTypeWeight.setTextColor(zakatBottomSheet.getResources().getColor(R.color.white_three, null));
                    zakatBottomSheet.binding.layoutInputTypeValue.setBackgroundTintList(null);
                    zakatBottomSheet.binding.tvTypeValue.setTextColor(zakatBottomSheet.getResources().getColor(R.color.zakat_primary, null));
                    // assetType is compared with the localized resource text, so it must hold
                    // exactly what getString returns; the gold sheet converts three rows, every
                    // other asset type converts only the first row in the else-if below.
                    if (Objects.equals(zakatBottomSheet.assetType, zakatBottomSheet.getString(R.string.gold))) {
                        // A row is converted only when its field is non-empty and numeric;
                        // otherwise its tvWeightAmount view is set to "0" so that saving in weight
                        // entry can still parse it.
                        if (!HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") && isNumeric(zakatBottomSheet.binding.etInput1.getText().toString())) {
                            // tvWeightAmount1 keeps the raw value text while weight entry is
                            // shown; the default branch copies it back into etInput1, and case 7
                            // reads it when paid is false.
                            zakatBottomSheet.binding.tvWeightAmount1.setText(zakatBottomSheet.binding.etInput1.getText().toString());
                            // Commas are stripped so grouped input such as 1,200 parses as 1200.
                            // Text that is still not a number is treated like an empty field.
                            double parseDouble = Double.parseDouble(core.HomeUtils.removeCommas(zakatBottomSheet.binding.tvWeightAmount1.getText().toString()));
                            // Row 1 divides the value by amount scaled by 18/24. With amount 2400,
                            // d3 is 1800, and a value of 9000 gives 5 for unit type 1, 9000 /
                            // (1800 × 11.66) ≈ 0.4288 for type 2 and 9000 / (1800 × 28.35) ≈
                            // 0.1764 for type 3.
                            double d3 = (zakatBottomSheet.amount / 24.0d) * 18.0d;
                            // goldUnitType chooses the divisor; a type outside 1 to 3 assigns
                            // nothing, so this first row writes formatNumber(0.0).
                            switch (zakatBottomSheet.goldUnitType) {
                                case 1:
                                    // When amount is 0 the divisor is 0, so a positive value
                                    // yields Infinity and a value of 0 yields NaN, and
                                    // formatNumber receives that result as is.
                                    d = parseDouble / d3;
                                    break;
                                case 2:
                                    d = parseDouble / (d3 * 11.66d);
                                    break;
                                case 3:
                                    d = parseDouble / (d3 * 28.35d);
                                    break;
                            }
                            zakatBottomSheet.binding.etWeightInput1.setText(core.HomeUtils.formatNumber(d));
                        } else {
                            zakatBottomSheet.binding.tvWeightAmount1.setText("0");
                        }
                        if (!HomeUtils.textEquals(zakatBottomSheet.binding.etInput2, "") && isNumeric(zakatBottomSheet.binding.etInput2.getText().toString())) {
                            zakatBottomSheet.binding.tvWeightAmount2.setText(zakatBottomSheet.binding.etInput2.getText().toString());
                            double parseDouble2 = Double.parseDouble(core.HomeUtils.removeCommas(zakatBottomSheet.binding.tvWeightAmount2.getText().toString()));
                            // Row 2 scales amount by 22/24 and picks its divisor by
                            // silverUnitType; with amount 2400, d4 is 2200, so a value of 4400
                            // gives 2 for unit type 1.
                            double d4 = (zakatBottomSheet.amount / 24.0d) * 22.0d;
                            switch (zakatBottomSheet.silverUnitType) {
                                case 1:
                                    d = parseDouble2 / d4;
                                    break;
                                case 2:
                                    d = parseDouble2 / (d4 * 11.66d);
                                    break;
                                case 3:
                                    d = parseDouble2 / (d4 * 28.35d);
                                    break;
                            }
                            zakatBottomSheet.binding.etWeightInput2.setText(core.HomeUtils.formatNumber(d));
                        } else {
                            zakatBottomSheet.binding.tvWeightAmount2.setText("0");
                        }
                        if (!HomeUtils.textEquals(zakatBottomSheet.binding.etInput3, "") && isNumeric(zakatBottomSheet.binding.etInput3.getText().toString())) {
                            zakatBottomSheet.binding.tvWeightAmount3.setText(zakatBottomSheet.binding.etInput3.getText().toString());
                            double parseDouble3 = Double.parseDouble(core.HomeUtils.removeCommas(zakatBottomSheet.binding.tvWeightAmount3.getText().toString()));
                            // Row 3 divides by amount unscaled, with the divisor chosen by
                            // cashUnitType; amount 2400 and value 4800 give 2 for unit type 1.
                            double d5 = zakatBottomSheet.amount;
                            switch (zakatBottomSheet.cashUnitType) {
                                case 1:
                                    d = parseDouble3 / d5;
                                    break;
                                case 2:
                                    d = parseDouble3 / (d5 * 11.66d);
                                    break;
                                case 3:
                                    d = parseDouble3 / (d5 * 28.35d);
                                    break;
                            }
                            zakatBottomSheet.binding.etWeightInput3.setText(core.HomeUtils.formatNumber(d));
                        } else {
                            zakatBottomSheet.binding.tvWeightAmount3.setText("0");
                        }
                    } else if (!HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") && isNumeric(zakatBottomSheet.binding.etInput1.getText().toString())) {
                        zakatBottomSheet.binding.tvWeightAmount1.setText(zakatBottomSheet.binding.etInput1.getText().toString());
                        double parseDouble4 = Double.parseDouble(core.HomeUtils.removeCommas(zakatBottomSheet.binding.tvWeightAmount1.getText().toString()));
                        double d6 = zakatBottomSheet.amount;
                        // d7 starts at 0.0, so a unit type outside 1 to 3 passes 0.0 to
                        // formatNumber for the weight field.
                        double d7 = 0.0;
                        switch (zakatBottomSheet.goldUnitType) {
                            case 1:
                                d7 = parseDouble4 / d6;
                                break;
                            case 2:
                                d7 = parseDouble4 / (d6 * 11.66d);
                                break;
                            case 3:
                                d7 = parseDouble4 / (d6 * 28.35d);
                                break;
                        }
                        zakatBottomSheet.binding.etWeightInput1.setText(core.HomeUtils.formatNumber(d7));
                    } else {
                        zakatBottomSheet.binding.tvWeightAmount1.setText("0");
                    }
                    // Clearing paid marks weight entry: from now on case 7 reads the
                    // tvWeightAmount views for gold and silver, case 0 is disabled and the default
                    // branch can switch back.
                    zakatBottomSheet.paid = false;
                    zakatBottomSheet.binding.normalLayout.setVisibility(View.GONE);
                    zakatBottomSheet.binding.withWeightsLayout.setVisibility(View.VISIBLE);
                    zakatBottomSheet.binding.etWeightInput1.requestFocus();
                    return;
                } else {
                    return;
                }
            // Cases 1 to 4 pass a row's current unit type and that row's number, 1 to 4, to the
            // sheet's showUnitSelector, which handles the picker and stores the choice.
            case 1:
                zakatBottomSheet.showUnitSelector(zakatBottomSheet.goldUnitType, 1);
                return;
            case 2:
                zakatBottomSheet.showUnitSelector(zakatBottomSheet.silverUnitType, 2);
                return;
            case 3:
                zakatBottomSheet.showUnitSelector(zakatBottomSheet.cashUnitType, 3);
                return;
            case 4:
                zakatBottomSheet.showUnitSelector(zakatBottomSheet.valueUnitType, 4);
                return;
            case 5:
                // The keyboard is hidden first, then a new ZakatTypeInfoBottomSheet is built for
                // the current asset.
                KeyboardUtils.hideKeyboard(zakatBottomSheet.getView(), zakatBottomSheet.getActivity(), true);
                // The info sheet gets its text through arguments: assetType as title, assetLabel
                // as imageName and unitLabel as infoText.
                Bundle bundle = new Bundle();
                bundle.putString("title", zakatBottomSheet.assetType);
                bundle.putString("imageName", zakatBottomSheet.assetLabel);
                bundle.putString("infoText", zakatBottomSheet.unitLabel);
                ZakatTypeInfoBottomSheet zakatInfoBottomSheet = new ZakatTypeInfoBottomSheet();
                zakatInfoBottomSheet.setArguments(bundle);
                // The tag lookup keeps a second tap from stacking another info sheet while one is
                // already added under the same tag.
                if (zakatBottomSheet.requireActivity().getSupportFragmentManager().findFragmentByTag("ZakatTypeInfoBottomSheet") == null) {
                    zakatInfoBottomSheet.show(zakatBottomSheet.requireActivity().getSupportFragmentManager(), "ZakatTypeInfoBottomSheet");
                    return;
                }
                return;
            case 6:
                // unitListener doubles as the reference to the open discard dialog: while it is
                // non-null further presses do nothing, and the negative button or cancelling the
                // dialog set it back to null.
                if (zakatBottomSheet.unitListener == null) {
                    // Every value field and weight field is checked after trimming, so a field
                    // holding only spaces counts as empty; when all nine are empty the sheet
                    // closes without asking.
                    if (zakatBottomSheet.binding.etInput1.getText().toString().trim().equals("") && zakatBottomSheet.binding.etInput2.getText().toString().trim().equals("") && zakatBottomSheet.binding.etInput3.getText().toString().trim().equals("") && zakatBottomSheet.binding.etInput4.getText().toString().trim().equals("") && zakatBottomSheet.binding.etInput5.getText().toString().trim().equals("") && zakatBottomSheet.binding.etInput6.getText().toString().trim().equals("") && zakatBottomSheet.binding.etWeightInput1.getText().toString().trim().equals("") && zakatBottomSheet.binding.etWeightInput2.getText().toString().trim().equals("") && zakatBottomSheet.binding.etWeightInput3.getText().toString().trim().equals("")) {
                        KeyboardUtils.hideKeyboard(zakatBottomSheet.getView(), zakatBottomSheet.getActivity(), true);
                        zakatBottomSheet.getDialog().dismiss();
                        return;
                    }
                    // Otherwise a confirm dialog is built from the dialog_cancel layout: the
                    // positive button hands the sheet to DialogClickListener with code 3, and the
                    // negative button uses ClearDialogReferenceListener.
                    LayoutInflater from2 = LayoutInflater.from(zakatBottomSheet.context);
                    AlertDialog.Builder builder = new AlertDialog.Builder(zakatBottomSheet.context, R.style.DeleteAlertDialogTheme);
                    builder.setView(from2.inflate(R.layout.dialog_cancel, (ViewGroup) null));
                    builder.setPositiveButton(zakatBottomSheet.getString(R.string.discard), new DialogClickListener(zakatBottomSheet, 3));
                    builder.setNegativeButton(zakatBottomSheet.getString(R.string.cancel), new ClearDialogReferenceListener(zakatBottomSheet));
                    // The cancel listener covers closing the dialog without pressing either
                    // button, which the negative button's listener never sees.
                    builder.setOnCancelListener(dialog -> zakatBottomSheet.unitListener = null);
                    // The dialog is stored before show so the null check above blocks a second
                    // one; getWindow is read after create so the rounded background is set before
                    // the dialog appears.
                    zakatBottomSheet.unitListener = builder.create();
                    zakatBottomSheet.unitListener.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(zakatBottomSheet.context, R.drawable.dialog_bg_12_corners));
                    zakatBottomSheet.unitListener.show();
                    return;
                }
                return;
            case 7:
                // Saving picks the asset by comparing assetType with localized resource strings;
                // each branch reads its fields, treating an empty field as 0, writes them into the
                // activity's zakat model and shows their sum in that asset's total text. If
                // assetType matches none, nothing is saved, but the totals below are still
                // refreshed and the sheet closes.
                if (Objects.equals(zakatBottomSheet.assetType, zakatBottomSheet.getString(R.string.money))) {
                    // Example: 100 in etInput1 and 250 in etInput2 store 100 as cash in hand and
                    // 250 as cash in the bank account, and moneyTotalText shows formatNumber(350).
                    double editTextDouble = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput1) : 0.0d;
                    double editTextDouble2 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput2, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput2) : 0.0d;
                    double d8 = editTextDouble + editTextDouble2;
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setCashInHand(editTextDouble);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setCashInBankAccount(editTextDouble2);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).binding.moneyTotalText.setText(core.HomeUtils.formatNumber(d8));
                } else if (Objects.equals(zakatBottomSheet.assetType, zakatBottomSheet.getString(R.string.gold))) {
                    // In weight entry (paid false) each gold row is read from its tvWeightAmount
                    // view, which case 0 fills with the value text or "0"; in value entry it is
                    // read from etInput through HomeUtils.parseDouble. Empty text gives 0 either
                    // way.
                    double editTextDouble3 = !zakatBottomSheet.paid ? !zakatBottomSheet.binding.tvWeightAmount1.getText().toString().equals("") ? Double.parseDouble(core.HomeUtils.removeCommas(zakatBottomSheet.binding.tvWeightAmount1.getText().toString())) : 0.0d : !HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput1) : 0.0d;
                    double editTextDouble4 = !zakatBottomSheet.paid ? !zakatBottomSheet.binding.tvWeightAmount2.getText().toString().equals("") ? Double.parseDouble(core.HomeUtils.removeCommas(zakatBottomSheet.binding.tvWeightAmount2.getText().toString())) : 0.0d : !HomeUtils.textEquals(zakatBottomSheet.binding.etInput2, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput2) : 0.0d;
                    double editTextDouble5 = !zakatBottomSheet.paid ? !zakatBottomSheet.binding.tvWeightAmount3.getText().toString().equals("") ? Double.parseDouble(core.HomeUtils.removeCommas(zakatBottomSheet.binding.tvWeightAmount3.getText().toString())) : 0.0d : !HomeUtils.textEquals(zakatBottomSheet.binding.etInput3, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput3) : 0.0d;
                    // Rows 1, 2 and 3 go to setGold_18, setGold_22 and setGold_24, the same rows
                    // case 0 converts with 18/24, 22/24 and the unscaled amount.
                    double d9 = editTextDouble3 + editTextDouble4 + editTextDouble5;
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setGold_18(editTextDouble3);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setGold_22(editTextDouble4);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setGold_24(editTextDouble5);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).binding.goldTotalText.setText(core.HomeUtils.formatNumber(d9));
                } else if (Objects.equals(zakatBottomSheet.assetType, zakatBottomSheet.getString(R.string.silver))) {
                    // Silver has a single row, read the same way as the gold rows depending on
                    // paid.
                    double editTextDouble6 = !zakatBottomSheet.paid ? !zakatBottomSheet.binding.tvWeightAmount1.getText().toString().equals("") ? Double.parseDouble(core.HomeUtils.removeCommas(zakatBottomSheet.binding.tvWeightAmount1.getText().toString())) : 0.0d : !HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput1) : 0.0d;
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setSilver(editTextDouble6);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).binding.silverTotalText.setText(core.HomeUtils.formatNumber(editTextDouble6));
                } else if (Objects.equals(zakatBottomSheet.assetType, zakatBottomSheet.getString(R.string.properties))) {
                    // Properties, business, investments, agriculture, cattle, precious stone and
                    // others ignore paid and always read the value fields.
                    double editTextDouble7 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput1) : 0.0d;
                    double editTextDouble8 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput2, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput2) : 0.0d;
                    double d10 = editTextDouble7 + editTextDouble8;
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setProperties(editTextDouble7);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setRentalIncomes(editTextDouble8);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).binding.propertiesTotalText.setText(core.HomeUtils.formatNumber(d10));
                } else if (Objects.equals(zakatBottomSheet.assetType, zakatBottomSheet.getString(R.string.business))) {
                    double editTextDouble9 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput1) : 0.0d;
                    double editTextDouble10 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput2, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput2) : 0.0d;
                    double d11 = editTextDouble9 + editTextDouble10;
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setBusinessCash(editTextDouble9);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setGoodsAndStocks(editTextDouble10);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).binding.businessTotalText.setText(core.HomeUtils.formatNumber(d11));
                } else if (Objects.equals(zakatBottomSheet.assetType, zakatBottomSheet.getString(R.string.investments))) {
                    double editTextDouble11 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput1) : 0.0d;
                    double editTextDouble12 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput2, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput2) : 0.0d;
                    double d12 = editTextDouble11 + editTextDouble12;
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setShares(editTextDouble11);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setOtherInvestments(editTextDouble12);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).binding.investmentsTotalText.setText(core.HomeUtils.formatNumber(d12));
                } else if (Objects.equals(zakatBottomSheet.assetType, zakatBottomSheet.getString(R.string.agriculture))) {
                    // Agriculture, like cattle and others below, sums three fields; for example 2,
                    // 3 and 10 store those three values and show formatNumber(15).
                    double editTextDouble13 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput1) : 0.0d;
                    double editTextDouble14 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput2, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput2) : 0.0d;
                    double editTextDouble15 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput3, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput3) : 0.0d;
                    double d13 = editTextDouble13 + editTextDouble14 + editTextDouble15;
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setAgricultureByRain(editTextDouble13);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setAgricultureByIrrigation(editTextDouble14);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setAgricultureByBoth(editTextDouble15);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).binding.agricultureTotalText.setText(core.HomeUtils.formatNumber(d13));
                } else if (Objects.equals(zakatBottomSheet.assetType, zakatBottomSheet.getString(R.string.cattle))) {
                    double editTextDouble16 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput1) : 0.0d;
                    double editTextDouble17 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput2, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput2) : 0.0d;
                    double editTextDouble18 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput3, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput3) : 0.0d;
                    double d14 = editTextDouble16 + editTextDouble17 + editTextDouble18;
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setCattleCow(editTextDouble16);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setCattleCamel(editTextDouble17);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setCattleSheep(editTextDouble18);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).binding.cattleTotalText.setText(core.HomeUtils.formatNumber(d14));
                } else if (Objects.equals(zakatBottomSheet.assetType, zakatBottomSheet.getString(R.string.precious_stone))) {
                    double editTextDouble19 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput1) : 0.0d;
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setPreciousStones(editTextDouble19);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).binding.preciousStoneTotalText.setText(core.HomeUtils.formatNumber(editTextDouble19));
                } else if (Objects.equals(zakatBottomSheet.assetType, zakatBottomSheet.getString(R.string.others))) {
                    double editTextDouble20 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput1) : 0.0d;
                    double editTextDouble21 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput2, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput2) : 0.0d;
                    double editTextDouble22 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput3, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput3) : 0.0d;
                    double d15 = editTextDouble20 + editTextDouble21 + editTextDouble22;
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setPension(editTextDouble20);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setLoansToFamilyAndOthers(editTextDouble21);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setOtherAssets(editTextDouble22);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).binding.othersTotalText.setText(core.HomeUtils.formatNumber(d15));
                } else if (Objects.equals(zakatBottomSheet.assetType, zakatBottomSheet.getString(R.string.loan_owed_to_others))) {
                    // Loans owed to others is the only branch that reads etInput4 to etInput6; all
                    // six values are stored separately and their sum goes to loanTotalText.
                    double editTextDouble23 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput1, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput1) : 0.0d;
                    double editTextDouble24 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput2, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput2) : 0.0d;
                    double editTextDouble25 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput3, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput3) : 0.0d;
                    double editTextDouble26 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput4, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput4) : 0.0d;
                    double editTextDouble27 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput5, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput5) : 0.0d;
                    double editTextDouble28 = !HomeUtils.textEquals(zakatBottomSheet.binding.etInput6, "") ? HomeUtils.parseDouble(zakatBottomSheet.binding.etInput6) : 0.0d;
                    double d16 = editTextDouble23 + editTextDouble24 + editTextDouble25 + editTextDouble26 + editTextDouble27 + editTextDouble28;
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setCreditCardPayment(editTextDouble23);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setHomePayment(editTextDouble24);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setCarPayment(editTextDouble25);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setBusinessPayment(editTextDouble26);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setLoansOwedToFamilyAndOthers(editTextDouble27);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).zakat.setDebtToOthers(editTextDouble28);
                    ((EditZakatActivity) zakatBottomSheet.requireActivity()).binding.loanTotalText.setText(core.HomeUtils.formatNumber(d16));
                }
                // The casts assume the sheet is hosted by EditZakatActivity and throw otherwise;
                // calculateTotalAssets runs after the asset's fields are set so the total shown
                // includes them, and an exact 0 shows the zero_assets string instead of a number.
                EditZakatActivity activity = (EditZakatActivity) zakatBottomSheet.requireActivity();
                activity.zakat.calculateTotalAssets();
                if (activity.zakat.getTotalAssets().doubleValue() == 0.0) {
                    activity.binding.totalAssetsText.setText(activity.getString(R.string.zero_assets));
                } else {
                    activity.binding.totalAssetsText.setText(core.HomeUtils.formatNumber(activity.zakat.getTotalAssets().doubleValue()));
                }
                // updateZakatDue runs after the total is refreshed; only then is the keyboard
                // hidden and the sheet dismissed, ending the edit.
                activity.updateZakatDue();
                KeyboardUtils.hideKeyboard(zakatBottomSheet.getView(), zakatBottomSheet.getActivity(), true);
                zakatBottomSheet.getDialog().dismiss();
                return;
            case 8:
                // Cases 8 and 9 treat zakatMode, which EditZakatFocusListener sets when a field
                // gains focus, as the position of the focused field and move one field back (8) or
                // forward (9). In value entry a move to etInputN needs selectedType of at least N;
                // in weight entry any move needs selectedType of at least 2.
                if (!zakatBottomSheet.paid) {
                    // Back in weight entry: mode 2 goes to etWeightInput1 and mode 3 to
                    // etWeightInput2; other modes do nothing.
                    if (zakatBottomSheet.selectedType >= 2) {
                        int i2 = zakatBottomSheet.zakatMode;
                        if (i2 != 2) {
                            if (i2 != 3) {
                                return;
                            }
                            zakatBottomSheet.binding.etWeightInput2.requestFocus();
                            return;
                        }
                        zakatBottomSheet.binding.etWeightInput1.requestFocus();
                        return;
                    }
                    return;
                } else {
                    // Back in value entry: modes 2 to 6 step to etInput1 to etInput5, and mode 1,
                    // with no field before it, does nothing.
                    switch (zakatBottomSheet.zakatMode) {
                        case 2:
                            zakatBottomSheet.binding.etInput1.requestFocus();
                            return;
                        case 3:
                            if (zakatBottomSheet.selectedType >= 2) {
                                zakatBottomSheet.binding.etInput2.requestFocus();
                                return;
                            }
                            return;
                        case 4:
                            if (zakatBottomSheet.selectedType >= 3) {
                                zakatBottomSheet.binding.etInput3.requestFocus();
                                return;
                            }
                            return;
                        case 5:
                            if (zakatBottomSheet.selectedType >= 4) {
                                zakatBottomSheet.binding.etInput4.requestFocus();
                                return;
                            }
                            return;
                        case 6:
                            if (zakatBottomSheet.selectedType >= 5) {
                                zakatBottomSheet.binding.etInput5.requestFocus();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            case 9:
                // Forward in weight entry: mode 1 goes to etWeightInput2 and mode 2 to
                // etWeightInput3; other modes do nothing.
                if (!zakatBottomSheet.paid) {
                    if (zakatBottomSheet.selectedType >= 2) {
                        int i3 = zakatBottomSheet.zakatMode;
                        if (i3 == 1) {
                            zakatBottomSheet.binding.etWeightInput2.requestFocus();
                            return;
                        } else if (i3 != 2) {
                            return;
                        } else {
                            zakatBottomSheet.binding.etWeightInput3.requestFocus();
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (zakatBottomSheet.selectedType >= 2) {
                    // Forward in value entry: modes 1 to 5 step to etInput2 to etInput6. Example:
                    // with selectedType 3 and zakatMode 3, reaching etInput4 needs selectedType 4,
                    // so focus stays where it is.
                    switch (zakatBottomSheet.zakatMode) {
                        case 1:
                            zakatBottomSheet.binding.etInput2.requestFocus();
                            return;
                        case 2:
                            if (zakatBottomSheet.selectedType >= 3) {
                                zakatBottomSheet.binding.etInput3.requestFocus();
                                return;
                            }
                            return;
                        case 3:
                            if (zakatBottomSheet.selectedType >= 4) {
                                zakatBottomSheet.binding.etInput4.requestFocus();
                                return;
                            }
                            return;
                        case 4:
                            if (zakatBottomSheet.selectedType >= 5) {
                                zakatBottomSheet.binding.etInput5.requestFocus();
                                return;
                            }
                            return;
                        case 5:
                            if (zakatBottomSheet.selectedType >= 6) {
                                zakatBottomSheet.binding.etInput6.requestFocus();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
            // Delegates to the host activity's fetchGoldPrice with flags true and false; unlike
            // case 7 the sheet stays open.
            case 10:
                ((EditZakatActivity) zakatBottomSheet.requireActivity()).fetchGoldPrice(true, false);
                return;
            default:
                // Switch back to value entry; the stored values are restored without firing the text watchers
                if (!zakatBottomSheet.paid) {
                    // Runs only in weight entry, so pressing the value toggle in value entry does
                    // nothing; the toggle colours mirror those set in case 0.
                    zakatBottomSheet.binding.layoutInputTypeValue.setBackgroundTintList(ColorStateList.valueOf(zakatBottomSheet.getResources().getColor(R.color.zakat_primary, null)));
                    zakatBottomSheet.binding.tvTypeValue.setTextColor(zakatBottomSheet.getResources().getColor(R.color.white_three, null));
                    zakatBottomSheet.binding.layoutInputTypeWeight.setBackgroundTintList(null);
                    zakatBottomSheet.binding.tvTypeWeight.setTextColor(zakatBottomSheet.getResources().getColor(R.color.zakat_primary, null));
                    zakatBottomSheet.binding.etInput1.removeTextChangedListener(zakatBottomSheet.goldGramsField);
                    zakatBottomSheet.binding.etInput2.removeTextChangedListener(zakatBottomSheet.silverGramsField);
                    zakatBottomSheet.binding.etInput3.removeTextChangedListener(zakatBottomSheet.cashField);
                    // Values come back from the tvWeightAmount views, so a converted row whose
                    // field was empty or not numeric when case 0 ran now shows "0".
                    zakatBottomSheet.binding.etInput1.setText(zakatBottomSheet.binding.tvWeightAmount1.getText().toString());
                    zakatBottomSheet.binding.etInput2.setText(zakatBottomSheet.binding.tvWeightAmount2.getText().toString());
                    zakatBottomSheet.binding.etInput3.setText(zakatBottomSheet.binding.tvWeightAmount3.getText().toString());
                    // Re-adding the same watcher objects after the restore means later typing in
                    // the three fields reaches goldGramsField, silverGramsField and cashField
                    // again; without this they would stay detached.
                    zakatBottomSheet.binding.etInput1.addTextChangedListener(zakatBottomSheet.goldGramsField);
                    zakatBottomSheet.binding.etInput2.addTextChangedListener(zakatBottomSheet.silverGramsField);
                    zakatBottomSheet.binding.etInput3.addTextChangedListener(zakatBottomSheet.cashField);
                    // paid true marks value entry again, which re-enables case 0 and disables this
                    // branch.
                    zakatBottomSheet.paid = true;
                    zakatBottomSheet.binding.normalLayout.setVisibility(View.VISIBLE);
                    zakatBottomSheet.binding.withWeightsLayout.setVisibility(View.GONE);
                    zakatBottomSheet.binding.etInput1.requestFocus();
                    return;
                } else {
                    return;
                }
        }
    }
}
