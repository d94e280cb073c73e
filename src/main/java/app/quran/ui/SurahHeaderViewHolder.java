/*
 * Creates the view holder for a surah header row and styles it once, at construction, from the
 * adapter's theme and settings. Theme colors are strings parsed with Color.parseColor. The Arabic
 * title view gets a font and margins chosen by the Arabic text type. Two header images are looked
 * up by name from the theme's headerImageName.
 */
package app.quran.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import app.ui.binding.CalendarEventItemBinding;
import app.media.DimensionUtils;
import androidx.core.content.res.ResourcesCompat;
import recycler.RecyclerViewUtils;

public final class SurahHeaderViewHolder extends RecyclerView.ViewHolder {

    public final CalendarEventItemBinding binding;
    public final QuranAdapter adapter;

    public SurahHeaderViewHolder(QuranAdapter adapter, CalendarEventItemBinding binding) {
        // line1 is the root view; each binding field is cast to the widget type this header needs.
        super((LinearLayout) binding.line1);
        this.adapter = adapter;
        this.binding = binding;
        RoundedBgTextView mainVerseView = (RoundedBgTextView) this.binding.nameText;
        ThemeQuran theme = adapter.theme;
        Context context = adapter.context;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so every
        // theme color read in this constructor must be a valid color string.
        mainVerseView.setTextColor(Color.parseColor(theme.quranTextColorContentArabic));
        ((ImageView) binding.line2).setColorFilter(Color.parseColor(theme.quranSurahHeaderTintBismillah));
        ((ImageView) binding.rootView).setColorFilter(Color.parseColor(theme.quranSurahHeaderTintBismillahDetails));
        RelativeLayout layout = (RelativeLayout) binding.contentLayout;
        RecyclerViewUtils.applyBackgroundColor(theme.quranBGNavBar, layout);
        ((ImageView) binding.dayText).setColorFilter(Color.parseColor(theme.quranTextColorContentArabic), PorterDuff.Mode.SRC_IN);
        Typeface typeface;
        // Type 1 uses the mq font with a 13dp top margin and elegant text height. Every other type
        // uses quran_karim_114 with negative margins of 20dp above and 40dp below and no font
        // padding, which pulls the surrounding views in around the title.
        if (adapter.settings.getArabicText().getType() == 1) {
            typeface = ResourcesCompat.getFont(context, R.font.mq);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The dp value is converted to pixels, then cast to int, which drops any fraction.
            layoutParams.setMargins(0, (int) DimensionUtils.dpToPx(context, 13.0F), 0, 0);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mainVerseView.setElegantTextHeight(true);
            mainVerseView.setLayoutParams(layoutParams);
        } else {
            typeface = ResourcesCompat.getFont(context, R.font.quran_karim_114);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, (int) DimensionUtils.dpToPx(context, -20.0F), 0, (int) DimensionUtils.dpToPx(context, -40.0F));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            mainVerseView.setIncludeFontPadding(false);
            mainVerseView.setLayoutParams(layoutParams);
        }
        // The typeface is set after the branch, so both font choices share one call.
        mainVerseView.setTypeface(typeface);

        ((ImageView) binding.dateText).setImageResource(com.bumptech.glide.DrawableUtils.drawableId(context, theme.headerImageName + "_" + "a"));
        ((ImageView) binding.secondDateText).setImageResource(com.bumptech.glide.DrawableUtils.drawableId(context, theme.headerImageName + "_" + "b"));
    }
}
