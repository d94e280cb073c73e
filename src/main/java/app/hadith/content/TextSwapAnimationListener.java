/*
 * Swaps the text of a hadith row when an animation finishes, with type choosing which text goes
 * where. Type 0 puts the translated narrator into titleText, 1 the translated body into textTwo, 2
 * the original narrator into titleText, and any other value the English body into textTwo. The
 * start and repeat hooks are empty, so all the work happens in onAnimationEnd.
 */
package app.hadith.content;

import android.view.animation.Animation;

import com.android.text.styling.roundedbg.RoundedBgTextView;

import app.model.ContentWithNotes;

public final class TextSwapAnimationListener implements Animation.AnimationListener {
    // Selects which text is swapped in when the animation ends
    public final int type;

    public final HadithViewHolder2 holder;

    /**
     * The item whose text is read when the animation ends. Its getters are called at that moment,
     * so the swap uses whatever values the item holds then.
     */
    public final ContentWithNotes item;

    public TextSwapAnimationListener(HadithViewHolder2 holder, ContentWithNotes item, int i) {
        this.type = i;
        this.holder = holder;
        this.item = item;
    }

    /**
     * The start and repeat handlers have empty bodies for every type, so switching on type in
     * those callbacks has no visible effect.
     */
    private final void onTranslatedNarratorStart(Animation animation) {
    }

    private final void onTranslatedNarratorEnd(HadithViewHolder2 holder, ContentWithNotes item) {
        holder.binding.titleText.setText(item.content.getTranslationNarratedBy());
    }

    private final void onTranslatedNarratorRepeat(Animation animation) {
    }

    private final void onTranslatedTextStart(Animation animation) {
    }

    /**
     * textTwo is cast to RoundedBgTextView before setText, so the binding field must hold that
     * type or the cast throws.
     */
    private final void onTranslatedTextEnd(HadithViewHolder2 holder, ContentWithNotes item) {
        ((RoundedBgTextView) holder.binding.textTwo).setText(item.content.getTranslationText());
    }

    private final void onTranslatedTextRepeat(Animation animation) {
    }

    private final void onNarratorStart(Animation animation) {
    }

    private final void onNarratorEnd(HadithViewHolder2 holder, ContentWithNotes item) {
        holder.binding.titleText.setText(item.content.getNarratedBy());
    }

    private final void onNarratorRepeat(Animation animation) {
    }

    private final void onEnglishTextStart(Animation animation) {
    }

    private final void onEnglishTextEnd(HadithViewHolder2 holder, ContentWithNotes item) {
        ((RoundedBgTextView) holder.binding.textTwo).setText(item.content.getEngText());
    }

    private final void onEnglishTextRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        switch (this.type) {
            case 0:
                onTranslatedNarratorStart(animation);
                return;
            case 1:
                onTranslatedTextStart(animation);
                return;
            case 2:
                onNarratorStart(animation);
                return;
            default:
                onEnglishTextStart(animation);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        switch (this.type) {
            case 0:
                onTranslatedNarratorEnd(this.holder, this.item);
                return;
            case 1:
                onTranslatedTextEnd(this.holder, this.item);
                return;
            case 2:
                onNarratorEnd(this.holder, this.item);
                return;
            // Any type other than 0, 1 or 2, including a negative one, swaps in the English body
            // text.
            default:
                onEnglishTextEnd(this.holder, this.item);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
        switch (this.type) {
            case 0:
                onTranslatedNarratorRepeat(animation);
                return;
            case 1:
                onTranslatedTextRepeat(animation);
                return;
            case 2:
                onNarratorRepeat(animation);
                return;
            default:
                onEnglishTextRepeat(animation);
                return;
        }
    }
}
