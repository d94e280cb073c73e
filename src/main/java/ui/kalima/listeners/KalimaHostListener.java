package ui.kalima.listeners;

/**
 * The screen that hosts the end-of-kalima sheet (KalimaContentActivity); the sheet keeps it as its
 * listener and hands the chosen end action back to it.
 */
public interface KalimaHostListener {
}
