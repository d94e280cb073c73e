package androidx.room.util;

/**
 * A schema entry named a; EntrySorter mode 5 orders entries by name.
 */
public final class c_2 {
    public String a;
}
