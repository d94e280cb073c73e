/*
 * Holds one premium page's image resource, title and description, fixed at construction, for the
 * pager adapter.
 */
package app.subscription;

public final class PremiumItem {
    public final int imageRes;
    public final String title;
    public final String description;

    public PremiumItem(int imageRes, String title, String description) {
        this.imageRes = imageRes;
        this.title = title;
        this.description = description;
    }
}
