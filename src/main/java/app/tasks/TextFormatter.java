package app.tasks;

/** Joins texts. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** The key of a shared value that a view listens to (QuranFragmentBinding.registerSharedListener). */
    public static final class ViewKey {
        public int sharedValueId;
    }
}
