/*
 * Mutable set of four ints for a reading position (scroll offset, start index, sub-index and
 * type), created through the implicit no-argument constructor and filled by setters.
 */
package app.model4;

public class ReadingPosition {

    private int scrollPosition;
    private int startIndex;
    private int type;
    /**
     * The explicit 0 equals the default the other three fields get, so every field reads 0 until
     * set.
     */
    private int subIndex = 0;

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
