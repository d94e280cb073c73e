package app.quran.ui;

/**
 * Mutable page flags and indices. The fields start as false and 0.
 */
public final class PageState {
    public boolean isHighlighted;
    public boolean isLoaded;
    public boolean isPlaying;
    public int pageIndex;
    public int lineIndex;
    public int colorIndex;
}
