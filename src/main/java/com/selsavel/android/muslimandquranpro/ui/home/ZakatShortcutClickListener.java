/*
 * Handles the three taps of the home menu card, reaching the adapter's callbacks and context
 * through the holder.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatActivity;

public final class ZakatShortcutClickListener implements View.OnClickListener {
    public final int action;
    public final HomeMenuViewHolder holder;

    public ZakatShortcutClickListener(HomeMenuViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Action 0 changes to tab 16, action 1 opens section 11, and any other value starts the
        // Zakat screen with add_new set to true.
        switch (action) {
            case 0: holder.adapter.callbacks.onTabChanged(16); break;
            case 1: holder.adapter.callbacks.openSection(11); break;
            default:
                holder.adapter.context.startActivity(new Intent(holder.adapter.context, ZakatActivity.class).putExtra("add_new", true));
                break;
        }
    }
}
