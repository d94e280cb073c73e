/*
 * Binds one Quran row with up to three stacked text views: translation, transliteration and
 * Arabic. Each view gets a spannable built from the row's verse text. That text is marked either
 * with search-match annotations or with per-verse highlight colours, then handed to the view as a
 * precomputed text future. Display flags and font sizes come from the static
 * QuranActivity.settings and the Arabic script type from adapter.settings. Search state comes from
 * the adapter's searchResults, highlightPosition and highlightOffset plus
 * QuranActivity.currentSearchIndex. After the texts are set, bindVerse clears the row's container
 * and posts one VerseSignDecorator per visible text view.
 */
package app.quran.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContinuousBinding;

import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.selsavel.android.muslimandquranpro.CustomTypefaceSpan;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem;

import java.io.File;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;
import app.util.TextFutureUtils;

/**
 * Holds the inflated binding and the owning adapter; a recycled holder is rebound through
 * bindVerse, which resets visibility, spans and the container on each call.
 */
public final class QuranItemViewHolder extends RecyclerView.ViewHolder {
    public final ContinuousBinding binding;
    public final QuranAdapter adapter;
    public final Typeface arabicTypeface;

    /**
     * Text colours are fixed once per holder from adapter.theme; Color.parseColor throws
     * IllegalArgumentException if a theme colour string is not a valid colour, so a bad theme
     * fails here when the holder is created.
     */
    public QuranItemViewHolder(QuranAdapter adapter, ContinuousBinding binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((RoundedBgTextView) this.binding.mainTextView).setTextColor(Color.parseColor(adapter.theme.quranTextColorContentArabic));
        ((RoundedBgTextView) this.binding.secondTextView).setTextColor(Color.parseColor(adapter.theme.quranTextColorContentTransliteration));
        ((RoundedBgTextView) this.binding.firstTextView).setTextColor(Color.parseColor(adapter.theme.quranTextColorContentTranslation));
        // Resolved once per holder through ResourcesCompat rather than on each bind.
        this.arabicTypeface = ResourcesCompat.getFont(adapter.context, R.font.adobe_arabic_regular);
    }
    /**
     * position is the adapter position; it selects which search matches belong to this row and is
     * compared with adapter.highlightPosition. Each of the three sections follows the same order:
     * text, then search annotations or highlight colours, then font size, then the text future.
     */
    public void bindVerse(QuranItem quranItem, int position) {
        Context context = adapter.context;

        // Each section either shows and fills its view or sets it GONE; both arms are needed
        // because a recycled holder keeps the visibility from its previous row.
        if (QuranActivity.settings.getTranslationText().isDisplay()) {
            RoundedBgTextView translationView = (RoundedBgTextView) binding.firstTextView;
            translationView.setVisibility(View.VISIBLE);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            // Span offsets below index into this string, so they line up only when
            // verse.translation is the translations of quranItem.verses joined in order.
            spannable.append(quranItem.verse.translation);

            if (adapter.searchResults != null) {
                // Type 3 picks this row's translation matches; each one gets an "unfill"
                // annotation over its start and end range, which must lie within the text or
                // setSpan throws IndexOutOfBoundsException.
                List<ElvoLioItem> matches = (List<ElvoLioItem>) adapter.filterMatchesByType(position, 3, adapter.searchResults);
                for (ElvoLioItem match : matches) {
                    spannable.setSpan(new Annotation("key", "unfill"),
                            match.getStartRange(), match.getEndRange(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // Short-circuit order matters: searchResults.get(currentSearchIndex) runs only after
            // the row test passes, and then currentSearchIndex must be a valid index into
            // searchResults. The current match gets a "fill" annotation only when it is on this
            // row, is a translation match, and its sub index equals adapter.highlightOffset.
            if (adapter.searchResults != null && adapter.highlightPosition == position &&
                    ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 3 &&
                    ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getSubIndex() == adapter.highlightOffset) {
                spannable.setSpan(new Annotation("key", "fill"),
                        ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getStartRange(),
                        ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getEndRange(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Colour highlights are applied only when no search is active, so search annotations
            // and verse colours are never mixed in one bind.
            if (adapter.searchResults == null) {
                int spanStart = 0;
                for (Verse verse : quranItem.verses) {
                    // Each verse's range runs from the running offset over its own translation
                    // length; for lengths 10, 7 and 12 the ranges are 0-10, 10-17 and 17-29.
                    int spanEnd = spanStart + verse.getTranslation().length();

                    // The verse matching adapter.highlightVerseNo in surah
                    // adapter.highlightSurahNo gets a fixed background and text colour pair and
                    // overrides any saved highlight; other verses use their own colours only when
                    // isHighlight is set.
                    if (verse.getNo() == adapter.highlightVerseNo &&
                            quranItem.surah.no == adapter.highlightSurahNo) {
                        spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffe9be")),
                                spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#6c4d11")),
                                spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (verse.isHighlight() && adapter.searchResults == null) {
                        // getBgColor and getFgColor must return strings Color.parseColor accepts,
                        // or binding throws IllegalArgumentException.
                        spannable.setSpan(new BackgroundColorSpan(Color.parseColor(verse.getBgColor())),
                                spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(verse.getFgColor())),
                                spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    // The offset advances for every verse, highlighted or not, so later ranges
                    // stay aligned.
                    spanStart = spanEnd;
                }
            }

            // Size is set before getTextMetricsParamsCompat is read, so the params used to build
            // the future carry the new size; precomputed text whose params differ from the view's
            // is rejected when applied.
            translationView.setTextSize(QuranActivity.settings.getTranslationText().getFont());
            translationView.setTextFuture(TextFutureUtils.createTextFuture(spannable,
                    translationView.getTextMetricsParamsCompat()));
        } else {
            ((RoundedBgTextView) binding.firstTextView).setVisibility(View.GONE);
        }

        // Handle transliteration text
        if (QuranActivity.settings.getTransliterationText().isDisplay()) {
            // Same steps as the translation section, with transliteration text, match type 4 and
            // offsets from each verse's transliteration length.
            RoundedBgTextView transliterationView = (RoundedBgTextView) binding.secondTextView;
            transliterationView.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(quranItem.verse.transliteration);

            if (adapter.searchResults != null) {
                List<ElvoLioItem> items = (List<ElvoLioItem>) adapter.filterMatchesByType(position, 4, adapter.searchResults);
                for (ElvoLioItem item : items) {
                    builder.setSpan(new Annotation("key", "unfill"), item.getStartRange(),
                            item.getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // The current match must be a transliteration match (type 4) on this row at
            // adapter.highlightOffset.
            if (adapter.searchResults != null && adapter.highlightPosition == position &&
                    ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 4 &&
                    ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getSubIndex() == adapter.highlightOffset) {
                builder.setSpan(new Annotation("key", "fill"),
                        ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getStartRange(),
                        ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getEndRange(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (adapter.searchResults == null) {
                int start = 0;
                for (Verse verse : quranItem.verses) {
                    // With transliteration lengths 5 and 9, the two verses cover 0-5 and 5-14.
                    int end = start + verse.getTransliteration().length();

                    if (verse.getNo() == adapter.highlightVerseNo &&
                            quranItem.surah.no == adapter.highlightSurahNo) {
                        builder.setSpan(new BackgroundColorSpan(Color.parseColor("#ffe9be")),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6c4d11")),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (verse.isHighlight() && adapter.searchResults == null) {
                        builder.setSpan(new BackgroundColorSpan(Color.parseColor(verse.getBgColor())),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor(verse.getFgColor())),
                                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    start = end;
                }
            }

            // Set before the params are read, for the same reason as the translation size.
            transliterationView.setTextSize(QuranActivity.settings.getTransliterationText().getFont());
            transliterationView.setTextFuture(TextFutureUtils.createTextFuture(builder,
                    transliterationView.getTextMetricsParamsCompat()));
        } else {
            ((RoundedBgTextView) binding.secondTextView).setVisibility(View.GONE);
        }

        // Handle Arabic text
        if (QuranActivity.settings.getArabicText().isDisplay()) {
            RoundedBgTextView arabicView = (RoundedBgTextView) binding.mainTextView;
            arabicView.setVisibility(View.VISIBLE);
            // Arabic size is set before the script branches, so all three script types build their
            // futures with params that include it.
            arabicView.setTextSize(QuranActivity.settings.getArabicText().getFont());
            // Type 1: IndoPak text with the mq font
            if (adapter.settings.getArabicText().getType() == 1) {
                // The view's typeface is set before getTextMetricsParamsCompat is read below, so
                // the future is measured with this font.
                arabicView.setTypeface(ResourcesCompat.getFont(context, R.font.mq));

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(quranItem.verse.indoPak);

                if (adapter.searchResults != null) {
                    // Arabic matches use type 2 for every script, so their ranges are offsets into
                    // whichever script text this branch shows.
                    List<ElvoLioItem> items = (List<ElvoLioItem>) adapter.filterMatchesByType(position, 2, adapter.searchResults);
                    for (ElvoLioItem item : items) {
                        builder.setSpan(new Annotation("key", "unfill"), item.getStartRange(),
                                item.getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                if (adapter.searchResults != null && adapter.highlightPosition == position &&
                        ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 2 &&
                        ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getSubIndex() == adapter.highlightOffset) {
                    builder.setSpan(new Annotation("key", "fill"),
                            ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getStartRange(),
                            ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getEndRange(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (adapter.searchResults == null) {
                    int start = 0;
                    for (Verse verse : quranItem.verses) {
                        int end = start + verse.getIndoPak().length();

                        if (verse.getNo() == adapter.highlightVerseNo &&
                                quranItem.surah.no == adapter.highlightSurahNo) {
                            builder.setSpan(new BackgroundColorSpan(Color.parseColor("#ffe9be")),
                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6c4d11")),
                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (verse.isHighlight() && adapter.searchResults == null) {
                            builder.setSpan(new BackgroundColorSpan(Color.parseColor(verse.getBgColor())),
                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(verse.getFgColor())),
                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        start = end;
                    }
                }

                arabicView.setTextFuture(TextFutureUtils.createTextFuture(builder,
                        arabicView.getTextMetricsParamsCompat()));
            }
            // Type 2: Uthmanic text
            else if (adapter.settings.getArabicText().getType() == 2) {
                // Mirrors the IndoPak branch with the Uthmanic text and font; the match type is
                // still 2.
                arabicView.setTypeface(ResourcesCompat.getFont(context, R.font.kfgqpc_uthman_taha_naskh));

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(quranItem.verse.uthmanic);

                if (adapter.searchResults != null) {
                    List<ElvoLioItem> items = (List<ElvoLioItem>) adapter.filterMatchesByType(position, 2, adapter.searchResults);
                    for (ElvoLioItem item : items) {
                        builder.setSpan(new Annotation("key", "unfill"), item.getStartRange(),
                                item.getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                if (adapter.searchResults != null && adapter.highlightPosition == position &&
                        ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 2 &&
                        ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getSubIndex() == adapter.highlightOffset) {
                    builder.setSpan(new Annotation("key", "fill"),
                            ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getStartRange(),
                            ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getEndRange(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (adapter.searchResults == null) {
                    int start = 0;
                    for (Verse verse : quranItem.verses) {
                        // Offsets use each verse's Uthmanic length, matching the text appended
                        // above.
                        int end = start + verse.getUthmanic().length();

                        if (verse.getNo() == adapter.highlightVerseNo &&
                                quranItem.surah.no == adapter.highlightSurahNo) {
                            builder.setSpan(new BackgroundColorSpan(Color.parseColor("#ffe9be")),
                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6c4d11")),
                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (verse.isHighlight() && adapter.searchResults == null) {
                            builder.setSpan(new BackgroundColorSpan(Color.parseColor(verse.getBgColor())),
                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(verse.getFgColor())),
                                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        start = end;
                    }
                }

                arabicView.setTextFuture(TextFutureUtils.createTextFuture(builder,
                        arabicView.getTextMetricsParamsCompat()));
            }
            // Otherwise: Mushaf text, each verse set in the font of its page
            else {
                // No typeface is set on the view here, so it keeps whichever font an earlier bind
                // set; each verse's glyphs are drawn through its own span.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(quranItem.verse.mushaf);

                int start = 0;
                for (Verse verse : quranItem.verses) {
                    int end = start + verse.getMushaf().length();
                    // adapter.formatPageNumber turns the verse's Mushaf page number into the part
                    // of the file name between QCF2 and .ttf.
                    String pageNumber = adapter.formatPageNumber(verse.getMushafPageNo());
                    // Font files are read from the app's external downloads folder.
                    // getExternalFilesDir returns null when shared storage is not available, and
                    // the page's file must already exist at this path for createFromFile to load
                    // it.
                    String fontPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            .getPath() + "/mushafalmadinah_604_fonts/Fonts for 604 Pages/QCF2"
                            + pageNumber + ".ttf";
                    // A new Typeface is created for each verse on every bind, so a row whose
                    // verses fall on several pages loads several files.
                    Typeface typeface = Typeface.createFromFile(new File(fontPath));
                    // EXCLUSIVE_INCLUSIVE lets the font span grow over text inserted at its end;
                    // the annotation and colour spans below are laid over these font ranges.
                    builder.setSpan(new CustomTypefaceSpan(typeface), start, end,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    start = end;
                }

                // Search annotations are added after the font spans, using the same type 2 Arabic
                // matches.
                if (adapter.searchResults != null) {
                    List<ElvoLioItem> items = (List<ElvoLioItem>) adapter.filterMatchesByType(position, 2, adapter.searchResults);
                    for (ElvoLioItem item : items) {
                        builder.setSpan(new Annotation("key", "unfill"), item.getStartRange(),
                                item.getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                if (adapter.searchResults != null && adapter.highlightPosition == position &&
                        ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 2 &&
                        ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getSubIndex() == adapter.highlightOffset) {
                    builder.setSpan(new Annotation("key", "fill"),
                            ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getStartRange(),
                            ((ElvoLioItem) adapter.searchResults.get(QuranActivity.currentSearchIndex)).getEndRange(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (adapter.searchResults == null) {
                    int spanStart = 0;
                    for (Verse verse : quranItem.verses) {
                        // Colour offsets repeat the Mushaf lengths used for the font spans, so a
                        // verse's colours cover exactly its font range.
                        int spanEnd = spanStart + verse.getMushaf().length();

                        if (verse.getNo() == adapter.highlightVerseNo &&
                                quranItem.surah.no == adapter.highlightSurahNo) {
                            builder.setSpan(new BackgroundColorSpan(Color.parseColor("#ffe9be")),
                                    spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#6c4d11")),
                                    spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (verse.isHighlight() && adapter.searchResults == null) {
                            builder.setSpan(new BackgroundColorSpan(Color.parseColor(verse.getBgColor())),
                                    spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor(verse.getFgColor())),
                                    spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        spanStart = spanEnd;
                    }
                }

                arabicView.setTextFuture(TextFutureUtils.createTextFuture(builder,
                        arabicView.getTextMetricsParamsCompat()));
            }
        } else {
            ((RoundedBgTextView) binding.mainTextView).setVisibility(View.GONE);
        }
        ((RelativeLayout) binding.container).removeAllViews();
        // The container was emptied just above, so nothing from this holder's previous row
        // remains. Each decorator is posted to its own text view and runs on the UI thread after
        // this bind returns, with 0 for translation, 1 for transliteration and 2 for Arabic. Only
        // visible views get one.
        if (QuranActivity.settings.getTranslationText().isDisplay()) ((RoundedBgTextView) binding.firstTextView).post(new VerseSignDecorator(this,quranItem, 0));
        if (QuranActivity.settings.getTransliterationText().isDisplay()) ((RoundedBgTextView) binding.secondTextView).post(new VerseSignDecorator(this,quranItem, 1));
        if (QuranActivity.settings.getArabicText().isDisplay()) ((RoundedBgTextView) binding.mainTextView).post(new VerseSignDecorator(this,quranItem, 2));
    }
}
