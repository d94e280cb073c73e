package scrolling;

/** Told how far a pager has scrolled: the offset into the page at position. */
public interface ScrollProgressListener {
    void onScrollProgress(float offset, int position);
}
