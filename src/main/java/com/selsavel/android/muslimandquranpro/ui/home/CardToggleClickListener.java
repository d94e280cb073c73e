/*
 * Toggles one checkbox in the Friday tasks list held by Home2Activity. Each click flips a Boolean
 * in the cards list, saves the whole list through the activity's preferences, and then swaps the
 * icon between the checked and unchecked drawables. The action code picks the slot: actions 0 and
 * 1 map to slots 8 and 9, actions 2 through 8 map to slots 0 through 6, and any other action maps
 * to slot 7. Listeners given the same list object see each other's toggles, and every save writes
 * all flags at once.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.view.View;
import android.widget.ImageView;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;

public final class CardToggleClickListener implements View.OnClickListener {
    /**
     * Fixed per listener; it decides which list slot this click flips.
     */
    public final int action;
    public final Home2Activity activity;
    /**
     * Holds Boolean values under a raw type, so each read needs the (boolean) cast, which throws
     * if a slot holds null or a non-Boolean.
     */
    public final ArrayList cards;
    public final ImageView icon;

    public CardToggleClickListener(Home2Activity activity, ArrayList cards, ImageView icon, int action) {
        this.action = action;
        this.activity = activity;
        this.cards = cards;
        this.icon = icon;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Home2Activity activity = this.activity;
                ArrayList cards = this.cards;
                ImageView icon = this.icon;
                // Slot 8 is read here, so the list must hold at least nine entries or get throws
                // IndexOutOfBoundsException.
                cards.set(8, !(boolean) cards.get(8));
                // The flag is flipped before saving, so the stored list already holds the new
                // state; the icon is then set from that same saved value.
                activity.preferences.setFridayTasks(cards);

                // Reading the value back from the list rather than from a local keeps the icon in
                // step with what was just saved.
                if((boolean) cards.get(8)) {
                    icon.setImageResource(R.drawable.ic_friday_task_checked);
                }
                else {
                    icon.setImageResource(R.drawable.ic_unchecked);
                }
                return;
            case 1:
                activity = this.activity;
                cards = this.cards;
                icon = this.icon;
                // Slot 9 is the highest index any action uses, so for this action the list must
                // hold ten entries.
                cards.set(9, !(boolean) cards.get(9));
                activity.preferences.setFridayTasks(cards);

                if((boolean) cards.get(9)) {
                    icon.setImageResource(R.drawable.ic_friday_task_checked);
                }
                else {
                    icon.setImageResource(R.drawable.ic_unchecked);
                }
                return;
            case 2:
                activity = this.activity;
                cards = this.cards;
                icon = this.icon;
                // From action 2 onward the slot is the action minus two: action 2 flips slot 0,
                // action 5 flips slot 3 and action 8 flips slot 6.
                cards.set(0, !(boolean) cards.get(0));
                activity.preferences.setFridayTasks(cards);

                if((boolean) cards.get(0)) {
                    icon.setImageResource(R.drawable.ic_friday_task_checked);
                }
                else {
                    icon.setImageResource(R.drawable.ic_unchecked);
                }
                return;
            case 3:
                activity = this.activity;
                cards = this.cards;
                icon = this.icon;
                cards.set(1, !(boolean) cards.get(1));
                activity.preferences.setFridayTasks(cards);

                if((boolean) cards.get(1)) {
                    icon.setImageResource(R.drawable.ic_friday_task_checked);
                }
                else {
                    icon.setImageResource(R.drawable.ic_unchecked);
                }
                return;
            case 4:
                activity = this.activity;
                cards = this.cards;
                icon = this.icon;
                cards.set(2, !(boolean) cards.get(2));
                activity.preferences.setFridayTasks(cards);

                if((boolean) cards.get(2)) {
                    icon.setImageResource(R.drawable.ic_friday_task_checked);
                }
                else {
                    icon.setImageResource(R.drawable.ic_unchecked);
                }
                return;
            case 5:
                activity = this.activity;
                cards = this.cards;
                icon = this.icon;
                cards.set(3, !(boolean) cards.get(3));
                activity.preferences.setFridayTasks(cards);

                if((boolean) cards.get(3)) {
                    icon.setImageResource(R.drawable.ic_friday_task_checked);
                }
                else {
                    icon.setImageResource(R.drawable.ic_unchecked);
                }
                return;
            case 6:
                activity = this.activity;
                cards = this.cards;
                icon = this.icon;
                cards.set(4, !(boolean) cards.get(4));
                activity.preferences.setFridayTasks(cards);

                if((boolean) cards.get(4)) {
                    icon.setImageResource(R.drawable.ic_friday_task_checked);
                }
                else {
                    icon.setImageResource(R.drawable.ic_unchecked);
                }
                return;
            case 7:
                activity = this.activity;
                cards = this.cards;
                icon = this.icon;
                cards.set(5, !(boolean) cards.get(5));
                activity.preferences.setFridayTasks(cards);

                if((boolean) cards.get(5)) {
                    icon.setImageResource(R.drawable.ic_friday_task_checked);
                }
                else {
                    icon.setImageResource(R.drawable.ic_unchecked);
                }
                return;
            case 8:
                activity = this.activity;
                cards = this.cards;
                icon = this.icon;
                cards.set(6, !(boolean) cards.get(6));
                activity.preferences.setFridayTasks(cards);

                if((boolean) cards.get(6)) {
                    icon.setImageResource(R.drawable.ic_friday_task_checked);
                }
                else {
                    icon.setImageResource(R.drawable.ic_unchecked);
                }
                return;
            default:
                activity = this.activity;
                cards = this.cards;
                icon = this.icon;
                // Slot 7 is the one slot not reached by actions 0 through 8. Any action of 9 or
                // more, or any negative action, lands here.
                cards.set(7, !(boolean) cards.get(7));
                activity.preferences.setFridayTasks(cards);

                if((boolean) cards.get(7)) {
                    icon.setImageResource(R.drawable.ic_friday_task_checked);
                }
                else {
                    icon.setImageResource(R.drawable.ic_unchecked);
                }
        }
    }
}
