/*
 * Holds three constant int arrays of attribute resource ids, each in ascending order, with several
 * ids shared among them; the abstract class has no other members.
 */
package app.theme.attrs;

public abstract class ThemeAttrs {
    public static final int[] STYLE_ATTRS = {2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969068,
            2130969778, 2130969854};
    public static final int[] EXTENDED_STYLE_ATTRS = {2130969025, 2130969060, 2130969061, 2130969062, 2130969064, 2130969065, 2130969066,
            2130969067, 2130969988};
    public static final int[] COMMON_STYLE_ATTRS = {2130969060, 2130969061, 2130969062, 2130969064, 2130969065, 2130969066, 2130969067};
}
