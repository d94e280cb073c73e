/*
 * Turns menu progress into the content's left edge for SlidingRootNavLayout (fractionAt) and
 * receives that layout's drag helper.
 */
package app.slidingrootnav;

import androidx.customview.widget.ViewDragHelper;

public interface SlidingRootNavListener {
    float offsetFor(int position, int size);
    void setListener(ViewDragHelper listener);
    int indexOf(int position, int index);
    int fractionAt(float alpha, int offset);
    int resolveAnimation(int position, float offset, boolean menuOpen);
}
