package databinding;

import android.view.View;

/**
 * The binding of two layouts: the Islamic date adjustment sheet (back, close, rv_date, switch_auto,
 * tv_date, tvDateOffset, tv_islamic_date) and a kalima row (content, separator, tv_arabic_name,
 * tv_eng_meaning, tv_eng_name, tv_number). Each constructor fills its layout's views; the other
 * layout's stay null.
 */
public final class ActivityCategoryBinding {
    public final View root;
    public final View back;
    public final View close;
    public final View rvDate;
    public final View switchAuto;
    public final View tvDate;
    public final View tvDateOffset;
    public final View tvIslamicDate;
    /** Kalima row: fourth is the card (content), third the Arabic name, fifth the English name,
     * sixth the English meaning and seventh the number. */
    public final View fourth;
    public final View separator;
    public final View third;
    public final View fifth;
    public final View sixth;
    public final View seventh;

    public ActivityCategoryBinding(View root, View back, View close, View rvDate, View switchAuto, View tvDate, View tvDateOffset, View tvIslamicDate) {
        this.root = root;
        this.back = back;
        this.close = close;
        this.rvDate = rvDate;
        this.switchAuto = switchAuto;
        this.tvDate = tvDate;
        this.tvDateOffset = tvDateOffset;
        this.tvIslamicDate = tvIslamicDate;
        this.fourth = null;
        this.separator = null;
        this.third = null;
        this.fifth = null;
        this.sixth = null;
        this.seventh = null;
    }

    public ActivityCategoryBinding(View root, View content, View separator, View arabicName, View engMeaning, View engName, View number) {
        this.root = root;
        this.back = null;
        this.close = null;
        this.rvDate = null;
        this.switchAuto = null;
        this.tvDate = null;
        this.tvDateOffset = null;
        this.tvIslamicDate = null;
        this.fourth = content;
        this.separator = separator;
        this.third = arabicName;
        this.fifth = engName;
        this.sixth = engMeaning;
        this.seventh = number;
    }
}
