package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;

/**
 * Views of two layouts under one name: the reciter's about page (the constructor: back and close
 * buttons, heading and details) and the sajda, ruba, ruku, hizb and manzil lists of the Quran
 * navigation (inflate: the list and its button back to the top). Each fills its own fields; the
 * others stay null.
 */
public final class CategorySummaryBinding {
    public final View root;
    public final ImageView back;
    public final ImageView close;
    public final TextView details;
    public final TextView heading;
    public final View contentLayout;
    public final View actionButton;
    /** The button back to the top under the names the hizb, manzil and scroll listener code reads. */
    public final View topButton;
    public final View floatingButton;
    public final View scrollUpButton;
    public final View scrollTopFab;
    public final View recyclerView;

    public CategorySummaryBinding(LinearLayout root, ImageView back, ImageView close, TextView details, TextView heading) {
        this.root = root;
        this.back = back;
        this.close = close;
        this.details = details;
        this.heading = heading;
        this.contentLayout = null;
        this.actionButton = null;
        this.topButton = this.floatingButton = this.scrollUpButton = this.scrollTopFab = null;
        this.recyclerView = null;
    }

    private CategorySummaryBinding(View root) {
        this.root = root;
        this.back = null;
        this.close = null;
        this.details = null;
        this.heading = null;
        this.contentLayout = root;
        this.actionButton = root.findViewById(R.id.top);
        this.topButton = this.floatingButton = this.scrollUpButton = this.scrollTopFab = this.actionButton;
        this.recyclerView = root.findViewById(R.id.rv_data);
    }

    public static CategorySummaryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new CategorySummaryBinding(inflater.inflate(R.layout.fragment_quran_navigation_1, parent, false));
    }
}
