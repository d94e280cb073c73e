/*
 * One radio channel's label, name, url and selected flag.
 */
package app.recordings;

public final class RadioItem {
    public String label;
    public String name;
    public boolean selected;
    public String url;
}
