/*
 * One video record; its timestamp orders videos newest first in ItemComparator type 0.
 */
package app.articles;

public final class VideoItem {
    public String source;
    public String category;
    public String title;
    public String videoUrl;
    public String imageUrl;
    public String description;
    public Long timestamp;
}
