/*
 * After an animation on a dua row ends, sets the row's translation text view to the text chosen by
 * `type`. Type 0 shows the dua's translation text and any other value shows its getEn text. The
 * text is read from the dua when the animation ends, not when the listener is built. Start and
 * repeat events do nothing beyond reading `type`.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua;

import android.view.animation.Animation;

import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;

public final class WelverexDuaTextAnimationListener implements Animation.AnimationListener {
    public final DuaViewHolder viewHolder;
    public final DuaWithNotes duaWithNotes;
    public final int type;

    /**
     * The holder and dua are bound together here, so the text written always comes from this dua
     * even if the holder has been rebound to another row by then.
     */
    public WelverexDuaTextAnimationListener(DuaViewHolder duaViewHolder, DuaWithNotes duaWithNotes, int i) {
        this.type = i;
        this.viewHolder = duaViewHolder;
        this.duaWithNotes = duaWithNotes;
    }

    private void ignoreStart(Animation animation) {
    }

    private void ignoreRepeat(Animation animation) {
    }

    private void ignoreEnd(Animation animation) {
    }

    private void ignoreAnimation(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.type) {
            case 0:
                this.viewHolder.binding.translationTextView.setText(this.duaWithNotes.dua.getTranslationText());
                return;
            default:
                this.viewHolder.binding.translationTextView.setText(this.duaWithNotes.dua.getEn());
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        int i = this.type;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        int i = this.type;
    }
}
