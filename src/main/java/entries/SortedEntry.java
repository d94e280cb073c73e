package entries;

/**
 * A named entry with its place in a list; EntrySorter mode 16 orders entries by order.
 */
public final class SortedEntry {
    public String name;
    public int order;
}
