package androidx.room.util;

/**
 * A schema entry named a; EntrySorter mode 6 orders entries by name.
 */
public final class e_2 {
    public String a;
}
