package androidx.viewpager.widget;

/**
 * A page of a pager at its position; EntrySorter mode 7 orders pages by position.
 */
public final class PagerItemInfo {
    public int position;
}
