/*
 * Binds one verse row of the Quran reading list. The constructor colors the fixed views from the
 * adapter's theme and picks the Arabic font once. bind(...) then fills the row for a given verse.
 * It shows Arabic, transliteration and one block per configured translation, according to the
 * display switches in the static QuranActivity.settings. It marks search hits with Annotation
 * spans keyed "fill" or "unfill", and stacks verse signs into tvSix and llC. It also rebuilds the
 * option menu in llE. Search state is shared with the adapter and QuranActivity: the results, the
 * highlight position and offset, currentSearchIndex, the highlighted verse and surah numbers, and
 * the recitation player.
 */
package app.quran.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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

import app.ui.binding.VerseItemBinding;
import app.media.DimensionUtils;
import app.tasks.StringUtils;
import recycler.RecyclerViewUtils;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recycled view holder for a single verse; the row root is binding.rlFirst. Colors set in the
 * constructor persist across rebinds, and bind(...) resets every container it fills before adding
 * to it.
 */
public final class QuranVerseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Generated view binding for the verse row; bind(...) reads and rewrites its views on every
     * call.
     */
    public final VerseItemBinding binding;
    /**
     * Owning adapter, used as the source of theme colors, settings, context, search results,
     * highlight markers and the recitation player.
     */
    public final QuranAdapter adapter;
    /**
     * Loaded once per holder and used only through CustomTypefaceSpan, on the last word of hizb
     * and juz labels.
     */
    public final Typeface arabicTypeface;

    /**
     * Applies every theme color that does not depend on the verse, so bind(...) does not repeat
     * this work per row. Each theme field passed to Color.parseColor must hold a parseable color
     * string, or construction fails with IllegalArgumentException.
     */
    public QuranVerseViewHolder(QuranAdapter quranAdapter, VerseItemBinding binding) {
        super(binding.rlFirst);
        this.adapter = quranAdapter;
        this.binding = binding;

        binding.tvFour.setTextColor(Color.parseColor(adapter.theme.quranTextColorContentPageNumber));
        binding.tvFour.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(adapter.theme.quranBGContentPageNumber)));
        ((GradientDrawable) binding.rlThird.getBackground()).setStroke((int) DimensionUtils.dpToPx(quranAdapter.context, 1), Color.parseColor(adapter.theme.quranBG2ColumnSeperater));
        binding.dividerTop.setBackgroundColor(Color.parseColor(adapter.theme.quranBG2ColumnSeperater));
        binding.dividerBottom.setBackgroundColor(Color.parseColor(adapter.theme.quranBG2ColumnSeperater));
        binding.rbtTextOne.setTextColor(Color.parseColor(adapter.theme.quranTextColorContentArabic));
        binding.rbtTextTwo.setTextColor(Color.parseColor(adapter.theme.quranTextColorContentTransliteration));
        binding.tvThree.setTextColor(Color.parseColor(adapter.theme.quranTextColorContentAyahNumber));
        RecyclerViewUtils.applyBackgroundColor(adapter.theme.quranBGContentAyahNumber, binding.llA);
        binding.tvSix.setTextColor(Color.parseColor(adapter.theme.quranTextColorContentAyahNumber));
        binding.tvSeven.setTextColor(Color.parseColor(adapter.theme.quranTextColorContentSigns));
        binding.tvTwo.setTextColor(Color.parseColor(adapter.theme.quranTextColorContentSigns));
        binding.tvOne.setTextColor(Color.parseColor(adapter.theme.quranTextColorContentSigns));
        binding.tvFive.setTextColor(Color.parseColor(adapter.theme.quranTextColorContentSigns));
        binding.progressVerse.setProgressBarColor(Color.parseColor(adapter.theme.quranTintCellMenu));
        binding.imgThirteenth.setColorFilter(Color.parseColor(adapter.theme.quranBGNavBar), PorterDuff.Mode.SRC_IN);
        // rlTwelfth is tinted with a string that StringUtils.appendSubstring builds from the
        // nav-bar color, using offset 3 and a builder seeded with "#1A". imgThirteenth, just
        // above, uses the nav-bar color unchanged.
        RecyclerViewUtils.applyBackgroundTint(StringUtils.appendSubstring(3, adapter.theme.quranBGNavBar, new StringBuilder("#1A")), binding.rlTwelfth);
        binding.imgFourteenth.setColorFilter(Color.parseColor(adapter.theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        binding.imgSeventeenth.setColorFilter(Color.parseColor(adapter.theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        binding.imgSixth.setColorFilter(Color.parseColor(adapter.theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        binding.imgTwentieth.setColorFilter(Color.parseColor(adapter.theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        binding.imgEighteenth.setColorFilter(Color.parseColor(adapter.theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        binding.imgEighth.setColorFilter(Color.parseColor(adapter.theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        binding.imgNinth.setColorFilter(Color.parseColor(adapter.theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
        binding.tvVerse.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(adapter.theme.quranBGHLCellMenuRead)));
        // mutate() gives this row its own drawable state, so the color filter does not leak to
        // other views that share the same drawable from resources. Index 0 is the start/left
        // compound drawable, and the layout must supply one.
        Drawable menuIcon = binding.tvVerse.getCompoundDrawables()[0].mutate();
        menuIcon.setColorFilter(new PorterDuffColorFilter(Color.parseColor(adapter.theme.quranTintHLCellMenuRead), PorterDuff.Mode.SRC_IN));
        binding.tvVerse.setTextColor(Color.parseColor(adapter.theme.quranTintHLCellMenuRead));

        // The display switch comes from QuranActivity.settings, but the font type comes from the
        // adapter's settings. Type 1 selects the mq font and type 2 the Uthmanic naskh font. Any
        // other type passes null here, and bind(...) then sets a per-page font file instead.
        if (QuranActivity.settings.getArabicText().isDisplay()) {
            binding.rbtTextOne.setTypeface(quranAdapter.settings.getArabicText().getType() == 1 ? ResourcesCompat.getFont(quranAdapter.context, R.font.mq) : quranAdapter.settings.getArabicText().getType() == 2 ? ResourcesCompat.getFont(quranAdapter.context, R.font.kfgqpc_uthman_taha_naskh) : null);
        }
        // Loaded even when no hizb or juz label will use it, so the field is never null after
        // construction.
        arabicTypeface = ResourcesCompat.getFont(quranAdapter.context, R.font.adobe_arabic_regular);
    }

    /**
     * Fills the row for one verse. translationPosition is this row's key for the search helpers
     * and is compared with the adapter's highlight position. The three text branches below are
     * mutually exclusive: one for Arabic plus translation, one for Arabic plus transliteration,
     * and one for translation plus transliteration. The Arabic block after them runs on its own
     * switch.
     */
    public final void bind(QuranItem verse, int translationPosition) {
        ThemeQuran theme = adapter.theme;

        // Branch for Arabic with translation and no transliteration. Each configured translation
        // gets its own inflated block in llD.
        if (QuranActivity.settings.getArabicText().isDisplay() && QuranActivity.settings.getTranslationText().isDisplay() && !QuranActivity.settings.getTransliterationText().isDisplay()) {
            binding.rbtTextOne.setVisibility(View.VISIBLE);
            binding.rbtTextTwo.setVisibility(View.GONE);
            binding.rbtTextThree.setVisibility(View.GONE);
            binding.llD.setVisibility(View.VISIBLE);
            // Clearing llD first keeps a recycled row from stacking the translation blocks of an
            // earlier verse.
            binding.llD.removeAllViews();
            // All translation editions are joined in one string with the literal separator "{-}".
            // Piece j belongs to the j-th entry of the translation list; for example, "A{-}BC"
            // splits into "A" and "BC". If there are fewer pieces than list entries,
            // translationArray[j] throws.
            String[] translationArray = verse.verse.translation.split("\\{-\\}");
            // j indexes the translation list and the pieces together. k is the start of piece j in
            // an offset space that adds only the lengths of earlier pieces and skips the
            // three-character separators. Search ranges must use this same space. For pieces of
            // length 5 and 5, the second piece has k = 5, so a hit at 6..8 becomes local range
            // 1..3.
            int j = 0;
            int k = 0;
            for (SettingsModel.TranslationText.Translation translation : QuranAdapter.getSettings(adapter).getTranslationText().getTranslationList()) {

                // A fresh layout is inflated on every bind with a null parent. The translation
                // views are therefore rebuilt each time, not reused.
                LayoutInflater inflater = (LayoutInflater) QuranAdapter.getContext(adapter).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View translationLayout = inflater.inflate(R.layout.quran_verse_translation, null);

                FlexboxLayout header = translationLayout.findViewById(R.id.header);
                View separator = translationLayout.findViewById(R.id.separator);

                // With a single translation there is nothing to tell apart, so the language/name
                // header and the separator are both hidden.
                if (QuranAdapter.getSettings(adapter).getTranslationText().getTranslationList().size() == 1) {
                    header.setVisibility(View.GONE);
                    separator.setVisibility(View.GONE);
                } else {
                    separator.setBackgroundColor(Color.parseColor(theme.quranBG2ColumnSeperater));
                    separator.setVisibility(View.VISIBLE);
                    header.setVisibility(View.VISIBLE);
                    TextView tvLanguage = translationLayout.findViewById(R.id.language);
                    tvLanguage.setText(translation.getLanguage());
                    com.google.android.gms.internal.ads.c_2.w(tvLanguage, theme.quranBGContentAyahNumber);
                    tvLanguage.setTextColor(Color.parseColor(theme.quranTextColorContentAyahNumber));
                    TextView tvName = translationLayout.findViewById(com.selsavel.android.muslimandquranpro.R.id.name);
                    tvName.setText(translation.getName());

                    com.google.android.gms.internal.ads.c_2.w(tvName, theme.quranBGContentAyahNumber);
                    tvName.setTextColor(Color.parseColor(theme.quranTextColorContentAyahNumber));
                    // The last block drops its separator, so no divider trails after the final
                    // translation.
                    if (j == QuranAdapter.getSettings(adapter).getTranslationText().getTranslationList().size() - 1) {
                        separator.setVisibility(View.GONE);
                    }
                }
                RoundedBgTextView translate = translationLayout.findViewById(R.id.tv_translation);
                // setTextSize(float) reads the size in sp, taken straight from the translation
                // font setting.
                translate.setTextSize(QuranActivity.settings.getTranslationText().getFont());
                translate.setTextColor(Color.parseColor(theme.quranTextColorContentTranslation));

                SpannableStringBuilder sbb = new SpannableStringBuilder();
                sbb.append(translationArray[j]);
                // Every search hit that filterByRange returns for this row inside [k, k + piece
                // length) is marked "unfill". Its range is shifted by k into the piece's local
                // offsets.
                if (QuranAdapter.getSearchResults(adapter) != null) {
                    List<ElvoLioItem> matches = QuranAdapter.filterByRange(QuranAdapter.getSearchResults(adapter), translationPosition, k, k + translationArray[j].length());
                    for (ElvoLioItem match : matches) {
                        sbb.setSpan(new Annotation("key", "unfill"), match.getStartRange() - k, match.getEndRange() - k, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // The current hit (QuranActivity.currentSearchIndex) is marked "fill" only when
                // all of these hold: this row is the highlight position, the hit has type 3 (the
                // type used for translation text), its subIndex equals the highlight offset, and
                // its whole range lies inside this piece. A hit that crosses two pieces gets no
                // fill.
                if (QuranAdapter.getSearchResults(adapter) != null && QuranAdapter.getHighlightPosition(adapter) == translationPosition && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getType() == 3 && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getSubIndex() == QuranAdapter.getHighlightOffset(adapter) && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getStartRange() >= k && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getEndRange() <= k + translationArray[j].length()) {
                    sbb.setSpan(new Annotation("key", "fill"), QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getStartRange() - k, QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getEndRange() - k, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Advanced only after both span passes, so each pass above still sees this piece's
                // own start offset.
                k += translationArray[j].length();
                translate.setText(sbb);
                binding.llD.addView(translationLayout);
                j += 1;
            }
        }

        // Branch for Arabic with transliteration and no translation. The translation container is
        // hidden, and the transliteration goes into rbtTextTwo.
        if (QuranActivity.settings.getArabicText().isDisplay() && !QuranActivity.settings.getTranslationText().isDisplay() && QuranActivity.settings.getTransliterationText().isDisplay()) {
            binding.rbtTextOne.setVisibility(View.VISIBLE);
            binding.llD.setVisibility(View.GONE);
            binding.rbtTextTwo.setVisibility(View.VISIBLE);
            binding.rbtTextThree.setVisibility(View.GONE);

            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(verse.verse.transliteration);
            if (QuranAdapter.getSearchResults(adapter) != null) {
                // Transliteration hits use type 4. Their ranges are applied unshifted, because the
                // transliteration is one unsplit string.
                List<ElvoLioItem> matches = adapter.filterMatchesByType(translationPosition, 4, QuranAdapter.getSearchResults(adapter));
                for (ElvoLioItem match : matches) {
                    sb.setSpan(new Annotation("key", "unfill"), match.getStartRange(), match.getEndRange(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // Same "fill" test as for translations, but with type 4 and no range-bound check,
            // since there is only one piece.
            if (QuranAdapter.getSearchResults(adapter) != null && QuranAdapter.getHighlightPosition(adapter) == translationPosition && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getType() == 4 && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getSubIndex() == QuranAdapter.getHighlightOffset(adapter)) {
                sb.setSpan(new Annotation("key", "fill"), QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getStartRange(), QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getEndRange(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding.rbtTextTwo.setTextSize(QuranActivity.settings.getTransliterationText().getFont());
            binding.rbtTextTwo.setText(sb);
        }

        // Set to 1 only by the branch where Arabic is hidden, and to 0 otherwise. The Arabic block
        // below checks for 0 before it paints the whole-verse highlight.
        int transliterationTranslation;
        // Branch for translation plus transliteration without Arabic. The transliteration goes
        // into rbtTextThree and the translations follow in llD.
        if (!QuranActivity.settings.getArabicText().isDisplay() && QuranActivity.settings.getTranslationText().isDisplay() && QuranActivity.settings.getTransliterationText().isDisplay()) {

            binding.rbtTextOne.setVisibility(View.GONE);
            binding.rbtTextTwo.setVisibility(View.GONE);
            binding.rbtTextThree.setVisibility(View.VISIBLE);

            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(verse.verse.transliteration);
            if (QuranAdapter.getSearchResults(adapter) != null) {
                List<ElvoLioItem> matches = adapter.filterMatchesByType(translationPosition, 4, QuranAdapter.getSearchResults(adapter));
                for (ElvoLioItem match : matches) {
                    sb.setSpan(new Annotation("key", "unfill"), match.getStartRange(), match.getEndRange(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            if (QuranAdapter.getSearchResults(adapter) != null && QuranAdapter.getHighlightPosition(adapter) == translationPosition && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getType() == 4 && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getSubIndex() == QuranAdapter.getHighlightOffset(adapter)) {
                sb.setSpan(new Annotation("key", "fill"), QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getStartRange(), QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getEndRange(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Highlight precedence: while search results exist, no whole-verse coloring is
            // applied. Otherwise the verse whose verse and surah numbers match the adapter's
            // highlight gets fixed hard-coded colors, which win over the verse's own
            // bgColor/fgColor. Those two strings must parse as colors.
            if (QuranAdapter.getSearchResults(adapter) == null && verse.verse.no == adapter.highlightVerseNo && verse.surah.no == adapter.highlightSurahNo) {
                sb.setSpan(new BackgroundColorSpan(Color.parseColor("#ffe9be")), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#6c4d11")), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (verse.verse.highlight && QuranAdapter.getSearchResults(adapter) == null) {
                sb.setSpan(new BackgroundColorSpan(Color.parseColor(verse.verse.bgColor)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(Color.parseColor(verse.verse.fgColor)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            binding.rbtTextThree.setTextSize(QuranActivity.settings.getTransliterationText().getFont());
            binding.rbtTextThree.setText(sb);

            binding.llD.setVisibility(View.VISIBLE);
            binding.llD.removeAllViews();
            // Same splitting and offset rules as in the first branch: one piece per translation
            // entry, with k counting piece lengths only.
            String[] translationArray = verse.verse.translation.split("\\{-\\}");
            int j = 0;
            int k = 0;
            for (SettingsModel.TranslationText.Translation translation : QuranAdapter.getSettings(adapter).getTranslationText().getTranslationList()) {
                LayoutInflater inflater = (LayoutInflater) QuranAdapter.getContext(adapter).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View translationLayout = inflater.inflate(R.layout.quran_verse_translation, null);

                FlexboxLayout header = translationLayout.findViewById(R.id.header);
                View separator = translationLayout.findViewById(R.id.separator);

                if (QuranAdapter.getSettings(adapter).getTranslationText().getTranslationList().size() == 1) {
                    header.setVisibility(View.GONE);
                    separator.setVisibility(View.GONE);
                } else {
                    separator.setBackgroundColor(Color.parseColor(theme.quranBG2ColumnSeperater));
                    separator.setVisibility(View.VISIBLE);
                    header.setVisibility(View.VISIBLE);
                    TextView tvLanguage = translationLayout.findViewById(R.id.language);
                    tvLanguage.setText(translation.getLanguage());
                    com.google.android.gms.internal.ads.c_2.w(tvLanguage, theme.quranBGContentAyahNumber);
                    tvLanguage.setTextColor(Color.parseColor(theme.quranTextColorContentAyahNumber));

                    TextView name = translationLayout.findViewById(com.selsavel.android.muslimandquranpro.R.id.name);
                    name.setText(translation.getName());
                    com.google.android.gms.internal.ads.c_2.w(name, theme.quranBGContentAyahNumber);
                    name.setTextColor(Color.parseColor(theme.quranTextColorContentAyahNumber));

                    if (j == QuranAdapter.getSettings(adapter).getTranslationText().getTranslationList().size() - 1) {
                        separator.setVisibility(View.GONE);
                    }
                }

                RoundedBgTextView tvTransaltion = translationLayout.findViewById(R.id.tv_translation);
                tvTransaltion.setTextSize(QuranActivity.settings.getTranslationText().getFont());
                tvTransaltion.setTextColor(Color.parseColor(theme.quranTextColorContentTranslation));

                SpannableStringBuilder sbb = new SpannableStringBuilder();
                sbb.append(translationArray[j]);
                if (QuranAdapter.getSearchResults(adapter) != null) {
                    List<ElvoLioItem> matches = QuranAdapter.filterByRange(QuranAdapter.getSearchResults(adapter), translationPosition, k, k + translationArray[j].length());
                    for (ElvoLioItem match : matches) {
                        sbb.setSpan(new Annotation("key", "unfill"), match.getStartRange() - k, match.getEndRange() - k, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                // Same "fill" rule as in the first branch. The current type-3 hit must lie
                // entirely within this piece.
                if (QuranAdapter.getSearchResults(adapter) != null && QuranAdapter.getHighlightPosition(adapter) == translationPosition && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getType() == 3 && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getSubIndex() == QuranAdapter.getHighlightOffset(adapter) && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getStartRange() >= k && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getEndRange() <= k + translationArray[j].length()) {
                    sbb.setSpan(new Annotation("key", "fill"), QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getStartRange() - k, QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getEndRange() - k, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Moves k past this piece, so the next entry's search ranges are shifted
                // correctly.
                k += translationArray[j].length();

                tvTransaltion.setText(sbb);
                binding.llD.addView(translationLayout);
                j += 1;
            }

            transliterationTranslation = 1;
        } else {
            transliterationTranslation = 0;
        }

        // Runs independently of the three branches above. The font type selects the text: type 1
        // uses indoPak with elegant text height, type 2 uses uthmanic, and anything else uses the
        // mushaf glyph text with a per-page font.
        if (QuranActivity.settings.getArabicText().isDisplay()) {
            binding.rbtTextOne.setVisibility(View.VISIBLE);
            TextView textArabic = binding.rbtTextOne;
            SpannableStringBuilder sb = new SpannableStringBuilder();
            if (QuranAdapter.getSettings(adapter).getArabicText().getType() == 1) {
                sb.append(verse.verse.indoPak);
                textArabic.setElegantTextHeight(true);
            } else if (QuranAdapter.getSettings(adapter).getArabicText().getType() == 2) {
                sb.append(verse.verse.uthmanic);
            } else {
                // The font file path is built from the app's external Downloads files directory, a
                // fixed folder, "QCF2", the page number formatted by adapter.formatPageNumber, and
                // ".ttf". The file is read into a new Typeface on every bind that takes this path.
                Typeface face = Typeface.createFromFile(new File(QuranAdapter.getContext(adapter).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/mushafalmadinah_604_fonts/Fonts for 604 Pages/QCF2" + adapter.formatPageNumber(verse.verse.mushafPageNo) + ".ttf"));
                sb.append(verse.verse.mushaf);
                textArabic.setTypeface(face);
            }
            // Arabic search marks cover the whole text, not sub-ranges. The text gets "fill" when
            // this row is the highlight position and the current hit has type 2, with no subIndex
            // check. Otherwise it gets "unfill" if containsMatch finds any type-2 hit for the row.
            if (QuranAdapter.getSearchResults(adapter) != null && QuranAdapter.getHighlightPosition(adapter) == translationPosition && QuranAdapter.getSearchResults(adapter).get(QuranActivity.currentSearchIndex).getType() == 2) {
                sb.setSpan(new Annotation("key", "fill"), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (QuranAdapter.getSearchResults(adapter) != null && QuranAdapter.containsMatch(translationPosition, 2, QuranAdapter.getSearchResults(adapter))) {
                sb.setSpan(new Annotation("key", "unfill"), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Same highlight precedence as the transliteration branch: no coloring during search,
            // fixed colors for the highlighted verse, and otherwise the verse's own colors if
            // verse.highlight is set.
            if (transliterationTranslation == 0 && QuranAdapter.getSearchResults(adapter) == null && verse.verse.no == adapter.highlightVerseNo && verse.surah.no == adapter.highlightSurahNo) {
                sb.setSpan(new BackgroundColorSpan(Color.parseColor("#ffe9be")), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(Color.parseColor("#6c4d11")), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (transliterationTranslation == 0 && verse.verse.highlight && QuranAdapter.getSearchResults(adapter) == null) {
                sb.setSpan(new BackgroundColorSpan(Color.parseColor(verse.verse.bgColor)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ForegroundColorSpan(Color.parseColor(verse.verse.fgColor)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The Arabic font setting is read in sp, the default unit of setTextSize(float).
            textArabic.setTextSize(QuranActivity.settings.getArabicText().getFont());
            textArabic.setText(sb);
        } else {
            binding.rbtTextOne.setVisibility(View.GONE);
        }

        TextView tvVerse = binding.tvThree;
        RelativeLayout rlTenth = binding.rlTenth;
        AppCompatTextView tvFour = binding.tvFour;
        View rlSecond = binding.rlSecond;
        ViewGroup llC = binding.llC;
        ImageView imgFirst = binding.imgFirst;
        View rlFifteenth = binding.rlFifteenth;
        CircularProgressBar progressVerse = binding.progressVerse;
        TextView tvSix = binding.tvSix;
        ViewGroup llE = binding.llE;

        // The format pads to at least two digits: 7 becomes "07", while 114 stays "114".
        tvVerse.setText(String.format("%1$02d", verse.verse.no));
        // Hidden first because the row is recycled. It is shown only on the last verse of a
        // section whose displayPageNo is not -1.
        tvFour.setVisibility(View.GONE);
        if (verse.last && verse.section.displayPageNo != -1) {
            tvFour.setVisibility(View.VISIBLE);
            tvFour.setText(QuranAdapter.getContext(adapter).getString(R.string.page_no, verse.section.displayPageNo));
        }

        // The sign containers are reset so that a recycled row does not keep the previous verse's
        // signs.
        llC.removeAllViews();
        tvSix.setVisibility(View.GONE);
        binding.llB.setVisibility(View.GONE);

        // number of signs shown so far; the first goes into tvSix, the rest into llC
        int sign = 0;
        // The hizb label appears only when the font type is not 1. The text is split at its last
        // space: the head stays on line one, and the last word moves to line two in arabicTypeface
        // at 1.7x size. "Hizb 12" becomes "Hizb\n12". A label with no space makes substring(0, -1)
        // throw.
        if (QuranAdapter.getSettings(adapter).getArabicText().getType() != 1 && verse.verse.hizb != null) {
            String s = verse.verse.hizb;
            int index = s.lastIndexOf(' ');
            String curLevelString = s.substring(0, index) + "\n";
            SpannableString spannableString = new SpannableString(curLevelString + s.substring(index + 1));
            spannableString.setSpan(new CustomTypefaceSpan(arabicTypeface), curLevelString.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.7f), curLevelString.length(), spannableString.length(), 0);
            tvSix.setText(spannableString);
            tvSix.setVisibility(View.VISIBLE);
            sign = 1;
        }

        // Manzil appears only when the setting enables it. Like every sign, it goes into tvSix
        // when it is the first one, and otherwise becomes a badge appended to llC.
        if (verse.verse.manzil != null && QuranAdapter.getSettings(adapter).isManzilSign()) {
            if (sign == 0) {
                tvSix.setText(verse.verse.manzil);
                tvSix.setVisibility(View.VISIBLE);
            } else {
                // The badge is built in code: full width, 4dp top margin, 3dp vertical padding,
                // 10sp text in the mq font, and the bg_number background tinted with the
                // ayah-number color.
                TextView textVersion = new TextView(QuranAdapter.getContext(adapter));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 4), 0, 0);

                textVersion.setLayoutParams(layoutParams);
                textVersion.setText(verse.verse.manzil);
                textVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                textVersion.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                textVersion.setTypeface(ResourcesCompat.getFont(QuranAdapter.getContext(adapter), R.font.mq));
                textVersion.setPadding(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3), 0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3));
                textVersion.setGravity(Gravity.CENTER);
                textVersion.setBackgroundResource(R.drawable.bg_number);
                textVersion.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGContentAyahNumber)));
                textVersion.setIncludeFontPadding(false);
                llC.addView(textVersion);
            }
            sign++;
        }

        // Juz is shown whenever present, with the same two-line, last-word-styled format as hizb
        // in both the first slot and the badge case.
        if (verse.verse.juz != null) {
            if (sign == 0) {
                String s = verse.verse.juz;
                int index = s.lastIndexOf(' ');
                String curLevelString = s.substring(0, index) + "\n";
                SpannableString spannableString = new SpannableString(curLevelString + s.substring(index + 1));
                spannableString.setSpan(new CustomTypefaceSpan(arabicTypeface), curLevelString.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.7f), curLevelString.length(), spannableString.length(), 0);
                tvSix.setText(spannableString);
                tvSix.setVisibility(View.VISIBLE);
            } else {
                TextView textVersion = new TextView(QuranAdapter.getContext(adapter));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 4), 0, 0);

                textVersion.setLayoutParams(layoutParams);
                String s = verse.verse.juz;
                int index = s.lastIndexOf(' ');
                String curLevelString = s.substring(0, index) + "\n";
                SpannableString spannableString = new SpannableString(curLevelString + s.substring(index + 1));
                spannableString.setSpan(new CustomTypefaceSpan(arabicTypeface), curLevelString.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new RelativeSizeSpan(1.7f), curLevelString.length(), spannableString.length(), 0);
                textVersion.setText(spannableString);

                textVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                textVersion.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                textVersion.setTypeface(ResourcesCompat.getFont(QuranAdapter.getContext(adapter), R.font.mq));
                textVersion.setPadding(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3), 0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3));
                textVersion.setGravity(Gravity.CENTER);
                textVersion.setBackgroundResource(R.drawable.bg_number);
                textVersion.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGContentAyahNumber)));
                textVersion.setIncludeFontPadding(false);
                llC.addView(textVersion);
            }
            sign++;
        }

        // Ruba is plain text, placed in tvSix when first and as a badge otherwise.
        if (verse.verse.ruba != null) {
            if (sign == 0) {
                tvSix.setText(verse.verse.ruba);
                tvSix.setVisibility(View.VISIBLE);
            } else {
                TextView textVersion = new TextView(QuranAdapter.getContext(adapter));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 4), 0, 0);
                textVersion.setLayoutParams(layoutParams);
                textVersion.setText(verse.verse.ruba);
                textVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                textVersion.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                textVersion.setTypeface(ResourcesCompat.getFont(QuranAdapter.getContext(adapter), R.font.mq));
                textVersion.setPadding(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3), 0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3));
                textVersion.setGravity(Gravity.CENTER);
                textVersion.setBackgroundResource(R.drawable.bg_number);
                textVersion.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGContentAyahNumber)));
                textVersion.setIncludeFontPadding(false);
                llC.addView(textVersion);
            }
            sign++;
        }

        // Ruku appears only for font type 1 and is stored as JSON. The keys rukuNumberInSurah,
        // totalVerses and rukuNumberInJuz are each shown through toArabicDigits. In the first slot
        // it fills the fixed llB block instead of tvSix.
        if (QuranAdapter.getSettings(adapter).getArabicText().getType() == 1 && verse.verse.ruku != null) {
            if (sign == 0) {

                // On malformed JSON or a missing key, the exception is printed. llB is still
                // shown, with whatever text its three views held before.
                try {
                    JSONObject jsonObject = new JSONObject(verse.verse.ruku);
                    binding.tvSeven.setText(QuranAdapter.toArabicDigits(jsonObject.getInt("rukuNumberInSurah")));
                    binding.tvTwo.setText(QuranAdapter.toArabicDigits(jsonObject.getInt("totalVerses")));
                    binding.tvOne.setText(QuranAdapter.toArabicDigits(jsonObject.getInt("rukuNumberInJuz")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                binding.llB.setVisibility(View.VISIBLE);
            } else {
                // A later slot inflates a separate ruku_view, 32dp wide with a 4dp top margin, and
                // appends it to llC.
                LayoutInflater inflater = (LayoutInflater) QuranAdapter.getContext(adapter).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View rukuLayout = inflater.inflate(R.layout.ruku_view, null);
                TextView first = rukuLayout.findViewById(R.id.tv_top_num);
                TextView second = rukuLayout.findViewById(R.id.tv_mid_num);
                TextView third = rukuLayout.findViewById(R.id.tv_end_num);
                TextView fourth = rukuLayout.findViewById(R.id.tv_ruku);

                try {
                    JSONObject jsonObject = new JSONObject(verse.verse.ruku);
                    first.setText(QuranAdapter.toArabicDigits(jsonObject.getInt("rukuNumberInSurah")));
                    second.setText(QuranAdapter.toArabicDigits(jsonObject.getInt("totalVerses")));
                    third.setText(QuranAdapter.toArabicDigits(jsonObject.getInt("rukuNumberInJuz")));

                    // The colors are set inside the try block, so a JSON failure leaves this badge
                    // in its layout's default colors.
                    first.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                    second.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                    third.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                    fourth.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                LinearLayout.LayoutParams layoutParamsNew = new LinearLayout.LayoutParams((int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 32), ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsNew.setMargins(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 4), 0, 0);
                rukuLayout.setLayoutParams(layoutParamsNew);
                rukuLayout.setBackgroundResource(R.drawable.bg_number);
                rukuLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGContentAyahNumber)));
                llC.addView(rukuLayout);

            }
            sign++;
        }

        // Sajda is checked last and appears only when the setting enables it. No sign follows it,
        // so the counter is not advanced.
        if (verse.verse.sajda != null && QuranAdapter.getSettings(adapter).isSajdaSign()) {
            if (sign == 0) {
                tvSix.setText(verse.verse.sajda);
                tvSix.setVisibility(View.VISIBLE);
            } else {
                TextView textVersion = new TextView(QuranAdapter.getContext(adapter));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 4), 0, 0);
                textVersion.setLayoutParams(layoutParams);
                textVersion.setText(verse.verse.sajda);
                textVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                textVersion.setTextColor(Color.parseColor(theme.quranTextColorContentSigns));
                textVersion.setTypeface(ResourcesCompat.getFont(QuranAdapter.getContext(adapter), R.font.mq));
                textVersion.setPadding(0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3), 0, (int) DimensionUtils.dpToPx(QuranAdapter.getContext(adapter), 3));
                textVersion.setGravity(Gravity.CENTER);
                textVersion.setBackgroundResource(R.drawable.bg_number);
                textVersion.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(theme.quranBGContentAyahNumber)));
                textVersion.setIncludeFontPadding(false);
                llC.addView(textVersion);
            }
        }

        // The menu row is rebuilt from the settings' option list. Each checked option appends a
        // prebuilt view from the binding to llE, in list order.
        SettingsModel.Menu menu = QuranActivity.settings.getMenu();
        if (menu.isDisplay()) {
            binding.rlFourth.setVisibility(View.VISIBLE);
            binding.dividerBottom.setVisibility(View.VISIBLE);
            // Clearing llE first detaches the views added by the previous bind, so they can be
            // added again. An option id listed twice would add a view that already has a parent,
            // and addView would throw.
            llE.removeAllViews();

            for (SettingsModel.Menu.VerseOption verseOption : menu.getOptionList()) {
                // Option 1 is the playback control. Rows other than the highlighted verse get
                // rlFifteenth with mode 3 and no progress ring. The highlighted verse's control
                // depends on the recitation player.
                if (verseOption.getId() == 1 && verseOption.isChecked()) {
                    if (verse.verse.no != adapter.highlightVerseNo || verse.surah.no != adapter.highlightSurahNo) {
                        progressVerse.setVisibility(View.GONE);
                        rlFifteenth.setOnClickListener(new VerseClickListener(this, verse, 3));
                        llE.addView(rlFifteenth);
                    } else {
                        // With no player for the highlighted verse, rlTwelfth is shown in place of
                        // rlFifteenth.
                        if (QuranAdapter.getRecitationPlayer(adapter) == null) {
                            llE.addView(binding.rlTwelfth);
                        } else {
                            // player states are told apart by their ordinal
                            switch (QuranAdapter.getRecitationPlayer(adapter).state.ordinal()) {
                                // Ordinal 0 shows a fixed progress of 20 out of 1000 and uses mode
                                // 0.
                                case 0:
                                    progressVerse.setVisibility(View.VISIBLE);
                                    progressVerse.setProgressMax(1000f);
                                    progressVerse.setProgress(20f);
                                    rlFifteenth.setOnClickListener(new VerseClickListener(this, verse, 0));
                                    llE.addView(rlFifteenth);
                                    break;
                                // Ordinal 1 shows real progress, scaled to a maximum of 1000, when
                                // duration and position are valid. For example, position 30000
                                // with duration 120000 gives 0.25, which becomes 250. If they are
                                // not valid, the ring is hidden. Mode 1 is used.
                                case 1:
                                    progressVerse.setVisibility(View.VISIBLE);
                                    if (QuranAdapter.getRecitationPlayer(adapter).duration > 0L && QuranAdapter.getRecitationPlayer(adapter).position >= 0L) {
                                        double newProgress = QuranAdapter.getRecitationPlayer(adapter).position * 1.0 / QuranAdapter.getRecitationPlayer(adapter).duration;
                                        progressVerse.setProgressMax(1000f);
                                        progressVerse.setProgress((int) (newProgress * 1000));
                                    } else {
                                        progressVerse.setVisibility(View.GONE);
                                    }
                                    rlFifteenth.setOnClickListener(new VerseClickListener(this, verse, 1));
                                    llE.addView(rlFifteenth);
                                    break;
                                // Ordinal 4 shows rlTwelfth. Ordinals 5 and 6 show rlFifteenth
                                // with mode 2 and no ring. Any other ordinal adds no view for this
                                // option.
                                case 4:
                                    llE.addView(binding.rlTwelfth);
                                    break;
                                case 5:
                                case 6:
                                    progressVerse.setVisibility(View.GONE);
                                    rlFifteenth.setOnClickListener(new VerseClickListener(this, verse, 2));
                                    llE.addView(rlFifteenth);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // Options 2, 3, 8, 9 and 10 each append one fixed view and carry no per-verse
                // state.
                if (verseOption.getId() == 2 && verseOption.isChecked()) {
                    llE.addView(binding.rlSixteenth);
                }
                if (verseOption.getId() == 3 && verseOption.isChecked()) {
                    llE.addView(binding.rlFifth);
                }
                // Option 4 is the bookmark. The background tint is the same in both states. A
                // bookmarked verse shows its icon with the filter cleared, and an unbookmarked one
                // gets the menu tint.
                if (verseOption.getId() == 4 && verseOption.isChecked()) {
                    llE.addView(rlSecond);
                    if (verse.verse.bookmarked) {
                        rlSecond.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFF5EB")));
                        imgFirst.setImageDrawable(ContextCompat.getDrawable(QuranAdapter.getContext(adapter), R.drawable.ic_verse_bookmark));
                        imgFirst.setColorFilter(null);
                    } else {
                        rlSecond.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFF5EB")));
                        imgFirst.setImageDrawable(ContextCompat.getDrawable(QuranAdapter.getContext(adapter), R.drawable.ic_verse_unbookmark));
                        imgFirst.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
                    }
                }
                // Option 5 tints rlTenth and imgEleventh with fixed colors for a highlighted
                // verse, or clears them otherwise. It also restyles rlSecond and imgFirst.
                // Whichever of options 4 and 5 comes later in the list decides that bookmark
                // styling.
                if (verseOption.getId() == 5 && verseOption.isChecked()) {
                    llE.addView(rlTenth);
                    if (verse.verse.highlight) {
                        RecyclerViewUtils.applyBackgroundTint("#EEF1F8", rlTenth);
                        binding.imgEleventh.setColorFilter(Color.parseColor("#5776C0"), PorterDuff.Mode.SRC_IN);
                    } else {
                        rlTenth.setBackgroundTintList(null);
                        binding.imgEleventh.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
                    }
                    if (verse.verse.bookmarked) {
                        rlSecond.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FFF5EB")));
                        imgFirst.setImageDrawable(ContextCompat.getDrawable(QuranAdapter.getContext(adapter), R.drawable.ic_verse_bookmark));
                        imgFirst.setColorFilter(Color.parseColor("#FFA23B"), PorterDuff.Mode.SRC_IN);
                    } else {
                        rlSecond.setBackgroundTintList(null);
                        imgFirst.setImageDrawable(ContextCompat.getDrawable(QuranAdapter.getContext(adapter), R.drawable.ic_verse_unbookmark));
                        imgFirst.setColorFilter(Color.parseColor(theme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
                    }
                }
                // Option 6 adds nothing to llE. It switches between tvVerse and imgNinth by the
                // verse's read flag, and when unchecked it hides both.
                if (verseOption.getId() == 6 && verseOption.isChecked()) {
                    if (!verse.verse.read) {
                        binding.tvVerse.setVisibility(View.GONE);
                        binding.imgNinth.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvVerse.setVisibility(View.VISIBLE);
                        binding.imgNinth.setVisibility(View.GONE);
                    }
                } else if (verseOption.getId() == 6 && !verseOption.isChecked()) {
                    binding.tvVerse.setVisibility(View.GONE);
                    binding.imgNinth.setVisibility(View.GONE);
                }
                if (verseOption.getId() == 8 && verseOption.isChecked()) {
                    llE.addView(binding.rlNineteenth);
                }
                if (verseOption.getId() == 9 && verseOption.isChecked()) {
                    llE.addView(binding.rlEighteenth);
                }
                if (verseOption.getId() == 10 && verseOption.isChecked()) {
                    llE.addView(binding.rlSeventh);
                }
            }
        } else {
            // With the menu off, the menu row and bottom divider are hidden. llE is left as the
            // last bind filled it.
            binding.dividerBottom.setVisibility(View.GONE);
            binding.rlFourth.setVisibility(View.GONE);
        }
    }
}
