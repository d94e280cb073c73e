package widgets;

/**
 * An item with its position; EntrySorter mode 19 orders items by position.
 */
public final class IndexedItem {
    public int position;
}
