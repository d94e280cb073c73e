package recyclerview;

/** Labels for the calendar grid. */
public final class RecyclerViewUtils {
    private RecyclerViewUtils() {
    }

    /** The label followed by the separator and the number, as in "Ramadan 1445". */
    public static String formatNumberedLabel(int number, String label, String separator) {
        return label + separator + number;
    }

    /** The number followed by the suffix. */
    public static String formatNumber(int number, String suffix) {
        return number + suffix;
    }
}
