package app.pelverel;

/**
 * Marks the salah guide screen that hosts the gender and school settings sheet; the sheet writes
 * the chosen settings through that screen.
 */
public interface ToolbarListener {
}
