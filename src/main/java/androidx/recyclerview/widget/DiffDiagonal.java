package androidx.recyclerview.widget;

/**
 * A list entry keyed by its start position a; EntrySorter mode 1 orders entries by a.
 */
public final class DiffDiagonal {
    public int a;
}
