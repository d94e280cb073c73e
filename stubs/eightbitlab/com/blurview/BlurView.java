// Stand-in for BlurView (eightbitlab.com.blurview, served only on JitPack, not here): a renderer,
// so it blurs nothing; it lays out and draws its children as a FrameLayout does and keeps the
// settings the app hands it.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private BlurViewFacade facade = new BlurViewFacade(null, null);
    private boolean blurEnabled = true;
    private boolean blurAutoUpdate = true;
    private int overlayColor;

    public BlurView(Context context) { super(context); }

    public BlurView(Context context, AttributeSet attrs) { super(context, attrs); }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public BlurViewFacade setupWith(ViewGroup rootView, RenderScriptBlur algorithm) {
        facade = new BlurViewFacade(rootView, algorithm);
        return facade;
    }

    public BlurViewFacade setupWith(ViewGroup rootView) {
        return setupWith(rootView, new RenderScriptBlur(getContext()));
    }

    public BlurViewFacade setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        return facade;
    }

    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        blurAutoUpdate = enabled;
        return facade;
    }

    public BlurViewFacade setOverlayColor(int color) {
        overlayColor = color;
        return facade;
    }

    /** setOverlayColor under the release build's short name. */
    public BlurViewFacade c(int color) { return setOverlayColor(color); }
}
