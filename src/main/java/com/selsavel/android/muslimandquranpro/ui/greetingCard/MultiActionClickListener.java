/*
 * Handles a click in one of two modes, chosen by which constructor built it. For a greeting
 * sticker, it passes the sticker id and a built tag to the view holder's click callback. For a
 * prayer-time correction, it reads a NumberPicker, stores the picked correction in the fragment's
 * settings and preferences, refreshes the correction list and dismisses the helper.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard;

import android.view.View;
import android.widget.NumberPicker;

import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardStickerData;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsSettingListFragment;

import java.io.Serializable;
import java.util.ArrayList;

public final class MultiActionClickListener implements View.OnClickListener
{
    /**
     * Set to 0 by the sticker constructor and 1 by the correction constructor; onClick treats any
     * value other than 0 as the correction case.
     */
    public final int kind;
    public final Object target;
    public final Object source;
    /**
     * Holds a String prefix in mode 0 and the picker's label list in mode 1; both types are
     * Serializable.
     */
    public final Serializable payload;
    public final int index;

    public MultiActionClickListener(GreetingStickerViewHolder _target, GreetingCardStickerData _source, String _payload, int _index)
    {
        this.kind = 0;
        this.target = _target;
        this.source = _source;
        this.payload = _payload;
        this.index = _index;
    }

    public MultiActionClickListener(PrayerTimingsSettingListFragment _target, NumberPicker _source, int _index, ArrayList<String> _payload)
    {
        this.kind = 1;
        this.target = _target;
        this.source = _source;
        this.index = _index;
        this.payload = _payload;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 0:
                // The tag is the prefix joined to the index, so prefix "item" with index 3 gives
                // "item3".
                String prefix = (String) this.payload;
                GreetingCardStickerData sticker = (GreetingCardStickerData) this.source;
                ((GreetingStickerViewHolder) this.target).clickListener.invoke(sticker.getId(), prefix + this.index);
                break;
            default:
                PrayerTimingsSettingListFragment fragment = (PrayerTimingsSettingListFragment) this.target;
                NumberPicker picker = (NumberPicker) this.source;
                ArrayList<String> list = (ArrayList<String>) this.payload;
                // The picker value is both the index saved in the setting and the position in the
                // label list.
                int value = picker.getValue();
                fragment.settings.getManualCorrectionsList().get(this.index).setCorrectedValueIndex(value);
                // The number is the first space-separated token of the chosen label, so "-5 min"
                // gives -5; a non-numeric token throws NumberFormatException.
                value = Integer.parseInt(list.get(value).split(" ")[0]);
                fragment.settings.getManualCorrectionsList().get(this.index).setCorrectValue(value);
                // Saved before the adapter is refreshed, so the list it shows matches the stored
                // settings.
                fragment.preferences.setPrayerTimingsSettings(fragment.settings);
                fragment.correctionAdapter.items = fragment.settings.getManualCorrectionsList();
                fragment.correctionAdapter.notifyDataSetChanged();
                fragment.helper.dismiss();
                break;
        }
    }
}
