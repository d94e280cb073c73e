/*
 * Plain mutable holder pairing an integer value with a text label.
 */
package colorpicker;

public final class ColorEntry {
    public int value;
    public String label;

}
