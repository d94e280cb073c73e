package app.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * The slide of the reader's bottom bar (QuranClickListener): down out of view by its parent's
 * height, or up into view from there, in 250 ms.
 */
public final class DateConverter {
    private DateConverter() {
    }

    /** Slides the view down and hides it when the slide ends. */
    public static Animation hideAnimation(final View view) {
        Animation animation = slide(0.0f, 1.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        return animation;
    }

    /** Shows the view and slides it up into place. */
    public static Animation showAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        return slide(1.0f, 0.0f);
    }

    /**
     * The hadith reader's names, as it leaves the jump list: its header, footer and controls are
     * revealed or expanded (shown), the jump list and its header hidden or collapsed.
     */
    public static Animation createRevealAnimation(View view) {
        return showAnimation(view);
    }

    public static Animation createExpandAnimation(View view) {
        return showAnimation(view);
    }

    public static Animation createHideAnimation(View view) {
        return hideAnimation(view);
    }

    public static Animation createCollapseAnimation(View view) {
        return hideAnimation(view);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(250L);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
