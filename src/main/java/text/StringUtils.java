package text;

/**
 * Finishes a string begun in a StringBuilder: appends the given parts in order and returns the
 * whole text.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    public static String join(StringBuilder builder, String middle, String end) {
        return concat(builder, middle, end);
    }

    public static String appendAndBuild(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
