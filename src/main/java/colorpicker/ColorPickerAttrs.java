/*
 * Holds four static arrays of integer attribute identifiers, one array per styled component group;
 * the abstract class only carries these constants and has no behavior.
 */
package colorpicker;

public abstract class ColorPickerAttrs {
    public static final int[] styleableAttrs = {2130968594, 2130969033, 2130969178, 2130969179, 2130969322, 2130969711, 2130969769,
            2130969816, 2130969856, 2130969857, 2130969861, 2130969862};

    public static final int[] sliderAttrs = {2130968712, 2130968716, 2130969859};

    public static final int[] paletteAttrs = {2130970156, 2130970157, 2130970158};

    public static final int[] pickerAttrs = {2130968713, 2130968717, 2130969860};

}
