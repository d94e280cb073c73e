package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;

/**
 * Action 0 sets the host's isRtl flag to true and action 1 sets it to false. Both redraw only item
 * 0. Any other action forwards onAction(0) to the host callback.
 */
public final class ExpandClickListener implements View.OnClickListener {
    public final int action;
    public final ScrollableSectionViewHolder holder;

    public ExpandClickListener(ScrollableSectionViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                if (!holder.host.isRtl) {
                    // Only update if this was not already true, prevents unnecessary updates.
                    holder.host.isRtl = true;
                    holder.host.notifyItemChanged(0);
                }
                break;
            case 1:
                if (holder.host.isRtl) {
                    // Only update if this was not already false, prevents unnecessary updates.
                    holder.host.isRtl = false;
                    holder.host.notifyItemChanged(0);
                }
                break;
            default:
                holder.host.callback.onAction(0);
        }
    }
}
