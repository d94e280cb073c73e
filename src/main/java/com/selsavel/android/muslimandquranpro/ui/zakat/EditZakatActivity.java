/*
 * Lets the user fill in or edit one zakat entry and see its totals and the amount due. onCreate
 * binds the layout's views, wires each control to an EditZakatClickListener with an action code,
 * shows the entry, then loads the metal prices. bindZakatValues recomputes the total assets before
 * updateZakatDue reads them, and setNisab and onDateChanged lead back into the same redraw. Gold
 * and silver prices come from saved values or from nisabViewModel, whose answers go to
 * GoldPriceCallback and SilverPriceCallback. Each bottom sheet is shown only when no fragment with
 * its tag is already on screen.
 */
package com.selsavel.android.muslimandquranpro.ui.zakat;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.selsavel.android.muslimandquranpro.DateChangeListener;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.zakat.Zakat;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import audio.AsmaAlHusnaViewModel;
import audio.AudioFileUtils;
import core.HomeUtils;
import network.NetworkAvailabilityKt;
import viewmodel.ZakatViewModel;

/**
 * The zakat entry screen: a new entry, or the one handed in as the "zakat" extra. Each asset type
 * opens its input sheet, the calendar sets the period, and the gold price (per gram, in the
 * entry's currency) sets the nisab of a new entry. Nothing is stored until Save.
 */
public class EditZakatActivity extends AppCompatActivity implements DateChangeListener, TypeInfoDismissListener {
    /**
     * Base of the price requests; fetchGoldPrice and fetchSilverPrice append the currency code and
     * a metal code to it.
     */
    private static final String PRICE_URL = "https://data-asg.goldprice.org/GetData/";

    public Binding binding;
    public Activity hostActivity;
    public Zakat zakat;
    public boolean isEditing;
    /**
     * Decides whether onDateChanged sets the start or the end of the period.
     */
    public boolean isSelectingStartDate;
    public String currency;
    /**
     * Stays zero until loadNisabPrices or a price callback fills it.
     */
    public double goldPrice;
    public double silverPrice;
    /**
     * Starts at the current time and is overwritten by the time saved with the silver price.
     */
    public Date lastPriceUpdate = new Date();
    public AppSharedPreferences zakatPrefs;
    public ZakatViewModel zakatViewModel;
    public AsmaAlHusnaViewModel nisabViewModel;
    public EditZakatBottomSheet inputBottomSheet;
    public NisabBottomSheet nisabBottomSheet;
    // Drawable names of the asset types, shown by the info and input sheets.
    public final String zakatIcon1 = "ic_zakat_money", zakatIcon2 = "ic_zakat_gold", zakatIcon3 = "ic_zakat_silver",
            zakatIcon4 = "ic_zakat_properties", zakatIcon5 = "ic_zakat_business", zakatIcon6 = "ic_zakat_investments",
            zakatIcon7 = "ic_zakat_agriculture", zakatIcon8 = "ic_zakat_cattle", zakatIcon9 = "ic_zakat_precious_stone",
            zakatIcon10 = "ic_zakat_others", zakatIcon11 = "ic_zakat_loan";

    /** The views of activity_edit_zakat that this screen and its sheets use. */
    public static final class Binding {
        public final View headerLayout;
        public final NestedScrollView scrollView;
        public final TextView dateFromText, dateTillText, currencyText, nisabText, paidButton, unpaidButton,
                moneyTotalText, goldTotalText, silverTotalText, propertiesTotalText, businessTotalText,
                investmentsTotalText, agricultureTotalText, cattleTotalText, preciousStoneTotalText,
                othersTotalText, loanTotalText, totalAssetsText, zakatDueText;

        /**
         * Every lookup returns null if the id is missing from the current content view, so this is
         * built only after setContentView.
         */
        Binding(Activity a) {
            headerLayout = a.findViewById(R.id.header_layout);
            scrollView = a.findViewById(R.id.scroll_view);
            dateFromText = a.findViewById(R.id.tv_date_from);
            dateTillText = a.findViewById(R.id.tv_date_till);
            currencyText = a.findViewById(R.id.tv_currency);
            nisabText = a.findViewById(R.id.tv_nisab);
            paidButton = a.findViewById(R.id.btn_paid);
            unpaidButton = a.findViewById(R.id.btn_unpaid);
            moneyTotalText = a.findViewById(R.id.tv_money_total);
            goldTotalText = a.findViewById(R.id.tv_gold_total);
            silverTotalText = a.findViewById(R.id.tv_silver_total);
            propertiesTotalText = a.findViewById(R.id.tv_properties_total);
            businessTotalText = a.findViewById(R.id.tv_business_total);
            investmentsTotalText = a.findViewById(R.id.tv_investments_total);
            agricultureTotalText = a.findViewById(R.id.tv_agriculture_total);
            cattleTotalText = a.findViewById(R.id.tv_cattle_total);
            preciousStoneTotalText = a.findViewById(R.id.tv_precious_stone_total);
            othersTotalText = a.findViewById(R.id.tv_others_total);
            loanTotalText = a.findViewById(R.id.tv_loan_total);
            totalAssetsText = a.findViewById(R.id.tv_total_assets);
            zakatDueText = a.findViewById(R.id.tv_zakat_due);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_zakat);
        hostActivity = this;
        binding = new Binding(this);
        // Holds the saved default currency that a new entry starts with.
        zakatPrefs = new AppSharedPreferences(this, 0);
        zakatViewModel = new ViewModelProvider(this).get(ZakatViewModel.class);
        nisabViewModel = new ViewModelProvider(this).get(AsmaAlHusnaViewModel.class);
        // Readied here, before any fetchPrice call made by loadNisabPrices.
        nisabViewModel.initialize();

        // With no "zakat" extra this is null, and the screen creates a new entry instead of
        // editing one.
        zakat = (Zakat) getIntent().getSerializableExtra("zakat");
        isEditing = zakat != null;
        if (!isEditing) {
            zakat = new Zakat();
            String saved = zakatPrefs.preferences.getString("zakat_currency_settings", null);
            // Without a saved currency, the new entry keeps the currency that Zakat gives it.
            if (saved != null) zakat.setCurrency(saved);
        }
        // Read once. Every price lookup and request below uses this copy, so the entry's currency
        // and this field must change together.
        currency = zakat.getCurrency();

        // Each control gets the EditZakatClickListener code of its action.
        int[][] codes = {
                {R.id.tv_date_from, 0}, {R.id.tv_date_till, 2}, {R.id.btn_paid, 9}, {R.id.btn_unpaid, 10},
                {R.id.action_cancel, 12}, {R.id.action_save, 13}, {R.id.layout_nisab, 14}, {R.id.tv_currency, 15},
                {R.id.layout_money, 16}, {R.id.layout_gold, 17}, {R.id.layout_silver, 18}, {R.id.layout_properties, 19},
                {R.id.layout_business, 20}, {R.id.layout_investments, 21}, {R.id.layout_agriculture, 11},
                {R.id.layout_cattle, 22}, {R.id.layout_precious_stone, 23}, {R.id.layout_others, 24}, {R.id.layout_loan, 25},
                {R.id.info_money, 26}, {R.id.info_gold, 27}, {R.id.info_silver, 28}, {R.id.info_properties, 29},
                {R.id.info_business, 1}, {R.id.info_investments, 3}, {R.id.info_agriculture, 4}, {R.id.info_cattle, 5},
                {R.id.info_precious_stone, 6}, {R.id.info_others, 7}, {R.id.info_loan, 8}};
        // Each pair is a view id and its action code. If an id is missing from the layout,
        // findViewById returns null and setOnClickListener throws.
        for (int[] code : codes) {
            findViewById(code[0]).setOnClickListener(new EditZakatClickListener(this, code[1]));
        }
        binding.scrollView.setOnScrollChangeListener(new ScrollVisibilityListener(this));

        bindZakatValues();
        // Runs after the first bind. For a new entry with saved prices, setNisab then redraws the
        // nisab and the amount due.
        loadNisabPrices(false);
    }

    /** Shows every stored amount of the entry, its period, currency, nisab and paid state. */
    public void bindZakatValues() {
        // Locale.US keeps month names the same on every device, e.g. "5 Mar 2024".
        SimpleDateFormat format = new SimpleDateFormat("d MMM yyyy", Locale.US);
        binding.dateFromText.setText(format.format(new Date(zakat.getDateFrom())));
        binding.dateTillText.setText(format.format(new Date(zakat.getDateTill())));
        binding.currencyText.setText(currency);
        binding.nisabText.setText(HomeUtils.formatNumber(zakat.getNisab()));
        binding.moneyTotalText.setText(HomeUtils.formatNumber(zakat.getCashInHand() + zakat.getCashInBankAccount()));
        binding.goldTotalText.setText(HomeUtils.formatNumber(zakat.getGold_18() + zakat.getGold_22() + zakat.getGold_24()));
        binding.silverTotalText.setText(HomeUtils.formatNumber(zakat.getSilver()));
        binding.propertiesTotalText.setText(HomeUtils.formatNumber(zakat.getProperties() + zakat.getRentalIncomes()));
        binding.businessTotalText.setText(HomeUtils.formatNumber(zakat.getBusinessCash() + zakat.getGoodsAndStocks()));
        binding.investmentsTotalText.setText(HomeUtils.formatNumber(zakat.getShares() + zakat.getOtherInvestments()));
        binding.agricultureTotalText.setText(HomeUtils.formatNumber(zakat.getAgricultureByRain()
                + zakat.getAgricultureByIrrigation() + zakat.getAgricultureByBoth()));
        binding.cattleTotalText.setText(HomeUtils.formatNumber(zakat.getCattleCow() + zakat.getCattleCamel() + zakat.getCattleSheep()));
        binding.preciousStoneTotalText.setText(HomeUtils.formatNumber(zakat.getPreciousStones()));
        binding.othersTotalText.setText(HomeUtils.formatNumber(zakat.getPension() + zakat.getLoansToFamilyAndOthers() + zakat.getOtherAssets()));
        binding.loanTotalText.setText(HomeUtils.formatNumber(zakat.getCreditCardPayment() + zakat.getHomePayment()
                + zakat.getCarPayment() + zakat.getBusinessPayment() + zakat.getLoansOwedToFamilyAndOthers() + zakat.getDebtToOthers()));
        // Must run before getTotalAssets here and before updateZakatDue, which both read the total
        // it stores.
        zakat.calculateTotalAssets();
        // An entry with no assets shows a text instead of a zero amount.
        binding.totalAssetsText.setText(zakat.getTotalAssets() == 0.0 ? getString(R.string.zero_assets)
                : HomeUtils.formatNumber(zakat.getTotalAssets()));
        updateZakatDue();
        updateTypeTints();
    }

    /** Zakat is 2.5% of the total assets once they reach the nisab, else nothing is due. */
    public void updateZakatDue() {
        double total = zakat.getTotalAssets();
        // With total 10000 and nisab 5248.8 the due is 250; with total 4000 it is 0. A zero total
        // gives 0 even when the nisab is 0.
        zakat.setZakatDue(total > 0 && total >= zakat.getNisab() ? total * 0.025 : 0.0);
        binding.zakatDueText.setText(HomeUtils.formatNumber(zakat.getZakatDue()));
    }

    /** Marks the paid or the unpaid button as chosen. An entry with no paid state counts as unpaid. */
    public void updateTypeTints() {
        // isPaid may be null, and comparing against TRUE avoids unboxing it.
        boolean paid = Boolean.TRUE.equals(zakat.isPaid());
        binding.paidButton.setBackgroundTintList(ColorStateList.valueOf(getColor(paid ? R.color.zakat_paid_bg : R.color.zakat_unpaid_bg1)));
        binding.paidButton.setTextColor(getColor(paid ? R.color.zakat_paid_text : R.color.zakat_unpaid_text1));
        binding.unpaidButton.setBackgroundTintList(ColorStateList.valueOf(getColor(paid ? R.color.zakat_unpaid_bg1 : R.color.zakat_unpaid_bg)));
        binding.unpaidButton.setTextColor(getColor(paid ? R.color.zakat_unpaid_text1 : R.color.zakat_unpaid_text));
    }

    public double getNisab() {
        return zakat.getNisab();
    }

    public void setNisab(double nisab) {
        // The text and the amount due are refreshed here, so they always match the stored nisab.
        zakat.setNisab(nisab);
        binding.nisabText.setText(HomeUtils.formatNumber(nisab));
        updateZakatDue();
    }

    /**
     * Takes the prices saved for this currency; without them, or when refresh is asked for, fetches
     * them again and sets the nisab from the new gold price.
     */
    public void loadNisabPrices(boolean refresh) {
        // Each saved price holds the price at index 0 and its save time at index 1. Either can be
        // null when nothing is stored for this currency.
        String[] gold = AudioFileUtils.readMetalPrice(this, "gold", currency);
        String[] silver = AudioFileUtils.readMetalPrice(this, "silver", currency);
        if (!refresh && gold != null && silver != null) {
            // A saved value that is not a number makes parseDouble throw.
            goldPrice = Double.parseDouble(gold[0]);
            silverPrice = Double.parseDouble(silver[0]);
            lastPriceUpdate.setTime(Long.parseLong(silver[1]));
            // The price of 87.48 grams: at 60 per gram the nisab is 5248.8. An edited entry keeps
            // the nisab it was stored with.
            if (!isEditing) setNisab(goldPrice * 87.48);
        } else if (NetworkAvailabilityKt.isNetworkAvailable(this)) {
            // recalculate is false, and showResult follows refresh, so only a refresh asked for by
            // the user sets showResult.
            fetchGoldPrice(false, refresh);
        } else {
            HomeUtils.showDialogAlert(this, getString(R.string.error_nisab_no_internet), null);
        }
    }

    public void fetchGoldPrice(boolean recalculate, boolean showResult) {
        // The callback is tied to this screen's lifecycle, and recalculate and showResult are
        // handed to it unchanged.
        nisabViewModel.fetchPrice(PRICE_URL + currency + "-XAU/1").observe(this, new GoldPriceCallback(this, recalculate, showResult));
    }

    public void fetchSilverPrice(boolean refreshFragment) {
        nisabViewModel.fetchPrice(PRICE_URL + currency + "-XAG/1").observe(this, new SilverPriceCallback(this, refreshFragment));
    }

    public void showTypeInfoSheet(String title, String imageName, String infoText) {
        // The sheet is built every time, but it is shown only if no sheet with this tag is open,
        // so a quick double tap opens one sheet.
        ZakatTypeInfoBottomSheet sheet = new ZakatTypeInfoBottomSheet();
        sheet.setArguments(sheetArguments(title, imageName, infoText));
        if (getSupportFragmentManager().findFragmentByTag("ZakatTypeInfoBottomSheet") == null) {
            sheet.show(getSupportFragmentManager(), "ZakatTypeInfoBottomSheet");
        }
    }

    public void showInputSheet(String title, String imageName, String infoText, int numberOfInputs, String[] labelTexts) {
        Bundle arguments = sheetArguments(title, imageName, infoText);
        arguments.putInt("numberOfInputs", numberOfInputs);
        arguments.putStringArray("labelTexts", labelTexts);
        if (getSupportFragmentManager().findFragmentByTag("EditZakatBottomSheet") == null) {
            // The field is replaced only when a new sheet is shown, so it keeps pointing at the
            // sheet on screen.
            inputBottomSheet = new EditZakatBottomSheet();
            inputBottomSheet.setArguments(arguments);
            inputBottomSheet.show(getSupportFragmentManager(), "EditZakatBottomSheet");
        }
    }

    /**
     * The info sheet and the input sheet share these three keys.
     */
    private static Bundle sheetArguments(String title, String imageName, String infoText) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("imageName", imageName);
        arguments.putString("infoText", infoText);
        return arguments;
    }

    /** The calendar's pick sets the start or the end of the period, whichever it was opened for. */
    @Override
    public void onDateChanged(GregorianCalendar calendar) {
        if (isSelectingStartDate) {
            zakat.setDateFrom(calendar.getTimeInMillis());
        } else {
            zakat.setDateTill(calendar.getTimeInMillis());
        }
        // A full redraw puts the new date on screen along with every other value.
        bindZakatValues();
    }

    @Override
    public void onSheetDismissed() {
        // The info sheet needs nothing from this screen when it closes.
    }
}
