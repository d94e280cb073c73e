/*
 * Animates a view's layout height. Mode 0 grows the height from zero toward targetHeight and ends
 * at WRAP_CONTENT. Any other mode shrinks it from targetHeight toward zero and then hides the view
 * with GONE. Each frame writes the height into the view's existing layout params and requests a
 * new layout.
 */
package app.pelverel;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ExpandCollapseAnimation  extends Animation {
    public final View view;
    public final int targetHeight;
    public final int mode;

    public ExpandCollapseAnimation(View view, int targetHeight, int mode) {
        this.mode = mode;
        this.view = view;
        this.targetHeight = targetHeight;
    }
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        switch (mode) {
            case 0:
                // With targetHeight 400 at interpolatedTime 0.5 the height is 200. The final frame
                // switches to WRAP_CONTENT so the content sizes itself instead of staying at a
                // fixed pixel height.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
                break;
            default:
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // With targetHeight 400 at 0.25 the height is 400 - 100 = 300. The final frame
                    // sets GONE instead, so the height of 0 is never written.
                    view.getLayoutParams().height = targetHeight - (int) (targetHeight * interpolatedTime);
                    view.requestLayout();
                }
                break;
        }
    }

    @Override
    public boolean willChangeBounds() {
        // Every branch returns true, so the framework treats each mode as changing the view's
        // bounds.
        switch (mode) {
            case 0:
                return true;
            case 1:
                return true;
        }
        return true;
    }
}
