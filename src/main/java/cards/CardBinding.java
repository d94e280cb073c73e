package cards;

import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of a channel card: the card, which is also the row's root, and its icon.
 */
public final class CardBinding {
    public final MaterialCardView root;
    public final MaterialCardView card;
    public final ImageView icon;

    public CardBinding(MaterialCardView root, MaterialCardView card, ImageView icon) {
        this.root = root;
        this.card = card;
        this.icon = icon;
    }
}
