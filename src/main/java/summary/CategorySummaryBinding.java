package summary;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.util.YearView;

/**
 * Views of two layouts under one name: a menu row of the Hajj and Umrah guide (icon, premium
 * badge and title; the first constructor) and a year row of the Islamic calendar's year list
 * (the second). Each constructor fills its own layout's fields; the other layout's stay null.
 */
public final class CategorySummaryBinding {
    public final View root;

    // ---- the guide's menu row ----
    public final ImageView icon;
    public final TextView badge;
    public final TextView label;

    // ---- the year row: the current year marker, the year and its month grid ----
    public final TextView currentYearText;
    public final TextView yearText;
    public final YearView yearView;

    public CategorySummaryBinding(RelativeLayout root, ImageView icon, TextView tvPremium, TextView tvTitle) {
        this.root = root;
        this.icon = icon;
        this.badge = tvPremium;
        this.label = tvTitle;
        this.currentYearText = null;
        this.yearText = null;
        this.yearView = null;
    }

    public CategorySummaryBinding(RelativeLayout root, TextView tvCurrentYear, TextView tvYear, YearView yearView) {
        this.root = root;
        this.icon = null;
        this.badge = null;
        this.label = null;
        this.currentYearText = tvCurrentYear;
        this.yearText = tvYear;
        this.yearView = yearView;
    }
}
