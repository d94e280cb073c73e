package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.view.animation.Animation;

/**
 * Swaps the translation text of a dua once its fade-out animation has ended.
 * Variant 0 shows the translation, any other variant shows the English text.
 */
public final class DuaAnimationEndListener implements Animation.AnimationListener {
    /**
     * The adapter passes 0 when the item is now translated and 1 when it is not.
     */
    public final int variant;
    public final DuaViewHolder holder;
    public final DuaItem item;

    public DuaAnimationEndListener(DuaViewHolder holder, DuaItem item, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs after the 200 ms fade-out started on bind, so the new text only replaces the old
        // one once the old has faded.
        switch (variant) {
            case 0:
                holder.binding.tvFasting.setText(item.translation);
                break;
            default:
                holder.binding.tvFasting.setText(item.english);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // unused in all variants
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // unused in all variants
    }
}
