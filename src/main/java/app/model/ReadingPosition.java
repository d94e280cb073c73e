/*
 * Records where reading stopped: a type, a start index, a sub-index and a scroll position, all
 * plain ints with setters.
 */
package app.model;

public class ReadingPosition {
    private int type;
    private int startIndex;
    /**
     * Set to 0 explicitly; the other three also start at 0 as Java defaults, so a fresh object
     * points at the start.
     */
    private int subIndex = 0;
    private int scrollPosition;

    public int getScrollPosition() {
        return scrollPosition;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getSubIndex() {
        return subIndex;
    }

    public int getType() {
        return type;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setSubIndex(int subIndex) {
        this.subIndex = subIndex;
    }

    public void setType(int type) {
        this.type = type;
    }
}
