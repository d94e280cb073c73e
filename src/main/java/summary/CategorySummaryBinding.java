package summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.util.YearView;

/**
 * Views of three layouts under one name: a menu row of the Hajj and Umrah guide (icon, premium
 * badge and title; the first constructor), a year row of the Islamic calendar's year list (the
 * second) and the greeting card's sticker sheet (the third). Each constructor fills its own
 * layout's fields; the other layouts' stay null.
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

    // ---- the sticker sheet: its title, subtitle, close button and sticker grid ----
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    public final ImageView close;
    public final RecyclerView rvData;

    // ---- a list header (main menu, feed cards): its action text, under both of its callers' names ----
    public TextView seeAll;
    public TextView actionText;

    /** The list header row (item_list_header): a title and an action text at its end. */
    public static CategorySummaryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.item_list_header, parent, false);
        CategorySummaryBinding binding = new CategorySummaryBinding(root, (ImageView) null, (TextView) null, (TextView) root.findViewById(R.id.tv_title));
        binding.seeAll = binding.actionText = root.findViewById(R.id.tv_action);
        binding.subtitle = root.findViewById(R.id.tv_subtitle);
        return binding;
    }

    /** The feed cards page's section headers read the header's title, subtitle and container. */
    public TextView subtitle;

    public TextView getTitle() {
        return label;
    }

    public View getContainer() {
        return root;
    }

    public CategorySummaryBinding(RelativeLayout root, ImageView icon, TextView tvPremium, TextView tvTitle) {
        this.root = root;
        this.icon = icon;
        this.badge = tvPremium;
        this.label = tvTitle;
        this.currentYearText = null;
        this.yearText = null;
        this.yearView = null;
        this.tvTitle = null;
        this.tvSubTitle = null;
        this.close = null;
        this.rvData = null;
    }

    public CategorySummaryBinding(RelativeLayout root, TextView tvCurrentYear, TextView tvYear, YearView yearView) {
        this.root = root;
        this.icon = null;
        this.badge = null;
        this.label = null;
        this.currentYearText = tvCurrentYear;
        this.yearText = tvYear;
        this.yearView = yearView;
        this.tvTitle = null;
        this.tvSubTitle = null;
        this.close = null;
        this.rvData = null;
    }

    public CategorySummaryBinding(LinearLayout root, ImageView close, RecyclerView rvData, TextView tvSubTitle,
            TextView tvTitle) {
        this.root = root;
        this.icon = null;
        this.badge = null;
        this.label = null;
        this.currentYearText = null;
        this.yearText = null;
        this.yearView = null;
        this.tvTitle = tvTitle;
        this.tvSubTitle = tvSubTitle;
        this.close = close;
        this.rvData = rvData;
    }
}
