package com.selsavel.android.muslimandquranpro.ui.home;

/**
 * A menu or feed card of the home screens: day is its id, month its icon and year its colour.
 */
public class HomeItem {
    public final Integer day, month, year;
    public final String label;
    public Boolean enabled;
    public String secondaryLabel;
    /** day, month and year under the names the feed card sheet reads: id, icon and colour. */
    public final Integer id, iconRes, color;

    /**
     * This constructor leaves secondaryLabel and enabled null, so both need null checks.
     */
    public HomeItem(Integer day, Integer month, Integer year, String label) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.label = label;
        this.id = day;
        this.iconRes = month;
        this.color = year;
    }

    /**
     * The ints are boxed here; enabled still starts null.
     */
    public HomeItem(int day, int month, int year, String gregorianLabel, String islamicLabel) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.label = gregorianLabel;
        this.secondaryLabel = islamicLabel;
        this.id = day;
        this.iconRes = month;
        this.color = year;
    }

    /** A menu module's id, kept in day. */
    public final long getId() {
        return day;
    }

    /** The icon's drawable resource, kept in month. */
    public final Integer getIcon() {
        return month;
    }

    public final int getIconRes() {
        return month;
    }

    /** The card's colour, kept in year. */
    public final int getColor() {
        return year;
    }
}
