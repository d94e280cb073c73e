package app.pelverel;

// -----------------------------------------------------------------------
// Simple helper interface
// -----------------------------------------------------------------------
public interface SimpleCallback { void onAction(); }
