package sharebinding;

import android.view.View;

import app.core.TaggedHolder;

/**
 * The views of layout_share_app that ShareCardViewHolder binds, from the holder that inflated
 * them (TaggedHolder kind 9): the root, the more icon as the share button and the share row as
 * the card layout.
 */
public final class ShareCardBinding {
    public final View root;
    public final View shareButton;
    public final View cardLayout;

    public ShareCardBinding(TaggedHolder holder) {
        this.root = (View) holder.first;
        this.shareButton = (View) holder.second;
        this.cardLayout = (View) holder.third;
    }
}
