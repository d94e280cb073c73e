/*
 * Plain string concatenation; a null operand appears as "null".
 */
package app.tasks;

/** Joins texts. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
