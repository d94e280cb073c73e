/*
 * Sends a card tap to one of three outcomes, chosen by the action code given at construction. Code
 * 0 reports card 18 to the fragment's callback and code 1 reports action 4. Any other code opens
 * the Hajj and Umrah screen with the hajj_guide flag set.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivity;

public final class CardClickListener implements View.OnClickListener {
    public final int action;
    public final CardViewHolder owner;

    public CardClickListener(CardViewHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                owner.fragment.callback.onCardClick(18);
                return;
            case 1:
                owner.fragment.callback.onCardAction(4);
                return;
            default:
                CardsController controller = this.owner.fragment;
                controller.context.startActivity(new Intent(controller.context, HajjAndUmrahActivity.class).putExtra("hajj_guide", true));
        }
    }
}
