/*
 * Builds the marker views (hizb, manzil, ruku, juz, ruba, sajda) that sit beside one block of
 * verse text, all in a single call to run. run walks the item's verses in order with a running
 * index i. For each non-null marker it creates a TextView, or an inflated ruku_view. It sets that
 * view's top margin in pixels from the line on which an offset falls, then adds the view to the
 * holder's searchLayout. Adapter settings decide whether manzil and sajda appear, and the Arabic
 * text type decides whether hizb or ruku is used. The measured text view must already be laid out,
 * because its getLayout() is read without a null check. run only adds views and removes none, so
 * calling it twice adds a second set.
 */
package app.quran.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import app.media.DimensionUtils;
import app.tasks.StringUtils;

import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.selsavel.android.muslimandquranpro.CustomTypefaceSpan;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds sign views (hizb, manzil, ruku, juz, ruba, sajda) to the holder's sign layer (searchLayout).
 * Each view gets a top margin taken from the line where its offset falls in one text view. Mode 0
 * measures against the translation (topButton) with translationOffsets, mode 1 against components
 * with transliterationOffsets, and any other mode against the Arabic text (noResultView) with the
 * offset list chosen by the Arabic text type.
 */
public final class VerseSignPainter implements Runnable {
    /**
     * Fixed at construction. Values 0 and 1 have their own branches, and every other value takes
     * the default branch, so no value of mode is rejected.
     */
    public final int mode;
    /**
     * Supplies everything run reads: typeface for the number part of hizb and juz, binding for the
     * measured text views and the sign layer, and adapter for context, theme and settings.
     */
    public final VerseTextViewHolder holder;
    /**
     * item.verses gives the verses walked in order. item.verse gives the offset lists, which are
     * indexed by the position in that walk.
     */
    public final QuranItem item;

    /**
     * Only stores the three values. Nothing is measured or created until run, so the holder's
     * views need not be laid out yet when this is constructed.
     */
    public VerseSignPainter(VerseTextViewHolder holder, QuranItem item, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.item = item;
    }

    /**
     * One pass over the item adds up to six views per verse. The branches differ only in which
     * text view is measured, which offset list is indexed and a few pixel adjustments. A change to
     * one sign's placement therefore usually has to be made in all three branches.
     */
    @Override
    public final void run() {
        // Each case ends with return, so there is no fall-through between modes.
        switch (this.mode) {
            case 0: {
                VerseTextViewHolder verseTextViewHolder = this.holder;
                // Applied only as a span over the part after the last space in hizb and juz text.
                // The rest of every sign view uses signTypeface.
                Typeface typeface = verseTextViewHolder.typeface;
                QuranFragmentBinding quranFragmentBinding = verseTextViewHolder.binding;
                QuranAdapter quranAdapter = verseTextViewHolder.adapter;
                Context context = quranAdapter.context;
                // Supplies quranTextColorContentSigns, which is parsed again for every view and
                // every ruku child.
                ThemeQuran themeQuran = quranAdapter.theme;
                // Loaded once per run and shared by every sign view built in this branch.
                Typeface signTypeface = ResourcesCompat.getFont(context, R.font.mq);
                QuranItem quranItem = this.item;
                // Position of the current verse in quranItem.verses, used as the index into
                // translationOffsets. It advances only at the end of the loop body, so all signs
                // of one verse read the same i, or i + 1.
                int i = 0;
                // A verse whose markers are all null adds nothing, but it still advances i, which
                // keeps i aligned with the offset list.
                for (Verse verse : quranItem.verses) {
                    // Extra top margin for the manzil sign when a hizb sign sits on the same line
                    int manzilOffset;
                    // Type 1 shows ruku instead (see the ruku check below). The two conditions
                    // exclude each other, so one verse never gets both a hizb label and a ruku
                    // block.
                    if (quranAdapter.settings.getArabicText().getType() != 1 && verse.getHizb() != null) {
                        // getLayout() is null until topButton has been laid out, so this line
                        // needs run to come after layout. Entry i is the verse's own offset into
                        // the translation text.
                        int lineForOffset = ((RoundedBgTextView) quranFragmentBinding.topButton).getLayout().getLineForOffset(quranItem.verse.translationOffsets.get(i));
                        TextView textView = new TextView(context);
                        // Width comes from DimensionUtils.dpToPx(context, 31), and -2 is
                        // WRAP_CONTENT height. With no alignment rule the view sits at the layer's
                        // left, and its vertical place comes only from the top margin.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 31.0f), -2);
                        // The margin equals the line's top in pixels, so the label starts level
                        // with the line that holds the offset.
                        layoutParams.setMargins(0, ((RoundedBgTextView) quranFragmentBinding.topButton).getLayout().getLineTop(lineForOffset), 0, 0);
                        textView.setLayoutParams(layoutParams);
                        String hizb = verse.getHizb();
                        // Index of the last space (char 32). hizb must contain a space: when none
                        // is found this is -1, and substring(0, -1) on the next line throws
                        // StringIndexOutOfBoundsException.
                        int hizbSpace = hizb.lastIndexOf(32);
                        // The builder starts with the text before the last space and a newline,
                        // then appendSubstring is called with the index after the space. For "abc
                        // 7", hizbSpace is 3, the builder holds "abc\n", and the spans below start
                        // at 4, just past the newline.
                        SpannableString spannableString = new SpannableString(StringUtils.appendSubstring(hizbSpace + 1, hizb, new StringBuilder().append(hizb.substring(0, hizbSpace)).append("\n")));
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Both spans run from hizbSpace +
                        // 1 to the end, so only the text after the newline gets the holder's
                        // typeface and 1.7 times the size.
                        spannableString.setSpan(new CustomTypefaceSpan(typeface), hizbSpace + 1, spannableString.length(), 33);
                        spannableString.setSpan(new RelativeSizeSpan(1.7f), hizbSpace + 1, spannableString.length(), 0);
                        textView.setText(spannableString);
                        // Every sign
                        // view below uses the same values.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        // parseColor throws IllegalArgumentException for a color string it cannot
                        // read. That would end run partway, leaving the views already added in
                        // place.
                        textView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        textView.setTypeface(signTypeface);
                        textView.setGravity(Gravity.CENTER);
                        // Without font padding the label's top is close to its first glyphs, so a
                        // margin equal to the line top lines the glyphs up with the line.
                        textView.setIncludeFontPadding(false);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(textView);
                        // Added to a pixel margin with no dp conversion. It moves a manzil sign of
                        // the same verse down, past the two-line hizb label at the same line top.
                        manzilOffset = 60;
                    } else {
                        // No hizb label was added for this verse, so the manzil sign gets only its
                        // line top plus descent.
                        manzilOffset = 0;
                    }
                    // Needs both a value and the isManzilSign setting. Unlike hizb, it does not
                    // depend on the Arabic text type.
                    if (verse.getManzil() != null && quranAdapter.settings.isManzilSign()) {
                        RoundedBgTextView roundedBgTextView = (RoundedBgTextView) quranFragmentBinding.topButton;
                        // Uses entry i, the same entry hizb uses, so hizb and manzil of one verse
                        // resolve to the same line. This is why manzilOffset exists.
                        int manzilLine = roundedBgTextView.getLayout().getLineForOffset((Integer) quranItem.verse.translationOffsets.get(i));
                        TextView manzilView = new TextView(context);
                        RelativeLayout.LayoutParams manzilParams = new RelativeLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 31.0f), -2);
                        // Example: a line top of 200, a descent of 12 and a hizb present give 200
                        // + 60 + 12 = 272 px. Without a hizb the margin is 212.
                        manzilParams.setMargins(0, roundedBgTextView.getLayout().getLineTop(manzilLine) + manzilOffset + roundedBgTextView.getLayout().getLineDescent(manzilLine), 0, 0);
                        manzilView.setLayoutParams(manzilParams);
                        manzilView.setText(verse.getManzil());
                        manzilView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        manzilView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        manzilView.setTypeface(signTypeface);
                        manzilView.setGravity(Gravity.CENTER);
                        manzilView.setIncludeFontPadding(false);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(manzilView);
                    }
                    // Ruku uses an inflated layout with three numbers and a label, not a single
                    // TextView.
                    if (quranAdapter.settings.getArabicText().getType() == 1 && verse.getRuku() != null) {
                        // Reads entry i + 1, not i. If the last verse carries a ruku,
                        // translationOffsets must hold verses.size() + 1 entries, or get throws
                        // IndexOutOfBoundsException.
                        int rukuLine = ((RoundedBgTextView) quranFragmentBinding.topButton).getLayout().getLineForOffset(quranItem.verse.translationOffsets.get(i + 1));
                        // Inflating with a
                        // null parent drops the root's layout attributes from ruku_view, so the
                        // width and margin are set by hand below.
                        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ruku_view, null);
                        // The four lookups are used without null checks, so ruku_view must contain
                        // all four ids.
                        TextView topNumView = (TextView) inflate.findViewById(R.id.tv_top_num);
                        TextView midNumView = (TextView) inflate.findViewById(R.id.tv_mid_num);
                        TextView endNumView = (TextView) inflate.findViewById(R.id.tv_end_num);
                        TextView rukuLabelView = (TextView) inflate.findViewById(R.id.tv_ruku);
                        try {
                            // getRuku() must be a JSON object. Malformed text fails in this
                            // constructor, and each getInt fails for a missing field or one that
                            // cannot be read as an int.
                            JSONObject jSONObject = new JSONObject(verse.getRuku());
                            // The three fields fill tv_top_num, tv_mid_num and tv_end_num in that
                            // order, each passed through QuranAdapter.toArabicDigits first.
                            topNumView.setText(QuranAdapter.toArabicDigits(jSONObject.getInt("rukuNumberInSurah")));
                            midNumView.setText(QuranAdapter.toArabicDigits(jSONObject.getInt("totalVerses")));
                            endNumView.setText(QuranAdapter.toArabicDigits(jSONObject.getInt("rukuNumberInJuz")));
                            topNumView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                            midNumView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                            endNumView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                            rukuLabelView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 32 dp wide, one more than the hizb and manzil views, with wrap-content
                        // height.
                        LinearLayout.LayoutParams rukuParams = new LinearLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 32.0f), -2);
                        // Plain line top for entry i + 1, with no ascent or descent adjustment.
                        rukuParams.setMargins(0, ((RoundedBgTextView) quranFragmentBinding.topButton).getLayout().getLineTop(rukuLine), 0, 0);
                        inflate.setLayoutParams(rukuParams);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(inflate);
                    }
                    // Extra top margin for the ruba sign when a juz sign sits on the same line
                    int rubaOffset;
                    // No setting is checked, so a juz sign appears whenever the verse has a juz
                    // value, for every Arabic text type.
                    if (verse.getJuz() != null) {
                        RoundedBgTextView roundedBgTextView = (RoundedBgTextView) quranFragmentBinding.topButton;
                        int juzLine = roundedBgTextView.getLayout().getLineForOffset((Integer) quranItem.verse.translationOffsets.get(i));
                        TextView juzView = new TextView(context);
                        RelativeLayout.LayoutParams juzParams = new RelativeLayout.LayoutParams(-2, -2);
                        // getLineAscent is negative (measured up from the baseline), so this lifts
                        // the view above the line top. A top of 200 and an ascent of -30 give 170.
                        juzParams.setMargins(0, roundedBgTextView.getLayout().getLineTop(juzLine) + roundedBgTextView.getLayout().getLineAscent(juzLine), 0, 0);
                        // 11 is RelativeLayout.ALIGN_PARENT_RIGHT. Juz, ruba and sajda sit on the
                        // right edge, while hizb, manzil and ruku stay on the left.
                        juzParams.addRule(11);
                        juzView.setLayoutParams(juzParams);
                        String juz = verse.getJuz();
                        // Same last-space split as hizb, but no newline is inserted and the string
                        // stays one line. With no space this is -1, so the spans start at 0 and
                        // cover the whole string, with no exception.
                        int juzSpace = juz.lastIndexOf(32);
                        SpannableString juzText = new SpannableString(juz);
                        juzText.setSpan(new CustomTypefaceSpan(typeface), juzSpace + 1, juzText.length(), 33);
                        juzText.setSpan(new RelativeSizeSpan(1.7f), juzSpace + 1, juzText.length(), 0);
                        juzView.setText(juzText);
                        juzView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        juzView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        juzView.setTypeface(signTypeface);
                        juzView.setGravity(Gravity.CENTER);
                        // Rotation turns the view about its centre when drawn and does not change
                        // its layout bounds, so the margin positions the unrotated box.
                        juzView.setRotation(90.0f);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(juzView);
                        // 100 px, not dp. It moves a ruba sign of the same verse down, past the
                        // rotated juz label on that line.
                        rubaOffset = 100;
                    } else {
                        // No juz sign for this verse, so ruba uses its line position alone.
                        rubaOffset = 0;
                    }
                    // No setting is checked, so any non-null ruba value is shown.
                    if (verse.getRuba() != null) {
                        RoundedBgTextView roundedBgTextView = (RoundedBgTextView) quranFragmentBinding.topButton;
                        int rubaLine = roundedBgTextView.getLayout().getLineForOffset((Integer) quranItem.verse.translationOffsets.get(i));
                        TextView rubaView = new TextView(context);
                        RelativeLayout.LayoutParams rubaParams = new RelativeLayout.LayoutParams(-2, -2);
                        // Example: a top of 200, a descent of 12 and a juz present give 200 + 100
                        // - 12 = 288. Without a juz the margin is 188.
                        rubaParams.setMargins(0, roundedBgTextView.getLayout().getLineTop(rubaLine) + rubaOffset - roundedBgTextView.getLayout().getLineDescent(rubaLine), 0, 0);
                        rubaParams.addRule(11);
                        rubaView.setLayoutParams(rubaParams);
                        rubaView.setText(verse.getRuba());
                        rubaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        rubaView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        rubaView.setTypeface(signTypeface);
                        rubaView.setGravity(Gravity.CENTER);
                        rubaView.setRotation(90.0f);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(rubaView);
                    }
                    // Needs the isSajdaSign setting. Like ruku it reads entry i + 1, so it may
                    // land on a later line than the verse's other signs, and it needs that extra
                    // entry for the last verse.
                    if (verse.getSajda() != null && quranAdapter.settings.isSajdaSign()) {
                        RoundedBgTextView roundedBgTextView = (RoundedBgTextView) quranFragmentBinding.topButton;
                        int sajdaLine = roundedBgTextView.getLayout().getLineForOffset((Integer) quranItem.verse.translationOffsets.get(i + 1));
                        TextView sajdaView = new TextView(context);
                        RelativeLayout.LayoutParams sajdaParams = new RelativeLayout.LayoutParams(-2, -2);
                        // Line top minus line descent, with no juz or ruba offset, so a sajda can
                        // overlap a juz or ruba that falls on the same line. Top 200 and descent
                        // 12 give 188.
                        sajdaParams.setMargins(0, roundedBgTextView.getLayout().getLineTop(sajdaLine) - roundedBgTextView.getLayout().getLineDescent(sajdaLine), 0, 0);
                        sajdaParams.addRule(11);
                        sajdaView.setLayoutParams(sajdaParams);
                        sajdaView.setText(verse.getSajda());
                        sajdaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        sajdaView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        sajdaView.setTypeface(signTypeface);
                        sajdaView.setGravity(Gravity.CENTER);
                        sajdaView.setRotation(90.0f);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(sajdaView);
                    }
                    // Incremented after all six checks, which keeps i equal to the verse's
                    // position in the list.
                    i++;
                }
                // Ends run for mode 0 once every verse has been visited.
                return;
            }
            // Same steps and offsets as mode 0, measured against components and transliterationOffsets
            // instead of translationText.
            case 1: {
                // Mode 1 builds every view exactly as mode 0 does. Only the measured view
                // (components) and the offset list differ.
                VerseTextViewHolder verseTextViewHolder = this.holder;
                Typeface typeface = verseTextViewHolder.typeface;
                QuranFragmentBinding quranFragmentBinding = verseTextViewHolder.binding;
                QuranAdapter quranAdapter = verseTextViewHolder.adapter;
                Context context = quranAdapter.context;
                ThemeQuran themeQuran = quranAdapter.theme;
                // Fetched once for this branch and shared by every view it builds.
                Typeface signTypeface = ResourcesCompat.getFont(context, R.font.mq);
                QuranItem quranItem = this.item;
                // Indexes transliterationOffsets, whose entries must be character offsets into
                // components' text, aligned with the verse order.
                int i = 0;
                for (Verse verse : quranItem.verses) {
                    // Extra top margin for the manzil sign when a hizb sign sits on the same line
                    int manzilOffset;
                    // As in mode 0, type 1 shows ruku and every other type shows hizb, never both
                    // for one verse.
                    if (quranAdapter.settings.getArabicText().getType() != 1 && verse.getHizb() != null) {
                        // components must already be laid out, or getLayout() returns null and
                        // this line throws NullPointerException.
                        int lineForOffset = ((RoundedBgTextView) quranFragmentBinding.components).getLayout().getLineForOffset(quranItem.verse.transliterationOffsets.get(i));
                        TextView textView = new TextView(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 31.0f), -2);
                        // Line top in components, in pixels, with no descent term, unlike the
                        // default branch.
                        layoutParams.setMargins(0, ((RoundedBgTextView) quranFragmentBinding.components).getLayout().getLineTop(lineForOffset), 0, 0);
                        textView.setLayoutParams(layoutParams);
                        String hizb = verse.getHizb();
                        // A hizb without a space throws here too, since the substring on the next
                        // line ends at -1.
                        int hizbSpace = hizb.lastIndexOf(32);
                        SpannableString spannableString = new SpannableString(StringUtils.appendSubstring(hizbSpace + 1, hizb, new StringBuilder().append(hizb.substring(0, hizbSpace)).append("\n")));
                        // Spans start just past the inserted newline, so only the second line of
                        // the label changes typeface and size.
                        spannableString.setSpan(new CustomTypefaceSpan(typeface), hizbSpace + 1, spannableString.length(), 33);
                        spannableString.setSpan(new RelativeSizeSpan(1.7f), hizbSpace + 1, spannableString.length(), 0);
                        textView.setText(spannableString);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        textView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        textView.setTypeface(signTypeface);
                        textView.setGravity(Gravity.CENTER);
                        textView.setIncludeFontPadding(false);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(textView);
                        // Same 60 px as mode 0. The default branch uses 50 for the same purpose.
                        manzilOffset = 60;
                    } else {
                        manzilOffset = 0;
                    }
                    // Shown only when both the value and the isManzilSign setting are present.
                    if (verse.getManzil() != null && quranAdapter.settings.isManzilSign()) {
                        RoundedBgTextView roundedBgTextView = (RoundedBgTextView) quranFragmentBinding.components;
                        // Entry i, the same one hizb used, so both signs share a line.
                        int manzilLine = roundedBgTextView.getLayout().getLineForOffset(quranItem.verse.transliterationOffsets.get(i));
                        TextView manzilView = new TextView(context);
                        RelativeLayout.LayoutParams manzilParams = new RelativeLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 31.0f), -2);
                        // Example: a top of 150, a descent of 10 and a hizb present give 150 + 60
                        // + 10 = 220. Without a hizb the margin is 160.
                        manzilParams.setMargins(0, roundedBgTextView.getLayout().getLineTop(manzilLine) + manzilOffset + roundedBgTextView.getLayout().getLineDescent(manzilLine), 0, 0);
                        manzilView.setLayoutParams(manzilParams);
                        manzilView.setText(verse.getManzil());
                        manzilView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        manzilView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        manzilView.setTypeface(signTypeface);
                        manzilView.setGravity(Gravity.CENTER);
                        manzilView.setIncludeFontPadding(false);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(manzilView);
                    }
                    // Ruku appears only for type 1 and only when the verse has ruku JSON.
                    if (quranAdapter.settings.getArabicText().getType() == 1 && verse.getRuku() != null) {
                        // Entry i + 1, so transliterationOffsets needs one entry past the last
                        // verse whenever that verse has a ruku.
                        int rukuLine = ((RoundedBgTextView) quranFragmentBinding.components).getLayout().getLineForOffset(quranItem.verse.transliterationOffsets.get(i + 1));
                        // Inflated with no parent, so width and margin are set by hand below.
                        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ruku_view, null);
                        TextView topNumView = (TextView) inflate.findViewById(R.id.tv_top_num);
                        TextView midNumView = (TextView) inflate.findViewById(R.id.tv_mid_num);
                        TextView endNumView = (TextView) inflate.findViewById(R.id.tv_end_num);
                        TextView rukuLabelView = (TextView) inflate.findViewById(R.id.tv_ruku);
                        try {
                            // A parse failure skips the rest of the try block but not the add
                            // below.
                            JSONObject jSONObject = new JSONObject(verse.getRuku());
                            topNumView.setText(QuranAdapter.toArabicDigits(jSONObject.getInt("rukuNumberInSurah")));
                            midNumView.setText(QuranAdapter.toArabicDigits(jSONObject.getInt("totalVerses")));
                            endNumView.setText(QuranAdapter.toArabicDigits(jSONObject.getInt("rukuNumberInJuz")));
                            topNumView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                            midNumView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                            endNumView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                            rukuLabelView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 32 dp wide, wrap-content height, like the mode 0 ruku block.
                        LinearLayout.LayoutParams rukuParams = new LinearLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 32.0f), -2);
                        // Plain line top for entry i + 1 in components.
                        rukuParams.setMargins(0, ((RoundedBgTextView) quranFragmentBinding.components).getLayout().getLineTop(rukuLine), 0, 0);
                        inflate.setLayoutParams(rukuParams);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(inflate);
                    }
                    // Extra top margin for the ruba sign when a juz sign sits on the same line
                    int rubaOffset;
                    // Any non-null juz value is shown, with no setting check.
                    if (verse.getJuz() != null) {
                        RoundedBgTextView roundedBgTextView = (RoundedBgTextView) quranFragmentBinding.components;
                        // Same entry i as hizb and manzil, so juz and ruba of one verse resolve to
                        // the same line.
                        int juzLine = roundedBgTextView.getLayout().getLineForOffset(quranItem.verse.transliterationOffsets.get(i));
                        TextView juzView = new TextView(context);
                        RelativeLayout.LayoutParams juzParams = new RelativeLayout.LayoutParams(-2, -2);
                        // Line top plus the negative ascent, so the rotated label rises above the
                        // line top, as in mode 0.
                        juzParams.setMargins(0, roundedBgTextView.getLayout().getLineTop(juzLine) + roundedBgTextView.getLayout().getLineAscent(juzLine), 0, 0);
                        juzParams.addRule(11);
                        juzView.setLayoutParams(juzParams);
                        String juz = verse.getJuz();
                        // With no space this is -1 and the spans cover the whole juz string.
                        int juzSpace = juz.lastIndexOf(32);
                        SpannableString juzText = new SpannableString(juz);
                        juzText.setSpan(new CustomTypefaceSpan(typeface), juzSpace + 1, juzText.length(), 33);
                        juzText.setSpan(new RelativeSizeSpan(1.7f), juzSpace + 1, juzText.length(), 0);
                        juzView.setText(juzText);
                        juzView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        juzView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        juzView.setTypeface(signTypeface);
                        juzView.setGravity(Gravity.CENTER);
                        // Drawn turned 90 degrees, while its layout box stays unrotated.
                        juzView.setRotation(90.0f);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(juzView);
                        rubaOffset = 100;
                    } else {
                        rubaOffset = 0;
                    }
                    // Ruba is shown whenever the value is non-null.
                    if (verse.getRuba() != null) {
                        RoundedBgTextView roundedBgTextView = (RoundedBgTextView) quranFragmentBinding.components;
                        // Entry i of transliterationOffsets, the same line as a juz of this verse.
                        int rubaLine = roundedBgTextView.getLayout().getLineForOffset(quranItem.verse.transliterationOffsets.get(i));
                        TextView rubaView = new TextView(context);
                        RelativeLayout.LayoutParams rubaParams = new RelativeLayout.LayoutParams(-2, -2);
                        // Example: a top of 150, a descent of 10 and a juz present give 150 + 100
                        // - 10 = 240. Without a juz the margin is 140.
                        rubaParams.setMargins(0, roundedBgTextView.getLayout().getLineTop(rubaLine) + rubaOffset - roundedBgTextView.getLayout().getLineDescent(rubaLine), 0, 0);
                        rubaParams.addRule(11);
                        rubaView.setLayoutParams(rubaParams);
                        rubaView.setText(verse.getRuba());
                        rubaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        rubaView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        rubaView.setTypeface(signTypeface);
                        rubaView.setGravity(Gravity.CENTER);
                        rubaView.setRotation(90.0f);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(rubaView);
                    }
                    // Requires the isSajdaSign setting as well as a value.
                    if (verse.getSajda() != null && quranAdapter.settings.isSajdaSign()) {
                        RoundedBgTextView roundedBgTextView = (RoundedBgTextView) quranFragmentBinding.components;
                        // Entry i + 1, so it can resolve to a later line than this verse's juz or
                        // ruba.
                        int sajdaLine = roundedBgTextView.getLayout().getLineForOffset(quranItem.verse.transliterationOffsets.get(i + 1));
                        TextView sajdaView = new TextView(context);
                        RelativeLayout.LayoutParams sajdaParams = new RelativeLayout.LayoutParams(-2, -2);
                        // Line top minus descent, with no juz adjustment.
                        sajdaParams.setMargins(0, roundedBgTextView.getLayout().getLineTop(sajdaLine) - roundedBgTextView.getLayout().getLineDescent(sajdaLine), 0, 0);
                        sajdaParams.addRule(11);
                        sajdaView.setLayoutParams(sajdaParams);
                        sajdaView.setText(verse.getSajda());
                        sajdaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        sajdaView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        sajdaView.setTypeface(signTypeface);
                        sajdaView.setGravity(Gravity.CENTER);
                        sajdaView.setRotation(90.0f);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(sajdaView);
                    }
                    // Advanced once per verse, after every sign check.
                    i++;
                }
                // Ends run for mode 1.
                return;
            }
            default: {
                // The default branch measures noResultView. Several margins here drop the ascent
                // and descent terms used in modes 0 and 1.
                VerseTextViewHolder verseTextViewHolder = this.holder;
                Typeface typeface = verseTextViewHolder.typeface;
                QuranFragmentBinding quranFragmentBinding = verseTextViewHolder.binding;
                QuranAdapter quranAdapter = verseTextViewHolder.adapter;
                Context context = quranAdapter.context;
                ThemeQuran themeQuran = quranAdapter.theme;
                // Fetched once for this branch and shared by every view it builds.
                Typeface signTypeface = ResourcesCompat.getFont(context, R.font.mq);
                QuranItem quranItem = this.item;
                // Indexes whichever offset list the Arabic text type selects, all aligned with
                // quranItem.verses.
                int i = 0;
                for (Verse verse : quranItem.verses) {
                    // Extra top margin for the manzil sign when a hizb sign sits on the same line
                    int manzilOffset;
                    // Hizb requires a type other than 1, so only uthmanicOffsets or mushafOffsets
                    // can be read below.
                    if (quranAdapter.settings.getArabicText().getType() != 1 && verse.getHizb() != null) {
                        // In this mode the line comes from arabicText, using uthmanicOffsets
                        // for type 2 and mushafOffsets otherwise. Type 1 cannot reach here
                        // because of the guard above.
                        int lineForOffset = quranAdapter.settings.getArabicText().getType() == 2 ? ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.uthmanicOffsets.get(i)) : ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.mushafOffsets.get(i));
                        TextView textView = new TextView(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 31.0f), -2);
                        RoundedBgTextView roundedBgTextView = (RoundedBgTextView) quranFragmentBinding.noResultView;
                        // Adds half the line descent, using integer division. A top of 200 and a
                        // descent of 13 give 200 + 6 = 206.
                        layoutParams.setMargins(0, roundedBgTextView.getLayout().getLineDescent(lineForOffset) / 2 + roundedBgTextView.getLayout().getLineTop(lineForOffset), 0, 0);
                        textView.setLayoutParams(layoutParams);
                        String hizb = verse.getHizb();
                        // Must find a space, or substring(0, -1) on the next line throws.
                        int hizbSpace = hizb.lastIndexOf(32);
                        // Same two-line label as the other modes: the text before the last space,
                        // a newline, then the appendSubstring result.
                        SpannableString spannableString = new SpannableString(StringUtils.appendSubstring(hizbSpace + 1, hizb, new StringBuilder().append(hizb.substring(0, hizbSpace)).append("\n")));
                        // SPAN_EXCLUSIVE_EXCLUSIVE over the text after the newline only.
                        spannableString.setSpan(new CustomTypefaceSpan(typeface), hizbSpace + 1, spannableString.length(), 33);
                        spannableString.setSpan(new RelativeSizeSpan(1.7f), hizbSpace + 1, spannableString.length(), 0);
                        textView.setText(spannableString);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        textView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        textView.setTypeface(signTypeface);
                        textView.setGravity(Gravity.CENTER);
                        textView.setIncludeFontPadding(false);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(textView);
                        // 50 px here against 60 in modes 0 and 1. The hizb label in this branch
                        // already starts half a descent lower.
                        manzilOffset = 50;
                    } else {
                        // No hizb label, so manzil is placed from its own line alone.
                        manzilOffset = 0;
                    }
                    if (verse.getManzil() != null && quranAdapter.settings.isManzilSign()) {
                        // Manzil, juz, ruba and sajda pick their offset list by type:
                        // indoPakOffsets for 1, uthmanicOffsets for 2, and
                        // mushafOffsets for any other value.
                        int manzilLine = quranAdapter.settings.getArabicText().getType() == 1 ? ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.indoPakOffsets.get(i)) : quranAdapter.settings.getArabicText().getType() == 2 ? ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.uthmanicOffsets.get(i)) : ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.mushafOffsets.get(i));
                        TextView manzilView = new TextView(context);
                        RelativeLayout.LayoutParams manzilParams = new RelativeLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 31.0f), -2);
                        RoundedBgTextView roundedBgTextView = (RoundedBgTextView) quranFragmentBinding.noResultView;
                        // Example: a top of 200, a descent of 12 and a hizb present give 200 + 50
                        // + 12 = 262. Without a hizb the margin is 212.
                        manzilParams.setMargins(0, roundedBgTextView.getLayout().getLineTop(manzilLine) + manzilOffset + roundedBgTextView.getLayout().getLineDescent(manzilLine), 0, 0);
                        manzilView.setLayoutParams(manzilParams);
                        manzilView.setText(verse.getManzil());
                        manzilView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        manzilView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        manzilView.setTypeface(signTypeface);
                        manzilView.setGravity(Gravity.CENTER);
                        manzilView.setIncludeFontPadding(false);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(manzilView);
                    }
                    // True only for type 1, the one type for which the hizb block above is
                    // skipped.
                    if (quranAdapter.settings.getArabicText().getType() == 1 && verse.getRuku() != null) {
                        // Ruku only runs for type 1, so it always reads indoPakOffsets, at
                        // entry i + 1.
                        int rukuLine = ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.indoPakOffsets.get(i + 1));
                        // The same view used on the previous line, kept in a local for the margin
                        // below.
                        RoundedBgTextView roundedBgTextView = (RoundedBgTextView) quranFragmentBinding.noResultView;
                        // Inflated with no parent, so its root layout attributes are not applied
                        // and width and margin are set below.
                        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ruku_view, null);
                        TextView topNumView = (TextView) inflate.findViewById(R.id.tv_top_num);
                        TextView midNumView = (TextView) inflate.findViewById(R.id.tv_mid_num);
                        TextView endNumView = (TextView) inflate.findViewById(R.id.tv_end_num);
                        TextView rukuLabelView = (TextView) inflate.findViewById(R.id.tv_ruku);
                        try {
                            // JSON with rukuNumberInSurah, totalVerses and rukuNumberInJuz. A
                            // failure leaves the later children as inflated.
                            JSONObject jSONObject = new JSONObject(verse.getRuku());
                            topNumView.setText(QuranAdapter.toArabicDigits(jSONObject.getInt("rukuNumberInSurah")));
                            midNumView.setText(QuranAdapter.toArabicDigits(jSONObject.getInt("totalVerses")));
                            endNumView.setText(QuranAdapter.toArabicDigits(jSONObject.getInt("rukuNumberInJuz")));
                            topNumView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                            midNumView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                            endNumView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                            rukuLabelView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 32 dp wide, matching the ruku block in the other modes.
                        LinearLayout.LayoutParams rukuParams = new LinearLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 32.0f), -2);
                        // Line top for indoPakOffsets entry i + 1, with no adjustment.
                        rukuParams.setMargins(0, roundedBgTextView.getLayout().getLineTop(rukuLine), 0, 0);
                        inflate.setLayoutParams(rukuParams);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(inflate);
                    }
                    // Extra top margin for the ruba sign when a juz sign sits on the same line
                    int rubaOffset;
                    // Juz is shown for every type whenever the value is non-null.
                    if (verse.getJuz() != null) {
                        // Any type other than 1 or 2 reads mushafOffsets, entry i.
                        int juzLine = quranAdapter.settings.getArabicText().getType() == 1 ? ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.indoPakOffsets.get(i)) : quranAdapter.settings.getArabicText().getType() == 2 ? ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.uthmanicOffsets.get(i)) : ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.mushafOffsets.get(i));
                        TextView juzView = new TextView(context);
                        RelativeLayout.LayoutParams juzParams = new RelativeLayout.LayoutParams(-2, -2);
                        // Unlike modes 0 and 1, no ascent is added, so the margin is the line top
                        // alone.
                        juzParams.setMargins(0, ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineTop(juzLine), 0, 0);
                        juzParams.addRule(11);
                        juzView.setLayoutParams(juzParams);
                        String juz = verse.getJuz();
                        // With no space this is -1, and the spans then cover the whole string.
                        int juzSpace = juz.lastIndexOf(32);
                        SpannableString juzText = new SpannableString(juz);
                        juzText.setSpan(new CustomTypefaceSpan(typeface), juzSpace + 1, juzText.length(), 33);
                        juzText.setSpan(new RelativeSizeSpan(1.7f), juzSpace + 1, juzText.length(), 0);
                        juzView.setText(juzText);
                        juzView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        juzView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        juzView.setTypeface(signTypeface);
                        juzView.setGravity(Gravity.CENTER);
                        // Drawn rotated 90 degrees about its centre, and its layout box is
                        // unchanged.
                        juzView.setRotation(90.0f);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(juzView);
                        // Same 100 px shift as the other modes for a ruba that shares the juz
                        // line.
                        rubaOffset = 100;
                    } else {
                        rubaOffset = 0;
                    }
                    // Any non-null ruba value is shown.
                    if (verse.getRuba() != null) {
                        // Same type-to-list choice as juz, entry i, so a juz and a ruba of one
                        // verse share a line.
                        int rubaLine = quranAdapter.settings.getArabicText().getType() == 1 ? ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.indoPakOffsets.get(i)) : quranAdapter.settings.getArabicText().getType() == 2 ? ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.uthmanicOffsets.get(i)) : ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.mushafOffsets.get(i));
                        TextView rubaView = new TextView(context);
                        RelativeLayout.LayoutParams rubaParams = new RelativeLayout.LayoutParams(-2, -2);
                        // No descent is subtracted here. A top of 200 with a juz present gives
                        // 300, and 200 without one.
                        rubaParams.setMargins(0, rubaOffset + ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineTop(rubaLine), 0, 0);
                        rubaParams.addRule(11);
                        rubaView.setLayoutParams(rubaParams);
                        rubaView.setText(verse.getRuba());
                        rubaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        rubaView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        rubaView.setTypeface(signTypeface);
                        rubaView.setGravity(Gravity.CENTER);
                        rubaView.setRotation(90.0f);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(rubaView);
                    }
                    // Needs the isSajdaSign setting as well as a value.
                    if (verse.getSajda() != null && quranAdapter.settings.isSajdaSign()) {
                        // Entry i + 1 of the list the type selects. That list must have one entry
                        // past the last verse if that verse has a sajda.
                        int sajdaLine = quranAdapter.settings.getArabicText().getType() == 1 ? ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.indoPakOffsets.get(i + 1)) : quranAdapter.settings.getArabicText().getType() == 2 ? ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.uthmanicOffsets.get(i + 1)) : ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineForOffset(quranItem.verse.mushafOffsets.get(i + 1));
                        TextView sajdaView = new TextView(context);
                        RelativeLayout.LayoutParams sajdaParams = new RelativeLayout.LayoutParams(-2, -2);
                        // Line top alone. Modes 0 and 1 subtract the descent here.
                        sajdaParams.setMargins(0, ((RoundedBgTextView) quranFragmentBinding.noResultView).getLayout().getLineTop(sajdaLine), 0, 0);
                        sajdaParams.addRule(11);
                        sajdaView.setLayoutParams(sajdaParams);
                        sajdaView.setText(verse.getSajda());
                        sajdaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        sajdaView.setTextColor(Color.parseColor(themeQuran.quranTextColorContentSigns));
                        sajdaView.setTypeface(signTypeface);
                        sajdaView.setGravity(Gravity.CENTER);
                        sajdaView.setRotation(90.0f);
                        ((RelativeLayout) quranFragmentBinding.searchLayout).addView(sajdaView);
                    }
                    // Advanced after the sajda check, so the next verse reads the next entry.
                    i++;
                }
                // Ends run for every mode other than 0 and 1.
                return;
            }
        }
    }
}
