/*
 * Contract for a component that reports a count, a mode and a checked state, can be reset, and
 * accepts a ScrollProgressListener.
 */
package app.theme.attrs;

import scrolling.ScrollProgressListener;

public interface SelectableItems {
    int getCount();

    int getMode();

    boolean isChecked();

    void reset();

    void setListener(ScrollProgressListener scrollProgressListener);

    void setMode(int mode);
}
