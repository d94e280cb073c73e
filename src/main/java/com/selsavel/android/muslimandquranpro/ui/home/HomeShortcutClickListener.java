/*
 * Acts on the four quick-action views that HomeQuickActionViewHolder wires up, working through
 * that holder's CardsController. Index 0 opens navigator entry 2 and index 1 opens the navigator's
 * current entry. Index 2 starts PrayerActivity with prayerId 5, and any other index starts
 * IslamicPlacesActivity for the controller's islamicPlace.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Intent;
import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity;

public final class HomeShortcutClickListener implements View.OnClickListener {
    public final int index;
    public final HomeQuickActionViewHolder holder;

    public HomeShortcutClickListener(HomeQuickActionViewHolder holder, int i) {
        this.index = i;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.holder.parent.navigator.open(2);
                break;
            case 1:
                this.holder.parent.navigator.openCurrent();
                break;
            case 2:
                CardsController homeAdapter2 = this.holder.parent;
                homeAdapter2.context.startActivity(new Intent(homeAdapter2.context, PrayerActivity.class).putExtra("prayerId", 5));
                break;
            default:
                CardsController homeAdapter22 = this.holder.parent;
                // With no place loaded yet, the tap does nothing rather than starting the activity
                // without a mosque extra.
                if (homeAdapter22.islamicPlace != null) {
                    homeAdapter22.context.startActivity(new Intent(homeAdapter22.context, IslamicPlacesActivity.class).putExtra("mosque", homeAdapter22.islamicPlace));
                    break;
                }
                break;
        }
    }
}
