/*
 * Applies each frame of a color animation to views of a RamadanOtherDuaActivity, and the
 * colorTarget fixed at construction picks which group of views gets the color. The animator must
 * yield Integer values, because each update unboxes the animated value and writes it through the
 * activity's binding as background tints or image color filters.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public final class RamadanDuaColorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int colorTarget;
    public final RamadanOtherDuaActivity activity;

    public RamadanDuaColorListener(RamadanOtherDuaActivity activity, int colorTarget) {
        this.colorTarget = colorTarget;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // 0 tints the header and recolors its four images, 1 tints the four buttons, and every
        // other value tints both the header and the buttons but leaves the images alone.
        switch (colorTarget) {
            case 0: {
                // header background and its icons
                int color = (Integer) animation.getAnimatedValue();
                activity.binding.headerLayout.setBackgroundTintList(ColorStateList.valueOf(color));
                ImageView icon = activity.binding.errorImage;
                // SRC_IN keeps each image's own alpha shape and replaces its pixels with the
                // animated color, so the icons follow the header color frame by frame.
                PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                icon.setColorFilter(color, mode);
                activity.binding.coverImage.setColorFilter(color, mode);
                activity.binding.timeStartImage.setColorFilter(color, mode);
                activity.binding.timeEndImage.setColorFilter(color, mode);
                break;
            }
            case 1: {
                // button backgrounds
                int color = (Integer) animation.getAnimatedValue();
                activity.binding.previousButton.setBackgroundTintList(ColorStateList.valueOf(color));
                activity.binding.nextButton.setBackgroundTintList(ColorStateList.valueOf(color));
                activity.binding.favoriteButton.setBackgroundTintList(ColorStateList.valueOf(color));
                activity.binding.shareButton.setBackgroundTintList(ColorStateList.valueOf(color));
                break;
            }
            default: {
                // header and button backgrounds
                int color = (Integer) animation.getAnimatedValue();
                activity.binding.headerLayout.setBackgroundTintList(ColorStateList.valueOf(color));
                activity.binding.previousButton.setBackgroundTintList(ColorStateList.valueOf(color));
                activity.binding.nextButton.setBackgroundTintList(ColorStateList.valueOf(color));
                activity.binding.favoriteButton.setBackgroundTintList(ColorStateList.valueOf(color));
                activity.binding.shareButton.setBackgroundTintList(ColorStateList.valueOf(color));
                break;
            }
        }
    }
}
