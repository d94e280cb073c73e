/*
 * A mutable pair of int values, both starting at zero.
 */
package app.calendar;

public final class IntPair {
    public int first;
    public int second;
}
