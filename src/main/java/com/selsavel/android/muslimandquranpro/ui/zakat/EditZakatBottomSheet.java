/*
 * Shows and updates a bottom sheet for editing a zakat entry, in which three rows (fields named
 * gold, silver and cash) and an asset price are converted between grams, tola and ounces.
 * onCreateView inflates the layout, requires every listed child view, packs them into an
 * EditZakatBinding, and wires twelve click targets to EditZakatClickListener2 with action codes 0
 * to 11. refreshValues reads the last price update and a gold or silver price from the host
 * EditZakatActivity, stores that price in amount, and pushes a rate per unit into three
 * ConversionTextWatcher fields. applyUnit changes one row's unit label and rate, reusing amount
 * from the last refresh. The binding exists only between onCreateView and onDestroyView, so both
 * refresh paths need a live view.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;

import keyboard.KeyboardUtils;
import app.bridge.ViewFinder;
import core.HomeUtils;
import app.ui.binding.EditZakatBinding;
import androidx.appcompat.app.AlertDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class EditZakatBottomSheet extends BottomSheetDialogFragment implements TypeInfoDismissListener {

    /**
     * Unit code for the row shown in tvUnit3 whose rate goes to cashValueView: 1 is grams, 2 tola
     * and 3 ounce, matching the ratio table at the top of applyUnit. It is also read by
     * refreshValues, so whatever applyUnit stores here survives the next refresh.
     */
    public int cashUnitType;
    /**
     * Cash row watcher. It receives amount times the unit ratio with no 18/24 or 22/24 scaling, so
     * with amount 80 in tola its rate is 80 × 11.66 = 932.8.
     */
    public ConversionTextWatcher cashValueView;
    public FormatTextWatcher cashField;
    public boolean paid;
    /**
     * Built in onCreateView and set back to null in onDestroyView. applyUnit and refreshValues
     * dereference it without a check, so they may only run while the sheet has a view.
     */
    public EditZakatBinding binding;
    /**
     * Price per gram, picked in refreshValues from the activity's goldPrice or silverPrice.
     * applyUnit multiplies this stored value rather than re-reading the activity, so before the
     * first refreshValues it is 0.0 and every rate applyUnit sets is 0.
     */
    public double amount;
    /**
     * Compared with the gold string resource through Objects.equals, so null or any other text
     * counts as not gold. That selects silverPrice as amount and skips the 18/24 scaling of the
     * gold row.
     */
    public String assetType;
    public String assetLabel;
    public String unitLabel;
    public int zakatMode;
    public FormatTextWatcher goldGramsField;
    public AlertDialog unitListener;
    /**
     * Used in onSheetDismissed without a null check whenever the sheet still has a view, so it has
     * to be set before any dismissal is reported while a view exists.
     */
    public InputMethodManager inputMethodManager;
    public String[] unitNames;
    /**
     * Unit code for the gold row (label tvUnit1, rate in goldValueView), using the same 1/2/3
     * codes as the other unit fields.
     */
    public int goldUnitType;
    /**
     * Gold row watcher. Its rate is amount, scaled by 18/24 only when assetType is the gold
     * string, then multiplied by the unit ratio.
     */
    public ConversionTextWatcher goldValueView;
    /**
     * Host context captured in onAttach and returned by getAttachedContext; it is null until
     * onAttach has run.
     */
    public Context context;
    /**
     * Time of the last price update, copied from EditZakatActivity on each refreshValues call and
     * shown in tvDate.
     */
    public Date date;
    public int selectedType;
    /**
     * Unit code for the asset price display, which writes tvAssetPrice and, in applyUnit, the
     * tvWeightType label. Both applyUnit case 4 and refreshValues format the price from it, so the
     * two agree for the same amount.
     */
    public int valueUnitType;
    /**
     * Unit code for the silver row (label tvUnit2, rate in silverValueView), same 1/2/3 coding.
     */
    public int silverUnitType;
    public FormatTextWatcher silverGramsField;
    /**
     * Silver row watcher. Its rate is always amount × 22/24 × unit ratio, whatever assetType
     * holds, e.g. amount 60 in grams gives 55.
     */
    public ConversionTextWatcher silverValueView;

    /**
     * All four unit codes start at 1, the gram code, so the first refreshValues applies a ratio of
     * 1 everywhere. For example, with a gold asset priced 60, the gold rate becomes 45 and the
     * cash rate 60.
     */
    public EditZakatBottomSheet() {
        goldUnitType = 1;
        silverUnitType = 1;
        cashUnitType = 1;
        valueUnitType = 1;
        unitListener = null;
    }

    /**
     * Callback from TypeInfoDismissListener. Its only effect is to hide the soft keyboard for this
     * sheet's window.
     */
    @Override
    public final void onSheetDismissed() {
        // getView is null before onCreateView and after the view is destroyed. Then there is no
        // window token to hide the keyboard from, so the step is skipped rather than failing.
        View view = getView();
        if (view != null) {
            // Flag 0 passes no extra conditions, so the keyboard is hidden whether or not it was
            // opened explicitly.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Switches one row to a new unit: unitType picks the row (1 gold, 2 silver, 3 cash, 4 asset
     * price) and selectedUnit the unit (1 gram, 2 tola, 3 ounce). The first switch turns the unit
     * code into a multiplier per gram and a short label, returning early for unknown codes. The
     * second switch acts only when the unit actually changes. It stores the new code before
     * updating the label and rate, so a later refreshValues keeps the choice. Reselecting the
     * current unit changes nothing.
     */
    public final void applyUnit(int unitType, int selectedUnit) {
        double ratio;
        String unitName;
        switch (selectedUnit) {
            case 1:
                // Grams are the base unit, so the stored price per gram passes through unchanged:
                // amount 60 stays 60.
                ratio = 1.0;
                unitName = "g";
                break;
            case 2:
                // Multiplying by 11.66 turns a price per gram into a price per tola, e.g. 60 per
                // gram becomes 699.6 per tola.
                ratio = 11.66;
                unitName = "tl";
                break;
            case 3:
                // Multiplying by 28.35 turns a price per gram into a price per ounce, e.g. 60 per
                // gram becomes 1701 per ounce.
                ratio = 28.35;
                unitName = "oz";
                break;
            // Any other unit code ends the call here, before any row's stored unit, label or rate
            // is touched.
            default:
                return;
        }

        // An unknown row code matches no case and falls out of the switch, so the valid unit is
        // computed but nothing is stored or shown.
        switch (unitType) {
            case 1:
                // Comparing with the stored code skips work when the user picks the unit already
                // shown; that case reaches break and leaves label and rate as they are.
                if (selectedUnit != goldUnitType) {
                    goldUnitType = selectedUnit;
                    double goldValue = amount;
                    // Gold scaling depends on the asset type. With amount 60, a gold asset and
                    // tola: 60 / 24 × 18 = 45, then 45 × 11.66 = 524.7. For any other asset type
                    // the rate is 60 × 11.66 = 699.6.
                    if (Objects.equals(assetType, getString(R.string.gold))) {
                        goldValue = (goldValue / 24.0) * 18.0;
                    }
                    // The label is written before the rate so the row never shows a rate in the
                    // new unit under the old label.
                    binding.tvUnit1.setText(unitName);
                    // setRate hands the watcher the price of one selected unit, already scaled;
                    // the watcher does any further conversion of the typed weight.
                    goldValueView.setRate(goldValue * ratio);
                    return;
                }
                break;
            case 2:
                if (selectedUnit != silverUnitType) {
                    // Stored before the rate is recomputed, so refreshValues later uses the same
                    // silver unit.
                    silverUnitType = selectedUnit;
                    double silverValue = amount;
                    // The silver row is scaled by 22/24 with no asset check. With amount 60 and
                    // ounces: 60 / 24 × 22 = 55, then 55 × 28.35 = 1559.25.
                    silverValue = (silverValue / 24.0) * 22.0;
                    binding.tvUnit2.setText(unitName);
                    // Same watcher contract as the gold row: one call replaces the whole rate,
                    // with no cumulative effect from earlier unit switches, because the value is
                    // always rebuilt from amount.
                    silverValueView.setRate(silverValue * ratio);
                    return;
                }
                break;
            case 3:
                if (selectedUnit != cashUnitType) {
                    // Cash unit is stored first, as in the other rows, so it persists across
                    // refreshes.
                    cashUnitType = selectedUnit;
                    binding.tvUnit3.setText(unitName);
                    // No purity scaling for this row: amount 60 in ounces gives 60 × 28.35 = 1701.
                    cashValueView.setRate(amount * ratio);
                    return;
                }
                break;
            case 4:
                if (selectedUnit != valueUnitType) {
                    // Stored so refreshValues formats tvAssetPrice with this unit on every later
                    // refresh.
                    valueUnitType = selectedUnit;
                    // The asset price uses tvWeightType as its label, unlike the other rows, which
                    // use tvUnit1 to tvUnit3.
                    binding.tvWeightType.setText(unitName);
                    // This row has no watcher. The formatted price per unit is written straight
                    // into tvAssetPrice, the same text refreshValues would produce for this unit
                    // code, e.g. amount 80 in tola shows formatNumber(932.8).
                    binding.tvAssetPrice.setText(HomeUtils.formatNumber(amount * ratio));
                    return;
                }
                break;
        }
    }

    /**
     * Opens the unit picker as a child bottom sheet, first hiding the keyboard through
     * KeyboardUtils. The current unit code and a request code travel to the picker only through
     * the argument keys "selected_type" and "request_code".
     */
    public final void showUnitSelector(int unitType, int requestCode) {
        KeyboardUtils.hideKeyboard(getView(), getActivity(), true);
        Bundle args = new Bundle();
        // Both values go in as ints, so the picker receives the same numeric unit and request
        // codes this sheet uses.
        args.putInt("selected_type", unitType);
        args.putInt("request_code", requestCode);
        // A new picker instance is built on every call, but it is shown only if the tag check
        // below passes; otherwise it is simply dropped.
        UnitSelectorBottomSheet unitSelector = new UnitSelectorBottomSheet();
        unitSelector.setArguments(args);
        // Looking up the tag keeps a second picker from stacking on one that is still attached,
        // for example after two quick taps.
        if (getChildFragmentManager().findFragmentByTag("UnitSelectorBottomSheet") == null) {
            // Using the child fragment manager makes the picker belong to this sheet rather than
            // to the activity, and the same manager is where the tag check looks.
            unitSelector.show(getChildFragmentManager(), "UnitSelectorBottomSheet");
        }
    }


    @Override
    public final void onAttach(Context context) {
        // The superclass call runs first, as the Fragment lifecycle requires, before the context
        // is kept.
        super.onAttach(context);
        // Kept for getAttachedContext; onAttach runs before onCreateView, so the context is set by
        // the time the show listener is installed there.
        this.context = context;
    }

    /** The host context kept by onAttach, under the name the sheet's show listener reads. */
    public final Context getAttachedContext() { return context; }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setStyle has to run in onCreate because DialogFragment reads the style when it builds
        // its dialog, which happens after onCreate and before the view is created.
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL keeps the standard dialog frame, and the theme argument gives the sheet its
        // appearance.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
    }

    /**
     * Inflates sheet_add_zakat and finds each required child in a fixed order; each success goes
     * one level deeper. The first null drops out of the whole nesting to the exception at the end.
     * When every lookup succeeds, it builds the binding, installs the show listener and click
     * handlers, and returns the root view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the dialog fragment adds the returned view to its window
        // itself; attaching it here would give it two parents.
        View view = inflater.inflate(R.layout.sheet_add_zakat, container, false);
        // i always holds the ID of the lookup in progress, reassigned just before each find. When
        // one fails, the exception names exactly that view: if et_input_3 is absent, i is
        // R.id.et_input_3 when control reaches the throw.
        int i = R.id.cancel;
        // ViewFinder.findChildView returns null for an absent ID, which is what drives the nested
        // checks, and the result is cast straight to the expected widget type.
        ImageButton cancelBtn = (ImageButton) ViewFinder.findChildView(R.id.cancel, view);
        if (cancelBtn != null) {
            i = R.id.done;
            LinearLayout doneLayout = (LinearLayout) ViewFinder.findChildView(R.id.done, view);
            if (doneLayout != null) {
                i = R.id.et_input_1;
                EditText etInput1 = (EditText) ViewFinder.findChildView(R.id.et_input_1, view);
                if (etInput1 != null) {
                    i = R.id.et_input_2;
                    EditText etInput2 = (EditText) ViewFinder.findChildView(R.id.et_input_2, view);
                    if (etInput2 != null) {
                        i = R.id.et_input_3;
                        EditText etInput3 = (EditText) ViewFinder.findChildView(R.id.et_input_3, view);
                        if (etInput3 != null) {
                            i = R.id.et_input_4;
                            EditText etInput4 = (EditText) ViewFinder.findChildView(R.id.et_input_4, view);
                            if (etInput4 != null) {
                                i = R.id.et_input_5;
                                EditText etInput5 = (EditText) ViewFinder.findChildView(R.id.et_input_5, view);
                                if (etInput5 != null) {
                                    i = R.id.et_input_6;
                                    EditText etInput6 = (EditText) ViewFinder.findChildView(R.id.et_input_6, view);
                                    if (etInput6 != null) {
                                        i = R.id.et_weight_input_1;
                                        EditText etWeightInput1 = (EditText) ViewFinder.findChildView(R.id.et_weight_input_1, view);
                                        if (etWeightInput1 != null) {
                                            i = R.id.et_weight_input_2;
                                            EditText etWeightInput2 = (EditText) ViewFinder.findChildView(R.id.et_weight_input_2, view);
                                            if (etWeightInput2 != null) {
                                                i = R.id.et_weight_input_3;
                                                EditText etWeightInput3 = (EditText) ViewFinder.findChildView(R.id.et_weight_input_3, view);
                                                if (etWeightInput3 != null) {
                                                    // Every lookup in this chain is mandatory: the
                                                    // layout must contain the ID, otherwise onCreateView
                                                    // throws, whatever the view is later used for.
                                                    i = R.id.iv_paid;
                                                    ImageView ivPaid = (ImageView) ViewFinder.findChildView(R.id.iv_paid, view);
                                                    if (ivPaid != null) {
                                                        i = R.id.iv_weight_type_arrow;
                                                        ImageView ivWeightTypeArrow = (ImageView) ViewFinder.findChildView(R.id.iv_weight_type_arrow, view);
                                                        if (ivWeightTypeArrow != null) {
                                                            i = R.id.layout_input_1;
                                                            RelativeLayout layoutInput1 = (RelativeLayout) ViewFinder.findChildView(R.id.layout_input_1, view);
                                                            if (layoutInput1 != null) {
                                                                i = R.id.layout_input_2;
                                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildView(R.id.layout_input_2, view);
                                                                if (relativeLayout3 != null) {
                                                                    i = R.id.layout_input_3;
                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewFinder.findChildView(R.id.layout_input_3, view);
                                                                    if (relativeLayout4 != null) {
                                                                        i = R.id.layout_input_4;
                                                                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewFinder.findChildView(R.id.layout_input_4, view);
                                                                        if (relativeLayout5 != null) {
                                                                            i = R.id.layout_input_5;
                                                                            RelativeLayout relativeLayout6 = (RelativeLayout) ViewFinder.findChildView(R.id.layout_input_5, view);
                                                                            if (relativeLayout6 != null) {
                                                                                i = R.id.layout_input_6;
                                                                                RelativeLayout relativeLayout7 = (RelativeLayout) ViewFinder.findChildView(R.id.layout_input_6, view);
                                                                                if (relativeLayout7 != null) {
                                                                                    i = R.id.layout_input_type_value;
                                                                                    LinearLayout layoutInputTypeValue = (LinearLayout) ViewFinder.findChildView(R.id.layout_input_type_value, view);
                                                                                    if (layoutInputTypeValue != null) {
                                                                                        i = R.id.layout_input_type_weight;
                                                                                        LinearLayout layoutInputTypeWeight = (LinearLayout) ViewFinder.findChildView(R.id.layout_input_type_weight, view);
                                                                                        if (layoutInputTypeWeight != null) {
                                                                                            i = R.id.layout_input_types;
                                                                                            LinearLayout layoutInputTypes = (LinearLayout) ViewFinder.findChildView(R.id.layout_input_types, view);
                                                                                            if (layoutInputTypes != null) {
                                                                                                i = R.id.layout_next;
                                                                                                LinearLayout layoutNext = (LinearLayout) ViewFinder.findChildView(R.id.layout_next, view);
                                                                                                if (layoutNext != null) {
                                                                                                    i = R.id.layout_next_previous;
                                                                                                    RelativeLayout layoutNextPrevious = (RelativeLayout) ViewFinder.findChildView(R.id.layout_next_previous, view);
                                                                                                    if (layoutNextPrevious != null) {
                                                                                                        i = R.id.layout_normal;
                                                                                                        // A view with this ID of a type other than
                                                                                                        // LinearLayout would fail with ClassCastException at
                                                                                                        // the cast, not with the missing-view exception,
                                                                                                        // since only null is checked.
                                                                                                        LinearLayout normalLayout = (LinearLayout) ViewFinder.findChildView(R.id.layout_normal, view);
                                                                                                        if (normalLayout != null) {
                                                                                                            i = R.id.layout_previous;
                                                                                                            LinearLayout previousLayout = (LinearLayout) ViewFinder.findChildView(R.id.layout_previous, view);
                                                                                                            if (previousLayout != null) {
                                                                                                                i = R.id.layout_refresh_price;
                                                                                                                LinearLayout refreshPriceLayout = (LinearLayout) ViewFinder.findChildView(R.id.layout_refresh_price, view);
                                                                                                                if (refreshPriceLayout != null) {
                                                                                                                    i = R.id.layout_title_info;
                                                                                                                    LinearLayout titleInfoLayout = (LinearLayout) ViewFinder.findChildView(R.id.layout_title_info, view);
                                                                                                                    if (titleInfoLayout != null) {
                                                                                                                        i = R.id.layout_weight_input_1;
                                                                                                                        RelativeLayout layoutWeightInput1 = (RelativeLayout) ViewFinder.findChildView(R.id.layout_weight_input_1, view);
                                                                                                                        if (layoutWeightInput1 != null) {
                                                                                                                            i = R.id.layout_weight_input_2;
                                                                                                                            RelativeLayout relativeLayout8 = (RelativeLayout) ViewFinder.findChildView(R.id.layout_weight_input_2, view);
                                                                                                                            if (relativeLayout8 != null) {
                                                                                                                                i = R.id.layout_weight_input_3;
                                                                                                                                RelativeLayout relativeLayout9 = (RelativeLayout) ViewFinder.findChildView(R.id.layout_weight_input_3, view);
                                                                                                                                if (relativeLayout9 != null) {
                                                                                                                                    i = R.id.layout_weight_type;
                                                                                                                                    LinearLayout layoutWeightType = (LinearLayout) ViewFinder.findChildView(R.id.layout_weight_type, view);
                                                                                                                                    if (layoutWeightType != null) {
                                                                                                                                        i = R.id.layout_weight_type_1;
                                                                                                                                        LinearLayout layoutWeightType1 = (LinearLayout) ViewFinder.findChildView(R.id.layout_weight_type_1, view);
                                                                                                                                        if (layoutWeightType1 != null) {
                                                                                                                                            i = R.id.layout_weight_type_2;
                                                                                                                                            LinearLayout layoutWeightType2 = (LinearLayout) ViewFinder.findChildView(R.id.layout_weight_type_2, view);
                                                                                                                                            if (layoutWeightType2 != null) {
                                                                                                                                                i = R.id.layout_weight_type_3;
                                                                                                                                                LinearLayout layoutWeightType3 = (LinearLayout) ViewFinder.findChildView(R.id.layout_weight_type_3, view);
                                                                                                                                                if (layoutWeightType3 != null) {
                                                                                                                                                    i = R.id.layout_with_weights;
                                                                                                                                                    LinearLayout withWeightsLayout = (LinearLayout) ViewFinder.findChildView(R.id.layout_with_weights, view);
                                                                                                                                                    if (withWeightsLayout != null) {
                                                                                                                                                        // The root is cast to RelativeLayout and later
                                                                                                                                                        // returned. A layout whose root is another type
                                                                                                                                                        // fails here with ClassCastException. i is left at
                                                                                                                                                        // the previous ID because no lookup happens on this
                                                                                                                                                        // step.
                                                                                                                                                        RelativeLayout mainContainer = (RelativeLayout) view;
                                                                                                                                                        i = R.id.title;
                                                                                                                                                        TextView titleTv = (TextView) ViewFinder.findChildView(R.id.title, view);
                                                                                                                                                        if (titleTv != null) {
                                                                                                                                                            i = R.id.toolbar;
                                                                                                                                                            RelativeLayout relativeLayout10 = (RelativeLayout) ViewFinder.findChildView(R.id.toolbar, view);
                                                                                                                                                            if (relativeLayout10 != null) {
                                                                                                                                                                i = R.id.tv_asset_name;
                                                                                                                                                                TextView tvAssetName = (TextView) ViewFinder.findChildView(R.id.tv_asset_name, view);
                                                                                                                                                                if (tvAssetName != null) {
                                                                                                                                                                    i = R.id.tv_asset_price;
                                                                                                                                                                    TextView tvAssetPrice = (TextView) ViewFinder.findChildView(R.id.tv_asset_price, view);
                                                                                                                                                                    if (tvAssetPrice != null) {
                                                                                                                                                                        i = R.id.tv_currency;
                                                                                                                                                                        TextView tvCurrency = (TextView) ViewFinder.findChildView(R.id.tv_currency, view);
                                                                                                                                                                        if (tvCurrency != null) {
                                                                                                                                                                            i = R.id.tv_currency_1;
                                                                                                                                                                            TextView tvCurrency1 = (TextView) ViewFinder.findChildView(R.id.tv_currency_1, view);
                                                                                                                                                                            if (tvCurrency1 != null) {
                                                                                                                                                                                i = R.id.tv_currency_2;
                                                                                                                                                                                TextView tvCurrency2 = (TextView) ViewFinder.findChildView(R.id.tv_currency_2, view);
                                                                                                                                                                                if (tvCurrency2 != null) {
                                                                                                                                                                                    i = R.id.tv_currency_3;
                                                                                                                                                                                    TextView tvCurrency3 = (TextView) ViewFinder.findChildView(R.id.tv_currency_3, view);
                                                                                                                                                                                    if (tvCurrency3 != null) {
                                                                                                                                                                                        i = R.id.tv_currency_4;
                                                                                                                                                                                        TextView tvCurrency4 = (TextView) ViewFinder.findChildView(R.id.tv_currency_4, view);
                                                                                                                                                                                        if (tvCurrency4 != null) {
                                                                                                                                                                                            i = R.id.tv_currency_5;
                                                                                                                                                                                            TextView tvCurrency5 = (TextView) ViewFinder.findChildView(R.id.tv_currency_5, view);
                                                                                                                                                                                            if (tvCurrency5 != null) {
                                                                                                                                                                                                i = R.id.tv_currency_6;
                                                                                                                                                                                                TextView tvCurrency6 = (TextView) ViewFinder.findChildView(R.id.tv_currency_6, view);
                                                                                                                                                                                                if (tvCurrency6 != null) {
                                                                                                                                                                                                    i = R.id.tv_date;
                                                                                                                                                                                                    TextView tvDate = (TextView) ViewFinder.findChildView(R.id.tv_date, view);
                                                                                                                                                                                                    if (tvDate != null) {
                                                                                                                                                                                                        i = R.id.tv_input_1;
                                                                                                                                                                                                        TextView tvInput1 = (TextView) ViewFinder.findChildView(R.id.tv_input_1, view);
                                                                                                                                                                                                        if (tvInput1 != null) {
                                                                                                                                                                                                            i = R.id.tv_input_2;
                                                                                                                                                                                                            TextView tvInput2 = (TextView) ViewFinder.findChildView(R.id.tv_input_2, view);
                                                                                                                                                                                                            if (tvInput2 != null) {
                                                                                                                                                                                                                i = R.id.tv_input_3;
                                                                                                                                                                                                                TextView tvInput3 = (TextView) ViewFinder.findChildView(R.id.tv_input_3, view);
                                                                                                                                                                                                                if (tvInput3 != null) {
                                                                                                                                                                                                                    i = R.id.tv_input_4;
                                                                                                                                                                                                                    TextView tvInput4 = (TextView) ViewFinder.findChildView(R.id.tv_input_4, view);
                                                                                                                                                                                                                    if (tvInput4 != null) {
                                                                                                                                                                                                                        i = R.id.tv_input_5;
                                                                                                                                                                                                                        TextView tvInput5 = (TextView) ViewFinder.findChildView(R.id.tv_input_5, view);
                                                                                                                                                                                                                        if (tvInput5 != null) {
                                                                                                                                                                                                                            i = R.id.tv_input_6;
                                                                                                                                                                                                                            TextView tvInput6 = (TextView) ViewFinder.findChildView(R.id.tv_input_6, view);
                                                                                                                                                                                                                            if (tvInput6 != null) {
                                                                                                                                                                                                                                i = R.id.tv_type_value;
                                                                                                                                                                                                                                TextView tvTypeValue = (TextView) ViewFinder.findChildView(R.id.tv_type_value, view);
                                                                                                                                                                                                                                if (tvTypeValue != null) {
                                                                                                                                                                                                                                    i = R.id.tv_type_weight;
                                                                                                                                                                                                                                    TextView tvTypeWeight = (TextView) ViewFinder.findChildView(R.id.tv_type_weight, view);
                                                                                                                                                                                                                                    if (tvTypeWeight != null) {
                                                                                                                                                                                                                                        i = R.id.tv_unit_1;
                                                                                                                                                                                                                                        TextView tvUnit1 = (TextView) ViewFinder.findChildView(R.id.tv_unit_1, view);
                                                                                                                                                                                                                                        if (tvUnit1 != null) {
                                                                                                                                                                                                                                            i = R.id.tv_unit_2;
                                                                                                                                                                                                                                            TextView tvUnit2 = (TextView) ViewFinder.findChildView(R.id.tv_unit_2, view);
                                                                                                                                                                                                                                            if (tvUnit2 != null) {
                                                                                                                                                                                                                                                i = R.id.tv_unit_3;
                                                                                                                                                                                                                                                TextView tvUnit3 = (TextView) ViewFinder.findChildView(R.id.tv_unit_3, view);
                                                                                                                                                                                                                                                if (tvUnit3 != null) {
                                                                                                                                                                                                                                                    i = R.id.tv_weight_amount_1;
                                                                                                                                                                                                                                                    TextView tvWeightAmount1 = (TextView) ViewFinder.findChildView(R.id.tv_weight_amount_1, view);
                                                                                                                                                                                                                                                    if (tvWeightAmount1 != null) {
                                                                                                                                                                                                                                                        i = R.id.tv_weight_amount_2;
                                                                                                                                                                                                                                                        TextView tvWeightAmount2 = (TextView) ViewFinder.findChildView(R.id.tv_weight_amount_2, view);
                                                                                                                                                                                                                                                        if (tvWeightAmount2 != null) {
                                                                                                                                                                                                                                                            i = R.id.tv_weight_amount_3;
                                                                                                                                                                                                                                                            TextView tvWeightAmount3 = (TextView) ViewFinder.findChildView(R.id.tv_weight_amount_3, view);
                                                                                                                                                                                                                                                            if (tvWeightAmount3 != null) {
                                                                                                                                                                                                                                                                i = R.id.tv_weight_currency_1;
                                                                                                                                                                                                                                                                TextView relativeLayouttvWeightCurrency1 = (TextView) ViewFinder.findChildView(R.id.tv_weight_currency_1, view);
                                                                                                                                                                                                                                                                if (relativeLayouttvWeightCurrency1 != null) {
                                                                                                                                                                                                                                                                    i = R.id.tv_weight_currency_2;
                                                                                                                                                                                                                                                                    TextView tvWeightCurrency2 = (TextView) ViewFinder.findChildView(R.id.tv_weight_currency_2, view);
                                                                                                                                                                                                                                                                    if (tvWeightCurrency2 != null) {
                                                                                                                                                                                                                                                                        i = R.id.tv_weight_currency_3;
                                                                                                                                                                                                                                                                        TextView tvWeightCurrency3 = (TextView) ViewFinder.findChildView(R.id.tv_weight_currency_3, view);
                                                                                                                                                                                                                                                                        if (tvWeightCurrency3 != null) {
                                                                                                                                                                                                                                                                            i = R.id.tv_weight_input_1;
                                                                                                                                                                                                                                                                            TextView tvWeightInput1 = (TextView) ViewFinder.findChildView(R.id.tv_weight_input_1, view);
                                                                                                                                                                                                                                                                            if (tvWeightInput1 != null) {
                                                                                                                                                                                                                                                                                i = R.id.tv_weight_input_2;
                                                                                                                                                                                                                                                                                TextView tvWeightInput2 = (TextView) ViewFinder.findChildView(R.id.tv_weight_input_2, view);
                                                                                                                                                                                                                                                                                if (tvWeightInput2 != null) {
                                                                                                                                                                                                                                                                                    i = R.id.tv_weight_input_3;
                                                                                                                                                                                                                                                                                    TextView tvWeightInput3 = (TextView) ViewFinder.findChildView(R.id.tv_weight_input_3, view);
                                                                                                                                                                                                                                                                                    if (tvWeightInput3 != null) {
                                                                                                                                                                                                                                                                                        i = R.id.tv_weight_type;
                                                                                                                                                                                                                                                                                        TextView tvWeightType = (TextView) ViewFinder.findChildView(R.id.tv_weight_type, view);
                                                                                                                                                                                                                                                                                        if (tvWeightType != null) {
                                                                                                                                                                                                                                                                                            i = R.id.view;
                                                                                                                                                                                                                                                                                            View view2 = ViewFinder.findChildView(R.id.view, view);
                                                                                                                                                                                                                                                                                            if (view2 != null) {
                                                                                                                                                                                                                                                                                                // Arguments are positional and many share a type, so
                                                                                                                                                                                                                                                                                                // a swap between two TextViews or two layouts would
                                                                                                                                                                                                                                                                                                // still compile. The order here must follow
                                                                                                                                                                                                                                                                                                // EditZakatBinding's constructor parameter by
                                                                                                                                                                                                                                                                                                // parameter.
                                                                                                                                                                                                                                                                                                binding = new EditZakatBinding(mainContainer, cancelBtn, doneLayout, etInput1, etInput2, etInput3, etInput4, etInput5, etInput6,
                                                    etWeightInput1, etWeightInput2, etWeightInput3, layoutInput1, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6,
                                                    relativeLayout7, layoutInputTypeValue, layoutInputTypeWeight, layoutInputTypes, layoutNext, normalLayout,
                                                    previousLayout, refreshPriceLayout, titleInfoLayout, layoutWeightInput1, relativeLayout8, relativeLayout9, layoutWeightType,
                                                    layoutWeightType1, layoutWeightType2, layoutWeightType3, withWeightsLayout, titleTv, tvAssetName,
                                                    tvAssetPrice, tvCurrency, tvDate,
                                                    tvInput1, tvInput2, tvInput3, tvInput4, tvInput5, tvInput6, tvTypeValue,
                                                    tvTypeWeight, tvUnit1, tvUnit2, tvUnit3, tvWeightAmount1, tvWeightAmount2, tvWeightAmount3,
                                                    tvWeightInput1, tvWeightInput2, tvWeightInput3,
                                                    tvWeightType, view2);
                                            // The show listener is set here, before the dialog is
                                            // first shown, with this sheet and the TYPE_ZAKAT_EDIT
                                            // mode. onAttach has already run by now, so
                                            // getAttachedContext returns a context when the
                                            // listener asks for it.
                                            this.getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_ZAKAT_EDIT));
                                            // Each click target gets its own
                                            // EditZakatClickListener2 bound to this sheet plus an
                                            // action code. Across the twelve targets below, codes
                                            // 0 to 11 each appear exactly once, so a new target
                                            // needs a fresh code rather than a reused one.
                                            this.binding.previousLayout.setOnClickListener(new EditZakatClickListener2(this, 8));
                                            this.binding.layoutNext.setOnClickListener(new EditZakatClickListener2(this, 9));
                                            this.binding.refreshPriceLayout.setOnClickListener(new EditZakatClickListener2(this, 10));
                                            this.binding.layoutInputTypeValue.setOnClickListener(new EditZakatClickListener2(this, 11));
                                            // Code 0 goes to the weight input type and code 11 to
                                            // the value input type above, so the numbering does
                                            // not follow the order of assignment.
                                            this.binding.layoutInputTypeWeight.setOnClickListener(new EditZakatClickListener2(this, 0));
                                            this.binding.layoutWeightType1.setOnClickListener(new EditZakatClickListener2(this, 1));
                                            this.binding.layoutWeightType2.setOnClickListener(new EditZakatClickListener2(this, 2));
                                            this.binding.layoutWeightType3.setOnClickListener(new EditZakatClickListener2(this, 3));
                                            // Codes 1 to 3 go to the three weight type layouts and
                                            // code 4 to the separate layoutWeightType container,
                                            // so those four stay distinct actions.
                                            this.binding.layoutWeightType.setOnClickListener(new EditZakatClickListener2(this, 4));
                                            this.binding.titleInfoLayout.setOnClickListener(new EditZakatClickListener2(this, 5));
                                            this.binding.cancelBtn.setOnClickListener(new EditZakatClickListener2(this, 6));
                                            // cancelBtn gets 6 and doneLayout 7; the same listener
                                            // class serves both, and only the code tells them
                                            // apart.
                                            this.binding.doneLayout.setOnClickListener(new EditZakatClickListener2(this, 7));
                                            // The returned root is the same object passed first to
                                            // the binding, so binding.mainContainer-style access
                                            // and getView refer to one view.
                                            return mainContainer;
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID held in i
        // into its full package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(i);
        // Throwing here stops the fragment from continuing with a half-built binding and makes the
        // failing ID visible in the stack trace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        // The superclass runs first; the binding is cleared afterward because the views it holds
        // belong to the view hierarchy being torn down.
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be collected while the fragment instance
        // lives on. The next onCreateView builds a fresh binding; until then applyUnit and
        // refreshValues would fail on the null.
        binding = null;
    }

    /**
     * Public entry that delegates to refreshValues, with the same preconditions: a host
     * EditZakatActivity, a live binding and the three watchers set.
     */
    public final void refresh() { refreshValues(); }

    /**
     * Re-reads prices from the host activity, then redraws the date, the asset price in
     * valueUnitType, and the rates of all three watchers in their own units. It repeats
     * applyUnit's arithmetic for every row at once, so a change to any ratio or scaling factor has
     * to be made in both methods. requireActivity throws IllegalStateException when detached, and
     * the cast fails if the host is not an EditZakatActivity.
     */
    public final void refreshValues() {
        // The date is re-read on every call rather than cached, so a later refresh picks up a
        // newer update time from the activity.
        date = ((EditZakatActivity) requireActivity()).lastPriceUpdate;
        // The formatter is built per call with Locale.US, so weekday and month names stay English
        // whatever the device language. The pattern gives the full weekday, the day of month
        // without padding, the short month name and the four-digit year.
        DateFormat formatter = new SimpleDateFormat("EEEE, d MMM yyyy", Locale.US);
        binding.tvDate.setText(formatter.format(date));

        double baseTypeValue;
        // Gold price only when assetType equals the gold string; anything else, including null,
        // gets the silver price. The result stays in amount for later applyUnit calls.
        if (Objects.equals(assetType, getString(R.string.gold))) {
            amount = ((EditZakatActivity) requireActivity()).goldPrice;
        } else {
            amount = ((EditZakatActivity) requireActivity()).silverPrice;
        }
        // The price display follows valueUnitType. With amount 80: unit 1 shows formatNumber(80),
        // unit 2 formatNumber(932.8), unit 3 formatNumber(2268). A code outside 1 to 3 leaves the
        // earlier text in place.
        if (valueUnitType == 1) { // Gram
            binding.tvAssetPrice.setText(HomeUtils.formatNumber(amount));
        } else if (valueUnitType == 2) { // Tola
            binding.tvAssetPrice.setText(HomeUtils.formatNumber((amount * 11.66)));
        } else if (valueUnitType == 3) { // Ounce
            binding.tvAssetPrice.setText(HomeUtils.formatNumber((amount * 28.35)));
        }
        // Each row starts again from the unscaled amount, so one row's scaling never carries into
        // the next.
        baseTypeValue = amount;
        if (Objects.equals(assetType, getString(R.string.gold))) {
            // Gold row scaling, only for a gold asset: amount 80 becomes 80 / 24 × 18 = 60.
            baseTypeValue = (baseTypeValue / 24.0) * 18.0;
        }
        // Same unit table as applyUnit. Continuing the example, gold in ounces gets 60 × 28.35 =
        // 1701. A unit code outside 1 to 3 leaves the watcher's previous rate untouched.
        if (goldUnitType == 1) { // Gram
            goldValueView.setRate(baseTypeValue);
        } else if (goldUnitType == 2) { // Tola
            // Tola rate for the gold row: with the scaled 60 this is 60 × 11.66 = 699.6.
            goldValueView.setRate(baseTypeValue * 11.66);
        } else if (goldUnitType == 3) { // Ounce
            goldValueView.setRate(baseTypeValue * 28.35);
        }

        baseTypeValue = amount;
        // The silver row is always scaled by 22/24: amount 80 becomes about 73.333, and in tola
        // that gives about 855.07.
        baseTypeValue = (baseTypeValue / 24.0) * 22.0;

        // Unit codes outside 1 to 3 again leave the previous silver rate in place.
        if (silverUnitType == 1) { // Gram
            silverValueView.setRate(baseTypeValue);
        } else if (silverUnitType == 2) { // Tola
            silverValueView.setRate(baseTypeValue * 11.66);
        } else if (silverUnitType == 3) { // Ounce
            silverValueView.setRate(baseTypeValue * 28.35);
        }

        // The cash row uses amount with only the unit ratio: 80 stays 80 in grams, becomes 932.8
        // in tola and 2268 in ounces.
        baseTypeValue = amount;
        if (cashUnitType == 1) { // Gram
            cashValueView.setRate(baseTypeValue);
        } else if (cashUnitType == 2) { // Tola
            cashValueView.setRate(baseTypeValue * 11.66);
        } else if (cashUnitType == 3) { // Ounce
            // Ounce rate for cash, the last of the three watcher updates; together with the date
            // and price text this completes one refresh.
            cashValueView.setRate(baseTypeValue * 28.35);
        }
    }
}
