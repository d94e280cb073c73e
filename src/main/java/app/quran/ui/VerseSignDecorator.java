/*
 * Adds small sign views next to a block of verse text, each lined up with the text line where its
 * verse falls. run() reads the shared view holder (binding, adapter, Arabic typeface) and walks
 * the item's verses in order. For each verse it maps an entry of an offsets list to a line of the
 * chosen TextView's Layout, builds a TextView or inflates a layout, derives a top margin from that
 * line's top, ascent or descent, and adds the view to binding.container. A counter kept in step
 * with the loop indexes the offsets list, so entry i belongs to verse i. The text view must
 * already be laid out, and every call adds new views while removing none.
 */
package app.quran.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.databinding.ContinuousBinding;
import app.media.DimensionUtils;
import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.selsavel.android.muslimandquranpro.CustomTypefaceSpan;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the verse signs of one QuranItem (hizb, manzil, ruku, juz, ruba, sajda) as extra views in
 * binding.container. Each is placed at the top of the text line where its verse offset falls. mode
 * picks the text: 0 uses firstTextView with translationOffsets, 1 uses secondTextView with transliterationOffsets,
 * and any other value uses mainTextView with the offsets list chosen by the Arabic text type.
 */
public final class VerseSignDecorator implements Runnable {

    /**
     * Supplies the binding whose text views are measured and whose container receives the signs,
     * the adapter that gives context, theme and settings, and the Arabic typeface used for span
     * parts.
     */
    public final QuranItemViewHolder renderArgs;
    /**
     * Source of the verses to walk and of the offset lists on item.verse that map each verse, by
     * loop index, to a character position in the measured text.
     */
    public final QuranItem item;
    public final int mode;

    /**
     * Only stores the arguments; no layout is read here, only in run(), so the text views need to
     * be laid out by the time run() executes, not when this object is built.
     */
    public VerseSignDecorator(final QuranItemViewHolder renderArgs, final QuranItem item, final int mode) {
        this.mode = mode;
        this.renderArgs = renderArgs;
        this.item = item;
    }

    @Override
    public final void run() {
        // Each case repeats the same six sign steps per verse: hizb, manzil, ruku, juz, ruba and
        // sajda. The cases differ in which TextView is measured, which offsets list is read, and
        // some of the margin formulas; the default case drops the ascent and descent terms for
        // juz, ruba and sajda.
        switch (this.mode) {
            case 0: {

                Typeface arabicTypeface = this.renderArgs.arabicTypeface;
                ContinuousBinding binding = this.renderArgs.binding;

                QuranAdapter adapter = this.renderArgs.adapter;
                Context context = adapter.context;
                ThemeQuran theme = adapter.theme;
                // Loaded once per run and set on every sign TextView this case creates, whereas
                // arabicTypeface only styles the span parts of the hizb and juz texts.
                Typeface typeface = ResourcesCompat.getFont(context, R.font.mq);
                QuranItem quranItem = this.item;

                // Index into translationOffsets, kept in step with the for-each loop and raised at
                // the end of each pass, so entry item4 is the offset for the current verse.
                int item4 = 0;
                for (Verse verse : quranItem.verses) {

                    //Create Hizb View Num
                    int imageSize = 0;
                    // Hizb signs appear only when the Arabic text type is not 1, and ruku signs
                    // only when it is 1, so one verse never gets both. The type comes from the
                    // Arabic text setting even though the translation text is what gets measured
                    // here.
                    if(adapter.settings.getArabicText().getType()!=1 && verse.getHizb() != null) {
                        ContinuousBinding binding3 = binding;
                        TextView mTextView = (RoundedBgTextView) binding3.firstTextView;
                        // getLineForOffset maps the verse's character offset to the index of the
                        // line holding it. getLayout() returns null until the view has been laid
                        // out, and the call would then throw a NullPointerException.
                        int y = mTextView.getLayout().getLineForOffset((quranItem.verse.translationOffsets.get(item4)));
                        // Fixed sign width of 31 dp converted to pixels; the height argument -2 is
                        // WRAP_CONTENT.
                        int dp = (int) DimensionUtils.dpToPx(context, 31.0f);

                        // Raw pixels, not dp. It records that a hizb sign sits at this line, so
                        // the manzil sign of the same verse is pushed 60 px lower. The value
                        // resets to 0 at the start of each pass.
                        imageSize = 60;

                        TextView hizbNum = new TextView(context);
                        RelativeLayout.LayoutParams  param = new RelativeLayout.LayoutParams(dp, -2);
                        // The top margin equals the line's top, so the sign's top edge lines up
                        // with the top of the verse's line inside container.
                        param.setMargins(0, mTextView.getLayout().getLineTop(y), 0, 0);
                        hizbNum.setLayoutParams(param);
                        String text = verse.getHizb();
                        // 32 is the space character. The hizb text must contain one: with none,
                        // lastIndex is -1 and substring(0, -1) throws
                        // StringIndexOutOfBoundsException, ending run() before later signs are
                        // added.
                        int lastIndex = text.lastIndexOf(32);
                        // number on the first line, the part after the last space below it
                        String hizbNumString = text.substring(0, lastIndex);
                        String hizbFractionString = text.substring(lastIndex + 1);
                        // Swapping the one-char space for a one-char newline keeps the length the
                        // same, so lastIndex + 1 still points at the first char of the lower part.
                        // Example: "A BC" gives lastIndex 1 and "A\nBC", so the spans below cover
                        // indices 2 to 4.
                        String hizbString = hizbNumString + "\n" + hizbFractionString;
                        SpannableString ss1 = new SpannableString(hizbString);
                        // Only the lower part gets the Arabic typeface and 1.7 times the 10 sp
                        // size. The upper part keeps the view's own typeface and size.
                        ss1.setSpan(new CustomTypefaceSpan(arabicTypeface), lastIndex + 1, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss1.setSpan(new RelativeSizeSpan(1.7f), lastIndex + 1, ss1.length(), 0);
                        hizbNum.setText(ss1);
                        // COMPLEX_UNIT_SP makes the sign follow the user's
                        // font scale.
                        hizbNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        // Color.parseColor throws IllegalArgumentException for a string it cannot
                        // parse. Nothing in run() catches it, so the method would stop and the
                        // remaining signs would not be added.
                        hizbNum.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        hizbNum.setTypeface(typeface);
                        hizbNum.setGravity(Gravity.CENTER);
                        // Drops the extra font padding above and below, so the two stacked lines
                        // sit tight around the top margin computed above.
                        hizbNum.setIncludeFontPadding(false);
                        ((RelativeLayout) binding.container).addView(hizbNum);

                    }

                    //Create Manzil View Num
                    if(verse.getManzil() != null && adapter.settings.isManzilSign()) {

                        // Shown only when the verse has a manzil value and the manzil setting is
                        // on. It uses the same offset entry, and so the same line, as the hizb
                        // sign.
                        ContinuousBinding binding4 = binding;
                        TextView mTextView = (RoundedBgTextView) binding4.firstTextView;
                        int y2 = mTextView.getLayout().getLineForOffset((quranItem.verse.translationOffsets.get(item4)));
                        int dp2 = (int) DimensionUtils.dpToPx(context, 31.0f);

                        // headSize is 60 when a hizb sign was added for this verse and 0
                        // otherwise, because imageSize is set back to 0 at the start of each pass.
                        int headSize = imageSize;
                        TextView manzilNum = new TextView(context);
                        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(dp2, -2);
                        int lTop = (mTextView.getLayout().getLineTop(y2) + headSize);
                        int lDesc = mTextView.getLayout().getLineDescent(y2);
                        // Top = line top + headSize + line descent. Example: top 400 and descent
                        // 12 give 400 + 60 + 12 = 472 with a hizb sign, or 412 without one.
                        layoutParams.setMargins(0, (lTop + lDesc), 0, 0);
                        manzilNum.setLayoutParams(layoutParams);
                        manzilNum.setText(verse.getManzil());
                        manzilNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10);
                        manzilNum.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        manzilNum.setTypeface(typeface);
                        manzilNum.setGravity(Gravity.CENTER);
                        manzilNum.setIncludeFontPadding(false);
                        ((RelativeLayout) binding.container).addView(manzilNum);

                    }

                // Create Ruku View Layout
                if(adapter.settings.getArabicText().getType()==1 && verse.getRuku() != null) {
                    // Reads entry item4 + 1, the one stored after the current verse's entry, and
                    // places the ruku sign on that entry's line. The list needs one more entry
                    // than there are verses when the last verse has a ruku, or get throws
                    // IndexOutOfBoundsException.
                    int i15 = ((RoundedBgTextView) binding.firstTextView).getLayout().getLineForOffset(
                            quranItem.verse.translationOffsets.get(item4+1));

                    // Inflated with a null root, so the layout's own root layout params are
                    // dropped. That is why width and margins are set explicitly before the view is
                    // added.
                    View rukuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ruku_view, null);

                    TextView tv_top_num = (TextView) rukuView.findViewById(R.id.tv_top_num);
                    TextView tv_mid_num = (TextView) rukuView.findViewById(R.id.tv_mid_num);
                    TextView tv_end_num = (TextView) rukuView.findViewById(R.id.tv_end_num);

                    TextView tv_ruku = (TextView) rukuView.findViewById(R.id.tv_ruku);
                    try {
                        // parse data
                        JSONObject obj = new JSONObject(verse.getRuku());
                        // The ruku value must be a JSON object holding these three int fields.
                        // Each number goes through QuranAdapter.toArabicDigits before it is shown.
                        tv_top_num.setText(QuranAdapter.toArabicDigits(obj.getInt("rukuNumberInSurah")));
                        tv_mid_num.setText(QuranAdapter.toArabicDigits(obj.getInt("totalVerses")));
                        tv_end_num.setText(QuranAdapter.toArabicDigits(obj.getInt("rukuNumberInJuz")));

                        // Set Color
                        tv_top_num.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        tv_mid_num.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        tv_end_num.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        tv_ruku.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                    } catch (JSONException e2) {
                        // On malformed JSON or a missing field, only the stack trace is printed.
                        // Fields set before the failure keep their new text, the rest keep
                        // whatever the layout gives them, colors may stay unset, and the view is
                        // still added below.
                        e2.printStackTrace();
                    }

                    // 32 dp wide with content height; the top margin is the top of the line found
                    // from entry item4 + 1.
                    ViewGroup.MarginLayoutParams layoutParamsRukuView = new LinearLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 32.0f), -2);
                    layoutParamsRukuView.setMargins(0, (((RoundedBgTextView) binding.firstTextView).getLayout().getLineTop(i15)), 0, 0);
                    rukuView.setLayoutParams(layoutParamsRukuView);

                    ((RelativeLayout) binding.container).addView(rukuView);
                }


                    //Create Juz View Num
                    int juzSize = 0;
                    // Shown whenever the verse has a juz value; no setting turns it off.
                    if(verse.getJuz() != null){
                        ContinuousBinding binding2 = binding;
                        TextView mTextView2 = (RoundedBgTextView) binding2.firstTextView;
                        int y3 = mTextView2.getLayout().getLineForOffset((quranItem.verse.translationOffsets.get(item4)));

                        TextView juzView = new TextView(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        int lTop = mTextView2.getLayout().getLineTop(y3);
                        // Layout.getLineAscent is negative, so lTop + lAsc lifts the juz sign
                        // above the line top. Example: top 400 and ascent -30 give 370.
                        int lAsc = mTextView2.getLayout().getLineAscent(y3);
                        layoutParams.setMargins(0, (lTop + lAsc), 0, 0);

                        // 11 is RelativeLayout.ALIGN_PARENT_RIGHT, so juz, ruba and sajda signs
                        // sit at the right edge of container, while hizb, manzil and ruku signs
                        // stay at the left.
                        layoutParams.addRule(11);

                        juzView.setLayoutParams(layoutParams);

                        String text2 = verse.getJuz();
                        // With no space, lastIndex2 is -1 and both spans start at 0, styling the
                        // whole text. With a space, only the part after the last one is styled.
                        // Unlike the hizb sign, no newline is inserted and juzStr is the text
                        // unchanged.
                        int lastIndex2 = text2.lastIndexOf(32);
                        String juzStr = text2;

                        SpannableString juzSP = new SpannableString(juzStr);
                        // 33 is the value of Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
                        juzSP.setSpan(new CustomTypefaceSpan(arabicTypeface), lastIndex2 + 1, juzSP.length(), 33);
                        juzSP.setSpan(new RelativeSizeSpan(1.7f), lastIndex2 + 1, juzSP.length(), 0);

                        juzView.setText(juzSP);
                        juzView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10);
                        juzView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        juzView.setTypeface(typeface);
                        juzView.setGravity(Gravity.CENTER);
                        // Rotation turns the drawn text a quarter turn about the view's center by
                        // default. Layout and the margins above still use the unrotated box.
                        juzView.setRotation(90);

                        ((RelativeLayout) binding.container).addView(juzView);
                        // Raw pixels added to the ruba sign's top for this verse, so a ruba on the
                        // same verse lands 100 px lower. It is reset to 0 at the start of each
                        // pass.
                        juzSize = 100;
                    }

                    //Create Ruba View Num
                    if(verse.getRuba() != null){
                        ContinuousBinding binding2 = binding;
                        TextView mTextView2 = (RoundedBgTextView) binding2.firstTextView;
                        int y4 = mTextView2.getLayout().getLineForOffset((quranItem.verse.translationOffsets.get(item4)));

                        TextView rubaView = new TextView(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        int lTop = mTextView2.getLayout().getLineTop(y4);
                        int lDesc = mTextView2.getLayout().getLineDescent(y4);
                        // Top = line top + juzSize - line descent. Example: top 400 and descent 12
                        // give 488 when this verse has a juz sign, or 388 without one.
                        layoutParams.setMargins(0, (lTop + juzSize) - lDesc, 0, 0);

                        layoutParams.addRule(11);

                        rubaView.setLayoutParams(layoutParams);
                        rubaView.setText(verse.getRuba());
                        rubaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10);
                        rubaView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        rubaView.setTypeface(typeface);
                        rubaView.setGravity(Gravity.CENTER);
                        rubaView.setRotation(90);

                        ((RelativeLayout) binding.container).addView(rubaView);
                    }

                    // Create and display Sajda view if there is a prostration
                    // in the current ayaa and user does not disallow to show it
                    if(verse.getSajda() != null && adapter.settings.isSajdaSign()){

                        // Built only when the verse has a sajda value and the sajda setting is on.
                        ContinuousBinding binding2 = binding;
                        TextView mTextView2 = (RoundedBgTextView) binding2.firstTextView;
                        // Uses entry item4 + 1, as the ruku sign does, so translationOffsets needs
                        // an extra trailing entry when the last verse has a sajda.
                        int y5 = mTextView2.getLayout().getLineForOffset((quranItem.verse.translationOffsets.get(item4+1)));

                        TextView sajdatView = new TextView(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        int lTop = mTextView2.getLayout().getLineTop(y5);
                        int lDesc = mTextView2.getLayout().getLineDescent(y5);
                        // Top = that line's top - its descent. Example: top 520 and descent 12
                        // give 508.
                        layoutParams.setMargins(0, lTop - lDesc, 0, 0);

                        layoutParams.addRule(11);

                        sajdatView.setLayoutParams(layoutParams);
                        sajdatView.setText(verse.getSajda());
                        sajdatView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10);
                        sajdatView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        sajdatView.setTypeface(typeface);
                        sajdatView.setGravity(Gravity.CENTER);
                        sajdatView.setRotation(90);

                        ((RelativeLayout) binding.container).addView(sajdatView);

                    }

                    // Must stay the last step of the pass, so every sign above reads the current
                    // verse's entry; moving it up would shift each lookup by one.
                    item4++;
                }
                // Returns so control does not fall through into the next case.
                return;
            }
            case 1: {
                // Same steps and numbers as mode 0, but measured on secondTextView with
                // transliterationOffsets.
                QuranItem quranItem = this.item;

                Typeface arabicTypeface = this.renderArgs.arabicTypeface;
                ContinuousBinding binding = this.renderArgs.binding;

                QuranAdapter adapter = this.renderArgs.adapter;
                Context context = adapter.context;
                ThemeQuran theme = adapter.theme;
                Typeface typeface = ResourcesCompat.getFont(context, R.font.mq);

                // Indexes transliterationOffsets in step with the verse loop; entry item4 belongs
                // to the current verse.
                int item4 = 0;
                for (Verse verse : quranItem.verses) {

                    //Create Hizb View Num
                    int imageSize = 0;
                    // The Arabic text type still gates the hizb and ruku steps here, even though
                    // the transliteration text is what gets measured.
                    if(adapter.settings.getArabicText().getType()!=1 && verse.getHizb() != null) {
                        ContinuousBinding binding3 = binding;
                        TextView mTextView = (RoundedBgTextView) binding3.secondTextView;
                        int y = mTextView.getLayout().getLineForOffset((quranItem.verse.transliterationOffsets.get(item4)));
                        int dp = (int) DimensionUtils.dpToPx(context, 31.0f);

                        // The same 60 px push-down for a manzil sign on this verse as in case 0.
                        imageSize = 60;

                        TextView hizbNum = new TextView(context);
                        RelativeLayout.LayoutParams  param = new RelativeLayout.LayoutParams(dp, -2);
                        // The top margin is the bare line top of the transliteration line holding
                        // the verse offset.
                        param.setMargins(0, mTextView.getLayout().getLineTop(y), 0, 0);
                        hizbNum.setLayoutParams(param);
                        String text = verse.getHizb();
                        int lastIndex = text.lastIndexOf(32);
                        // number on the first line, the part after the last space below it
                        String hizbNumString = text.substring(0, lastIndex);
                        String hizbFractionString = text.substring(lastIndex + 1);
                        String hizbString = hizbNumString + "\n" + hizbFractionString;
                        SpannableString ss1 = new SpannableString(hizbString);
                        ss1.setSpan(new CustomTypefaceSpan(arabicTypeface), lastIndex + 1, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss1.setSpan(new RelativeSizeSpan(1.7f), lastIndex + 1, ss1.length(), 0);
                        hizbNum.setText(ss1);
                        hizbNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        hizbNum.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        hizbNum.setTypeface(typeface);
                        hizbNum.setGravity(Gravity.CENTER);
                        hizbNum.setIncludeFontPadding(false);
                        ((RelativeLayout) binding.container).addView(hizbNum);

                    }

                    //Create Manzil View Num
                    if(verse.getManzil() != null && adapter.settings.isManzilSign()) {

                        ContinuousBinding binding4 = binding;
                        TextView mTextView = (RoundedBgTextView) binding4.secondTextView;
                        // The same entry and line as the hizb step, so a verse with both signs
                        // stacks the manzil sign 60 px lower.
                        int y2 = mTextView.getLayout().getLineForOffset((quranItem.verse.transliterationOffsets.get(item4)));
                        int dp2 = (int) DimensionUtils.dpToPx(context, 31.0f);

                        int headSize = imageSize;
                        TextView manzilNum = new TextView(context);
                        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(dp2, -2);
                        int lTop = (mTextView.getLayout().getLineTop(y2) + headSize);
                        int lDesc = mTextView.getLayout().getLineDescent(y2);
                        // Example: top 300 and descent 10 give 300 + 60 + 10 = 370 with a hizb
                        // sign on this verse, or 310 without one.
                        layoutParams.setMargins(0, (lTop + lDesc), 0, 0);
                        manzilNum.setLayoutParams(layoutParams);
                        manzilNum.setText(verse.getManzil());
                        manzilNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10);
                        manzilNum.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        manzilNum.setTypeface(typeface);
                        manzilNum.setGravity(Gravity.CENTER);
                        manzilNum.setIncludeFontPadding(false);
                        ((RelativeLayout) binding.container).addView(manzilNum);

                    }

                    // Create Ruku View Layout
                    if(adapter.settings.getArabicText().getType()==1 && verse.getRuku() != null) {
                        // item4 + 1 again, so transliterationOffsets needs an extra trailing entry whenever
                        // the last verse has a ruku sign.
                        int i15 = ((RoundedBgTextView) binding.secondTextView).getLayout().getLineForOffset(
                                quranItem.verse.transliterationOffsets.get(item4 + 1));

                        View rukuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ruku_view, null);

                        TextView tv_top_num = (TextView) rukuView.findViewById(R.id.tv_top_num);
                        TextView tv_mid_num = (TextView) rukuView.findViewById(R.id.tv_mid_num);
                        TextView tv_end_num = (TextView) rukuView.findViewById(R.id.tv_end_num);

                        TextView tv_ruku = (TextView) rukuView.findViewById(R.id.tv_ruku);
                        try {
                            // parse data
                            JSONObject obj = new JSONObject(verse.getRuku());
                            tv_top_num.setText(QuranAdapter.toArabicDigits(obj.getInt("rukuNumberInSurah")));
                            tv_mid_num.setText(QuranAdapter.toArabicDigits(obj.getInt("totalVerses")));
                            tv_end_num.setText(QuranAdapter.toArabicDigits(obj.getInt("rukuNumberInJuz")));

                            // Set Color
                            tv_top_num.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                            tv_mid_num.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                            tv_end_num.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                            tv_ruku.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }

                        ViewGroup.MarginLayoutParams layoutParamsRukuView = new LinearLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 32.0f), -2);
                        // Width and margin are set here because the null-root inflate dropped the
                        // layout's own params.
                        layoutParamsRukuView.setMargins(0, (((RoundedBgTextView) binding.secondTextView).getLayout().getLineTop(i15)), 0, 0);
                        rukuView.setLayoutParams(layoutParamsRukuView);

                        ((RelativeLayout) binding.container).addView(rukuView);
                    }

                    //Create Juz View Num
                    int juzSize = 0;
                    if(verse.getJuz() != null){
                        ContinuousBinding binding2 = binding;
                        TextView mTextView2 = (RoundedBgTextView) binding2.secondTextView;
                        // Juz is gated only by the verse value, not by a setting.
                        int y3 = mTextView2.getLayout().getLineForOffset((quranItem.verse.transliterationOffsets.get(item4)));

                        TextView juzView = new TextView(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        int lTop = mTextView2.getLayout().getLineTop(y3);
                        int lAsc = mTextView2.getLayout().getLineAscent(y3);
                        // The negative ascent lifts the sign above the line top. Example: top 300
                        // and ascent -25 give 275.
                        layoutParams.setMargins(0, (lTop + lAsc), 0, 0);

                        layoutParams.addRule(11);

                        juzView.setLayoutParams(layoutParams);

                        String text2 = verse.getJuz();
                        // -1 when there is no space, so the spans then cover the whole juz text.
                        int lastIndex2 = text2.lastIndexOf(32);
                        String juzStr = text2;

                        SpannableString juzSP = new SpannableString(juzStr);
                        juzSP.setSpan(new CustomTypefaceSpan(arabicTypeface), lastIndex2 + 1, juzSP.length(), 33);
                        juzSP.setSpan(new RelativeSizeSpan(1.7f), lastIndex2 + 1, juzSP.length(), 0);

                        juzView.setText(juzSP);
                        juzView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10);
                        juzView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        juzView.setTypeface(typeface);
                        juzView.setGravity(Gravity.CENTER);
                        juzView.setRotation(90);

                        ((RelativeLayout) binding.container).addView(juzView);
                        // Read by the ruba step of this same pass, then reset to 0 at the next
                        // pass.
                        juzSize = 100;
                    }

                    //Create Ruba View Num
                    if(verse.getRuba() != null){
                        ContinuousBinding binding2 = binding;
                        TextView mTextView2 = (RoundedBgTextView) binding2.secondTextView;
                        int y4 = mTextView2.getLayout().getLineForOffset((quranItem.verse.transliterationOffsets.get(item4)));

                        TextView rubaView = new TextView(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        int lTop = mTextView2.getLayout().getLineTop(y4);
                        int lDesc = mTextView2.getLayout().getLineDescent(y4);
                        // Example: top 300 and descent 10 give 390 with a juz sign on this verse,
                        // or 290 without one.
                        layoutParams.setMargins(0, (lTop + juzSize) - lDesc, 0, 0);

                        layoutParams.addRule(11);

                        rubaView.setLayoutParams(layoutParams);
                        rubaView.setText(verse.getRuba());
                        rubaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10);
                        rubaView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        rubaView.setTypeface(typeface);
                        rubaView.setGravity(Gravity.CENTER);
                        rubaView.setRotation(90);

                        ((RelativeLayout) binding.container).addView(rubaView);
                    }

                    // Create and display Sajda view if there is a prostration
                    // in the current ayaa and user does not disallow to show it
                    if(verse.getSajda() != null && adapter.settings.isSajdaSign()){

                        ContinuousBinding binding2 = binding;
                        TextView mTextView2 = (RoundedBgTextView) binding2.secondTextView;
                        // item4 + 1 again, so transliterationOffsets needs an extra trailing entry whenever
                        // the last verse has a sajda sign.
                        int y5 = mTextView2.getLayout().getLineForOffset((quranItem.verse.transliterationOffsets.get(item4+1)));

                        TextView sajdatView = new TextView(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        int lTop = mTextView2.getLayout().getLineTop(y5);
                        int lDesc = mTextView2.getLayout().getLineDescent(y5);
                        // Top = top - descent of the line from entry item4 + 1. Example: 300 - 10
                        // = 290.
                        layoutParams.setMargins(0, lTop - lDesc, 0, 0);

                        layoutParams.addRule(11);

                        sajdatView.setLayoutParams(layoutParams);
                        sajdatView.setText(verse.getSajda());
                        sajdatView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10);
                        sajdatView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        sajdatView.setTypeface(typeface);
                        sajdatView.setGravity(Gravity.CENTER);
                        sajdatView.setRotation(90);

                        ((RelativeLayout) binding.container).addView(sajdatView);

                    }

                    // Raising the index last keeps every lookup in this pass on the current
                    // verse's entry.
                    item4++;
                }
                // Ends the case so control does not fall into the default case.
                return;
            }

            default: {
                // Every lookup here is on mainTextView. The offsets list follows the Arabic text
                // type: 1 uses indoPakOffsets, 2 uses uthmanicOffsets, and anything else uses
                // mushafOffsets.
                QuranItem quranItem = this.item;

                Typeface arabicTypeface = this.renderArgs.arabicTypeface;
                ContinuousBinding binding = this.renderArgs.binding;

                QuranAdapter adapter = this.renderArgs.adapter;
                Context context = adapter.context;
                ThemeQuran theme = adapter.theme;
                Typeface typeface = ResourcesCompat.getFont(context, R.font.mq);

                int item4 = 0;
                // Walks the verses in list order, and item4 indexes whichever offsets list the
                // Arabic text type selects.
                for (Verse verse : quranItem.verses) {

                    //Create Hizb View Num
                    int imageSize = 0;
                    // Line index for the hizb sign, assigned only inside the if below.
                    int mRowForOffsetInHeader;
                    if(adapter.settings.getArabicText().getType()!=1 && verse.getHizb() != null) {
                        // Type 1 never reaches here because of the condition above, so only
                        // uthmanicOffsets or mushafOffsets are used.
                        if(adapter.settings.getArabicText().getType()==2) {
                            mRowForOffsetInHeader = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.uthmanicOffsets.get(item4));
                        } else {
                            mRowForOffsetInHeader = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.mushafOffsets.get(item4));
                        }

                        TextView hizbNum = new TextView(context);
                        RelativeLayout.LayoutParams  param = new RelativeLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 31.0f), -2);

                        // Top = line top + half the line descent, using integer division. Example:
                        // top 400 and descent 13 give 400 + 6 = 406. Cases 0 and 1 use the bare
                        // line top instead.
                        param.setMargins(0,
                                ((RoundedBgTextView) binding.mainTextView).getLayout().getLineTop(mRowForOffsetInHeader) +
                                (((RoundedBgTextView) binding.mainTextView).getLayout().getLineDescent(mRowForOffsetInHeader)/2),
                                0,
                                0);
                        hizbNum.setLayoutParams(param);
                        String text = verse.getHizb();
                        int lastIndex = text.lastIndexOf(32);
                        // number on the first line, the part after the last space below it
                        String hizbNumString = text.substring(0, lastIndex);
                        String hizbFractionString = text.substring(lastIndex + 1);

                        String hizbString = hizbNumString + "\n" + hizbFractionString;
                        SpannableString ss1 = new SpannableString(hizbString);
                        ss1.setSpan(new CustomTypefaceSpan(arabicTypeface), lastIndex + 1, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ss1.setSpan(new RelativeSizeSpan(1.7f), lastIndex + 1, ss1.length(), 0);
                        hizbNum.setText(ss1);
                        hizbNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                        hizbNum.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        hizbNum.setTypeface(typeface);
                        hizbNum.setGravity(Gravity.CENTER);
                        hizbNum.setIncludeFontPadding(false);
                        ((RelativeLayout) binding.container).addView(hizbNum);

                        // Set after the view is added, and smaller than the 60 used in cases 0 and
                        // 1. A manzil sign on this verse is pushed 50 px down.
                        imageSize = 50;
                    }

                    //Create Manzil View Num
                    int i9;
                    if(verse.getManzil() != null && adapter.settings.isManzilSign()) {
                        // Unlike the hizb step, manzil can run with type 1, so any of the three
                        // offsets lists may be read here.
                        if (adapter.settings.getArabicText().getType()==1) {
                            i9 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.indoPakOffsets.get(item4));
                        } else if(adapter.settings.getArabicText().getType()==2) {
                            i9 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.uthmanicOffsets.get(item4));
                        } else {
                            i9 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.mushafOffsets.get(item4));
                        }

                        int headSize = imageSize;
                        TextView manzilNum = new TextView(context);
                        int dp = (int) DimensionUtils.dpToPx(context, 31.0f);
                        ViewGroup.MarginLayoutParams layoutParams = new RelativeLayout.LayoutParams(dp, -2);
                        int lTop = (((RoundedBgTextView) binding.mainTextView).getLayout().getLineTop(i9) + headSize);
                        int lDesc = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineDescent(i9);
                        // Example: top 400 and descent 12 give 400 + 50 + 12 = 462 with a hizb
                        // sign on this verse, or 412 without one.
                        layoutParams.setMargins(0, (lTop + lDesc), 0, 0);
                        manzilNum.setLayoutParams(layoutParams);
                        manzilNum.setText(verse.getManzil());
                        manzilNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10);
                        manzilNum.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        manzilNum.setTypeface(typeface);
                        manzilNum.setGravity(Gravity.CENTER);
                        manzilNum.setIncludeFontPadding(false);
                        ((RelativeLayout) binding.container).addView(manzilNum);

                    }

                    // Create Ruku View Layout
                    if(adapter.settings.getArabicText().getType()==1 && verse.getRuku() != null) {
                        // The type is 1 here, so indoPakOffsets is read. Entry item4 + 1 means the
                        // list needs an extra trailing entry when the last verse has a ruku.
                        int i15 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                quranItem.verse.indoPakOffsets.get(item4+1));

                        View rukuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ruku_view, null);

                        TextView tv_top_num = (TextView) rukuView.findViewById(R.id.tv_top_num);
                        TextView tv_mid_num = (TextView) rukuView.findViewById(R.id.tv_mid_num);
                        TextView tv_end_num = (TextView) rukuView.findViewById(R.id.tv_end_num);

                        TextView tv_ruku = (TextView) rukuView.findViewById(R.id.tv_ruku);
                        try {
                            // parse data
                            JSONObject obj = new JSONObject(verse.getRuku());
                            tv_top_num.setText(QuranAdapter.toArabicDigits(obj.getInt("rukuNumberInSurah")));
                            tv_mid_num.setText(QuranAdapter.toArabicDigits(obj.getInt("totalVerses")));
                            tv_end_num.setText(QuranAdapter.toArabicDigits(obj.getInt("rukuNumberInJuz")));

                            // Set Color
                            tv_top_num.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                            tv_mid_num.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                            tv_end_num.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                            tv_ruku.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }

                        // Width and margin are set here because inflating with a null root dropped
                        // the layout's own params.
                        ViewGroup.MarginLayoutParams layoutParamsRukuView = new LinearLayout.LayoutParams((int) DimensionUtils.dpToPx(context, 32.0f), -2);
                        layoutParamsRukuView.setMargins(0, (((RoundedBgTextView) binding.mainTextView).getLayout().getLineTop(i15)), 0, 0);
                        rukuView.setLayoutParams(layoutParamsRukuView);

                        ((RelativeLayout) binding.container).addView(rukuView);
                    }


                    //Create Juz View Num
                    int i12 = 0;
                    if(verse.getJuz() != null){
                        // i12 first holds the line index found from the offsets list chosen by
                        // type.
                        if (adapter.settings.getArabicText().getType()==1) {
                            i12 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.indoPakOffsets.get(item4));
                        } else if(adapter.settings.getArabicText().getType()==2) {
                            i12 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.uthmanicOffsets.get(item4));
                        } else {
                            i12 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.mushafOffsets.get(item4));
                        }

                        TextView juzView = new TextView(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        int lTop = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineTop(i12);
                        // The juz top is the bare line top here, with no ascent term as in cases 0
                        // and 1.
                        layoutParams.setMargins(0, lTop, 0, 0);
                        layoutParams.addRule(11);
                        juzView.setLayoutParams(layoutParams);
                        String text2 = verse.getJuz();
                        int lastIndex2 = text2.lastIndexOf(32);
                        String juzStr = text2;
                        SpannableString juzSP = new SpannableString(juzStr);
                        juzSP.setSpan(new CustomTypefaceSpan(arabicTypeface), lastIndex2 + 1, juzSP.length(), 33);
                        juzSP.setSpan(new RelativeSizeSpan(1.7f), lastIndex2 + 1, juzSP.length(), 0);
                        juzView.setText(juzSP);
                        juzView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10);
                        juzView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        juzView.setTypeface(typeface);
                        juzView.setGravity(Gravity.CENTER);
                        juzView.setRotation(90);
                        ((RelativeLayout) binding.container).addView(juzView);
                        // from here on i12 is the extra top offset for the ruba sign
                        i12 = 100;
                    }


                    //Create Ruba View Num
                    if(verse.getRuba() != null){
                        // i9 is reused from the manzil step but reassigned in every branch, so no
                        // line index carries over from it.
                        if (adapter.settings.getArabicText().getType()==1) {
                            i9 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.indoPakOffsets.get(item4));
                        } else if(adapter.settings.getArabicText().getType()==2) {
                            i9 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.uthmanicOffsets.get(item4));
                        } else {
                            i9 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.mushafOffsets.get(item4));
                        }

                        TextView rubaView = new TextView(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        int lTop = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineTop(i9);
                        // Top = line top + i12, which is 100 when a juz sign was added for this
                        // verse and 0 otherwise. Example: top 400 gives 500 or 400. No descent is
                        // subtracted, unlike in cases 0 and 1.
                        layoutParams.setMargins(0, (lTop + i12), 0, 0);
                        layoutParams.addRule(11);
                        rubaView.setLayoutParams(layoutParams);
                        rubaView.setText(verse.getRuba());
                        rubaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10);
                        rubaView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        rubaView.setTypeface(typeface);
                        rubaView.setGravity(Gravity.CENTER);
                        rubaView.setRotation(90);
                        ((RelativeLayout) binding.container).addView(rubaView);
                    }

                    // Create and display Sajda view if there is a prostration
                    // in the current ayaa and user does not disallow to show it
                    if(verse.getSajda() != null && adapter.settings.isSajdaSign()){
                        // Each list is read at item4 + 1, so the selected list needs an extra
                        // trailing entry when the last verse has a sajda.
                        if (adapter.settings.getArabicText().getType()==1) {
                            i9 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.indoPakOffsets.get(item4+1));
                        } else if(adapter.settings.getArabicText().getType()==2) {
                            i9 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.uthmanicOffsets.get(item4+1));
                        } else {
                            i9 = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineForOffset(
                                    quranItem.verse.mushafOffsets.get(item4+1));
                        }

                        TextView sajdatView = new TextView(context);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        int lTop = ((RoundedBgTextView) binding.mainTextView).getLayout().getLineTop(i9);
                        // The bare line top, without the descent subtraction used in cases 0 and
                        // 1.
                        layoutParams.setMargins(0, lTop, 0, 0);
                        layoutParams.addRule(11);
                        sajdatView.setLayoutParams(layoutParams);
                        sajdatView.setText(verse.getSajda());
                        sajdatView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10);
                        sajdatView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        sajdatView.setTypeface(typeface);
                        sajdatView.setGravity(Gravity.CENTER);
                        sajdatView.setRotation(90);

                        ((RelativeLayout) binding.container).addView(sajdatView);

                    }

                    // The last step of the pass, so all lookups above use the current verse's
                    // entry.
                    item4++;
                }
                // Ends the default case; no further sign views are added until run() is called
                // again.
                return;
            }
        }
    }
}
