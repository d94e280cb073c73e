package util;

/**
 * The tajweed screens' lesson progress and asset paths. Several names of each helper stand for the
 * screens that call them.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** value as a share of total, on the given scale, the fraction dropped: (3, 100, 12) gives 25. */
    public static int calculatePercentage(float value, float scale, float total) {
        return (int) (value * scale / total);
    }

    public static int calculatePercent(float value, float scale, float total) { return calculatePercentage(value, scale, total); }
    public static int percentOf(float value, float scale, float total) { return calculatePercentage(value, scale, total); }
    public static int percentage(float value, float scale, float total) { return calculatePercentage(value, scale, total); }
    public static int proportion(float value, float scale, float total) { return calculatePercentage(value, scale, total); }
    public static int scale(float value, float scale, float total) { return calculatePercentage(value, scale, total); }
    public static int scaleToPercent(float value, float scale, float total) { return calculatePercentage(value, scale, total); }

    /** Appends both parts to the builder and returns the whole. */
    public static String buildPath(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concat(StringBuilder builder, String first, String second) { return buildPath(builder, first, second); }

    /** The sub-folder of a lesson's folder: (".../tajweed_lesson7/", "Category1/"). */
    public static String listFiles(String folder, String subFolder) {
        return folder + subFolder;
    }

    /** The same join under the name the ghunnah screen calls. */
    public static String joinPath(String folder, String subFolder) { return listFiles(folder, subFolder); }
}
