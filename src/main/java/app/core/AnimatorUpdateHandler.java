/*
 * Applies each frame of a ValueAnimator to one target, chosen by the type code given with it: a
 * view's height, slider tooltips' scale and text alpha, a dropdown icon's alpha, a fade drawable's
 * alpha, an effect layer's progress, or a redraw or progress push for any other code. The animated
 * value and the target must have the types each branch casts them to, or the cast throws
 * ClassCastException.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.AsyncUpdates;

import java.util.Iterator;

import effects.EffectLayer;
import endicon.DropdownHelper;
import fade.FadeController;
import layers.ProgressLayer;
import motion.MotionMath;
import ui.tooltip.TooltipDrawable;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the branch in onAnimationUpdate; 0 to 4 have their own cases and every other value
     * takes the default.
     */
    public final int type;

    public final Object target;

    public AnimatorUpdateHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (type) {
            case 0: {
                View view = (View) target;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Unboxes an Integer, so a type 0 animator must produce int values, as
                // ValueAnimator.ofInt does; a Float value would fail the cast.
                int h = (Integer) valueAnimator.getAnimatedValue();
                params.height = h;
                // Setting params.height alone does not resize the view; requestLayout makes the
                // parent measure it again with the new height.
                view.requestLayout();
                break;
            }
            case 1: {
                com.google.android.material.slider.a_2 slider = (com.google.android.material.slider.a_2) target;
                float scale = (float) valueAnimator.getAnimatedValue();
                // Every tooltip in the target's l collection gets the same scale, so they all grow
                // and shrink together.
                Iterator iterator = slider.l.iterator();

                while(iterator.hasNext()) {
                    TooltipDrawable tooltip = (TooltipDrawable) iterator.next();
                    tooltip.scaleX = scale;
                    tooltip.scaleY = scale;
                    tooltip.textAlpha = MotionMath.lerp(0.0F, 1.0F, 0.19F, 1.0F, scale);
                    tooltip.invalidateSelf();
                }

                slider.postInvalidateOnAnimation();
                break;
            }
            case 2: {
                DropdownHelper dropdownHelper = (DropdownHelper) target;
                float alpha = (float) valueAnimator.getAnimatedValue();
                dropdownHelper.iconView.setAlpha(alpha);
                break;
            }
            case 3: {
                FadeController helper = (FadeController) target;
                float alpha = (float) valueAnimator.getAnimatedValue();
                // Drawable alpha is an int from 0 to 255, so the 0 to 1 fraction is scaled and
                // truncated: 0.5 gives 127.
                helper.fadeDrawable.setAlpha((int) (alpha * 255.0F));
                helper.fadeFraction = alpha;
                break;
            }
            case 4: {
                EffectLayer effectLayer = (EffectLayer) target;
                effectLayer.progress = (Float) valueAnimator.getAnimatedValue();
                effectLayer.invalidate(effectLayer.dirtyRect);
                break;
            }
            default: {
                com.airbnb.lottie.a_2 lottieDrawable = (com.airbnb.lottie.a_2) target;
                AsyncUpdates asyncUpdates = lottieDrawable.M;
                // A null setting counts as AUTOMATIC, so only an explicit ENABLED takes the redraw
                // path.
                if (asyncUpdates == null) {
                    asyncUpdates = AsyncUpdates.AUTOMATIC;
                }
                if (asyncUpdates == AsyncUpdates.ENABLED)
                    lottieDrawable.invalidateSelf();
                else {
                    // For AUTOMATIC and DISABLED, the value from b.f() goes to the ProgressLayer
                    // in p; nothing happens when p is null.
                    ProgressLayer callback = lottieDrawable.p;
                    if (callback != null) {
                        callback.setProgress(lottieDrawable.b.f());
                    }
                }
            }
        }
    }
}
