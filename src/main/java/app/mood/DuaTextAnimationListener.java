/*
 * Swaps a row's translation text when a text animation ends. Action 0 shows the text that
 * DuaAdapter.translationFor returns for the held DuaWithNotes. Any other action restores the dua's
 * stored translation. The start and repeat callbacks do nothing, so the text changes only at the
 * end of the animation.
 */
package app.mood;

import android.view.animation.Animation;

import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes;

public final class DuaTextAnimationListener implements Animation.AnimationListener {
    public final int action;
    public final DuaViewHolder holder;
    /**
     * Captured when the listener is created, so the text set at the end comes from this object and
     * not from whatever item the row is bound to at that time.
     */
    public final DuaWithNotes notes;

    private final void onTranslatedStart(Animation animation) {
    }

    private final void onTranslatedRepeat(Animation animation) {
    }

    private final void onOriginalStart(Animation animation) {
    }

    private final void onOriginalRepeat(Animation animation) {
    }

    public DuaTextAnimationListener(DuaViewHolder duaViewHolder, DuaWithNotes duaWithNotes, int i) {
        this.action = i;
        this.holder = duaViewHolder;
        this.notes = duaWithNotes;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.action) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.action) {
            case 0:
                this.holder.binding.tvEngTxt.setText(DuaAdapter.translationFor(this.holder.adapter, this.notes));
                return;
            default:
                this.holder.binding.tvEngTxt.setText(this.notes.dua.getTranslation());
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.action) {
        }
    }
}
