/*
 * Creates the view holder for a verse row. When it is built, it colors the page number badge and
 * the Arabic, transliteration and translation text views from the adapter's theme. It also loads
 * the adobe_arabic_regular font into the typeface field without applying it to any view here.
 */
package app.quran.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.selsavel.android.muslimandquranpro.R;
import androidx.core.content.res.ResourcesCompat;

public final class VerseTextViewHolder extends RecyclerView.ViewHolder {

    public final QuranFragmentBinding binding;
    public final QuranAdapter adapter;
    /**
     * Resolved once per holder in the constructor; nothing in this class sets it on a view.
     */
    public final Typeface typeface;

    public VerseTextViewHolder(QuranAdapter adapter, QuranFragmentBinding binding) {
        super((RelativeLayout) binding.container);
        this.adapter = adapter;
        this.binding = binding;
        ((AppCompatTextView) binding.recyclerView).setTextColor(Color.parseColor(adapter.theme.quranTextColorContentPageNumber));
        ((AppCompatTextView) binding.recyclerView).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(adapter.theme.quranBGContentPageNumber)));
        ((RoundedBgTextView) binding.noResultView).setTextColor(Color.parseColor(adapter.theme.quranTextColorContentArabic));
        ((RoundedBgTextView) binding.components).setTextColor(Color.parseColor(adapter.theme.quranTextColorContentTransliteration));
        ((RoundedBgTextView) binding.topButton).setTextColor(Color.parseColor(adapter.theme.quranTextColorContentTranslation));
        typeface = ResourcesCompat.getFont(adapter.context, R.font.adobe_arabic_regular);
    }
}
