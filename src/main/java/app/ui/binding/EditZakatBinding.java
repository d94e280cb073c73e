/*
 * Holds the views of the zakat entry sheet and gives them a second set of names for the code that
 * fills the sheet. The constructor stores each argument in the field of the same name, with no
 * lookups or null checks. The getters return those same objects, so writing through getLabel1 and
 * through tvInput1 changes one view. Only getHeaderIcon searches the view tree, starting from
 * mainContainer, and it does so each time it is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

/**
 * The views of sheet_add_zakat, in the order its screen looks them up.
 */
public final class EditZakatBinding {
    /**
     * The sheet's root, where getHeaderIcon starts its search; it must contain iv_paid for that
     * getter to return a view.
     */
    public final RelativeLayout mainContainer;
    /**
     * cancelBtn, doneLayout, layoutNext, previousLayout and the type and weight type layouts have
     * no getter, so code that wires them reads these fields directly.
     */
    public final ImageButton cancelBtn;
    public final LinearLayout doneLayout;
    /**
     * The six value inputs pair by number with the tvInput labels and, through getRow1 to getRow6,
     * with the row layouts below.
     */
    public final EditText etInput1;
    public final EditText etInput2;
    public final EditText etInput3;
    public final EditText etInput4;
    public final EditText etInput5;
    public final EditText etInput6;
    /**
     * The three weight inputs are the ones exposed as the 18, 22 and 24 karat inputs, in that
     * order, and their results are tvWeightAmount1 to tvWeightAmount3.
     */
    public final EditText etWeightInput1;
    public final EditText etWeightInput2;
    public final EditText etWeightInput3;
    /**
     * Row numbers and field numbers do not line up: row 1 is layoutInput1, and rows 2 to 6 are
     * relativeLayout3 to relativeLayout7.
     */
    public final RelativeLayout layoutInput1;
    public final RelativeLayout relativeLayout3;
    public final RelativeLayout relativeLayout4;
    public final RelativeLayout relativeLayout5;
    public final RelativeLayout relativeLayout6;
    public final RelativeLayout relativeLayout7;
    public final LinearLayout layoutInputTypeValue;
    public final LinearLayout layoutInputTypeWeight;
    public final LinearLayout layoutInputTypes;
    public final LinearLayout layoutNext;
    public final LinearLayout normalLayout;
    public final LinearLayout previousLayout;
    public final LinearLayout refreshPriceLayout;
    public final LinearLayout titleInfoLayout;
    /**
     * The weight rows continue the field numbering: extra row 1 is layoutWeightInput1, and extra
     * rows 2 and 3 are relativeLayout8 and relativeLayout9.
     */
    public final RelativeLayout layoutWeightInput1;
    public final RelativeLayout relativeLayout8;
    public final RelativeLayout relativeLayout9;
    public final LinearLayout layoutWeightType;
    public final LinearLayout layoutWeightType1;
    public final LinearLayout layoutWeightType2;
    public final LinearLayout layoutWeightType3;
    public final LinearLayout withWeightsLayout;
    public final TextView titleTv;
    public final TextView tvAssetName;
    public final TextView tvAssetPrice;
    public final TextView tvCurrency;
    public final TextView tvDate;
    public final TextView tvInput1;
    public final TextView tvInput2;
    public final TextView tvInput3;
    public final TextView tvInput4;
    public final TextView tvInput5;
    public final TextView tvInput6;
    public final TextView tvTypeValue;
    public final TextView tvTypeWeight;
    public final TextView tvUnit1;
    public final TextView tvUnit2;
    public final TextView tvUnit3;
    public final TextView tvWeightAmount1;
    public final TextView tvWeightAmount2;
    public final TextView tvWeightAmount3;
    public final TextView tvWeightInput1;
    public final TextView tvWeightInput2;
    public final TextView tvWeightInput3;
    public final TextView tvWeightType;
    /**
     * view2, the tvUnit texts, tvTypeValue, tvTypeWeight and tvWeightType have no getter, so they
     * are reached only through these fields.
     */
    public final View view2;

    /**
     * Fifty-eight parameters, many sharing a type, are matched only by position. Swapping two
     * EditTexts or TextViews compiles and binds the wrong view without any error, so the caller
     * must follow this exact order.
     */
    public EditZakatBinding(RelativeLayout mainContainer, ImageButton cancelBtn, LinearLayout doneLayout,
            EditText etInput1, EditText etInput2, EditText etInput3, EditText etInput4, EditText etInput5,
            EditText etInput6, EditText etWeightInput1, EditText etWeightInput2, EditText etWeightInput3,
            RelativeLayout layoutInput1, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4,
            RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7,
            LinearLayout layoutInputTypeValue, LinearLayout layoutInputTypeWeight,
            LinearLayout layoutInputTypes, LinearLayout layoutNext, LinearLayout normalLayout,
            LinearLayout previousLayout, LinearLayout refreshPriceLayout, LinearLayout titleInfoLayout,
            RelativeLayout layoutWeightInput1, RelativeLayout relativeLayout8, RelativeLayout relativeLayout9,
            LinearLayout layoutWeightType, LinearLayout layoutWeightType1, LinearLayout layoutWeightType2,
            LinearLayout layoutWeightType3, LinearLayout withWeightsLayout, TextView titleTv,
            TextView tvAssetName, TextView tvAssetPrice, TextView tvCurrency, TextView tvDate,
            TextView tvInput1, TextView tvInput2, TextView tvInput3, TextView tvInput4, TextView tvInput5,
            TextView tvInput6, TextView tvTypeValue, TextView tvTypeWeight, TextView tvUnit1,
            TextView tvUnit2, TextView tvUnit3, TextView tvWeightAmount1, TextView tvWeightAmount2,
            TextView tvWeightAmount3, TextView tvWeightInput1, TextView tvWeightInput2,
            TextView tvWeightInput3, TextView tvWeightType, View view2) {
        // No argument is checked, so a null passed in stays null and the matching getter returns
        // null too.
        this.mainContainer = mainContainer;
        this.cancelBtn = cancelBtn;
        this.doneLayout = doneLayout;
        this.etInput1 = etInput1;
        this.etInput2 = etInput2;
        this.etInput3 = etInput3;
        this.etInput4 = etInput4;
        this.etInput5 = etInput5;
        this.etInput6 = etInput6;
        this.etWeightInput1 = etWeightInput1;
        this.etWeightInput2 = etWeightInput2;
        this.etWeightInput3 = etWeightInput3;
        this.layoutInput1 = layoutInput1;
        this.relativeLayout3 = relativeLayout3;
        this.relativeLayout4 = relativeLayout4;
        this.relativeLayout5 = relativeLayout5;
        this.relativeLayout6 = relativeLayout6;
        this.relativeLayout7 = relativeLayout7;
        this.layoutInputTypeValue = layoutInputTypeValue;
        this.layoutInputTypeWeight = layoutInputTypeWeight;
        this.layoutInputTypes = layoutInputTypes;
        this.layoutNext = layoutNext;
        this.normalLayout = normalLayout;
        this.previousLayout = previousLayout;
        this.refreshPriceLayout = refreshPriceLayout;
        this.titleInfoLayout = titleInfoLayout;
        this.layoutWeightInput1 = layoutWeightInput1;
        this.relativeLayout8 = relativeLayout8;
        this.relativeLayout9 = relativeLayout9;
        this.layoutWeightType = layoutWeightType;
        this.layoutWeightType1 = layoutWeightType1;
        this.layoutWeightType2 = layoutWeightType2;
        this.layoutWeightType3 = layoutWeightType3;
        this.withWeightsLayout = withWeightsLayout;
        this.titleTv = titleTv;
        this.tvAssetName = tvAssetName;
        this.tvAssetPrice = tvAssetPrice;
        this.tvCurrency = tvCurrency;
        this.tvDate = tvDate;
        this.tvInput1 = tvInput1;
        this.tvInput2 = tvInput2;
        this.tvInput3 = tvInput3;
        this.tvInput4 = tvInput4;
        this.tvInput5 = tvInput5;
        this.tvInput6 = tvInput6;
        this.tvTypeValue = tvTypeValue;
        this.tvTypeWeight = tvTypeWeight;
        this.tvUnit1 = tvUnit1;
        this.tvUnit2 = tvUnit2;
        this.tvUnit3 = tvUnit3;
        this.tvWeightAmount1 = tvWeightAmount1;
        this.tvWeightAmount2 = tvWeightAmount2;
        this.tvWeightAmount3 = tvWeightAmount3;
        this.tvWeightInput1 = tvWeightInput1;
        this.tvWeightInput2 = tvWeightInput2;
        this.tvWeightInput3 = tvWeightInput3;
        this.tvWeightType = tvWeightType;
        this.view2 = view2;
    }

    // The names the zakat entry sheet's show listener (BottomSheetShowListener) reads: value rows
    // (row/label/input 1-6 = layout_input_N, tv_input_N, et_input_N), weight rows (extraRow/
    // extraLabel 1-3 = layout_weight_input_N, tv_weight_input_N), the 18/22/24 karat weight inputs
    // and their values (et_weight_input_N, tv_weight_amount_N) and the gold/silver price header.
    public TextView getTitleText() { return titleTv; }
    /**
     * findViewById is generic, so its result is cast to ImageView on return. A view of another
     * type under iv_paid throws ClassCastException, and a missing one gives null. The search runs
     * again on every call, since nothing is cached.
     */
    public ImageView getHeaderIcon() { return mainContainer.findViewById(R.id.iv_paid); }
    /**
     * The price header getters read fields with different names: the row is layoutInputTypes, the
     * label is tvAssetName and the value is tvAssetPrice.
     */
    public LinearLayout getPriceRow() { return layoutInputTypes; }
    public TextView getPriceLabel() { return tvAssetName; }
    public TextView getDateText() { return tvDate; }
    public TextView getCurrencyText() { return tvCurrency; }
    public TextView getValueText() { return tvAssetPrice; }
    /**
     * Each karat input and its result share one field suffix, so reordering one set of getters
     * without the other would show a result beside the wrong karat's input.
     */
    public EditText getKarat18Input() { return etWeightInput1; }
    public EditText getKarat22Input() { return etWeightInput2; }
    public EditText getKarat24Input() { return etWeightInput3; }
    public TextView getKarat18Result() { return tvWeightAmount1; }
    public TextView getKarat22Result() { return tvWeightAmount2; }
    public TextView getKarat24Result() { return tvWeightAmount3; }
    /**
     * Each getter is a plain field read with no side effects, and every field is final, so
     * repeated calls always return the same view.
     */
    public RelativeLayout getRow1() { return layoutInput1; }
    public RelativeLayout getRow2() { return relativeLayout3; }
    public RelativeLayout getRow3() { return relativeLayout4; }
    public RelativeLayout getRow4() { return relativeLayout5; }
    public RelativeLayout getRow5() { return relativeLayout6; }
    public RelativeLayout getRow6() { return relativeLayout7; }
    /**
     * Labels, inputs and rows with the same number belong to one value entry: for example,
     * getLabel3, getInput3 and getRow3 return tvInput3, etInput3 and relativeLayout4.
     */
    public TextView getLabel1() { return tvInput1; }
    public TextView getLabel2() { return tvInput2; }
    public TextView getLabel3() { return tvInput3; }
    public TextView getLabel4() { return tvInput4; }
    public TextView getLabel5() { return tvInput5; }
    public TextView getLabel6() { return tvInput6; }
    public EditText getInput1() { return etInput1; }
    public EditText getInput2() { return etInput2; }
    public EditText getInput3() { return etInput3; }
    public EditText getInput4() { return etInput4; }
    public EditText getInput5() { return etInput5; }
    public EditText getInput6() { return etInput6; }
    /**
     * Extra row N pairs with extra label N: for example, getExtraRow2 and getExtraLabel2 return
     * relativeLayout8 and tvWeightInput2.
     */
    public RelativeLayout getExtraRow1() { return layoutWeightInput1; }
    public RelativeLayout getExtraRow2() { return relativeLayout8; }
    public RelativeLayout getExtraRow3() { return relativeLayout9; }
    public TextView getExtraLabel1() { return tvWeightInput1; }
    public TextView getExtraLabel2() { return tvWeightInput2; }
    public TextView getExtraLabel3() { return tvWeightInput3; }
}
