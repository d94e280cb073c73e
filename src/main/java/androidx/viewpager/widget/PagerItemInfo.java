package androidx.viewpager.widget;

/**
 * A page of a pager at position b; EntrySorter mode 7 orders pages by position.
 */
public final class PagerItemInfo {
    public int b;
}
