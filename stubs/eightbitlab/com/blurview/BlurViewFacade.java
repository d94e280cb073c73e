// Stand-in for BlurView's settings (eightbitlab.com.blurview, not served here): it keeps the view
// to blur, the radius and the drawable that clears each frame; nothing is rendered.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

public class BlurViewFacade {
    public final ViewGroup rootView;
    public final RenderScriptBlur algorithm;
    private float blurRadius;
    private Drawable frameClearDrawable;

    BlurViewFacade(ViewGroup rootView, RenderScriptBlur algorithm) {
        this.rootView = rootView;
        this.algorithm = algorithm;
    }

    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        return this;
    }

    public BlurViewFacade setFrameClearDrawable(Drawable drawable) {
        frameClearDrawable = drawable;
        return this;
    }
}
