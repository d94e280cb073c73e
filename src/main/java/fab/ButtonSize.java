package fab;

import android.view.ViewGroup;

/**
 * The size a button takes in one of its states: its measures, its layout params and its side
 * padding.
 */
public interface ButtonSize {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
