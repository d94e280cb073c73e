/*
 * Routes taps on the Ramadan countdown card through the owning holder's parentFragment, a
 * CardsController. Actions 0 and 2 both open section 5, action 1 opens page 1, and any other
 * action opens a dua screen chosen by ramadanFastingState.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanDuasActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanOtherDuaActivity;

public final class RamadanClickListener implements View.OnClickListener {
    public final int action;
    public final CountdownViewHolder owner;

    public RamadanClickListener(CountdownViewHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                owner.parentFragment.listener.openSection(5);
                return;
            case 1:
                owner.parentFragment.listener.openPage(1);
                return;
            case 2:
                owner.parentFragment.listener.openSection(5);
                return;
            default:
                CardsController parent = owner.parentFragment;
                Context context = parent.context;
                // States 0 and 1 open RamadanOtherDuaActivity in category 2, with the state itself
                // as the position. Any other state opens RamadanDuasActivity scrolled to
                // ramadanDay - 1, so day 1 scrolls to index 0 and day 30 to index 29.
                if (parent.ramadanFastingState == 0 || parent.ramadanFastingState == 1) {
                    context.startActivity(new Intent(parent.context, RamadanOtherDuaActivity.class)
                            .putExtra("category", 2)
                            .putExtra("position", parent.ramadanFastingState));
                }
                else {
                    context.startActivity(new Intent(parent.context, RamadanDuasActivity.class)
                            .putExtra("scroll_to", parent.ramadanDay - 1));
                }
        }
    }
}
