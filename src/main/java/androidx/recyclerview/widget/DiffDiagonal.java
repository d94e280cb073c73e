package androidx.recyclerview.widget;

/**
 * A list entry keyed by its start position x; EntrySorter mode 1 orders entries by x.
 */
public final class DiffDiagonal {
    public int x;
}
