/*
 * One article record; its timestamp orders articles newest first in ItemComparator type 1.
 */
package app.articles;

public final class ArticleItem {
    public String source;
    public String category;
    public String title;
    public String imageUrl;
    public String link;
    public Long timestamp;
}
