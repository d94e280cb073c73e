package com.applovin.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFontAdapter;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardTextCallback;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.MultiViewTypeAdapter;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahWebViewActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

import core.HomeUtils;
import font.Fonts;
import font.FontsCollection;

/**
 * The app's click listener for four rows and buttons, chosen by kind: 2 a one-font row of the
 * greeting card's font list (first the row's binding, then the adapter, the holder and the font
 * family), 3 a font collection row (binding, holder, adapter, collection), 5 the Hajj and Umrah
 * translation sheet's done button (activity, highlighted flag, text, item id), 6 the Quran verse
 * sheet's copy button (activity, Arabic text, transliteration, translation).
 */
public final class pa_2 implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public pa_2(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2: {
                // The chosen font becomes the adapter's selection; both rows are bound again, so
                // the old one loses its tint and the new one gets it.
                GreetingCardFontAdapter adapter = (GreetingCardFontAdapter) second;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) third;
                String fontName = ((Fonts) fourth).getFont().getFontName();
                if (adapter.selectedPosition != holder.getAdapterPosition()) {
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    adapter.selectedPosition = holder.getAdapterPosition();
                    adapter.extra = fontName;
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }
                ((GreetingCardTextCallback) adapter.host).invoke(fontName);
                return;
            }
            case 3: {
                MultiViewTypeAdapter adapter = (MultiViewTypeAdapter) third;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) second;
                if (adapter.selectedPosition != holder.getAdapterPosition()) {
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    adapter.selectedPosition = holder.getAdapterPosition();
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }
                ((GreetingCardTextCallback) adapter.host).invoke((FontsCollection) fourth);
                return;
            }
            case 5: {
                // The sheet closes and the text is translated into the language ticked in it.
                HajjAndUmrahWebViewActivity activity = (HajjAndUmrahWebViewActivity) first;
                activity.getTranslationSheet().dismiss();
                activity.translateText((String) third, (String) activity.getTranslationAdapter().selectedCode, (String) fourth);
                return;
            }
            case 6: {
                QuranActivity activity = (QuranActivity) first;
                StringBuilder text = new StringBuilder();
                for (Object part : new Object[]{second, third, fourth}) {
                    if (part != null && !part.toString().isEmpty()) {
                        if (text.length() > 0) {
                            text.append("\n\n");
                        }
                        text.append(part);
                    }
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("text", text.toString()));
                HomeUtils.showDialogAlert(activity, activity.getString(R.string.copied_to_clipboard), null);
                activity.getQuranLogSheet().dismiss();
                return;
            }
            default:
        }
    }
}
