/*
 * Immutable holder for one ad's five values, all set once in the constructor; position is a boxed
 * Integer, so it may be null.
 */
package ads;

public final class AdConfig
{
    public final String label;
    public final String description;
    public final String link;
    public final String key;
    public final Integer position;

    public AdConfig(String label, String description, String link, String key, Integer position) {
        this.label = label;
        this.description = description;
        this.link = link;
        this.key = key;
        this.position = position;
    }
}
