/*
 * Feeds the Quran reader's RecyclerView with rows built from QuranItem objects. Rows of type 0
 * become surah or juz headers, and every other row uses one of four verse layouts chosen by
 * settings.getLayoutType(). updateItems is the only method in this class that sets items and
 * settings, so it has to run before the list is counted or built. Binding paints search state from
 * searchResults and QuranActivity.currentSearchIndex, or, with no search active, the highlighted
 * verse and each verse's stored colours. Taps on verse text are turned from a character offset
 * into a verse by openArabicVerse and its two siblings, which open QuranActivity's verse menu and
 * rebind the tapped row.
 */
package app.quran.ui;

import com.selsavel.android.muslimandquranpro.ui.quranrecitation.QuranHost;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.CustomTypefaceSpan;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.DownloadCancelable;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.articles.ClickDispatcher;
import audio.AudioFileUtils;
import app.bridge.ViewFinder;
import androidx.core.content.res.ResourcesCompat;
import app.ui.binding.CalendarEventItemBinding;
import app.ui.binding.ItemLayoutBinding;
import app.ui.binding.VerseItemBinding;
import app.util.TextFutureUtils;
import app.databinding.ContinuousBinding;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

/**
 * QuranAdapter class is responsible for adapting the QuranItem data to the RecyclerView, it handles different types of views.
 */
public final class QuranAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used by the constructor for preferences and surah names, and by the page-layout bind for
     * font resources, the external Downloads folder and the page-number string.
     */
    public final Context context;
    /**
     * Cast to QuranActivity each time a verse menu is opened, so the three open* methods work only
     * when the host is a QuranActivity.
     */
    public final QuranHost host;
    /**
     * Arabic surah names. The header bind indexes this list with surah.no - 1 when the Arabic type
     * is 1, so surah 1 reads element 0.
     */
    public final ArrayList surahNames;
    /**
     * Null until updateItems replaces it with a fresh list. getItemCount and getItemViewType read
     * it directly, and every element is cast to QuranItem when it is read.
     */
    public ArrayList items;
    /**
     * The constructor leaves this null because it works on a local variable of the same name;
     * updateItems sets it. Its layout type picks the holder class in onCreateViewHolder and the
     * bind path in onBindViewHolder, and the bind casts the holder to the class that layout type
     * creates. A holder therefore has to be bound under the same layout type it was created with.
     * Its Arabic type picks the text, the font and the offset list used for taps.
     */
    public SettingsModel settings;
    /**
     * Loaded once in the constructor from the theme value of the stored settings. Settings passed
     * later to updateItems do not change it.
     */
    public final ThemeQuran theme;
    /**
     * Code points for the surah name glyphs drawn when the Arabic type is not 1. The headers index
     * this array with surah.no - 1, the same index used for surahNames. Each value must
     * stay a valid code point for Character.toChars.
     */
    public final int[] surahGlyphCodes = {33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51,
            52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 97, 65, 98, 66, 99, 67, 100, 68, 69, 101, 70, 102, 103,
            71, 72, 104, 73, 105, 74, 106, 75, 107, 108, 76, 77, 109, 110, 78, 79, 111, 112, 80, 81, 113, 82, 114, 115,
            83, 116, 84, 117, 85, 118, 86, 87, 119, 120, 88, 121, 89, 90, 122, 91, 92, 93, 94, 95, 96, 123, 124, 125,
            126, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171, 172, 174, 175, 176, 177, 178, 179, 180, 181};
    /**
     * With no search active, the page layout gives the fixed colour pair to the verse whose number
     * equals this value and whose row surah equals highlightSurahNo. That verse then skips its
     * stored colours. Both fields start at 0.
     */
    public int highlightVerseNo;
    /**
     * Compared with the row's surah.no, not with the verse's own surah number, when the page
     * layout picks the verse that gets the fixed colours.
     */
    public int highlightSurahNo;
    /**
     * Adapter position of the row holding the current search result. Positions start at 0, so the
     * starting value of -1 matches no row. Only a bound row whose index equals this value reads
     * searchResults at QuranActivity.currentSearchIndex.
     */
    public int highlightPosition = -1;
    /**
     * In the page layout, this is compared with the current result's getSubIndex(). When one row
     * holds several matches, only the match with this sub-index gets the fill annotation. It
     * starts at -1.
     */
    public int highlightOffset = -1;
    /**
     * Null means no search is active, and the page layout then paints the stored verse colours
     * instead of search annotations. While it is non-null and highlightPosition is a bound row,
     * QuranActivity.currentSearchIndex has to be a valid index into this list.
     */
    public ArrayList searchResults;
    /** The shown search result's surah and verse, as QuranActivity's search bar sets them; -1 for none. */
    public int searchSurahNo = -1;
    public int searchVerseNo = -1;
    /**
     * This class only stores and returns the value, through getPlayingAudio, setPlayingAudio and
     * the static getRecitationPlayer.
     */
    public DownloadCancelable recitationPlayer;

    /** recitationPlayer, the download of the verse that plays, as the Quran reader names it. */
    public DownloadCancelable getPlayingAudio() { return recitationPlayer; }
    public void setPlayingAudio(DownloadCancelable audio) { recitationPlayer = audio; }

    /**
     * Loads the Arabic surah names, makes sure the preference key quran_settings holds a value,
     * reads that value back, and loads the theme from it. The settings read here stay in a local
     * variable that shadows the field, so the field keeps its null until updateItems runs.
     */
    public QuranAdapter(Context context, @NonNull QuranHost host) {
        this.context = context;
        this.host = host;
        surahNames = core.HomeUtils.loadSurahNamesArabic(context);
        // The preferences file and the key quran_settings are the same ones HomeUtils.saveSettings
        // receives here. Changing only one of them would make the read below miss the value just
        // written.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        // The editor is always created, but it is only used when the key has no value yet.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SettingsModel settings = new SettingsModel();
        // When nothing is stored yet, a fresh SettingsModel is passed to saveSettings before
        // the stored value is read back.
        if (sharedPreferences.getString("quran_settings", null) == null)
            HomeUtils.saveSettings(settings, editor, "quran_settings");
        // The key is read again after the possible save rather than reusing the first read, which
        // returned null in that case. The string, SettingsModel.class and a new Gson go to c_2.l,
        // and its result is cast to SettingsModel.
        settings = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(),
                sharedPreferences.getString("quran_settings", null));
        // Only the theme outlives the constructor; the local settings object goes out of scope
        // once this line runs.
        theme = AudioFileUtils.loadTheme(context, settings.getTheme());
    }

    /**
     * These static readers give code outside the class access to the adapter's fields. Each
     * returns the field itself rather than a copy, so callers share the same objects and see later
     * changes.
     */
    public static int getHighlightPosition(QuranAdapter adapter) {
        return adapter.highlightPosition;
    }

    public static int getHighlightOffset(QuranAdapter adapter) {
        return adapter.highlightOffset;
    }

    public static DownloadCancelable getRecitationPlayer(QuranAdapter adapter) {
        return adapter.recitationPlayer;
    }

    public static SettingsModel getSettings(QuranAdapter adapter) {
        return adapter.settings;
    }

    public static Context getContext(QuranAdapter adapter) {
        return adapter.context;
    }

    /**
     * Returns the raw searchResults list typed as List<ElvoLioItem>, with no check of its
     * elements. The result is null while no search is active.
     */
    public static List<ElvoLioItem> getSearchResults(QuranAdapter adapter) {
        return adapter.searchResults;
    }

    /**
     * Reports whether any entry of results satisfies a VerseMatchPredicate built from position and
     * type, with 0 as its third argument. The stream runs over a new ArrayList copy, so results
     * itself is left as it is. The header bind calls this with types 0 and 1 to choose the unfill
     * marks.
     */
    public static boolean containsMatch(int position, int type, List results) {
        ArrayList list = new ArrayList(results);
        return list.stream().anyMatch(new VerseMatchPredicate(position, type, 0));
    }

    /**
     * Formats number with %d under the Arabic locale, so the digit characters come from that
     * locale's number symbols instead of the device default. The header titles pass this result on
     * to core.HomeUtils.toExtendedArabicDigits.
     */
    public static String toArabicDigits(int number) {
        String formattedNumber = String.format(new Locale("ar"), "%d", Integer.valueOf(number));
        return formattedNumber;
    }

    /**
     * Returns a new list holding the entries of list that pass a SearchRangePredicate built from
     * index, startRange and endRange. The input is copied before streaming and stays unchanged,
     * and the kept entries keep their input order.
     */
    public static List filterByRange(List list, int index, int startRange, int endRange) {
        List blockList = (List) new ArrayList(list)
                .stream()
                .filter(new SearchRangePredicate(index, startRange, endRange))
                .collect(Collectors.toList());
        return blockList;
    }

    /**
     * Reads items directly, so this throws while updateItems has not yet run.
     */
    @Override    public final int getItemCount() {             return items.size();}
    /**
     * The view type is the item's own type field. onCreateViewHolder only tells 0, the header,
     * apart from all other values, so every nonzero type gets the same verse holder for the
     * current layout type.
     */
    @Override    public final int getItemViewType(int position) { return ((QuranItem) items.get(position)).type;}

    /**
     * Pads the page number to at least three digits with the pattern 000, using US symbols so the
     * digits stay ASCII under any default locale. For example, 5 gives 005, 42 gives 042, 604
     * gives 604 and 1234 gives 1234. The result completes font names such as QCF2005 in the open*
     * methods and in the mushaf font path used by the page bind.
     */
    public final String formatPageNumber(int pageNo) {
        DecimalFormat decimalFormat = new DecimalFormat("000", new DecimalFormatSymbols(Locale.US));
        String formattedNumber = decimalFormat.format(pageNo);
        return formattedNumber;
    }

    /**
     * Uses the same copy-and-stream steps as containsMatch, but with 1 as the predicate's third
     * argument, and returns the passing entries as a new list. The page bind calls it with type 3
     * for translation, type 4 for transliteration and type 2 for Arabic text, then uses each
     * entry's start and end range as span bounds.
     */
    public final List filterMatchesByType(int position, int type, @NonNull List results) {
        List blockList = (List)new ArrayList(results)
                .stream()
                .filter(new VerseMatchPredicate(position, type, 1))
                .collect(Collectors.toList());
        return blockList;
    }

    /**
     * Finds which verse of a row holds the tapped character index in the Arabic text and opens the
     * verse menu for it. The offset list that matches the Arabic type is read in pairs, and verse
     * k spans offsets k to k+1 with both ends included. With offsets 0, 10, 25, an index of 10
     * selects verse 0 because that verse is checked first, and 11 selects verse 1. An index past
     * the last bound, or any type other than 1 to 3, opens nothing and rebinds nothing.
     */
    public final void openArabicVerse(int position, int index, @NonNull QuranItem quranItem) {
        // Advances in step with the loop. It is both the index of the offset pair and the first
        // argument passed to showVerseMenu.
        int arrayCount = 0;
        // Each pass rereads the Arabic type from settings, so settings must be set before a tap
        // reaches this method.
        for (Verse verse : quranItem.verses) {
            if (settings.getArabicText().getType() == 1) {
                // Type 1 uses indoPakOffsets, the IndoPak text and the font name mq. The test
                // reads arrayCount + 1, so the list needs one more entry than the number of verses
                // checked before a match.
                if (index >= quranItem.verse.indoPakOffsets.get(arrayCount) && index <= quranItem.verse.indoPakOffsets.get(arrayCount + 1)) {
                    ((QuranActivity) host).showVerseMenu(
                            arrayCount,
                            verse.getVerseId(),
                            position,
                            verse.getNo(),
                            verse.getSurahNo(),
                            quranItem.section.juzNo,
                            quranItem.surah.transliteration,
                            quranItem.surah.name,
                            verse.getArabicClean(),
                            verse.getTranslation(),
                            verse.getTransliteration(),
                            verse.getIndoPak(),
                            "mq"
                    );
                    // The tapped row is rebound after the menu call. The break that follows stops
                    // the loop, so a single tap opens at most one menu.
                    notifyItemChanged(position);
                    break;
                }
            } else if (settings.getArabicText().getType() == 2) {
                // Type 2 uses uthmanicOffsets, the Uthmanic text and the font name
                // kfgqpc_uthman_taha_naskh. The boundary rule is the same as for type 1.
                if (index >= quranItem.verse.uthmanicOffsets.get(arrayCount) && index <= quranItem.verse.uthmanicOffsets.get(arrayCount + 1)) {
                    ((QuranActivity) host).showVerseMenu(
                            arrayCount,
                            verse.getVerseId(),
                            position,
                            verse.getNo(),
                            verse.getSurahNo(),
                            quranItem.section.juzNo,
                            quranItem.surah.transliteration,
                            quranItem.surah.name,
                            verse.getArabicClean(),
                            verse.getTranslation(),
                            verse.getTransliteration(),
                            verse.getUthmanic(),
                            "kfgqpc_uthman_taha_naskh"
                    );
                    notifyItemChanged(position);
                    break;
                }
            } else if (settings.getArabicText().getType() == 3) {
                // Type 3 passes the mushaf text with a font name built from the verse's own mushaf
                // page. Page 5, for example, gives QCF2005, so verses from different pages in one
                // row open with different fonts.
                if (index >= quranItem.verse.mushafOffsets.get(arrayCount) && index <= quranItem.verse.mushafOffsets.get(arrayCount + 1)) {
                    ((QuranActivity) host).showVerseMenu(
                            arrayCount,
                            verse.getVerseId(),
                            position,
                            verse.getNo(),
                            verse.getSurahNo(),
                            quranItem.section.juzNo,
                            quranItem.surah.transliteration,
                            quranItem.surah.name,
                            verse.getArabicClean(),
                            verse.getTranslation(),
                            verse.getTransliteration(),
                            verse.getMushaf(),
                            "QCF2" + formatPageNumber(verse.getMushafPageNo())
                    );
                    notifyItemChanged(position);
                    break;
                }
            }
            // Reached only when the verse did not match, because a match breaks out of the loop
            // before the count moves on.
            arrayCount++;
        }
    }

    /**
     * Same lookup as openArabicVerse, but over translationOffsets, which are offsets into the
     * translation text. Unlike openArabicVerse, every Arabic type other than 1 and 2 falls into
     * the mushaf text and page font here, so an unknown type still opens a menu.
     */
    public final void openVerseFromTranslation(int position, int index, @NonNull QuranItem quranItem) {
        int arrayCount = 0;
        for (Verse verse : quranItem.verses) {
            // The translation bounds are tested before the Arabic type is looked at. The type
            // therefore only decides which text and font are passed on, never whether a menu
            // opens.
            if (index >= quranItem.verse.translationOffsets.get(arrayCount) && index <= quranItem.verse.translationOffsets.get(arrayCount + 1)) {
                // These empty starting values are always replaced, because the if-chain below ends
                // in an else.
                String arabicText = "";
                String fileName = "";
                if (settings.getArabicText().getType() == 1) {
                    arabicText = verse.getIndoPak();
                    fileName = "mq";
                } else if (settings.getArabicText().getType() == 2){
                    arabicText = verse.getUthmanic();
                    fileName = "kfgqpc_uthman_taha_naskh";
                } else {
                    // The page number of the tapped verse decides the font name here, exactly as
                    // in the type 3 case of openArabicVerse.
                    arabicText = verse.getMushaf();
                    fileName = "QCF2" + formatPageNumber(verse.getMushafPageNo());
                }
                ((QuranActivity) host).showVerseMenu(
                        arrayCount,
                        verse.getVerseId(),
                        position,
                        verse.getNo(),
                        verse.getSurahNo(),
                        quranItem.section.juzNo,
                        quranItem.surah.transliteration,
                        quranItem.surah.name,
                        verse.getArabicClean(),
                        verse.getTranslation(),
                        verse.getTransliteration(),
                        arabicText,
                        fileName
                );
                // As in openArabicVerse, the row is rebound and the loop is left after the first
                // match; an index outside every pair does nothing.
                notifyItemChanged(position);
                break;
            }
            arrayCount++;
        }
    }

    /**
     * Same lookup over transliterationOffsets. As in openVerseFromTranslation, every type other
     * than 1 and 2 uses the mushaf text and page font.
     */
    public final void openVerseFromTransliteration(int position, int index, @NonNull QuranItem quranItem) {
        int arrayCount = 0;
        for (Verse verse : quranItem.verses) {
            // The index is compared only with transliterationOffsets, so it has to be an offset
            // into the transliteration text of this row.
            if (index >= quranItem.verse.transliterationOffsets.get(arrayCount) && index <= quranItem.verse.transliterationOffsets.get(arrayCount + 1)) {
                String arabicText = "";
                String fileName = "";
                if (settings.getArabicText().getType() == 1) {
                    arabicText = verse.getIndoPak();
                    fileName = "mq";
                } else if (settings.getArabicText().getType() == 2){
                    arabicText = verse.getUthmanic();
                    fileName = "kfgqpc_uthman_taha_naskh";
                } else {
                    arabicText = verse.getMushaf();
                    // For a verse on page 604 the font name becomes QCF2604, because
                    // formatPageNumber adds no padding to three-digit numbers.
                    fileName = "QCF2" + formatPageNumber(verse.getMushafPageNo());
                }
                ((QuranActivity) host).showVerseMenu(
                        arrayCount,
                        verse.getVerseId(),
                        position,
                        verse.getNo(),
                        verse.getSurahNo(),
                        quranItem.section.juzNo,
                        quranItem.surah.transliteration,
                        quranItem.surah.name,
                        verse.getArabicClean(),
                        verse.getTranslation(),
                        verse.getTransliteration(),
                        arabicText,
                        fileName
                );
                // notifyItemChanged rebinds only this row, and the same position is the one passed
                // to showVerseMenu.
                notifyItemChanged(position);
                break;
            }
            arrayCount++;
        }
    }

    /**
     * Replaces the rows and the settings together, then redraws everything. The incoming list is
     * copied into a new ArrayList, so later changes to the caller's list do not reach the adapter
     * until the next call. The settings object is kept by reference, and a null items argument
     * makes addAll throw.
     */
    public final void updateItems(List items, SettingsModel settings) {
        this.items = new ArrayList();
        this.items.addAll(items);
        this.settings = settings;
        // Layout type, Arabic type and every row can change at once, so the whole data set is
        // reported as changed rather than single rows.
        this.notifyDataSetChanged();
    }

    /** Rebinds every row with the items and settings it holds. */
    public final void refresh() {
        // Fields such as highlightPosition, highlightOffset and searchResults are plain fields
        // with no notification of their own. Rows show a change to them only after a rebind such
        // as this one.
        this.notifyDataSetChanged();
    }

    /**
     * Builds the holder for a view type. Type 0 always gets the surah header. Every other type
     * gets the holder of the current layout type 1, 2 or 3, and any other layout type falls
     * through to the continuous layout. Listeners are attached here once per holder, not on each
     * bind.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int item) {
        // Checked before the layout type, so a header row's holder never depends on settings.
        if (item == 0) {
            // The header view is whatever c_2.g returns for this layout and parent. Later the same
            // view is cast to LinearLayout, so the layout's root has to be a LinearLayout.
            View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.quran_header_layout, parent, false);
            int id = R.id.bismillah;
            ImageView imageView = (ImageView) ViewFinder.find(id, view);
            // The lookups nest so that each one runs only after the previous one found its view.
            // id always holds the last ID tried, so when a lookup returns null, the exception
            // thrown after the nest names that view's resource.
            if (imageView != null) {
                id = R.id.bismillah_a;
                ImageView imageView1 = (ImageView) ViewFinder.find(id, view);
                if (imageView1 != null) {
                    id = R.id.header_a;
                    ImageView imageView2 = (ImageView) ViewFinder.find(id, view);
                    if (imageView2 != null) {
                        id = R.id.header_b;
                        ImageView imageView3 = (ImageView) ViewFinder.find(id, view);
                        if (imageView3 != null) {
                            id = com.selsavel.android.muslimandquranpro.R.id.info;
                            ImageView imageView4 = (ImageView) ViewFinder.find(id, view);
                            if (imageView4 != null) {
                                id = R.id.layout_info;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.find(id, view);
                                if (relativeLayout != null) {
                                    id = R.id.layout_surah;
                                    LinearLayout linearLayout = (LinearLayout) ViewFinder.find(id, view);
                                    if (linearLayout != null) {
                                        id = R.id.tv_name_arabic;
                                        RoundedBgTextView roundedBgTextView = (RoundedBgTextView) ViewFinder.find(id, view);
                                        if (roundedBgTextView != null) {
                                            id = R.id.tv_surah_name;
                                            RoundedBgTextView roundedBgTextView2 = (RoundedBgTextView) ViewFinder.find(id, view);
                                            if (roundedBgTextView2 != null) {
                                                id = R.id.tv_transliteration;
                                                RoundedBgTextView roundedBgTextView3 = (RoundedBgTextView) ViewFinder.find(id, view);
                                                if (roundedBgTextView3 != null) {
                                                    // The root view is passed first, followed by the
                                                    // child views in lookup order. The binding
                                                    // constructor's parameter order is what ties each
                                                    // view to its field.
                                                    LinearLayout linearLayout2 = (LinearLayout) view;
                                                    CalendarEventItemBinding binding1 = new CalendarEventItemBinding(linearLayout2, imageView, imageView1, imageView2, imageView3, imageView4, relativeLayout, linearLayout, roundedBgTextView, roundedBgTextView2, roundedBgTextView3);
                                                    // The one click listener goes on binding.dayText and
                                                    // receives code 16, this adapter and the new holder.
                                                    SurahHeaderViewHolder holder1 = new SurahHeaderViewHolder(this, binding1);
                                                    ((ImageView) holder1.binding.dayText).setOnClickListener(new ClickDispatcher(16, this, holder1));
                                                    return holder1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup above returned null. For example, if the header layout
            // had no info image, the message would end with that view's resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                    .getResourceName(id)));
        }
        // Layout type 1 uses quran_verse_layout, whose content view is a LinearLayout. Layout type
        // 2 looks up the same ID as a RelativeLayout, so the two layout files are not
        // interchangeable.
        if (settings.getLayoutType() == 1) {
            View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.quran_verse_layout, parent, false);
            int id = R.id.bookmark;
            RelativeLayout relativeLayout1 = (RelativeLayout) ViewFinder.find(id, view);
            if (relativeLayout1 != null) {
                id = R.id.bookmarkIcon;
                ImageView imageView5 = (ImageView) ViewFinder.find(id, view);
                if (imageView5 != null) {
                    id = com.selsavel.android.muslimandquranpro.R.id.content;
                    LinearLayout linearLayout3 = (LinearLayout) ViewFinder.find(id, view);
                    if (linearLayout3 != null) {
                        id = com.selsavel.android.muslimandquranpro.R.id.controllers;
                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.find(id, view);
                        if (relativeLayout2 != null) {
                            id = R.id.copy;
                            RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.find(id, view);
                            if (relativeLayout3 != null) {
                                id = R.id.copyIcon;
                                ImageView imageView6 = (ImageView) ViewFinder.find(id, view);
                                if (imageView6 != null) {
                                    id = R.id.downloadProgress;
                                    CircularProgressBar circularProgressBar = (CircularProgressBar) ViewFinder.find(id, view);
                                    if (circularProgressBar != null) {
                                        id = R.id.highlight;
                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewFinder.find(id, view);
                                        if (relativeLayout4 != null) {
                                            id = R.id.highlightIcon;
                                            ImageView imageView7 = (ImageView) ViewFinder.find(id, view);
                                            if (imageView7 != null) {
                                                id = R.id.layout_number;
                                                LinearLayout linearLayout4 = (LinearLayout) ViewFinder.find(id, view);
                                                if (linearLayout4 != null) {
                                                    id = R.id.layout_ruku_view;
                                                    LinearLayout linearLayout5 = (LinearLayout) ViewFinder.find(id, view);
                                                    if (linearLayout5 != null) {
                                                        id = R.id.layout_signs;
                                                        LinearLayout linearLayout6 = (LinearLayout) ViewFinder.find(id, view);
                                                        if (linearLayout6 != null) {
                                                            id = R.id.layout_translation;
                                                            LinearLayout linearLayout7 = (LinearLayout) ViewFinder.find(id, view);
                                                            if (linearLayout7 != null) {
                                                                id = R.id.left_controllers;
                                                                LinearLayout linearLayout8 = (LinearLayout) ViewFinder.find(id, view);
                                                                if (linearLayout8 != null) {
                                                                    id = R.id.mark;
                                                                    ImageView imageView8 = (ImageView) ViewFinder.find(id, view);
                                                                    if (imageView8 != null) {
                                                                        id = R.id.note;
                                                                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewFinder.find(id, view);
                                                                        if (relativeLayout5 != null) {
                                                                            id = R.id.noteIcon;
                                                                            ImageView imageView9 = (ImageView) ViewFinder.find(id, view);
                                                                            if (imageView9 != null) {
                                                                                id = R.id.pause;
                                                                                RelativeLayout relativeLayout6 = (RelativeLayout) ViewFinder.find(id, view);
                                                                                if (relativeLayout6 != null) {
                                                                                    id = R.id.pauseIcon;
                                                                                    ImageView imageView10 = (ImageView) ViewFinder.find(id, view);
                                                                                    if (imageView10 != null) {
                                                                                        id = R.id.playIcon;
                                                                                        ImageView imageView11 = (ImageView) ViewFinder.find(id, view);
                                                                                        if (imageView11 != null) {
                                                                                            id = R.id.playStop;
                                                                                            RelativeLayout relativeLayout7 = (RelativeLayout) ViewFinder.find(id, view);
                                                                                            if (relativeLayout7 != null) {
                                                                                                id = R.id.read;
                                                                                                TextView textView = (TextView) ViewFinder.find(id, view);
                                                                                                if (textView != null) {
                                                                                                    id = R.id.separator;
                                                                                                    View separator = ViewFinder.find(id, view);
                                                                                                    if (separator != null) {
                                                                                                        id = R.id.share;
                                                                                                        RelativeLayout relativeLayout8 = (RelativeLayout) ViewFinder.find(id, view);
                                                                                                        if (relativeLayout8 != null) {
                                                                                                            id = R.id.shareIcon;
                                                                                                            ImageView imageView12 = (ImageView) ViewFinder.find(id, view);
                                                                                                            if (imageView12 != null) {
                                                                                                                id = R.id.obbetro;
                                                                                                                RelativeLayout relativeLayout9 = (RelativeLayout) ViewFinder.find(id, view);
                                                                                                                if (relativeLayout9 != null) {
                                                                                                                    id = R.id.obbetroIcon;
                                                                                                                    ImageView imageView13 = (ImageView) ViewFinder.find(id, view);
                                                                                                                    if (imageView13 != null) {
                                                                                                                        id = R.id.tv_arabic_txt;
                                                                                                                        RoundedBgTextView roundedBgTextView4 = (RoundedBgTextView) ViewFinder.find(id, view);
                                                                                                                        if (roundedBgTextView4 != null) {
                                                                                                                            id = R.id.tv_end_num;
                                                                                                                            TextView textView2 = (TextView) ViewFinder.find(id, view);
                                                                                                                            if (textView2 != null) {
                                                                                                                                id = R.id.tv_mid_num;
                                                                                                                                TextView textView3 = (TextView) ViewFinder.find(id, view);
                                                                                                                                if (textView3 != null) {
                                                                                                                                    id = R.id.tv_number;
                                                                                                                                    TextView textView4 = (TextView) ViewFinder.find(id, view);
                                                                                                                                    if (textView4 != null) {
                                                                                                                                        id = R.id.tv_page_no;
                                                                                                                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewFinder.find(id, view);
                                                                                                                                        if (appCompatTextView != null) {
                                                                                                                                            id = R.id.tv_ruku;
                                                                                                                                            TextView textView5 = (TextView) ViewFinder.find(id, view);
                                                                                                                                            if (textView5 != null) {
                                                                                                                                                id = R.id.tv_sign;
                                                                                                                                                TextView textView6 = (TextView) ViewFinder.find(id, view);
                                                                                                                                                if (textView6 != null) {
                                                                                                                                                    id = R.id.tv_top_num;
                                                                                                                                                    TextView textView7 = (TextView) ViewFinder.find(id, view);
                                                                                                                                                    if (textView7 != null) {
                                                                                                                                                        id = R.id.tv_transliteration;
                                                                                                                                                        RoundedBgTextView roundedBgTextView5 = (RoundedBgTextView) ViewFinder.find(id, view);
                                                                                                                                                        if (roundedBgTextView5 != null) {
                                                                                                                                                            id = R.id.word;
                                                                                                                                                            RelativeLayout relativeLayout10 = (RelativeLayout) ViewFinder.find(id, view);
                                                                                                                                                            if (relativeLayout10 != null) {
                                                                                                                                                                id = R.id.wordIcon;
                                                                                                                                                                ImageView imageView14 = (ImageView) ViewFinder.find(id, view);
                                                                                                                                                                if (imageView14 != null) {
                                                                                                                                                                    // As in the header, the root is cast to
                                                                                                                                                                    // RelativeLayout and handed to ItemLayoutBinding
                                                                                                                                                                    // ahead of the child views, in lookup order.
                                                                                                                                                                    RelativeLayout relativeLayout11 = (RelativeLayout) view;
                                                                                                                                                                    ItemLayoutBinding binding = new ItemLayoutBinding(relativeLayout11, relativeLayout1, imageView5, linearLayout3, relativeLayout2, relativeLayout3, imageView6, circularProgressBar, relativeLayout4, imageView7, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, imageView8, relativeLayout5, imageView9, relativeLayout6, imageView10, imageView11, relativeLayout7, textView, separator, relativeLayout8, imageView12, relativeLayout9, imageView13, roundedBgTextView4, textView2, textView3, textView4, appCompatTextView, textView5, textView6, textView7, roundedBgTextView5, relativeLayout10, imageView14);
                                                                                                                                                                    QuranVerseViewHolder2 holder2 = new QuranVerseViewHolder2(this, binding);
                                                                                                                                                                    // binding is read back from the holder, so the
                                                                                                                                                                    // listeners go on the views the holder itself keeps.
                                                                                                                                                                    binding = holder2.binding;
                                                                                                                                                                    // Eleven views get a QuranItemClickListener2, one
                                                                                                                                                                    // each, with codes 0 to 10. The listener objects
                                                                                                                                                                    // differ only in that code, together with the shared
                                                                                                                                                                    // adapter and holder.
                                                                                                                                                                    binding.fifthContainer.setOnClickListener(new QuranItemClickListener2(this, holder2, 0));
                                                                                                                                                                    binding.seventhContainer.setOnClickListener(new QuranItemClickListener2(this, holder2, 2));
                                                                                                                                                                    binding.secondContainer.setOnClickListener(new QuranItemClickListener2(this, holder2, 3));
                                                                                                                                                                    binding.headerLayout.setOnClickListener(new QuranItemClickListener2(this, holder2, 4));
                                                                                                                                                                    binding.fourthContainer.setOnClickListener(new QuranItemClickListener2(this, holder2, 5));
                                                                                                                                                                    binding.titleText.setOnClickListener(new QuranItemClickListener2(this, holder2, 6));
                                                                                                                                                                    binding.thirdIcon.setOnClickListener(new QuranItemClickListener2(this, holder2, 7));
                                                                                                                                                                    binding.ninthContainer.setOnClickListener(new QuranItemClickListener2(this, holder2, 8));
                                                                                                                                                                    binding.contentPanel.setOnClickListener(new QuranItemClickListener2(this, holder2, 9));
                                                                                                                                                                    binding.thirdContainer.setOnClickListener(new QuranItemClickListener2(this, holder2, 1));
                                                                                                                                                                    binding.eighthContainer.setOnClickListener(new QuranItemClickListener2(this, holder2, 10));
                                                                                                                                                                    return holder2;
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Same missing-view report, here for layout type 1.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                    .getResourceName(id)));
        }
        // Layout type 2 uses quran_column_layout. Compared with type 1, its content view is a
        // RelativeLayout, and it also looks up detail, separator1, separator2 and
        // tv_transliteration1 before building VerseItemBinding.
        if (settings.getLayoutType() == 2) {
            View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.quran_column_layout, parent, false);
            int id = R.id.bookmark;
            RelativeLayout relativeLayout12 = (RelativeLayout) ViewFinder.find(id, view);
            if (relativeLayout12 != null) {
                id = R.id.bookmarkIcon;
                ImageView imageView15 = (ImageView) ViewFinder.find(id, view);
                if (imageView15 != null) {
                    id = com.selsavel.android.muslimandquranpro.R.id.content;
                    RelativeLayout relativeLayout13 = (RelativeLayout) ViewFinder.find(id, view);
                    if (relativeLayout13 != null) {
                        id = com.selsavel.android.muslimandquranpro.R.id.controllers;
                        RelativeLayout relativeLayout14 = (RelativeLayout) ViewFinder.find(id, view);
                        if (relativeLayout14 != null) {
                            id = R.id.copy;
                            RelativeLayout relativeLayout15 = (RelativeLayout) ViewFinder.find(id, view);
                            if (relativeLayout15 != null) {
                                id = R.id.copyIcon;
                                ImageView imageView16 = (ImageView) ViewFinder.find(id, view);
                                if (imageView16 != null) {
                                    id = R.id.detail;
                                    LinearLayout linearLayout9 = (LinearLayout) ViewFinder.find(id, view);
                                    if (linearLayout9 != null) {
                                        id = R.id.downloadProgress;
                                        CircularProgressBar circularProgressBar1 = (CircularProgressBar) ViewFinder.find(id, view);
                                        if (circularProgressBar1 != null) {
                                            id = R.id.highlight;
                                            RelativeLayout relativeLayout16 = (RelativeLayout) ViewFinder.find(id, view);
                                            if (relativeLayout16 != null) {
                                                id = R.id.highlightIcon;
                                                ImageView imageView17 = (ImageView) ViewFinder.find(id, view);
                                                if (imageView17 != null) {
                                                    id = R.id.layout_number;
                                                    LinearLayout linearLayout10 = (LinearLayout) ViewFinder.find(id, view);
                                                    if (linearLayout10 != null) {
                                                        id = R.id.layout_ruku_view;
                                                        LinearLayout linearLayout11 = (LinearLayout) ViewFinder.find(id, view);
                                                        if (linearLayout11 != null) {
                                                            id = R.id.layout_signs;
                                                            LinearLayout linearLayout12 = (LinearLayout) ViewFinder.find(id, view);
                                                            if (linearLayout12 != null) {
                                                                id = R.id.layout_translation;
                                                                LinearLayout linearLayout13 = (LinearLayout) ViewFinder.find(id, view);
                                                                if (linearLayout13 != null) {
                                                                    id = R.id.left_controllers;
                                                                    LinearLayout linearLayout14 = (LinearLayout) ViewFinder.find(id, view);
                                                                    if (linearLayout14 != null) {
                                                                        id = R.id.mark;
                                                                        ImageView imageView18 = (ImageView) ViewFinder.find(id, view);
                                                                        if (imageView18 != null) {
                                                                            id = R.id.note;
                                                                            RelativeLayout relativeLayout17 = (RelativeLayout) ViewFinder.find(id, view);
                                                                            if (relativeLayout17 != null) {
                                                                                id = R.id.noteIcon;
                                                                                ImageView imageView19 = (ImageView) ViewFinder.find(id, view);
                                                                                if (imageView19 != null) {
                                                                                    id = R.id.pause;
                                                                                    RelativeLayout relativeLayout18 = (RelativeLayout) ViewFinder.find(id, view);
                                                                                    if (relativeLayout18 != null) {
                                                                                        id = R.id.pauseIcon;
                                                                                        ImageView imageView20 = (ImageView) ViewFinder.find(id, view);
                                                                                        if (imageView20 != null) {
                                                                                            id = R.id.playIcon;
                                                                                            ImageView imageView21 = (ImageView) ViewFinder.find(id, view);
                                                                                            if (imageView21 != null) {
                                                                                                id = R.id.playStop;
                                                                                                RelativeLayout relativeLayout19 = (RelativeLayout) ViewFinder.find(id, view);
                                                                                                if (relativeLayout19 != null) {
                                                                                                    id = R.id.read;
                                                                                                    TextView textView8 = (TextView) ViewFinder.find(id, view);
                                                                                                    if (textView8 != null) {
                                                                                                        id = R.id.separator1;
                                                                                                        View separator1 = ViewFinder.find(id, view);
                                                                                                        if (separator1 != null) {
                                                                                                            id = R.id.separator2;
                                                                                                            View separator2 = ViewFinder.find(id, view);
                                                                                                            if (separator2 != null) {
                                                                                                                id = R.id.share;
                                                                                                                RelativeLayout relativeLayout20 = (RelativeLayout) ViewFinder.find(id, view);
                                                                                                                if (relativeLayout20 != null) {
                                                                                                                    id = R.id.shareIcon;
                                                                                                                    ImageView imageView22 = (ImageView) ViewFinder.find(id, view);
                                                                                                                    if (imageView22 != null) {
                                                                                                                        id = R.id.obbetro;
                                                                                                                        RelativeLayout relativeLayout21 = (RelativeLayout) ViewFinder.find(id, view);
                                                                                                                        if (relativeLayout21 != null) {
                                                                                                                            id = R.id.obbetroIcon;
                                                                                                                            ImageView imageView23 = (ImageView) ViewFinder.find(id, view);
                                                                                                                            if (imageView23 != null) {
                                                                                                                                id = R.id.tv_arabic_txt;
                                                                                                                                RoundedBgTextView roundedBgTextView6 = (RoundedBgTextView) ViewFinder.find(id, view);
                                                                                                                                if (roundedBgTextView6 != null) {
                                                                                                                                    id = R.id.tv_end_num;
                                                                                                                                    TextView textView9 = (TextView) ViewFinder.find(id, view);
                                                                                                                                    if (textView9 != null) {
                                                                                                                                        id = R.id.tv_mid_num;
                                                                                                                                        TextView textView10 = (TextView) ViewFinder.find(id, view);
                                                                                                                                        if (textView10 != null) {
                                                                                                                                            id = R.id.tv_number;
                                                                                                                                            TextView textView11 = (TextView) ViewFinder.find(id, view);
                                                                                                                                            if (textView11 != null) {
                                                                                                                                                id = R.id.tv_page_no;
                                                                                                                                                AppCompatTextView appCompatTextView1 = (AppCompatTextView) ViewFinder.find(id, view);
                                                                                                                                                if (appCompatTextView1 != null) {
                                                                                                                                                    id = R.id.tv_ruku;
                                                                                                                                                    TextView textView12 = (TextView) ViewFinder.find(id, view);
                                                                                                                                                    if (textView12 != null) {
                                                                                                                                                        id = R.id.tv_sign;
                                                                                                                                                        TextView textView13 = (TextView) ViewFinder.find(id, view);
                                                                                                                                                        if (textView13 != null) {
                                                                                                                                                            id = R.id.tv_top_num;
                                                                                                                                                            TextView textView14 = (TextView) ViewFinder.find(id, view);
                                                                                                                                                            if (textView14 != null) {
                                                                                                                                                                id = R.id.tv_transliteration;
                                                                                                                                                                RoundedBgTextView roundedBgTextView7 = (RoundedBgTextView) ViewFinder.find(id, view);
                                                                                                                                                                if (roundedBgTextView7 != null) {
                                                                                                                                                                    id = R.id.tv_transliteration1;
                                                                                                                                                                    RoundedBgTextView roundedBgTextView8 = (RoundedBgTextView) ViewFinder.find(id, view);
                                                                                                                                                                    if (roundedBgTextView8 != null) {
                                                                                                                                                                        id = R.id.word;
                                                                                                                                                                        RelativeLayout relativeLayout22 = (RelativeLayout) ViewFinder.find(id, view);
                                                                                                                                                                        if (relativeLayout22 != null) {
                                                                                                                                                                            id = R.id.wordIcon;
                                                                                                                                                                            ImageView imageView24 = (ImageView) ViewFinder.find(id, view);
                                                                                                                                                                            if (imageView24 != null) {
                                                                                                                                                                                RelativeLayout relativeLayout23 = (RelativeLayout) view;
                                                                                                                                                                                VerseItemBinding binding2 = new VerseItemBinding(relativeLayout23, relativeLayout12, imageView15, relativeLayout13, relativeLayout14, relativeLayout15, imageView16, circularProgressBar1, relativeLayout16, imageView17, linearLayout10, linearLayout11, linearLayout12, linearLayout13, linearLayout14, imageView18, relativeLayout17, imageView19, relativeLayout18, imageView20, imageView21, relativeLayout19, textView8, separator1, separator2, relativeLayout20, imageView22, relativeLayout21, imageView23, roundedBgTextView6, textView9, textView10, textView11, appCompatTextView1, textView12, textView13, textView14, roundedBgTextView7, roundedBgTextView8, relativeLayout22, imageView24);
                                                                                                                                                                                // onBindViewHolder calls this holder class's bind
                                                                                                                                                                                // method for layout type 2 rows.
                                                                                                                                                                                QuranVerseViewHolder holder2 = new QuranVerseViewHolder(this, binding2);
                                                                                                                                                                                binding2 = holder2.binding;
                                                                                                                                                                                // VerseActionClickListener2 instances get the codes
                                                                                                                                                                                // 0 to 10, one per view, with the same adapter and
                                                                                                                                                                                // holder in each.
                                                                                                                                                                                binding2.rlTwelfth.setOnClickListener(new VerseActionClickListener2(this, holder2, 4));
                                                                                                                                                                                binding2.rlSixteenth.setOnClickListener(new VerseActionClickListener2(this, holder2, 5));
                                                                                                                                                                                binding2.rlFifth.setOnClickListener(new VerseActionClickListener2(this, holder2, 6));
                                                                                                                                                                                binding2.rlSecond.setOnClickListener(new VerseActionClickListener2(this, holder2, 7));
                                                                                                                                                                                binding2.rlTenth.setOnClickListener(new VerseActionClickListener2(this, holder2, 8));
                                                                                                                                                                                binding2.tvVerse.setOnClickListener(new VerseActionClickListener2(this, holder2, 9));
                                                                                                                                                                                binding2.imgNinth.setOnClickListener(new VerseActionClickListener2(this, holder2, 10));
                                                                                                                                                                                binding2.rlNineteenth.setOnClickListener(new VerseActionClickListener2(this, holder2, 0));
                                                                                                                                                                                binding2.rlEighteenth.setOnClickListener(new VerseActionClickListener2(this, holder2, 1));
                                                                                                                                                                                binding2.rlSeventh.setOnClickListener(new VerseActionClickListener2(this, holder2, 2));
                                                                                                                                                                                binding2.rlThird.setOnClickListener(new VerseActionClickListener2(this, holder2, 3));
                                                                                                                                                                                return holder2;
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Missing-view report for layout type 2.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                    .getResourceName(id)));
        }
        // Layout type 3, the page layout, looks up content and layout_text only to require them;
        // neither is passed to QuranFragmentBinding. The binding gets layout_signs, the Arabic,
        // translation and transliteration text views, and the page number.
        if (settings.getLayoutType() == 3) {
            View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.quran_page_layout, parent, false);
            int id = com.selsavel.android.muslimandquranpro.R.id.content;
            RelativeLayout relativeLayout24 = (RelativeLayout) ViewFinder.find(id, view);
            if (relativeLayout24 != null) {
                id = R.id.layout_signs;
                RelativeLayout relativeLayout25 = (RelativeLayout) ViewFinder.find(id, view);
                if (relativeLayout25 != null) {
                    id = R.id.layout_text;
                    LinearLayout linearLayout15 = (LinearLayout) ViewFinder.find(id, view);
                    if (linearLayout15 != null) {
                        id = R.id.tv_arabic_txt;
                        RoundedBgTextView roundedBgTextView9 = (RoundedBgTextView) ViewFinder.find(id, view);
                        if (roundedBgTextView9 != null) {
                            id = R.id.tv_page_no;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewFinder.find(id, view);
                            if (appCompatTextView2 != null) {
                                id = R.id.tv_translation;
                                RoundedBgTextView roundedBgTextView10 = (RoundedBgTextView) ViewFinder.find(id, view);
                                if (roundedBgTextView10 != null) {
                                    id = R.id.tv_transliteration;
                                    RoundedBgTextView roundedBgTextView11 = (RoundedBgTextView) ViewFinder.find(id, view);
                                    if (roundedBgTextView11 != null) {
                                        RelativeLayout relativeLayout26 = (RelativeLayout) view;
                                        QuranFragmentBinding binding3 = new QuranFragmentBinding(relativeLayout26, relativeLayout25, roundedBgTextView9, appCompatTextView2, roundedBgTextView10, roundedBgTextView11);
                                        VerseTextViewHolder holder3 = new VerseTextViewHolder(this, binding3);
                                        // Touch listeners, not click listeners, go on the three
                                        // text views. Code 0 goes to noResultView, which the bind
                                        // fills with Arabic text; code 1 to topButton, the
                                        // translation; code 2 to components, the transliteration.
                                        // The sign painters in the bind use other codes: 0 for
                                        // translation and 2 for Arabic.
                                        binding3 = holder3.binding;
                                        ((RoundedBgTextView) binding3.noResultView).setOnTouchListener(new QuranTextTouchListener(this, holder3, 0));
                                        ((RoundedBgTextView) binding3.topButton).setOnTouchListener(new QuranTextTouchListener(this, holder3, 1));
                                        ((RoundedBgTextView) binding3.components).setOnTouchListener(new QuranTextTouchListener(this, holder3, 2));
                                        return holder3;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Missing-view report for layout type 3.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                    .getResourceName(id)));
        }
        // Any layout type other than 1, 2 and 3 ends here. This is the page layout without content
        // or a page number view, and its holder is QuranItemViewHolder.
        View view = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.quran_continuous_layout, parent, false);
        int id = R.id.layout_signs;
        RelativeLayout relativeLayout27 = (RelativeLayout) ViewFinder.find(id, view);
        if (relativeLayout27 != null) {
            id = R.id.layout_text;
            LinearLayout linearLayout16 = (LinearLayout) ViewFinder.find(id, view);
            if (linearLayout16 != null) {
                id = R.id.tv_arabic_txt;
                RoundedBgTextView roundedBgTextView12 = (RoundedBgTextView) ViewFinder.find(id, view);
                if (roundedBgTextView12 != null) {
                    id = R.id.tv_translation;
                    RoundedBgTextView roundedBgTextView13 = (RoundedBgTextView) ViewFinder.find(id, view);
                    if (roundedBgTextView13 != null) {
                        id = R.id.tv_transliteration;
                        RoundedBgTextView roundedBgTextView14 = (RoundedBgTextView) ViewFinder.find(id, view);
                        if (roundedBgTextView14 != null) {
                            RelativeLayout relativeLayout28 = (RelativeLayout) view;
                            ContinuousBinding binding4 = new ContinuousBinding(relativeLayout28, relativeLayout27, roundedBgTextView12, roundedBgTextView13, roundedBgTextView14);
                            // The three text views get touch listeners with codes 0, 1 and 2, in
                            // the order mainTextView, firstTextView, secondTextView.
                            // QuranItemViewHolder.bindVerse decides what text each one shows.
                            QuranItemViewHolder holder4 = new QuranItemViewHolder(this, binding4);
                            binding4 = holder4.binding;
                            ((RoundedBgTextView) binding4.mainTextView).setOnTouchListener(new QuranTextTouchListener(this, holder4, 0));
                            ((RoundedBgTextView) binding4.firstTextView).setOnTouchListener(new QuranTextTouchListener(this, holder4, 1));
                            ((RoundedBgTextView) binding4.secondTextView).setOnTouchListener(new QuranTextTouchListener(this, holder4, 2));
                            return holder4;
                        }
                    }
                }
            }
        }
        // Missing-view report for the continuous layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(id)));
    }

    /**
     * Fills the holder at position index. Header rows are filled here in one of two styles. Verse
     * rows of layout types 1 and 2 and of the continuous layout are handed to their holder's own
     * bind method. Page-layout rows are filled here. Each verse branch casts the holder to the
     * class that onCreateViewHolder made for the same layout type.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        if (getItemViewType(index) == 0) {
            QuranItem quranItem1;
            SurahHeaderViewHolder holder1 = (SurahHeaderViewHolder)holder;
            quranItem1 = (QuranItem)items.get(index);
            CalendarEventItemBinding binding = holder1.binding;
            // Settings, glyph codes and surah names are read through the holder's adapter. That
            // adapter is this one, because onCreateViewHolder passes this to every holder.
            SettingsModel settings = holder1.adapter.settings;
            int[] surahGlyphCodes = holder1.adapter.surahGlyphCodes;
            ArrayList surahNames = holder1.adapter.surahNames;
            // The single-surah style is used when the row's section has the surah number in its
            // title and the layout type is not 4. Layout type 4, and sections without the surah in
            // the title, take the combined surah and juz style below. Only 4 is excluded here,
            // while onCreateViewHolder sends every type other than 1 to 3 to the continuous
            // layout.
            if (settings.getLayoutType() != 4 && quranItem1.section.hasSurahNoInTitle) {
                SpannableStringBuilder text1;
                SpannableStringBuilder text2 = new SpannableStringBuilder();
                // For example, surah number 2 and transliteration "N" give "2-N".
                text2.append(String.valueOf(quranItem1.surah.no)).append("-").append(quranItem1.surah.transliteration);
                text1 = new SpannableStringBuilder();
                // Type 1 shows the name as text from surahNames. Any other type draws a single
                // glyph from surahGlyphCodes, enlarged three times. Both index with
                // surah.no - 1, so a surah number of 0, or one beyond the lists, throws.
                if (holder1.adapter.settings.getArabicText().getType() == 1)
                    text1.append((CharSequence) surahNames.get(quranItem1.surah.no - 1));
                else {
                    text1.append(new String(Character.toChars(surahGlyphCodes[quranItem1.surah.no - 1])));
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(3F);
                    // Flag 0 is passed to setSpan. The size span ends at text1.length(), so it
                    // covers every char that Character.toChars returned for the code point.
                    text1.setSpan(relativeSizeSpan, 0, text1.length(), 0);
                }
                // The first two tests require the current result to be on this row and read it at
                // QuranActivity.currentSearchIndex; type 0 fills the Latin line and type 1 fills
                // the name. Otherwise, any type 0 match on the row marks the Latin line with
                // unfill, and failing that, a type 1 match marks the name. Because of the else-if
                // chain, at most one of the two lines is marked in one bind.
                if (holder1.adapter.searchResults != null && holder1.adapter.highlightPosition == index && ((ElvoLioItem)holder1.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 0) {
                    // The span covers the whole Latin line. That line always holds at least the
                    // surah number and a dash, so the range is never empty.
                    Annotation annotation1 = new Annotation("key", "fill");
                    text2.setSpan(annotation1, 0, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (holder1.adapter.searchResults != null && holder1.adapter.highlightPosition == index && ((ElvoLioItem)holder1.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 1) {
                    Annotation annotation2 = new Annotation("key", "fill");
                    text1.setSpan(annotation2, 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (holder1.adapter.searchResults != null && containsMatch(index, 0, holder1.adapter.searchResults)) {
                    Annotation annotation3 = new Annotation("key", "unfill");
                    text2.setSpan(annotation3, 0, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (holder1.adapter.searchResults != null && containsMatch(index, 1, holder1.adapter.searchResults)) {
                    Annotation annotation4 = new Annotation("key", "unfill");
                    text1.setSpan(annotation4, 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The binding fields are reached through casts that match the view classes found
                // by the lookups: selectView, rootLayout and nameText as rounded text views,
                // rootView and line2 as images.
                RoundedBgTextView moreText = (RoundedBgTextView) binding.selectView;
                ImageView eventIcon = (ImageView) binding.rootView;
                ImageView iconView = (ImageView) binding.line2;
                // selectView takes the Latin line. The Arabic title set next is the surah name, a
                // space and the number in Arabic-locale digits, all passed through
                // core.HomeUtils.toExtendedArabicDigits.
                moreText.setText(text2);
                ((RoundedBgTextView) binding.rootLayout).setText(core.HomeUtils.toExtendedArabicDigits(quranItem1.surah.name + " " + toArabicDigits(quranItem1.surah.no)));
                ((RoundedBgTextView) binding.nameText).setText(text1);
                // Surahs 1 and 9 hide both header icons, and every other value shows them.
                // Both branches set the visibility explicitly, so a recycled holder never keeps
                // the previous row's choice.
                if (quranItem1.surah.no != 1 && quranItem1.surah.no != 9) {
                    iconView.setVisibility(View.VISIBLE);
                    eventIcon.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);
                    eventIcon.setVisibility(View.GONE);
                }
            } else {
                // The combined style writes a surah part, a juz part or both into three builders:
                // text1 is the Arabic title, text2 the Latin line, and text3 the name or glyph.
                PageState state;
                LinearLayout avatarView;
                ImageView eventIcon;
                ImageView iconView;
                // The avatar view is shown only for a playing section. The icons inside it follow
                // the same surah 1 and 9 rule as above.
                if (!quranItem1.section.hasSurahNoInTitle) {
                    ((LinearLayout) binding.moreText).setVisibility(View.GONE);
                } else {
                    avatarView = (LinearLayout) binding.moreText;
                    eventIcon = (ImageView) binding.rootView;
                    iconView = (ImageView) binding.line2;
                    avatarView.setVisibility(View.VISIBLE);
                    if (quranItem1.surah.no != 1 && quranItem1.surah.no != 9) {
                        iconView.setVisibility(View.VISIBLE);
                        eventIcon.setVisibility(View.VISIBLE);
                    } else {
                        iconView.setVisibility(View.GONE);
                        eventIcon.setVisibility(View.GONE);
                    }
                }
                // If the section shows neither the surah nor the juz, the method returns here,
                // before any of the three text views is given new text.
                state = quranItem1.section;
                if (!state.hasSurahNoInTitle && !state.hasJuzNoInTitle) {
                    return;
                }
                SpannableStringBuilder text2 = new SpannableStringBuilder();
                SpannableStringBuilder text1 = new SpannableStringBuilder();
                SpannableStringBuilder text3 = new SpannableStringBuilder();
                // text3 is built whenever this point is reached, even when only the juz is shown,
                // so the name view always gets the surah name or glyph in this style.
                if (holder1.adapter.settings.getArabicText().getType() == 1)
                    text3.append((CharSequence) surahNames.get(quranItem1.surah.no - 1));
                else {
                    text3.append(new String(Character.toChars(surahGlyphCodes[quranItem1.surah.no - 1])));
                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(3F);
                    text3.setSpan(relativeSizeSpan, 0, text3.length(), 0);
                }
                // The surah part and its search marks are added only here. They follow the same
                // order as in the first style, with text3 taking the place of the name line.
                if (quranItem1.section.hasSurahNoInTitle) {
                    text1.append(core.HomeUtils.toExtendedArabicDigits(quranItem1.surah.name + toArabicDigits(quranItem1.surah.no)));
                    text2.append(String.valueOf(quranItem1.surah.no)).append("-").append(quranItem1.surah.transliteration);
                    if (holder1.adapter.searchResults != null && holder1.adapter.highlightPosition == index && ((ElvoLioItem)holder1.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 0) {
                        Annotation annotation1 = new Annotation("key", "fill");
                        text2.setSpan(annotation1, 0, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (holder1.adapter.searchResults != null && holder1.adapter.highlightPosition == index && ((ElvoLioItem)holder1.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 1) {
                        Annotation annotation2 = new Annotation("key", "fill");
                        text3.setSpan(annotation2, 0, text3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (holder1.adapter.searchResults != null && containsMatch(index, 0, holder1.adapter.searchResults)) {
                        Annotation annotation3 = new Annotation("key", "unfill");
                        text2.setSpan(annotation3, 0, text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (holder1.adapter.searchResults != null && containsMatch(index, 1, holder1.adapter.searchResults)) {
                        Annotation annotation4 = new Annotation("key", "unfill");
                        text3.setSpan(annotation4, 0, text3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                if (quranItem1.section.hasJuzNoInTitle) {
                    // " / " is added only when the surah part was written, which happens only for
                    // a playing section. For a playing, loaded, highlighted section with
                    // surah 2, juzNo 1 and endJuzNo 3, the Latin line reads "2-name /
                    // Juz 1-3".
                    if (!text1.toString().isEmpty()) {
                        // Only text1 is tested. It is non-empty exactly when the surah part ran,
                        // because that part always adds at least the surah number, so both lines
                        // get the separator together.
                        text1.append(" / ");
                        text2.append(" / ");
                    }
                    if (quranItem1.section.hasMultipleJuzInPage) {
                        // The Arabic line joins the literal Arabic prefix with juzNo and endJuzNo
                        // in Arabic-locale digits, then passes the whole string through
                        // toExtendedArabicDigits. For juzNo 29 and endJuzNo 30 the Latin line gets
                        // "Juz 29-30".
                        text1.append(core.HomeUtils.toExtendedArabicDigits("جزء" + toArabicDigits(quranItem1.section.juzNo) + "-" + toArabicDigits(quranItem1.section.endJuzNo)));
                        text2.append("Juz ").append(String.valueOf(quranItem1.section.juzNo)).append("-").append(String.valueOf(quranItem1.section.endJuzNo));
                    } else {
                        // Without hasMultipleJuzInPage only juzNo is shown, e.g. "Juz 1"; endJuzNo
                        // is left out.
                        text1.append(core.HomeUtils.toExtendedArabicDigits("جزء".concat(toArabicDigits(quranItem1.section.juzNo))));
                        text2.append("Juz ").append(String.valueOf(quranItem1.section.juzNo));
                    }
                }
                ((RoundedBgTextView) binding.selectView).setText(text2);
                ((RoundedBgTextView) binding.rootLayout).setText(text1);
                ((RoundedBgTextView) binding.nameText).setText(text3);
            }
        } else if (settings.getLayoutType() == 1) {
            ((QuranVerseViewHolder2) holder).bindVerse((QuranItem) items.get(index), index);
        } else if (settings.getLayoutType() == 2) {
            ((QuranVerseViewHolder) holder).bind((QuranItem) items.get(index), index);
        } else if (settings.getLayoutType() != 3) {
            ((QuranItemViewHolder) holder).bindVerse((QuranItem) items.get(index), index);
        } else {
            // Page layout, layout type 3. Whether each of the three text views is shown, and its
            // font size, come from the static QuranActivity.settings. The Arabic type comes from
            // this adapter's settings, and the two objects are read separately.
            VerseTextViewHolder holder3;
            QuranItem quranItem2;
            holder3 = (VerseTextViewHolder)holder;
            quranItem2 = (QuranItem)this.items.get(index);
            QuranFragmentBinding binding = holder3.binding;
            Context context = holder3.adapter.context;
            // Translation block. The row text is the item's verse.translation, and its search
            // marks come from type 3 results on this row.
            if (QuranActivity.settings.getTranslationText().isDisplay()) {
                RoundedBgTextView translatedTextView1 = (RoundedBgTextView) binding.topButton;
                translatedTextView1.setVisibility(View.VISIBLE);
                SpannableStringBuilder text2 = new SpannableStringBuilder();
                text2.append(quranItem2.verse.translation);
                // Every type 3 match on this row gets an unfill span over its start and end range.
                // Those ranges have to lie within the row text, because setSpan throws on bounds
                // outside it.
                if (holder3.adapter.searchResults != null) {
                    for (ElvoLioItem item1 : (List<ElvoLioItem>) holder3.adapter.filterMatchesByType(index, 3, holder3.adapter.searchResults)) {
                        Annotation annotation = new Annotation("key", "unfill");
                        text2.setSpan(annotation, item1.getStartRange(), item1.getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // The current result gets a fill span only when it is on this row, is of type 3
                // and has a sub-index equal to highlightOffset. The fill span then lies over the
                // unfill span already set for the same range.
                if (holder3.adapter.searchResults != null && holder3.adapter.highlightPosition == index && ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 3 && ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getSubIndex() == holder3.adapter.highlightOffset) {
                    Annotation annotation = new Annotation("key", "fill");
                    text2.setSpan(annotation, ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getStartRange(), ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // With no search active, each verse's span is found by adding up the translation
                // lengths in verse order. This assumes the row text is those texts joined with
                // nothing between them. For lengths 12 and 20, the spans are 0 to 12 and 12 to 32.
                if (holder3.adapter.searchResults == null) {
                    int count = 0;
                    for (Verse verse : quranItem2.verses) {
                        int startRange = count;
                        count += verse.getTranslation().length();
                        // The verse matching highlightVerseNo and highlightSurahNo takes the fixed
                        // colour pair and skips its stored colours. Any other verse with
                        // isHighlight uses its stored background and foreground strings, which
                        // Color.parseColor has to accept or it throws.
                        if (verse.getNo() == holder3.adapter.highlightVerseNo && quranItem2.surah.no == holder3.adapter.highlightSurahNo) {
                            BackgroundColorSpan bgColorSpan1 = new BackgroundColorSpan(Color.parseColor("#ffe9be"));
                            text2.setSpan(bgColorSpan1, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ForegroundColorSpan foColorSpan1 = new ForegroundColorSpan(Color.parseColor("#6c4d11"));
                            text2.setSpan(foColorSpan1, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (verse.isHighlight() && holder3.adapter.searchResults == null) {
                            BackgroundColorSpan bgColorSpan2 = new BackgroundColorSpan(Color.parseColor(verse.getBgColor()));
                            text2.setSpan(bgColorSpan2, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ForegroundColorSpan foColorSpan2 = new ForegroundColorSpan(Color.parseColor(verse.getFgColor()));
                            text2.setSpan(foColorSpan2, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                // The size is set before getTextMetricsParamsCompat is read on the next line. The
                // prepared text therefore matches the params the view measures with, which
                // setTextFuture relies on.
                translatedTextView1.setTextSize(QuranActivity.settings.getTranslationText().getFont());
                translatedTextView1.setTextFuture(TextFutureUtils.create(text2, translatedTextView1.getTextMetricsParamsCompat()));
            } else {
                ((RoundedBgTextView) binding.topButton).setVisibility(View.GONE);
            }

            // Transliteration block. It follows the same steps as the translation block, using
            // type 4 results and the verse transliteration lengths.
            if (QuranActivity.settings.getTransliterationText().isDisplay()) {
                RoundedBgTextView transliterationTextView2 = (RoundedBgTextView) binding.components;
                transliterationTextView2.setVisibility(View.VISIBLE);
                SpannableStringBuilder text1 = new SpannableStringBuilder();
                text1.append(quranItem2.verse.transliteration);
                if (holder3.adapter.searchResults != null) {
                    for (ElvoLioItem item1 : (List<ElvoLioItem>) holder3.adapter.filterMatchesByType(index, 4, holder3.adapter.searchResults)) {
                        Annotation annotation = new Annotation("key", "unfill");
                        text1.setSpan(annotation, item1.getStartRange(), item1.getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                if (holder3.adapter.searchResults != null && holder3.adapter.highlightPosition == index && ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 4 && ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getSubIndex() == holder3.adapter.highlightOffset) {
                    Annotation annotation = new Annotation("key", "fill");
                    text1.setSpan(annotation, ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getStartRange(), ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // With transliterations of 30, 45 and 18 characters, the spans are 0 to 30, 30 to
                // 75 and 75 to 93.
                if (holder3.adapter.searchResults == null) {
                    int count = 0;
                    for (Verse verse : quranItem2.verses) {
                        int startRange = count;
                        count += verse.getTransliteration().length();
                        if (verse.getNo() == holder3.adapter.highlightVerseNo && quranItem2.surah.no == holder3.adapter.highlightSurahNo) {
                            BackgroundColorSpan bgColorSpan1 = new BackgroundColorSpan(Color.parseColor("#ffe9be"));
                            text1.setSpan(bgColorSpan1, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ForegroundColorSpan foColorSpan1 = new ForegroundColorSpan(Color.parseColor("#6c4d11"));
                            text1.setSpan(foColorSpan1, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (verse.isHighlight() && holder3.adapter.searchResults == null) {
                            BackgroundColorSpan bgColorSpan2 = new BackgroundColorSpan(Color.parseColor(verse.getBgColor()));
                            text1.setSpan(bgColorSpan2, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ForegroundColorSpan foColorSpan2 = new ForegroundColorSpan(Color.parseColor(verse.getFgColor()));
                            text1.setSpan(foColorSpan2, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }

                transliterationTextView2.setTextSize(QuranActivity.settings.getTransliterationText().getFont());
                transliterationTextView2.setTextFuture(TextFutureUtils.create(text1, transliterationTextView2.getTextMetricsParamsCompat()));
            } else {
                ((RoundedBgTextView) binding.components).setVisibility(View.GONE);
            }

            // Arabic block. The size is set first for every Arabic type. Types 1 and 2 also set
            // one typeface on the view, while any other type gives each verse its own page font
            // through spans. All three use type 2 results for their search marks.
            if (QuranActivity.settings.getArabicText().isDisplay()) {
                RoundedBgTextView arabicTextView = (RoundedBgTextView) binding.noResultView;
                arabicTextView.setVisibility(View.VISIBLE);
                arabicTextView.setTextSize(QuranActivity.settings.getArabicText().getFont());
                if (holder3.adapter.settings.getArabicText().getType() == 1) {
                    // Type 1 uses the font resource mq and the IndoPak text. The typeface is set
                    // before the metrics params are read, so the prepared text matches it.
                    arabicTextView.setTypeface(ResourcesCompat.getFont(context, R.font.mq));
                    SpannableStringBuilder text1 = new SpannableStringBuilder();
                    text1.append(quranItem2.verse.indoPak);
                    if (holder3.adapter.searchResults != null) {
                        for (ElvoLioItem item1 : (List<ElvoLioItem>) holder3.adapter.filterMatchesByType(index, 2, holder3.adapter.searchResults)) {
                            Annotation annotation = new Annotation("key", "unfill");
                            text1.setSpan(annotation, item1.getStartRange(), item1.getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    if (holder3.adapter.searchResults != null && holder3.adapter.highlightPosition == index && ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 2 && ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getSubIndex() == holder3.adapter.highlightOffset) {
                        Annotation annotation = new Annotation("key", "fill");
                        text1.setSpan(annotation, ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getStartRange(), ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (holder3.adapter.searchResults == null) {
                        int count = 0;
                        for (Verse verse : quranItem2.verses) {
                            int startRange = count;
                            // The lengths come from getIndoPak(), matching the text appended from
                            // verse.indoPak. The spans line up only if that text is the verses'
                            // IndoPak texts joined in order.
                            count += verse.getIndoPak().length();
                            if (verse.getNo() == holder3.adapter.highlightVerseNo && quranItem2.surah.no == holder3.adapter.highlightSurahNo) {
                                BackgroundColorSpan bgColorSpan1 = new BackgroundColorSpan(Color.parseColor("#ffe9be"));
                                text1.setSpan(bgColorSpan1, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ForegroundColorSpan foColorSpan1 = new ForegroundColorSpan(Color.parseColor("#6c4d11"));
                                text1.setSpan(foColorSpan1, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if (verse.isHighlight() && holder3.adapter.searchResults == null) {
                                BackgroundColorSpan bgColorSpan2 = new BackgroundColorSpan(Color.parseColor(verse.getBgColor()));
                                text1.setSpan(bgColorSpan2, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ForegroundColorSpan foColorSpan2 = new ForegroundColorSpan(Color.parseColor(verse.getFgColor()));
                                text1.setSpan(foColorSpan2, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

                    arabicTextView.setTextFuture(TextFutureUtils.create(text1, arabicTextView.getTextMetricsParamsCompat()));
                } else if (holder3.adapter.settings.getArabicText().getType() == 2) {
                    // Type 2 uses the kfgqpc_uthman_taha_naskh font resource with the Uthmanic
                    // text. Its search and colour steps are the same as for type 1.
                    arabicTextView.setTypeface(ResourcesCompat.getFont(context, R.font.kfgqpc_uthman_taha_naskh));

                    // Create SpannableStringBuilder
                    SpannableStringBuilder text1 = new SpannableStringBuilder();
                    text1.append(quranItem2.verse.uthmanic);
                    if (holder3.adapter.searchResults != null) {
                        for (ElvoLioItem item1 : (List<ElvoLioItem>) holder3.adapter.filterMatchesByType(index, 2, holder3.adapter.searchResults)) {
                            Annotation annotation = new Annotation("key", "unfill");
                            text1.setSpan(annotation, item1.getStartRange(), item1.getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    if (holder3.adapter.searchResults != null && holder3.adapter.highlightPosition == index && ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 2 && ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getSubIndex() == holder3.adapter.highlightOffset) {
                        Annotation annotation = new Annotation("key", "fill");
                        text1.setSpan(annotation, ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getStartRange(), ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (holder3.adapter.searchResults == null) {
                        int count = 0;
                        for (Verse verse : quranItem2.verses) {
                            int startRange = count;
                            count += verse.getUthmanic().length();
                            if (verse.getNo() == holder3.adapter.highlightVerseNo && quranItem2.surah.no == holder3.adapter.highlightSurahNo) {
                                BackgroundColorSpan bgColorSpan1 = new BackgroundColorSpan(Color.parseColor("#ffe9be"));
                                text1.setSpan(bgColorSpan1, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ForegroundColorSpan foColorSpan1 = new ForegroundColorSpan(Color.parseColor("#6c4d11"));
                                text1.setSpan(foColorSpan1, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if (verse.isHighlight() && holder3.adapter.searchResults == null) {
                                BackgroundColorSpan bgColorSpan2 = new BackgroundColorSpan(Color.parseColor(verse.getBgColor()));
                                text1.setSpan(bgColorSpan2, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ForegroundColorSpan foColorSpan2 = new ForegroundColorSpan(Color.parseColor(verse.getFgColor()));
                                text1.setSpan(foColorSpan2, startRange, count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }

                    arabicTextView.setTextFuture(TextFutureUtils.create(text1, arabicTextView.getTextMetricsParamsCompat()));
                } else {
                    // Any other Arabic type shows the mushaf text, with one font for each mushaf
                    // page.
                    SpannableStringBuilder text1 = new SpannableStringBuilder();
                    text1.append(quranItem2.verse.mushaf);
                    int count = 0;
                    // Each verse is drawn with the font of its own mushaf page
                    for (Verse verse : quranItem2.verses) {
                        int startRange = count;
                        count += verse.getMushaf().length();
                        String currentPageNo = holder3.adapter.formatPageNumber(verse.getMushafPageNo());
                        // Each verse's font is loaded from a TTF file under
                        // mushafalmadinah_604_fonts/Fonts for 604 Pages in the app's external
                        // Downloads directory; page 5 gives QCF2005.ttf. The file is loaded once
                        // per verse on every bind, so ten verses from one page load that file ten
                        // times.
                        Typeface pageTypeface = Typeface.createFromFile(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/mushafalmadinah_604_fonts/Fonts for 604 Pages/" + "QCF2" + currentPageNo + ".ttf"));
                        // SPAN_EXCLUSIVE_INCLUSIVE lets the span grow with text inserted at its
                        // end. These font spans are set on every bind, with or without a search,
                        // and before any search or colour span.
                        text1.setSpan(new CustomTypefaceSpan(pageTypeface), startRange, count, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }

                    // Search marks on mushaf text use type 2 results, the same type as the other
                    // Arabic texts.
                    if (holder3.adapter.searchResults != null) {
                        for (ElvoLioItem item1 : (List<ElvoLioItem>) holder3.adapter.filterMatchesByType(index, 2, holder3.adapter.searchResults)) {
                            Annotation annotation = new Annotation("key", "unfill");
                            text1.setSpan(annotation, item1.getStartRange(), item1.getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    if (holder3.adapter.searchResults != null && holder3.adapter.highlightPosition == index && ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getType() == 2 && ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getSubIndex() == holder3.adapter.highlightOffset) {
                        Annotation annotation = new Annotation("key", "fill");
                        text1.setSpan(annotation, ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getStartRange(), ((ElvoLioItem)holder3.adapter.searchResults.get(QuranActivity.currentSearchIndex)).getEndRange(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (holder3.adapter.searchResults == null) {
                        // count2 starts again from 0, so the colour spans repeat the verse bounds
                        // found by the font loop instead of going on from its final count.
                        int count2 = 0;
                        for (Verse verse : quranItem2.verses) {
                            int startRange = count2;
                            count2 += verse.getMushaf().length();
                            if (verse.getNo() == holder3.adapter.highlightVerseNo && quranItem2.surah.no == holder3.adapter.highlightSurahNo) {
                                BackgroundColorSpan bgColorSpan1 = new BackgroundColorSpan(Color.parseColor("#ffe9be"));
                                text1.setSpan(bgColorSpan1, startRange, count2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ForegroundColorSpan foColorSpan1 = new ForegroundColorSpan(Color.parseColor("#6c4d11"));
                                text1.setSpan(foColorSpan1, startRange, count2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else if (verse.isHighlight() && holder3.adapter.searchResults == null) {
                                BackgroundColorSpan bgColorSpan2 = new BackgroundColorSpan(Color.parseColor(verse.getBgColor()));
                                text1.setSpan(bgColorSpan2, startRange, count2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ForegroundColorSpan foColorSpan2 = new ForegroundColorSpan(Color.parseColor(verse.getFgColor()));
                                text1.setSpan(foColorSpan2, startRange, count2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    // Unlike types 1 and 2, this branch sets no typeface on the view. The metrics
                    // params therefore use whatever typeface the view already holds, while the
                    // spans carry the page fonts.
                    arabicTextView.setTextFuture(TextFutureUtils.create(text1, arabicTextView.getTextMetricsParamsCompat()));
                }
            } else {
                ((RoundedBgTextView) binding.noResultView).setVisibility(View.GONE);
            }

            // binding.searchLayout is emptied before any sign painter is queued, so views added to
            // it during an earlier bind of this recycled holder are not kept.
            ViewGroup newViewGroup = (RelativeLayout) binding.searchLayout;
            AppCompatTextView pageTextView = (AppCompatTextView) binding.recyclerView;
            newViewGroup.removeAllViews();
            // One VerseSignPainter is queued with post for each shown text view, so it runs on the
            // view's thread after this bind returns. Code 0 is for the translation view, 1 for
            // transliteration and 2 for Arabic, and hidden views get no painter.
            if (QuranActivity.settings.getTranslationText().isDisplay()) {
                ((RoundedBgTextView) binding.topButton).post(new VerseSignPainter(holder3, quranItem2, 0));
            }

            if (QuranActivity.settings.getTransliterationText().isDisplay()) {
                ((RoundedBgTextView) binding.components).post(new VerseSignPainter(holder3, quranItem2, 1));
            }

            if (QuranActivity.settings.getArabicText().isDisplay()) {
                ((RoundedBgTextView) binding.noResultView).post(new VerseSignPainter(holder3, quranItem2, 2));
            }

            // Hidden first, so a recycled holder never keeps the page number of an earlier row. It
            // is shown again only when displayPageNo is 0 or more.
            pageTextView.setVisibility(View.GONE);
            if (quranItem2.section.displayPageNo >= 0) {
                pageTextView.setVisibility(View.VISIBLE);
                // The page text is formatted from the page_no string resource with displayPageNo
                // as its argument. It also goes through setTextFuture with the view's own metrics
                // params.
                pageTextView.setTextFuture(TextFutureUtils.create(context.getString(R.string.page_no, Integer.valueOf(quranItem2.section.displayPageNo)), pageTextView.getTextMetricsParamsCompat()));
            }
        }
    }
}
