package t5;

/**
 * What the dua chapters screen hands its category list (kind 8): the screen itself, which the
 * category rows read to load and show the chosen category's chapters.
 */
public final class ChapterState {
    public final Object activity;
    public final int kind;

    public ChapterState(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
