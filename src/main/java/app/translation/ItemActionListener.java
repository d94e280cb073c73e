/*
 * Routes a click on a translation row by action code: 0 asks the settings page to remove the
 * translation by its sequence, and any other code opens the translation list for that sequence
 * with false.
 */
package app.translation;

import android.view.View;

public final class ItemActionListener implements View.OnClickListener {

    public final int action;
    public final TranslationViewHolder holder;
    public final TranslationInfo item;

    public ItemActionListener(TranslationViewHolder holder, TranslationInfo item, int action) {
        this.action = action;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                holder.adapter.settingsFragment.removeTranslation(item.sequence);
                break;
            default:
                holder.adapter.listFragment.openTranslationList(item.sequence, false);
                break;
        }
    }
}
