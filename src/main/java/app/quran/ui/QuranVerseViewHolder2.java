/*
 * Binds one verse row of a RecyclerView. The constructor applies the adapter's theme colors to the
 * row's fixed views once, and bindVerse fills the row each time a verse is shown. bindVerse builds
 * the Arabic text, the transliteration and one inflated block per translation in the settings list
 * as SpannableStringBuilders, layering tajweed colors, search-hit annotations and the verse
 * highlight. It then writes the ayah and page numbers and the side signs, and rebuilds the menu
 * strip in the order of the option list. State comes from the adapter (theme, context, settings,
 * search results, highlight position and offset, recitation player) and from QuranActivity's
 * static settings and currentSearchIndex, so these must be set before a bind. The signs share a
 * counter, so the first sign present takes a fixed slot and each later one becomes a generated
 * view in the side column.
 */
package app.quran.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.selsavel.android.muslimandquranpro.CustomTypefaceSpan;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import androidx.core.content.res.ResourcesCompat;
import app.media.DimensionUtils;
import app.util.TextFutureUtils;
import androidx.core.content.ContextCompat;
import app.tasks.StringUtils;
import app.ui.binding.ItemLayoutBinding;
import recycler.RecyclerViewUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is reused for many verses, so whatever a bind sets on a view stays there until a
 * later bind overwrites it.
 */
public final class QuranVerseViewHolder2 extends RecyclerView.ViewHolder {
    /**
     * Gives every bind its theme, context, settings, search state, highlight target and recitation
     * player.
     */
    public final QuranAdapter adapter;
    /**
     * Loaded once in the constructor and used only as the span font for the tail of the hizb and
     * juz labels.
     */
    public final Typeface arabicTypeface;
    /**
     * Row binding; its rootLayout becomes the holder's itemView.
     */
    public final ItemLayoutBinding binding;

    /**
     * Applies the theme colors that do not depend on the verse, so bindVerse need not repeat them.
     * Every theme value goes through Color.parseColor, which throws IllegalArgumentException on a
     * string it cannot read, so the theme must hold color strings such as #RRGGBB or #AARRGGBB.
     */
    public QuranVerseViewHolder2(QuranAdapter adapter, ItemLayoutBinding binding) {
        super(binding.rootLayout);

        this.adapter = adapter;
        this.binding = binding;
        AppCompatTextView titleLabel = binding.fourthDetailText;
        ThemeQuran theme = adapter.theme;
        Context context = adapter.context;
        titleLabel.setTextColor(Color.parseColor(theme.quranTextColorContentPageNumber));
        titleLabel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGContentPageNumber)));
        binding.divider.setBackgroundColor(Color.parseColor
                (theme.quranBGContentSeperater));

        TextView bgLabelMain = binding.chipLabel;
        bgLabelMain.setTextColor(Color.parseColor(theme.quranTextColorContentArabic));

        TextView bgLabelSecond = binding.chipExtra;
        bgLabelSecond.setTextColor(Color.parseColor(theme.quranTextColorContentTransliteration));

        TextView captionThree = binding.thirdDetailText;
        captionThree.setTextColor(Color.parseColor(theme.quranTextColorContentAyahNumber));
        LinearLayout sideLayoutK = binding.firstRow;
        RecyclerViewUtils.applyBackground
                (theme.quranBGContentAyahNumber, sideLayoutK);

        TextView captionFive = binding.sixthDetailText;
        captionFive.setTextColor(Color.parseColor(theme.quranTextColorContentAyahNumber));
        TextView captionSix = binding.seventhDetailText;
        captionSix.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
        TextView captionTwo = binding.secondDetailText;
        captionTwo.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
        TextView captionOne = binding.firstDetailText;
        captionOne.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
        TextView captionFour = binding.fifthDetailText;
        captionFour.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));

        CircularProgressBar progressRing = binding.progressView;
        progressRing.setProgressBarColor(Color.parseColor(theme.quranTintCellMenu));
        ImageView pictureC = binding.fifthIcon;
        // SRC_IN keeps the icon's shape and replaces its pixels with the single theme color; the
        // same filter is used for the other menu icons below.
        pictureC.setColorFilter(Color.parseColor(theme.quranBGNavBar), PorterDuff.Mode.SRC_IN);

        View framePanel = binding.fifthContainer;
        RecyclerViewUtils.applyBackgroundTint(StringUtils.appendSuffix(3, theme.quranBGNavBar, new StringBuilder("#1A")), framePanel);
        ImageView pictureD = binding.sixthIcon;
        pictureD.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        ImageView pictureE = binding.seventhIcon;
        pictureE.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        ImageView iconImage = binding.firstIcon;
        iconImage.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        ImageView pictureG = binding.ninthIcon;
        pictureG.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        ImageView pictureF = binding.eighthIcon;
        pictureF.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        ImageView thumbImage = binding.secondIcon;
        thumbImage.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        ImageView pictureA = binding.thirdIcon;
        pictureA.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        TextView labelMain = binding.titleText;
        labelMain.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGHLCellMenuRead)));
        Drawable[] drawables = labelMain.getCompoundDrawables();
        // Index 0 of getCompoundDrawables is the left drawable, so titleText must have one in its
        // layout. mutate gives this view its own drawable state, so the filter does not reach
        // other views that use the same resource.
        drawables[0].mutate().setColorFilter(new PorterDuffColorFilter(Color.parseColor(theme.quranTintHLCellMenuRead), PorterDuff.Mode.SRC_IN));
        labelMain.setTextColor(Color.parseColor(theme.quranTintHLCellMenuRead));
        // The display flag is read from QuranActivity.settings and the type from adapter.settings.
        // Only types 1 and 2 pick a bundled font here. Any other type leaves typeface null, which
        // setTypeface treats as the default, and bindVerse then sets a per-page font on each bind.
        if(QuranActivity.settings.getArabicText().isDisplay()) {
            Typeface typeface = null;
            if(adapter.settings.getArabicText().getType() == 1) {
                typeface = ResourcesCompat.getFont(context, R.font.mq);
            } else if(adapter.settings.getArabicText().getType() == 2){
                typeface = ResourcesCompat.getFont(context, R.font.kfgqpc_uthman_taha_naskh);
            }
            bgLabelMain.setTypeface(typeface);
        }

        // Used later as a span font, not as a view typeface, so it affects only the spanned part
        // of the sign labels.
        arabicTypeface = ResourcesCompat.getFont(context, R.font.adobe_arabic_regular);
    }

    /**
     * Fills the row for verseItem at adapter index position. That index is compared with the
     * adapter's highlight position and passed to the search filters, so it must be the same index
     * the search results use. The sections run in a fixed order: Arabic, transliteration,
     * translations, numbers, signs, then menu. The two flags record which text blocks are visible,
     * so that only the first visible block gets the verse highlight.
     */
    public final void bindVerse(QuranItem verseItem, int position) {
        ThemeQuran theme = adapter.theme;
        boolean hasPrimary = false;
        boolean hasTransliteration = false;
        if (QuranActivity.settings.getArabicText().isDisplay()) {
            hasPrimary = true;
            binding.chipLabel.setVisibility(View.VISIBLE);
            Typeface externalFont;
            // A new builder on each bind, so spans from the verse this row showed before never
            // carry over.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // Types 1 and 2 use stored text whose fonts the constructor already set. Any other
            // type shows the mushaf text, which needs the font of its own page.
            if (QuranAdapter.getSettings(adapter).getArabicText().getType() == 1) {
                ssb.append(verseItem.verse.indoPak);
            } else if (QuranAdapter.getSettings(adapter).getArabicText().getType() == 2) {
                ssb.append(verseItem.verse.uthmanic);
            } else {
                // The path is the app's external downloads directory, a fixed folder and a file
                // name built by formatPageNumber from the verse's page, so the font file for that
                // page must already be in this folder.
                File typefaceFile = new File(QuranAdapter.getContext(adapter).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/mushafalmadinah_604_fonts/Fonts for 604 Pages/QCF2" + adapter.formatPageNumber(verseItem.verse.mushafPageNo) + ".ttf");
                externalFont = Typeface.createFromFile(typefaceFile);
                ssb.append(verseItem.verse.mushaf);
                // Set on each bind because the file, and so the font, changes with the mushaf
                // page.
                binding.chipLabel.setTypeface(externalFont);
            }

            // Tajweed coloring runs only when the tajweed setting is on, the type is 1 and tajweed
            // JSON is stored. The JSON maps each rule key to an array of "start-end" strings, and
            // each entry colors its range of the Arabic text. Keys that are absent or null are
            // skipped by isNull.
            if (QuranAdapter.getSettings(adapter).isTajweed() && QuranAdapter.getSettings(adapter).getArabicText().getType() == 1 && verseItem.verse.indoPakTajweed != null) {
                String ghunnaStart;
                String ghunnaEnd;
                JSONObject jsonObject2 = null;
                try {
                    // A JSONException at any step skips the remaining keys; spans already set stay
                    // and the text is still shown.
                    jsonObject2 = new JSONObject(verseItem.verse.indoPakTajweed);
                    JSONArray array;
                    if (!jsonObject2.isNull("TajweedIndoPakGhunna")) {
                        array = jsonObject2.getJSONArray("TajweedIndoPakGhunna");

                        for (int i = 0; i < array.length(); i++) {
                            // split("-") must give two integers, because both parts are parsed
                            // with Integer.parseInt; for example "3-7" gives start 3 and end 7.
                            String[] ghunna = array.getString(i).split("-");
                            ghunnaStart = ghunna[0];
                            ghunnaEnd = ghunna[1];
                            int start = Integer.parseInt(ghunnaStart);
                            int end = Integer.parseInt(ghunnaEnd);
                            // The end index is exclusive, so "3-7" colors characters 3 to 6.
                            // INCLUSIVE_INCLUSIVE only decides whether text inserted later at the
                            // edges joins the span. Both offsets must lie within the appended
                            // text, because setSpan rejects ranges past its length.
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FD5F01")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    String[] separated;
                    if (!jsonObject2.isNull("TajweedIndoPakIdhaam")) {
                        array = jsonObject2.getJSONArray("TajweedIndoPakIdhaam");

                        for (int i = 0; i < array.length(); i++) {
                            separated = array.getString(i).split("-");
                            ghunnaStart = separated[0];
                            ghunnaEnd = separated[1];
                            int start = Integer.parseInt(ghunnaStart);
                            int end = Integer.parseInt(ghunnaEnd);
                            // For verse number 5, in any surah, the first two ranges of this key
                            // are replaced by fixed ones: index 0 becomes 21 to 24 and index 1
                            // becomes 25 to 29, with the end exclusive as elsewhere. Later entries
                            // keep their parsed values.
                            if (verseItem.verse.no == 5 && i == 0) {
                                start = 21;
                                end = start + 3;
                            } else if (verseItem.verse.no == 5 && i == 1) {
                                start = 25;
                                end = start + 4;
                            }
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#00AC20")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }

                    // Same parsing as the keys above, with no per-verse override; only the color
                    // differs. The same holds for each key that follows.
                    if (!jsonObject2.isNull("TajweedIndoPakIdhaamMeemSakin")) {
                        array = jsonObject2.getJSONArray("TajweedIndoPakIdhaamMeemSakin");

                        for (int i = 0; i < array.length(); i++) {
                            separated = array.getString(i).split("-");
                            ghunnaStart = separated[0];
                            ghunnaEnd = separated[1];
                            int start = Integer.parseInt(ghunnaStart);
                            int end = Integer.parseInt(ghunnaEnd);
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#CD0D00")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }

                    if (!jsonObject2.isNull("TajweedIndoPakIkhafa")) {
                        array = jsonObject2.getJSONArray("TajweedIndoPakIkhafa");

                        for (int i = 0; i < array.length(); i++) {
                            separated = array.getString(i).split("-");
                            ghunnaStart = separated[0];
                            ghunnaEnd = separated[1];
                            int start = Integer.parseInt(ghunnaStart);
                            int end = Integer.parseInt(ghunnaEnd);
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#019BFF")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }

                    if (!jsonObject2.isNull("TajweedIndoPakIkhafaMeemSakin")) {
                        array = jsonObject2.getJSONArray("TajweedIndoPakIkhafaMeemSakin");

                        for (int i = 0; i < array.length(); i++) {
                            separated = array.getString(i).split("-");
                            ghunnaStart = separated[0];
                            ghunnaEnd = separated[1];
                            int start = Integer.parseInt(ghunnaStart);
                            int end = Integer.parseInt(ghunnaEnd);
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#EF0185")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }
                    // Keys are looked up exactly as spelled, so the stored JSON must use the same
                    // spelling.
                    if (!jsonObject2.isNull("TajweedIndoPakQalaqahal")) {
                        array = jsonObject2.getJSONArray("TajweedIndoPakQalaqahal");

                        for (int i = 0; i < array.length(); i++) {
                            separated = array.getString(i).split("-");
                            ghunnaStart = separated[0];
                            ghunnaEnd = separated[1];
                            int start = Integer.parseInt(ghunnaStart);
                            int end = Integer.parseInt(ghunnaEnd);
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0200")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }

                    if (!jsonObject2.isNull("TajweedIndoPakQalb")) {
                        array = jsonObject2.getJSONArray("TajweedIndoPakQalb");

                        for (int i = 0; i < array.length(); i++) {
                            separated = array.getString(i).split("-");
                            ghunnaStart = separated[0];
                            ghunnaEnd = separated[1];
                            int start = Integer.parseInt(ghunnaStart);
                            int end = Integer.parseInt(ghunnaEnd);
                            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#8706D2")), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // We also check if it's the "active" one
            if (QuranAdapter.getSearchResults(adapter) != null && QuranAdapter.getHighlightPosition(adapter) == position &&
                    QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getType() == 2) {
                // The active hit: this row is the adapter's highlight position and the current
                // result, found at QuranActivity.currentSearchIndex, has type 2, so the whole
                // Arabic text gets a fill annotation. currentSearchIndex must be a valid index
                // into the results whenever results are present and the position matches.
                ssb.setSpan(
                        new Annotation("key", "fill"), 0, ssb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
            // If there are results and this verse is NOT the active one, use "unfill"
            else if (QuranAdapter.getSearchResults(adapter) != null &&
                    QuranAdapter.containsMatch(position, 2, QuranAdapter.getSearchResults(adapter))) {
                // Annotation spans carry only a key and a value and draw nothing themselves; the
                // fill or unfill value is left for the text view to read. containsMatch is asked
                // whether a type-2 result exists for this position.
                ssb.setSpan(
                        new Annotation("key", "unfill"), 0, ssb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            // With no search results, the verse whose surah and verse numbers equal the adapter's
            // highlight target gets a fixed background and text color over its whole length.
            // Otherwise a verse flagged highlight uses its own bgColor and fgColor, which must be
            // color strings that Color.parseColor accepts. Any results list turns both off.
            if (QuranAdapter.getSearchResults(adapter) == null && verseItem.verse.no == adapter.highlightVerseNo &&
                    verseItem.surah.no == adapter.highlightSurahNo) {
                ssb.setSpan(new BackgroundColorSpan(Color.parseColor("#ffe9be")), 0,
                        ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#6c4d11")), 0,
                        ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (verseItem.verse.highlight && QuranAdapter.getSearchResults(adapter) == null) {
                ssb.setSpan(new BackgroundColorSpan(Color.parseColor(verseItem.verse.bgColor)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor(verseItem.verse.fgColor)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // setTextSize with a single argument reads the value as sp.
            binding.chipLabel.setTextSize(QuranActivity.settings.getArabicText().getFont());
            binding.chipLabel.setText(ssb);
        } else {
            // Hidden, not cleared: the old text stays in the view until a later bind shows this
            // block again.
            binding.chipLabel.setVisibility(View.GONE);
        }

        // Same layering as the Arabic block, but for type-4 results, with ranges measured inside
        // the transliteration text.
        if (QuranActivity.settings.getTransliterationText().isDisplay()) {
            hasTransliteration = true;
            binding.chipExtra.setVisibility(View.VISIBLE);

            // Make sure to create a new Spannable each time
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(verseItem.verse.transliteration);

            // Get all matches for transliteration (type=4)
            if (QuranAdapter.getSearchResults(adapter) != null) {
                // Every type-4 hit for this row is first marked unfill. The active one is then
                // annotated fill over its own range, so that range can carry both annotations.
                List<ElvoLioItem> transliterationMatches =
                        adapter.filterMatchesByType(position, 4, QuranAdapter.getSearchResults(adapter));
                for (ElvoLioItem match : transliterationMatches) {
                    ssb.setSpan(
                            new Annotation("key", "unfill"),
                            match.getStartRange(),
                            match.getEndRange(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }

            // If a transliteration match is active, turn it on
            if (QuranAdapter.getSearchResults(adapter) != null &&
                    QuranAdapter.getHighlightPosition(adapter) == position &&
                    QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getType() == 4 &&
                    QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getSubIndex() == QuranAdapter.getHighlightOffset(adapter)) {
                // The active hit needs this row, type 4 and a subIndex equal to
                // getHighlightOffset. Its start and end are used without shifting, so they must
                // lie within the transliteration text.
                ssb.setSpan(
                        new Annotation("key", "fill"),
                        QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getStartRange(),
                        QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getEndRange(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            // Applies only when the Arabic block is hidden, which makes the transliteration the
            // first visible block.
            if (!hasPrimary && QuranAdapter.getSearchResults(adapter) == null && verseItem.verse.no == adapter.highlightVerseNo &&
                    verseItem.surah.no == adapter.highlightSurahNo) {
                ssb.setSpan(new BackgroundColorSpan(Color.parseColor("#ffe9be")), 0,
                        ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#6c4d11")), 0,
                        ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else if (!hasPrimary && verseItem.verse.highlight && QuranAdapter.getSearchResults(adapter) == null) {
                ssb.setSpan(new BackgroundColorSpan(Color.parseColor(verseItem.verse.bgColor)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor(verseItem.verse.fgColor)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Apply to TextView
            binding.chipExtra.setTextSize(QuranActivity.settings.getTransliterationText().getFont());
            binding.chipExtra.setText(ssb);
        } else {
            binding.chipExtra.setVisibility(View.GONE);
        }

        if (QuranActivity.settings.getTranslationText().isDisplay()) {

            binding.fourthRow.setVisibility(View.VISIBLE);
            View view;

            // Translation blocks are rebuilt on each bind, so the previous verse's blocks are
            // removed before new ones are added.
            binding.fourthRow.removeAllViews();

            // All translations are stored in one string, joined by the literal {-}; the braces and
            // the dash are escaped because split takes a regex. Parts are matched by index to the
            // settings translation list, so there must be at least as many parts as list entries.
            String[] translations = verseItem.verse.translation.split("\\{-\\}");
            // i is the index of the current part, and ii is where that part begins when the parts
            // are laid end to end.
            int i = 0;
            int ii = 0;
            // Only the first shown text block gets the verse highlight
            boolean hasTranslation = false;
            for (SettingsModel.TranslationText.Translation translation : QuranAdapter.getSettings(adapter).getTranslationText().getTranslationList()) {

                // A new view is inflated for every translation on every bind. With a null parent,
                // the XML root's layout attributes are not applied; addView later gives the view
                // the parent's default params.
                LayoutInflater inflater = (LayoutInflater) QuranAdapter.getContext(adapter).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.quran_verse_translation, null);
                FlexboxLayout header = (FlexboxLayout) view.findViewById(R.id.header);
                View separator = view.findViewById(R.id.separator);
                // With one translation, the language and name header and the separator are hidden.
                // With several, each block shows its header and a themed separator, except the
                // last block, whose separator the index check hides.
                if (QuranAdapter.getSettings(adapter).getTranslationText().getTranslationList().size() == 1) {
                    header.setVisibility(View.GONE);
                    separator.setVisibility(View.GONE);
                } else {
                    separator.setBackgroundColor(Color.parseColor(theme.quranBGContentSeperater));
                    separator.setVisibility(View.VISIBLE);
                    header.setVisibility(View.VISIBLE);
                    TextView language = (TextView) view.findViewById(R.id.language);
                    language.setText(translation.getLanguage());
                    com.google.android.gms.internal.ads.c_2.w(language, theme.quranBGContentAyahNumber);
                    language.setTextColor(Color.parseColor(theme.quranTextColorContentAyahNumber));
                    TextView name = (TextView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.name);
                    name.setText(translation.getName());
                    com.google.android.gms.internal.ads.c_2.w(name, theme.quranBGContentAyahNumber);
                    name.setTextColor(Color.parseColor(theme.quranTextColorContentAyahNumber));
                    if (i == QuranAdapter.getSettings(adapter).getTranslationText().getTranslationList().size() - 1) {
                        separator.setVisibility(View.GONE);
                    }
                }


                RoundedBgTextView text = view.findViewById(R.id.tv_translation);
                // Same sp rule as the other text sizes; the theme color applies to the whole block
                // and the spans below only add annotations and highlight.
                text.setTextSize(QuranActivity.settings.getTranslationText().getFont());
                text.setTextColor(Color.parseColor(theme.quranTextColorContentTranslation));

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(translations[i]);
                if (QuranAdapter.getSearchResults(adapter) != null) {
                    // filterByRange gets this row and the window from ii to ii plus the part
                    // length. Each match is shifted by -ii into the part's own coordinates.
                    // Example: parts "abc" and "de" give windows 0 to 3 and 3 to 5, so a match at
                    // 4 to 5 lands in the second block at 1 to 2.
                    List<ElvoLioItem> matches = QuranAdapter.filterByRange(QuranAdapter.getSearchResults(adapter),
                            position,
                            ii, ii + translations[i].length());

                    for (ElvoLioItem match : matches) {
                        ssb.setSpan(
                                new Annotation("key", "unfill"),
                                match.getStartRange() - ii,
                                match.getEndRange() - ii,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }
                }

                // now apply "fill" to the active match or to the section that is relevant
                if (QuranAdapter.getSearchResults(adapter) != null &&
                        QuranAdapter.getHighlightPosition(adapter) == position &&
                        QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getType() == 3 &&
                        QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getSubIndex() == QuranAdapter.getHighlightOffset(adapter) &&
                        QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getStartRange() >= ii &&
                        QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getEndRange() <= ii + translations[i].length()) {
                    // Besides row, type 3 and subIndex, the active range must fall wholly inside
                    // this part's window. Only the block that contains it gets the fill, shifted
                    // by -ii like the unfill spans.
                    ssb.setSpan(
                            new Annotation("key", "fill"),
                            QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getStartRange() - ii,
                            QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getEndRange() - ii,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }

                // The verse highlight reaches a translation only when neither Arabic nor
                // transliteration is shown, and then only the first block, because hasTranslation
                // turns true after it.
                if (!hasPrimary && !hasTransliteration && !hasTranslation && QuranAdapter.getSearchResults(adapter) == null && verseItem.verse.no == adapter.highlightVerseNo &&
                        verseItem.surah.no == adapter.highlightSurahNo) {
                    ssb.setSpan(new BackgroundColorSpan(Color.parseColor("#ffe9be")), 0,
                            ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#6c4d11")), 0,
                            ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else if (!hasPrimary && !hasTransliteration && !hasTranslation && verseItem.verse.highlight && QuranAdapter.getSearchResults(adapter) == null) {
                    ssb.setSpan(new BackgroundColorSpan(Color.parseColor(verseItem.verse.bgColor)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor(verseItem.verse.fgColor)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // ii grows by the part's length alone, so the offsets that search ranges are
                // compared with count no separator characters.
                ii = ii + translations[i].length();
                i++;
                text.setText(ssb);
                binding.fourthRow.addView(view);
                hasTranslation = true;

            }
        } else {
            // Removing the blocks as well as hiding them drops the views inflated for the previous
            // verse.
            binding.fourthRow.setVisibility(View.GONE);
            binding.fourthRow.removeAllViews();
        }


        // Local names for binding views used by the number, sign and menu sections below; they are
        // the same views the constructor themed.
        final TextView captionThree = binding.thirdDetailText;
        final ImageView pictureA = binding.thirdIcon;
        final View labelMain = binding.titleText;
        final RelativeLayout wrapperPanel = binding.fourthContainer;
        final AppCompatTextView titleLabel = binding.fourthDetailText;
        final View footerPanel = binding.headerLayout;
        final ViewGroup sideLayoutM = binding.thirdRow;
        final ImageView logoImage = binding.headerImage;
        final View tilePanel = binding.sixthContainer;
        final CircularProgressBar progressRing = binding.progressView;
        final TextView captionFive = binding.sixthDetailText;
        final ViewGroup sideLayoutO = binding.fifthRow;
        // Ayah number
        captionThree.setText(String.format("%1$02d", verseItem.verse.no));
        // The ayah number above is zero-padded to two digits, so 5 shows as 05 and 123 stays 123.
        // The page label and the divider are reset here because the row may last have shown a
        // section's final verse.
        titleLabel.setVisibility(View.GONE);
        binding.divider.setVisibility(View.VISIBLE);
        // Only a section's last verse hides the divider and may show a page label; a displayPageNo
        // of -1 means no label.
        if (verseItem.last) {
            binding.divider.setVisibility(View.GONE);
            if (verseItem.section.displayPageNo != -1) {
                titleLabel.setVisibility(View.VISIBLE);
                // The precomputed text must be built with the same metrics params as the view that
                // shows it, which is why titleLabel's own params are passed.
                titleLabel.setTextFuture(TextFutureUtils.createTextFuture
                        (QuranAdapter.getContext(adapter).getString(R.string.page_no,
                                verseItem.section.displayPageNo),
                                titleLabel.getTextMetricsParamsCompat()));
            }
        }

        // k counts the signs placed so far. The first sign present uses a fixed slot (captionFive,
        // or secondRow for the ruku sign), and each later one becomes a new view in sideLayoutM.
        // Both kinds of slot are reset here because a recycled row may still hold another verse's
        // signs.
        int k = 0;
        sideLayoutM.removeAllViews();
        captionFive.setVisibility(View.GONE);
        binding.secondRow.setVisibility(View.GONE);

        // The newline puts the last word of a hizb or juz label on a line of its own.
        String tLevel = "\n";
        String moreSigns;

        // Hizb is shown for every type except 1 and does not depend on a setting. The new string
        // starts with everything before the last space plus the newline, whose length equals
        // StartFrom. Example: for "ab cd", lastIndexOf(' ') is 2 and StartFrom is 3, and "ab" plus
        // the newline is 3 characters, so spans from 3 cover exactly what follows the newline. The
        // label must contain a space; with none, StartFrom is 0 and substring(0, -1) throws.
        if (QuranAdapter.getSettings(adapter).getArabicText().getType() != 1 && verseItem.verse.hizb != null) {
            moreSigns = verseItem.verse.hizb;
            int StartFrom = moreSigns.lastIndexOf(' ') + 1;
            SpannableString spannableString = new SpannableString(StringUtils.appendSuffix(StartFrom, moreSigns, new StringBuilder().append(moreSigns.substring(0, StartFrom - 1)).append(tLevel)));
            spannableString.setSpan(new CustomTypefaceSpan(arabicTypeface), StartFrom, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The tail after the newline is drawn in arabicTypeface at 1.7 times the view's text
            // size.
            spannableString.setSpan(new RelativeSizeSpan(1.7f), StartFrom, spannableString.length(), 0);
            captionFive.setText(spannableString);
            captionFive.setVisibility(View.VISIBLE);
            k = 1;
        }

        // Manzil appears only when the manzil-sign setting is on. As the first sign it is plain
        // text in captionFive; otherwise it becomes a generated badge.
        if (verseItem.verse.manzil != null && QuranAdapter.getSettings(adapter).isManzilSign()) {
            if (k == 0) {
                captionFive.setText(verseItem.verse.manzil);
                captionFive.setVisibility(View.VISIBLE);
            } else {
                // The generated badge is full width, with a 4dp top margin, 3dp vertical padding
                // and 10sp text in the mq font, centered on bg_number tinted with the ayah-number
                // background. The juz, ruba and sajda badges use the same setup.
                TextView textView = new TextView(QuranAdapter.getContext(adapter));
                ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, (int) DimensionUtils.dpToPx
                        (QuranAdapter.getContext(adapter), 4f), 0, 0);
                textView.setLayoutParams(lp);
                textView.setText(verseItem.verse.manzil);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                textView.setTypeface(ResourcesCompat.getFont(QuranAdapter.getContext(adapter), R.font.mq));
                textView.setPadding(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3f),
                        0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3f));
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.bg_number);
                textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGContentAyahNumber)));
                textView.setIncludeFontPadding(false);
                sideLayoutM.addView(textView);
            }
            k = k + 1;
        }

        // Juz needs no setting. It is split like hizb in both slots, so it too must contain a
        // space.
        if (verseItem.verse.juz != null) {
            if (k == 0) {
                moreSigns = verseItem.verse.juz;
                int StartFrom = moreSigns.lastIndexOf(' ') + 1;
                // In the first slot it replaces captionFive's text, so when hizb has already
                // filled that slot this branch is not taken and the juz goes to a badge instead.
                SpannableString spannableString = new SpannableString(StringUtils.appendSuffix(StartFrom, moreSigns, new StringBuilder().append(moreSigns.substring(0, StartFrom - 1)).append(tLevel)));
                spannableString.setSpan(new CustomTypefaceSpan(arabicTypeface), StartFrom, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.7f), StartFrom, spannableString.length(), 0);

                captionFive.setText(spannableString);
                captionFive.setVisibility(View.VISIBLE);
            } else {
                TextView textView = new TextView(QuranAdapter.getContext(adapter));
                ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, (int) DimensionUtils.dpToPx
                        (QuranAdapter.getContext(adapter), 4f), 0, 0);
                textView.setLayoutParams(lp);


                moreSigns = verseItem.verse.juz;
                int StartFrom = moreSigns.lastIndexOf(' ') + 1;
                SpannableString spannableString = new SpannableString(StringUtils.appendSuffix(StartFrom, moreSigns, new StringBuilder().append(moreSigns.substring(0, StartFrom - 1)).append(tLevel)));
                spannableString.setSpan(new CustomTypefaceSpan(arabicTypeface), StartFrom, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.7f), StartFrom, spannableString.length(), 0);

                textView.setText(spannableString);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                textView.setTypeface(ResourcesCompat.getFont(QuranAdapter.getContext(adapter), R.font.mq));
                textView.setPadding(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3f),
                        0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3f));
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.bg_number);
                textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGContentAyahNumber)));
                textView.setIncludeFontPadding(false);
                sideLayoutM.addView(textView);
            }
            k = k + 1;
        }

        // Ruba is shown as plain text in either slot, with no split and no span.
        if (verseItem.verse.ruba != null) {
            if (k == 0) {
                captionFive.setText(verseItem.verse.ruba);
                captionFive.setVisibility(View.VISIBLE);
            } else {
                TextView textView = new TextView(QuranAdapter.getContext(adapter));
                ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, (int) DimensionUtils.dpToPx
                        (QuranAdapter.getContext(adapter), 4f), 0, 0);
                textView.setLayoutParams(lp);
                textView.setText(verseItem.verse.ruba);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                textView.setTypeface(ResourcesCompat.getFont(QuranAdapter.getContext(adapter), R.font.mq));
                textView.setPadding(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3f),
                        0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3f));
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.bg_number);
                textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGContentAyahNumber)));
                textView.setIncludeFontPadding(false);
                sideLayoutM.addView(textView);
            }
            k = k + 1;

        }

        // Ruku signs exist only for type 1. The stored JSON holds three integers, and each is
        // shown after toArabicDigits.
        if (QuranAdapter.getSettings(adapter).getArabicText().getType() == 1) {
            if (verseItem.verse.ruku != null) {
                if (k == 0) {
                    // As the first sign, the ruku fills the three fields of secondRow. The row is
                    // shown even if parsing fails, and its fields then keep the text from an
                    // earlier bind.
                    try {
                        JSONObject jsonObject = new JSONObject(verseItem.verse.ruku);
                        binding.seventhDetailText.setText(QuranAdapter.toArabicDigits(jsonObject.getInt("rukuNumberInSurah")));
                        binding.secondDetailText.setText(QuranAdapter.toArabicDigits(jsonObject.getInt("totalVerses")));
                        binding.firstDetailText.setText(QuranAdapter.toArabicDigits(jsonObject.getInt("rukuNumberInJuz")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    binding.secondRow.setVisibility(View.VISIBLE);
                } else {
                    View view;
                    LayoutInflater inflater = (LayoutInflater) QuranAdapter.getContext(adapter).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Later in the list, the ruku inflates ruku_view, 32dp wide with a 4dp top
                    // margin. Its four labels get the signs color only after the JSON parses; on a
                    // JSONException the view is still added with its layout text and colors.
                    view = inflater.inflate(R.layout.ruku_view, null);
                    TextView textView1 = (TextView) view.findViewById(R.id.tv_top_num);
                    TextView textView2 = (TextView) view.findViewById(R.id.tv_mid_num);
                    TextView textView3 = (TextView) view.findViewById(R.id.tv_end_num);
                    TextView textView4 = (TextView) view.findViewById(R.id.tv_ruku);
                    try {
                        JSONObject jsonObject = new JSONObject(verseItem.verse.ruku);
                        textView1.setText(QuranAdapter.toArabicDigits(jsonObject.getInt("rukuNumberInSurah")));
                        textView2.setText(QuranAdapter.toArabicDigits(jsonObject.getInt("totalVerses")));
                        textView3.setText(QuranAdapter.toArabicDigits(jsonObject.getInt("rukuNumberInJuz")));
                        textView1.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        textView2.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        textView3.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                        textView4.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                            (int) DimensionUtils.dpToPx
                                    (QuranAdapter.getContext(adapter), 32f), LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0, (int) DimensionUtils.dpToPx
                            (QuranAdapter.getContext(adapter), 4f), 0, 0);
                    view.setLayoutParams(lp);
                    view.setBackgroundResource(R.drawable.bg_number);
                    view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGContentAyahNumber)));
                    sideLayoutM.addView(view);
                }
                k = k + 1;
            }
        }

        // Sajda needs the sajda-sign setting and is the last sign, so it leaves k unchanged.
        if (verseItem.verse.sajda != null && QuranAdapter.getSettings(adapter).isSajdaSign()) {
            if (k == 0) {
                captionFive.setText(verseItem.verse.sajda);
                captionFive.setVisibility(View.VISIBLE);
            } else {
                TextView textView = new TextView(QuranAdapter.getContext(adapter));
                ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, (int) DimensionUtils.dpToPx
                        (QuranAdapter.getContext(adapter), 4f), 0, 0);
                textView.setLayoutParams(lp);
                textView.setText(verseItem.verse.sajda);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                textView.setTypeface(ResourcesCompat.getFont(QuranAdapter.getContext(adapter), R.font.mq));
                textView.setPadding(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3f),
                        0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3f));
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.bg_number);
                textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGContentAyahNumber)));
                textView.setIncludeFontPadding(false);
                sideLayoutM.addView(textView);
            }
        }

        // The menu comes from QuranActivity.settings. Views are added to sideLayoutO in
        // option-list order, so the list order is the on-screen order. removeAllViews first
        // detaches the views added by the previous bind, since addView throws for a view that
        // already has a parent.
        SettingsModel.Menu menu = QuranActivity.settings.getMenu();
        if (menu.isDisplay()) {
            binding.firstContainer.setVisibility(View.VISIBLE);
            sideLayoutO.removeAllViews();

            for (SettingsModel.Menu.VerseOption verseOption : menu.getOptionList()) {
                // Option 1 is the play control. Only the row that matches the adapter's highlight
                // surah and verse follows the player; every other row shows tilePanel with the
                // ring hidden and click code 3.
                if (verseOption.getId() == 1 && verseOption.isChecked()) {
                    if (verseItem.verse.no == adapter.highlightVerseNo &&
                            verseItem.surah.no == adapter.highlightSurahNo) {
                        if (QuranAdapter.getRecitationPlayer(adapter) == null) {
                            // With no player, fifthContainer is shown in place of the progress
                            // tile.
                            sideLayoutO.addView(binding.fifthContainer);
                        } else {
                            // Branches follow the declaration order of the player's state
                            switch (QuranAdapter.getRecitationPlayer(adapter).state.ordinal()) {
                                // Ordinal 0 shows a fixed 20 of 1000 progress. Each state passes
                                // its own code to QuranItemClickListener, so a click carries the
                                // state the tile was bound in.
                                case 0:
                                    progressRing.setVisibility(View.VISIBLE);
                                    progressRing.setProgressMax(1000f);
                                    progressRing.setProgress(20f);
                                    tilePanel.setOnClickListener(new QuranItemClickListener(this, verseItem, 0));
                                    sideLayoutO.addView(tilePanel);
                                    break;
                                case 1:
                                    progressRing.setVisibility(View.VISIBLE);
                                    // The duration check keeps the ratio finite. For example,
                                    // position 30000 and duration 120000 give 0.25, which sets
                                    // the progress to 250 of 1000. Without a usable duration, the
                                    // ring is hidden.
                                    if (QuranAdapter.getRecitationPlayer(adapter).duration > 0 &&
                                            QuranAdapter.getRecitationPlayer(adapter).position >= 0) {
                                        double percentProgress =
                                                (QuranAdapter.getRecitationPlayer(adapter).position * 1.0 /
                                                        QuranAdapter.getRecitationPlayer(adapter).duration);
                                        progressRing.setProgressMax(1000f);
                                        progressRing.setProgress((int) (percentProgress * 1000));
                                    } else {
                                        progressRing.setVisibility(View.GONE);
                                    }
                                    tilePanel.setOnClickListener(new QuranItemClickListener(this, verseItem, 1));
                                    sideLayoutO.addView(tilePanel);
                                    break;
                                // Ordinals 2 and 3 match no case, so no play control is added for
                                // them. Ordinal 4 shows fifthContainer, as when there is no
                                // player.
                                case 4:
                                    sideLayoutO.addView(binding.fifthContainer);
                                    break;
                                // Ordinals 5 and 6 share the tile with the ring hidden and click
                                // code 2.
                                case 5:
                                case 6:
                                    progressRing.setVisibility(View.GONE);
                                    tilePanel.setOnClickListener(new QuranItemClickListener(this, verseItem, 2));
                                    sideLayoutO.addView(tilePanel);
                                    break;
                            }
                        }
                    } else {
                        progressRing.setVisibility(View.GONE);
                        tilePanel.setOnClickListener(new QuranItemClickListener(this, verseItem, 3));
                        sideLayoutO.addView(tilePanel);
                    }
                }
                // Options 2, 3, 8, 9 and 10 only add their fixed container; this method changes
                // nothing inside them.
                if (verseOption.getId() == 2 && verseOption.isChecked()) {
                    sideLayoutO.addView(binding.seventhContainer);
                }
                if (verseOption.getId() == 3 && verseOption.isChecked()) {
                    sideLayoutO.addView(binding.secondContainer);
                }
                if (verseOption.getId() == 4 && verseOption.isChecked()) {
                    // Option 4 adds the bookmark button. The same background tint is used in both
                    // states; only the icon and its filter change, and a null filter leaves the
                    // bookmarked icon in its own colors.
                    sideLayoutO.addView(footerPanel);
                    if (verseItem.verse.bookmarked) {
                        footerPanel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFF5EB")));
                        logoImage.setImageDrawable(ContextCompat.getDrawable(QuranAdapter.getContext(adapter), R.drawable.ic_verse_bookmark));
                        logoImage.setColorFilter(null);
                    } else {
                        footerPanel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFF5EB")));
                        logoImage.setImageDrawable(ContextCompat.getDrawable(QuranAdapter.getContext(adapter), R.drawable.ic_verse_unbookmark));
                        logoImage.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
                    }
                }

                // Option 5 adds the highlight button and also sets footerPanel and logoImage for
                // the bookmark state, even when option 4 is off. When both options are checked,
                // whichever comes later in the list decides how the bookmark looks.
                if (verseOption.getId() == 5 && verseOption.isChecked()) {
                    sideLayoutO.addView(wrapperPanel);
                    if (verseItem.verse.highlight) {
                        // A highlighted verse gets a fixed panel tint and icon color; otherwise
                        // the tint is cleared and the icon uses the theme menu color.
                        RecyclerViewUtils.applyBackgroundTint("#EEF1F8", wrapperPanel);
                        binding.fourthIcon.setColorFilter(Color.parseColor("#5776C0"), PorterDuff.Mode.SRC_IN);
                    } else {
                        // A null tint list removes the tint, so the panel's own background shows.
                        wrapperPanel.setBackgroundTintList(null);
                        binding.fourthIcon.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
                    }
                    if (verseItem.verse.bookmarked) {
                        footerPanel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFF5EB")));
                        logoImage.setImageDrawable(ContextCompat.getDrawable(QuranAdapter.getContext(adapter), R.drawable.ic_verse_bookmark));
                        logoImage.setColorFilter(Color.parseColor("#FFA23B"), PorterDuff.Mode.SRC_IN);
                    } else {
                        footerPanel.setBackgroundTintList(null);
                        logoImage.setImageDrawable(ContextCompat.getDrawable(QuranAdapter.getContext(adapter), R.drawable.ic_verse_unbookmark));
                        logoImage.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
                    }
                }

                // Option 6 controls only visibility, never the order. labelMain shows when the
                // verse is marked read and pictureA shows when it is not; both are hidden when the
                // option is off.
                if (verseOption.getId() == 6 && verseOption.isChecked()) {
                    if (!verseItem.verse.read) {
                        labelMain.setVisibility(View.GONE);
                        pictureA.setVisibility(View.VISIBLE);
                    } else {
                        labelMain.setVisibility(View.VISIBLE);
                        pictureA.setVisibility(View.GONE);
                    }
                } else if (verseOption.getId() == 6 && !verseOption.isChecked()) {
                    labelMain.setVisibility(View.GONE);
                    pictureA.setVisibility(View.GONE);
                }

                if (verseOption.getId() == 8 && verseOption.isChecked()) {
                    sideLayoutO.addView(binding.ninthContainer);
                }
                if (verseOption.getId() == 9 && verseOption.isChecked()) {
                    sideLayoutO.addView(binding.eighthContainer);
                }
                if (verseOption.getId() == 10 && verseOption.isChecked()) {
                    sideLayoutO.addView(binding.thirdContainer);
                }

            }
        } else {
            // With the menu off, the whole container is hidden, and sideLayoutO keeps the views
            // from the last bind that showed it.
            binding.firstContainer.setVisibility(View.GONE);
        }
    }
}
