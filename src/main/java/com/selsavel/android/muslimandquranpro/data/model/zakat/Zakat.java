/*
 * Serializable zakat record holding a date range, a currency code, amounts for many asset and
 * liability categories, and three result values: total assets, zakat due and nisab. Amounts are
 * edited through individual setters, after which calculateTotalAssets must be called for
 * getTotalAssets to reflect them, since no setter recomputes anything. Zakat due and nisab are
 * never derived here and change only through their own setters. isDataEntered reports whether any
 * amount or result differs from zero, and the paid flag stays null until setPaid is called.
 */
package com.selsavel.android.muslimandquranpro.data.model.zakat;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class Zakat implements Serializable {

    /**
     * Stays 0 until setId; the constructor does not assign it.
     */
    private int id = 0;

    /**
     * The date fields hold epoch milliseconds as produced by System.currentTimeMillis in the
     * constructor; nothing keeps dateFrom before dateTill when they are set later.
     */
    @NonNull
    private long dateFrom;

    @NonNull
    private long dateCreated;

    @NonNull
    private long dateTill;

    /**
     * Free-form string: the constructor sets PKR and setCurrency accepts any value without
     * checking it.
     */
    @NonNull
    private String currency;

    /**
     * The asset amounts from here through otherAssets are the ones calculateTotalAssets adds
     * together.
     */
    @NonNull
    private Double cashInHand;

    @NonNull
    private Double cashInBankAccount;

    @NonNull
    private Double gold_18;

    @NonNull
    private Double gold_22;

    @NonNull
    private Double gold_24;

    @NonNull
    private Double silver;

    @NonNull
    private Double properties;

    @NonNull
    private Double rentalIncomes;

    @NonNull
    private Double businessCash;

    @NonNull
    private Double goodsAndStocks;

    @NonNull
    private Double shares;

    @NonNull
    private Double otherInvestments;

    @NonNull
    private Double agricultureByRain;

    @NonNull
    private Double agricultureByIrrigation;

    @NonNull
    private Double agricultureByBoth;

    @NonNull
    private Double cattleCow;

    @NonNull
    private Double cattleCamel;

    @NonNull
    private Double cattleSheep;

    @NonNull
    private Double preciousStones;

    @NonNull
    private Double pension;

    @NonNull
    private Double loansToFamilyAndOthers;

    @NonNull
    private Double otherAssets;

    /**
     * The liability amounts from here through debtToOthers are the ones calculateTotalAssets
     * subtracts.
     */
    @NonNull
    private Double creditCardPayment;

    @NonNull
    private Double homePayment;

    @NonNull
    private Double carPayment;

    @NonNull
    private Double businessPayment;

    @NonNull
    private Double loansOwedToFamilyAndOthers;

    @NonNull
    private Double debtToOthers;

    /**
     * A net value rather than a gross sum: assets minus liabilities, so it can be negative when
     * liabilities are larger.
     */
    @NonNull
    private Double totalAssets;

    /**
     * Neither zakatDue nor nisab is computed in this class; both stay 0.0 unless a caller sets
     * them.
     */
    @NonNull
    private Double zakatDue;

    @NonNull
    private Double nisab;

    /**
     * Boxed and not assigned by the constructor, so it starts as null rather than false.
     */
    private Boolean isPaid;

    /**
     * Every amount field ends up referring to the same boxed 0.0; sharing it is harmless because
     * Double is immutable and each setter replaces the reference instead of changing the value.
     */
    public Zakat() {
        cashInHand = 0.0;
        cashInBankAccount = cashInHand;
        gold_18 = cashInHand;
        gold_22 = cashInHand;
        gold_24 = cashInHand;
        silver = cashInHand;
        properties = cashInHand;
        rentalIncomes = cashInHand;
        businessCash = cashInHand;
        goodsAndStocks = cashInHand;
        shares = cashInHand;
        otherInvestments = cashInHand;
        agricultureByRain = cashInHand;
        agricultureByIrrigation = cashInHand;
        agricultureByBoth = cashInHand;
        cattleCow = cashInHand;
        cattleCamel = cashInHand;
        cattleSheep = cashInHand;
        preciousStones = cashInHand;
        pension = cashInHand;
        loansToFamilyAndOthers = cashInHand;
        otherAssets = cashInHand;
        creditCardPayment = cashInHand;
        homePayment = cashInHand;
        carPayment = cashInHand;
        businessPayment = cashInHand;
        loansOwedToFamilyAndOthers = cashInHand;
        debtToOthers = cashInHand;
        totalAssets = cashInHand;
        zakatDue = cashInHand;
        nisab = cashInHand;
        currency = "PKR";
        // currentTimeMillis is read twice, so dateCreated and dateTill can differ by a few
        // milliseconds.
        dateCreated = System.currentTimeMillis();
        dateTill = System.currentTimeMillis();
        // The span is 365 days, since 365 × 24 × 60 × 60 × 1000 = 31,536,000,000, so no leap day
        // is counted.
        dateFrom = dateTill - 31536000000L; // year in milliseconds
    }

    /**
     * Overwrites totalAssets with the sum of the asset fields minus the sum of the liability
     * fields, unboxing each Double. It must be rerun after any amount changes, and it discards any
     * value stored through setTotalAssets. Example: cashInHand 1000, gold_24 500 and
     * creditCardPayment 200, with everything else 0.0, give 1000 + 500 − 200 = 1300.
     */
    public void calculateTotalAssets(){

        // The liabilities are summed inside the parentheses first and then subtracted once; a null
        // in any field would throw a NullPointerException during unboxing.
        totalAssets = cashInHand + cashInBankAccount + gold_18 + gold_22 +  gold_24
                + silver + properties + rentalIncomes+ businessCash + goodsAndStocks + shares
                + otherInvestments + agricultureByRain+ agricultureByIrrigation + agricultureByBoth
                + cattleCow+ cattleCamel + cattleSheep+ preciousStones + pension + loansToFamilyAndOthers
                + otherAssets
                - (
                        creditCardPayment + homePayment + carPayment + businessPayment + loansOwedToFamilyAndOthers
                                + debtToOthers
                );

    }

    @NonNull
    public Double getAgricultureByBoth() {
        return agricultureByBoth;
    }

    @NonNull
    public Double getAgricultureByIrrigation() {
        return agricultureByIrrigation;
    }

    @NonNull
    public Double getAgricultureByRain() {
        return agricultureByRain;
    }

    @NonNull
    public Double getBusinessCash() {
        return businessCash;
    }

    @NonNull
    public Double getBusinessPayment() {
        return businessPayment;
    }

    @NonNull
    public Double getCarPayment() {
        return carPayment;
    }

    @NonNull
    public Double getCashInBankAccount() {
        return cashInBankAccount;
    }

    @NonNull
    public Double getCashInHand() {
        return cashInHand;
    }

    @NonNull
    public Double getCattleCamel() {
        return cattleCamel;
    }

    @NonNull
    public Double getCattleCow() {
        return cattleCow;
    }

    @NonNull
    public Double getCattleSheep() {
        return cattleSheep;
    }

    @NonNull
    public Double getCreditCardPayment() {
        return creditCardPayment;
    }

    @NonNull
    public String getCurrency() {
        return currency;
    }

    @NonNull
    public long getDateCreated() {
        return dateCreated;
    }

    @NonNull
    public long getDateFrom() {
        return dateFrom;
    }

    @NonNull
    public long getDateTill() {
        return dateTill;
    }

    @NonNull
    public Double getDebtToOthers() {
        return debtToOthers;
    }

    @NonNull
    public Double getGold_18() {
        return gold_18;
    }

    @NonNull
    public Double getGold_22() {
        return gold_22;
    }

    @NonNull
    public Double getGold_24() {
        return gold_24;
    }

    @NonNull
    public Double getGoodsAndStocks() {
        return goodsAndStocks;
    }

    @NonNull
    public Double getHomePayment() {
        return homePayment;
    }

    public int getId() {
        return id;
    }

    @NonNull
    public Double getLoansOwedToFamilyAndOthers() {
        return loansOwedToFamilyAndOthers;
    }

    @NonNull
    public Double getLoansToFamilyAndOthers() {
        return loansToFamilyAndOthers;
    }

    @NonNull
    public Double getNisab() {
        return nisab;
    }

    @NonNull
    public Double getOtherAssets() {
        return otherAssets;
    }

    @NonNull
    public Double getOtherInvestments() {
        return otherInvestments;
    }

    @NonNull
    public Double getPension() {
        return pension;
    }

    @NonNull
    public Double getPreciousStones() {
        return preciousStones;
    }

    @NonNull
    public Double getProperties() {
        return properties;
    }

    @NonNull
    public Double getRentalIncomes() {
        return rentalIncomes;
    }

    @NonNull
    public Double getShares() {
        return shares;
    }

    @NonNull
    public Double getSilver() {
        return silver;
    }

    /**
     * Returns the last value from calculateTotalAssets or setTotalAssets, which is stale if any
     * amount has changed since.
     */
    @NonNull
    public Double getTotalAssets() {
        return totalAssets;
    }

    @NonNull
    public Double getZakatDue() {
        return zakatDue;
    }

    /**
     * Checks each amount, then totalAssets and zakatDue, and returns true at the first one not
     * equal to zero; nisab, currency and the dates are ignored. A freshly built record returns
     * false because every checked field is 0.0, while setting only debtToOthers to 50.0 makes it
     * return true, as would any negative value.
     */
    public boolean isDataEntered() {
        if (cashInHand != 0) {
            return true;
        }
        if (cashInBankAccount != 0) {
            return true;
        }
        if (gold_18 != 0) {
            return true;
        }
        if (gold_22 != 0) {
            return true;
        }
        if (gold_24 != 0) {
            return true;
        }
        if (silver != 0) {
            return true;
        }
        if (properties != 0) {
            return true;
        }
        if (rentalIncomes != 0) {
            return true;
        }
        if (businessCash != 0) {
            return true;
        }
        if (goodsAndStocks != 0) {
            return true;
        }
        if (shares != 0) {
            return true;
        }
        if (otherInvestments != 0) {
            return true;
        }
        if (agricultureByRain != 0) {
            return true;
        }
        if (agricultureByIrrigation != 0) {
            return true;
        }
        if (agricultureByBoth != 0) {
            return true;
        }
        if (cattleCow != 0) {
            return true;
        }
        if (cattleCamel != 0) {
            return true;
        }
        if (cattleSheep != 0) {
            return true;
        }
        if (preciousStones != 0) {
            return true;
        }
        if (pension != 0) {
            return true;
        }
        if (loansToFamilyAndOthers != 0) {
            return true;
        }
        if (otherAssets != 0) {
            return true;
        }
        if (creditCardPayment != 0) {
            return true;
        }
        if (homePayment != 0) {
            return true;
        }
        if (carPayment != 0) {
            return true;
        }
        if (businessPayment != 0) {
            return true;
        }
        if (loansOwedToFamilyAndOthers != 0) {
            return true;
        }
        if (debtToOthers != 0) {
            return true;
        }
        if (totalAssets != 0) {
            return true;
        }
        // The last check: reaching here means every earlier field compared equal to zero.
        return zakatDue != 0;
    }

    /**
     * Returns null until setPaid is called, so unboxing the result straight into a boolean would
     * throw.
     */
    public Boolean isPaid() {
        return isPaid;
    }

    public void setAgricultureByBoth(@NonNull Double agricultureByBoth) {
        this.agricultureByBoth = agricultureByBoth;
    }

    public void setAgricultureByIrrigation(@NonNull Double agricultureByIrrigation) {
        this.agricultureByIrrigation = agricultureByIrrigation;
    }

    public void setAgricultureByRain(@NonNull Double agricultureByRain) {
        this.agricultureByRain = agricultureByRain;
    }

    public void setBusinessCash(@NonNull Double businessCash) {
        this.businessCash = businessCash;
    }

    public void setBusinessPayment(@NonNull Double businessPayment) {
        this.businessPayment = businessPayment;
    }

    public void setCarPayment(@NonNull Double carPayment) {
        this.carPayment = carPayment;
    }

    public void setCashInBankAccount(@NonNull Double cashInBankAccount) {
        this.cashInBankAccount = cashInBankAccount;
    }

    /**
     * Amount setters like this one only replace the field; totalAssets stays as it was until
     * calculateTotalAssets runs again.
     */
    public void setCashInHand(@NonNull Double cashInHand) {
        this.cashInHand = cashInHand;
    }

    public void setCattleCamel(@NonNull Double cattleCamel) {
        this.cattleCamel = cattleCamel;
    }

    public void setCattleCow(@NonNull Double cattleCow) {
        this.cattleCow = cattleCow;
    }

    public void setCattleSheep(@NonNull Double cattleSheep) {
        this.cattleSheep = cattleSheep;
    }

    public void setCreditCardPayment(@NonNull Double creditCardPayment) {
        this.creditCardPayment = creditCardPayment;
    }

    public void setCurrency(@NonNull String currency) {
        this.currency = currency;
    }

    public void setDateCreated(@NonNull long dateCreated) {
        this.dateCreated = dateCreated;
    }

    /**
     * Stored without comparing it to dateTill, so a start later than the end is accepted.
     */
    public void setDateFrom(@NonNull long dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTill(@NonNull long dateTill) {
        this.dateTill = dateTill;
    }

    public void setDebtToOthers(@NonNull Double debtToOthers) {
        this.debtToOthers = debtToOthers;
    }

    public void setGold_18(@NonNull Double gold_18) {
        this.gold_18 = gold_18;
    }

    public void setGold_22(@NonNull Double gold_22) {
        this.gold_22 = gold_22;
    }

    public void setGold_24(@NonNull Double gold_24) {
        this.gold_24 = gold_24;
    }

    public void setGoodsAndStocks(@NonNull Double goodsAndStocks) {
        this.goodsAndStocks = goodsAndStocks;
    }

    public void setHomePayment(@NonNull Double homePayment) {
        this.homePayment = homePayment;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLoansOwedToFamilyAndOthers(@NonNull Double loansOwedToFamilyAndOthers) {
        this.loansOwedToFamilyAndOthers = loansOwedToFamilyAndOthers;
    }

    public void setLoansToFamilyAndOthers(@NonNull Double loansToFamilyAndOthers) {
        this.loansToFamilyAndOthers = loansToFamilyAndOthers;
    }

    /**
     * Nisab is only stored; nothing in this class compares it with totalAssets or uses it to
     * compute zakatDue.
     */
    public void setNisab(@NonNull Double nisab) {
        this.nisab = nisab;
    }

    public void setOtherAssets(@NonNull Double otherAssets) {
        this.otherAssets = otherAssets;
    }

    public void setOtherInvestments(@NonNull Double otherInvestments) {
        this.otherInvestments = otherInvestments;
    }

    /**
     * Accepts null, which returns the flag to its initial unset state.
     */
    public void setPaid(Boolean paid) {
        isPaid = paid;
    }

    public void setPension(@NonNull Double pension) {
        this.pension = pension;
    }

    public void setPreciousStones(@NonNull Double preciousStones) {
        this.preciousStones = preciousStones;
    }

    public void setProperties(@NonNull Double properties) {
        this.properties = properties;
    }

    public void setRentalIncomes(@NonNull Double rentalIncomes) {
        this.rentalIncomes = rentalIncomes;
    }

    public void setShares(@NonNull Double shares) {
        this.shares = shares;
    }

    public void setSilver(@NonNull Double silver) {
        this.silver = silver;
    }

    /**
     * The value written here lasts only until the next calculateTotalAssets call replaces it.
     */
    public void setTotalAssets(@NonNull Double totalAssets) {
        this.totalAssets = totalAssets;
    }

    /**
     * Stored as given, because the class derives no zakat amount on its own.
     */
    public void setZakatDue(@NonNull Double zakatDue) {
        this.zakatDue = zakatDue;
    }
}
