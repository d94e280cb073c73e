/*
 * Runs a search over every entry of QuranActivity.quranItems on a background thread and streams
 * matches to the search screen as they are found. Entries without a verse are matched by surah
 * name. Verse entries are matched in Quran text, translation, transliteration and obbetro text,
 * each only while its search flag is on. Per-match items go into state.results, and one summary
 * item per source and verse is passed through publishProgress; onProgressUpdate then adds it to
 * state.items and the result adapter and refreshes the count. onPostExecute marks state.finished
 * and shows either the count or the empty layout. state.query and state.activity must be set
 * before execute, and state.obbetroModels too when the obbetro flag is on.
 */
package elvolio.engine;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.data.model.obbetro.ObbetroModel;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranItem;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioActivity;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.quran.ui.VerseMatchPredicate;

/**
 * Type codes set on ElvoLioItem: 0 surah transliteration, 1 surah Arabic name, 2 Quran text, 3
 * translation, 4 transliteration, 5 obbetro.
 */
public final class ElvoLioTask extends AsyncTask<Void, ElvoLioItem, Void>
{
    /**
     * Shared with the screen. This task writes results, items, resultCount and finished into it
     * while running.
     */
    public final ElvoLioState state;
    /**
     * Chooses the walk: layout type 1 or 2 searches each item's single verse, while any other
     * value searches the item's verses list with running offsets.
     */
    public final SettingsModel settings;


    public ElvoLioTask(ElvoLioState state, SettingsModel settings)
    {
        this.state = state;
        this.settings = settings;
    }


    @Override
    public final void onPreExecute()
    {
    }


    /**
     * Walks quranItems in order with j as the one-based position, so j - 1 is the item index
     * stored on results. The four range counters hold running positions inside the current item
     * and are zeroed after each item.
     */
    @Override
    public final Void doInBackground(Void[] avoid)
    {
        int startRange = 0;
        int arabicStartRange = 0;
        int translationStartRange = 0;
        int transliterationStartRange = 0;

        try
        {
            // Compiled once only to validate the query. An invalid regex such as "(" returns
            // before any item is touched, so results stay empty and onPostExecute shows the empty
            // layout.
            Pattern.compile(state.query);
        } catch (PatternSyntaxException e)
        {
            return null;
        }

        int j = 0;
        for (QuranItem model : QuranActivity.quranItems)
        {
            // Checked before each item, so a cancel from the screen stops the walk before the next
            // entry starts.
            if (isCancelled())
                break;

            j++;
            // An item with no verse is matched only on its surah names. A name match counts as one
            // result pointing at verse 1.
            if (model.verse == null)
            {
                String matchQuery = state.query;
                ArrayList<ElvoLioItem> searchItems = state.results;

                // The query is compiled as a regular expression, not as literal text. An invalid
                // pattern ends the task with no results. The text is lowercased
                // but the query is not, so an upper-case letter in the query never matches.
                Pattern p = Pattern.compile(matchQuery);
                Matcher m = p.matcher(model.surah.transliteration.toLowerCase());

                // A single find is used, so a name counts once no matter how often the pattern
                // occurs in it.
                if (m.find())
                {
                    ElvoLioItem[] globalItems = {new ElvoLioItem()};
                    globalItems[0].setType(0);
                    globalItems[0].setQuery(state.query);
                    globalItems[0].setSurahNo(model.surah.no);
                    globalItems[0].setNoOfMatches(1);
                    globalItems[0].setVerseNo(1);
                    globalItems[0].setEnglishName(model.surah.transliteration);
                    globalItems[0].setArabicName(model.surah.name);
                    globalItems[0].setIndexNumber(j - 1);
                    globalItems[0].setSubIndex(0);
                    state.resultCount = state.resultCount + 1;
                    searchItems.add(globalItems[0]);
                    publishProgress(globalItems);
                }

                // The same pattern is compiled again for the Arabic name. Both names can match,
                // giving two items for one surah.
                p = Pattern.compile(matchQuery);
                m = p.matcher(model.surah.name.toLowerCase());
                if (m.find())
                {
                    ElvoLioItem[] globalItems = {new ElvoLioItem()};
                    globalItems[0].setType(1);
                    globalItems[0].setQuery(state.query);
                    globalItems[0].setSurahNo(model.surah.no);
                    globalItems[0].setNoOfMatches(1);
                    globalItems[0].setVerseNo(1);
                    globalItems[0].setEnglishName(model.surah.transliteration);
                    globalItems[0].setArabicName(model.surah.name);
                    globalItems[0].setIndexNumber(j - 1);
                    globalItems[0].setSubIndex(0);
                    state.resultCount = state.resultCount + 1;
                    searchItems.add(globalItems[0]);
                    publishProgress(globalItems);
                }
            } else
            {
                if (settings.getLayoutType() == 1 || settings.getLayoutType() == 2)
                {
                    if (isCancelled())
                        return null;

                    if (settings.getSearch().isQuranText())
                    {
                        // The query and the lowercased clean Arabic text both pass through
                        // quranSearchForm, so they are compared in the same form.
                        String matchQuery = com.bumptech.glide.SearchAndPlaceUtils.quranSearchForm(state.query);
                        String matchString = com.bumptech.glide.SearchAndPlaceUtils.quranSearchForm(model.verse.arabicClean.toLowerCase());
                        ArrayList<ElvoLioItem> searchItems = state.results;

                        Pattern p = Pattern.compile(matchQuery);
                        Matcher m = p.matcher(matchString);
                        int noOfMatch = 0;
                        // Only the count is kept here. In this layout no per-match items or
                        // character ranges are created for Quran text.
                        while (m.find())
                        {
                            noOfMatch++;
                        }
                        if (noOfMatch > 0)
                        {
                            ElvoLioItem[] globalItems = {new ElvoLioItem()};
                            globalItems[0].setType(2);
                            globalItems[0].setQuery(state.query);
                            globalItems[0].setSurahNo(model.surah.no);
                            globalItems[0].setNoOfMatches(noOfMatch);
                            globalItems[0].setVerseNo(model.verse.no);
                            globalItems[0].setEnglishName(model.surah.transliteration);
                            globalItems[0].setArabicName(model.surah.name);
                            globalItems[0].setIndexNumber(j - 1);
                            globalItems[0].setSubIndex(0);
                            // resultCount grows by matches, not items, so a verse with 3 hits adds
                            // 3 while producing one summary.
                            state.resultCount = state.resultCount + noOfMatch;
                            // Unlike the translation, transliteration and obbetro summaries, this
                            // Arabic summary item is itself stored in state.results.
                            searchItems.add(globalItems[0]);
                            publishProgress(globalItems);
                        }
                    }

                    if (settings.getSearch().isTranslation())
                    {
                        String matchQuery = state.query;
                        // Every "{-}" marker is removed, so text on both sides is searched as one
                        // string: "mercy{-}note" is matched as "mercynote".
                        String matchString = model.verse.translation.replaceAll("\\{-\\}", "").toLowerCase();
                        ArrayList<ElvoLioItem> searchItems = state.results;

                        Pattern p = Pattern.compile(matchQuery);
                        Matcher m = p.matcher(matchString);
                        int noOfSubMatch = 0;
                        // Each hit becomes its own item holding its offsets in the cleaned,
                        // lowercased translation. noOfMatches and subIndex both get the hit's
                        // 0-based position, so the first hit has 0.
                        while (m.find())
                        {
                            int[] subIndexArray = {m.start(), m.end()};
                            ElvoLioItem item = new ElvoLioItem();
                            item.setType(3);
                            item.setQuery(state.query);
                            item.setSurahNo(model.surah.no);
                            item.setNoOfMatches(noOfSubMatch);
                            item.setVerseNo(model.verse.no);
                            item.setEnglishName(model.surah.transliteration);
                            item.setArabicName(model.surah.name);
                            item.setIndexNumber(j - 1);
                            item.setStartRange(subIndexArray[0]);
                            item.setEndRange(subIndexArray[1]);
                            item.setSubIndex(noOfSubMatch);
                            searchItems.add(item);
                            noOfSubMatch++;
                        }
                        // The summary carries the total but is only published, not stored.
                        // state.results therefore holds the per-match items for this source.
                        if (noOfSubMatch > 0)
                        {
                            ElvoLioItem[] globalItems = {new ElvoLioItem()};
                            globalItems[0].setType(3);
                            globalItems[0].setQuery(state.query);
                            globalItems[0].setSurahNo(model.surah.no);
                            globalItems[0].setNoOfMatches(noOfSubMatch);
                            globalItems[0].setVerseNo(model.verse.no);
                            globalItems[0].setEnglishName(model.surah.transliteration);
                            globalItems[0].setArabicName(model.surah.name);
                            globalItems[0].setIndexNumber(j - 1);
                            state.resultCount = state.resultCount + noOfSubMatch;
                            publishProgress(globalItems);
                        }
                    }

                    if (settings.getSearch().isTransliteration())
                    {
                        String matchQuery = state.query;
                        // Same per-match and summary scheme as translation with type 4, run on the
                        // lowercased transliteration with no marker removal.
                        String matchString = model.verse.transliteration.toLowerCase();
                        ArrayList<ElvoLioItem> searchItems = state.results;

                        Pattern p = Pattern.compile(matchQuery);
                        Matcher m = p.matcher(matchString);
                        int noOfSubMatch = 0;
                        while (m.find())
                        {
                            int[] subIndexArray = {m.start(), m.end()};
                            ElvoLioItem item = new ElvoLioItem();
                            item.setType(4);
                            item.setQuery(state.query);
                            item.setSurahNo(model.surah.no);
                            item.setNoOfMatches(noOfSubMatch);
                            item.setVerseNo(model.verse.no);
                            item.setEnglishName(model.surah.transliteration);
                            item.setArabicName(model.surah.name);
                            item.setIndexNumber(j - 1);
                            item.setStartRange(subIndexArray[0]);
                            item.setEndRange(subIndexArray[1]);
                            item.setSubIndex(noOfSubMatch);
                            searchItems.add(item);
                            noOfSubMatch++;
                        }
                        if (noOfSubMatch > 0)
                        {
                            ElvoLioItem[] globalItems = {new ElvoLioItem()};
                            globalItems[0].setType(4);
                            globalItems[0].setQuery(state.query);
                            globalItems[0].setSurahNo(model.surah.no);
                            globalItems[0].setNoOfMatches(noOfSubMatch);
                            globalItems[0].setVerseNo(model.verse.no);
                            globalItems[0].setEnglishName(model.surah.transliteration);
                            globalItems[0].setArabicName(model.surah.name);
                            globalItems[0].setIndexNumber(j - 1);
                            state.resultCount = state.resultCount + noOfSubMatch;
                            publishProgress(globalItems);
                        }
                    }

                    if(settings.getSearch().isObbetro())
                    {
                        int verseId = model.verse.no;
                        int surahId = model.surah.no;

                        // This takes the first obbetro entry the predicate accepts for this surah
                        // and verse. If there is none, the verse yields no obbetro results.
                        ObbetroModel qtm = (ObbetroModel) state.obbetroModels
                                .stream()
                                .filter(new VerseMatchPredicate(verseId, surahId, 2))
                                .findFirst()
                                .orElse(null);

                        if (qtm != null)
                        {
                            // NFD splits an accented letter into its base letter plus a combining
                            // mark, and the replace drops the marks, so "é" in the text is matched
                            // as "e".
                            String str = Normalizer.normalize(qtm.getObbetro(), Normalizer.Form.NFD);
                            String matchString = str.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                            String matchQuery = state.query;

                            Pattern p = Pattern.compile(matchQuery);
                            Matcher m = p.matcher(matchString);

                            int noOfSubMatch = 0;
                            while (m.find())
                            {
                                int[] subIndexArray = {m.start(), m.end()};
                                ElvoLioItem item = new ElvoLioItem();
                                item.setType(5);
                                item.setQuery(state.query);
                                item.setSurahNo(model.surah.no);
                                item.setNoOfMatches(noOfSubMatch);
                                item.setVerseNo(model.verse.no);
                                item.setEnglishName(model.surah.transliteration);
                                item.setArabicName(model.surah.name);
                                // Per-match obbetro items point into state.obbetroModels, while
                                // the summary below uses j - 1 into quranItems.
                                item.setIndexNumber(state.obbetroModels.indexOf(qtm));
                                item.setStartRange(subIndexArray[0]);
                                item.setEndRange(subIndexArray[1]);
                                item.setSubIndex(noOfSubMatch);
                                state.results.add(item);
                                noOfSubMatch++;
                            }
                            if (noOfSubMatch > 0)
                            {
                                ElvoLioItem[] globalItems = {new ElvoLioItem()};
                                globalItems[0].setType(5);
                                globalItems[0].setQuery(state.query);
                                globalItems[0].setSurahNo(model.surah.no);
                                globalItems[0].setNoOfMatches(noOfSubMatch);
                                globalItems[0].setVerseNo(model.verse.no);
                                globalItems[0].setEnglishName(model.surah.transliteration);
                                globalItems[0].setArabicName(model.surah.name);
                                globalItems[0].setIndexNumber(j - 1);
                                state.resultCount = state.resultCount + noOfSubMatch;
                                publishProgress(globalItems);
                            }
                        }
                    }

                    // Checked after all sources of this verse. Returning here ends the run with
                    // nothing more published.
                    if (isCancelled())
                        return null;
                } else
                {
                    // Sub index of transliteration matches, counted across all verses of this item
                    int subRank = 0;
                    // In this branch, offsets run across all of the item's verses: each verse's
                    // hits are shifted by the total text length of the verses before it.
                    for (Verse verse : model.verses)
                    {
                        if (isCancelled())
                            break;

                        int oldStartRange;
                        int arrSize;
                        // startRange advances by the length of the Arabic text in script type 1, 2
                        // or 3. With verse lengths 40 then 35, the second verse spans 40 to 75.
                        // Any other type leaves the offset unchanged, giving an empty span.
                        if (settings.getArabicText().getType() == 1)
                        {
                            arrSize = verse.getIndoPak().length();
                            oldStartRange = startRange + arrSize;
                        } else
                        if (settings.getArabicText().getType() == 2)
                        {
                            arrSize = verse.getUthmanic().length();
                            oldStartRange = startRange + arrSize;
                        } else
                        if (settings.getArabicText().getType() == 3)
                        {
                            arrSize = verse.getMushaf().length();
                            oldStartRange = startRange + arrSize;
                        } else {
                            oldStartRange = startRange;
                        }

                        String matchStringClean;
                        if (settings.getSearch().isQuranText())
                        {
                            String matchQuery = com.bumptech.glide.SearchAndPlaceUtils.quranSearchForm(state.query);
                            String matchString = verse.getArabicClean().toLowerCase();
                            ArrayList<ElvoLioItem> searchItems = state.results;

                            matchStringClean = com.bumptech.glide.SearchAndPlaceUtils.quranSearchForm(matchString);
                            Pattern p = Pattern.compile(matchQuery);
                            Matcher m = p.matcher(matchStringClean);
                            int noOfSubMatch = 0;
                            while (m.find())
                            {
                                // arabicStartRange counts Quran text hits across the item, and the
                                // translation loop below adds to it as well, so the subIndex
                                // stored here is the running total of both at that point.
                                arabicStartRange++;
                                noOfSubMatch++;
                            }
                            if (noOfSubMatch > 0)
                            {
                                ElvoLioItem[] globalItems = {new ElvoLioItem()};
                                globalItems[0].setType(2);
                                globalItems[0].setQuery(state.query);
                                globalItems[0].setSurahNo(model.surah.no);
                                globalItems[0].setNoOfMatches(noOfSubMatch);
                                globalItems[0].setVerseNo(verse.getNo());
                                globalItems[0].setEnglishName(model.surah.transliteration);
                                globalItems[0].setArabicName(model.surah.name);
                                globalItems[0].setIndexNumber(j - 1);
                                globalItems[0].setSubIndex(arabicStartRange);
                                // The summary's range is this verse's Arabic span within the item,
                                // from the offset before this verse to the offset after it.
                                globalItems[0].setStartRange(startRange);
                                globalItems[0].setEndRange(oldStartRange);
                                state.resultCount = state.resultCount + noOfSubMatch;
                                searchItems.add(globalItems[0]);
                                publishProgress(globalItems);
                            }
                        }
                        // Only the text before the first "{-}" is searched and measured, so "the
                        // mercy{-}note" becomes "the mercy". A translation without the marker is
                        // kept whole.
                        String translationClean = verse.getTranslation().toLowerCase().split("\\{-\\}")[0].toLowerCase();
                        // The next verse's offset is computed before matching, so it advances even
                        // while translation search is off.
                        int oldTranslationStartRange = translationStartRange + translationClean.length();
                        if (settings.getSearch().isTranslation())
                        {
                            String regPattern = state.query;
                            Pattern p = Pattern.compile(regPattern);
                            Matcher m = p.matcher(translationClean);
                            int noOfTranslationMatch = 0;
                            while (m.find())
                            {
                                int[] subIndexArray = {m.start(), m.end()};
                                ElvoLioItem item = new ElvoLioItem();
                                item.setType(3);
                                item.setQuery(state.query);
                                item.setSurahNo(model.surah.no);
                                item.setNoOfMatches(noOfTranslationMatch);
                                item.setVerseNo(verse.getNo());
                                item.setEnglishName(model.surah.transliteration);
                                item.setArabicName(model.surah.name);
                                item.setIndexNumber(j - 1);
                                // Shifting by translationStartRange turns a verse-local hit into
                                // an item-wide position. If the earlier verses' texts total 50
                                // characters, a hit at 4..9 is stored as 54..59.
                                item.setStartRange(translationStartRange + subIndexArray[0]);
                                item.setEndRange(translationStartRange + subIndexArray[1]);
                                // Translation hits in this branch always carry subIndex 0; their
                                // position is held in the ranges instead.
                                item.setSubIndex(0);
                                state.results.add(item);
                                noOfTranslationMatch++;
                                arabicStartRange++;
                            }
                            if (noOfTranslationMatch > 0)
                            {
                                ElvoLioItem[] globalItems = {new ElvoLioItem()};
                                globalItems[0].setType(3);
                                globalItems[0].setQuery(state.query);
                                globalItems[0].setSurahNo(model.surah.no);
                                globalItems[0].setNoOfMatches(noOfTranslationMatch);
                                globalItems[0].setVerseNo(verse.getNo());
                                globalItems[0].setEnglishName(model.surah.transliteration);
                                globalItems[0].setArabicName(model.surah.name);
                                globalItems[0].setIndexNumber(j - 1);
                                state.resultCount = state.resultCount + noOfTranslationMatch;
                                publishProgress(globalItems);
                            }
                        }
                        matchStringClean = verse.getTransliteration();
                        // The offset advances whether or not transliteration search is on, keeping
                        // later verses aligned.
                        int oldTransliterationStartRange = transliterationStartRange + matchStringClean.length();
                        if (settings.getSearch().isTransliteration())
                        {
                            String regPattern = state.query;
                            Pattern p = Pattern.compile(regPattern);
                            Matcher m = p.matcher(matchStringClean.toLowerCase());
                            int noOfTranslitMatch = 0;
                            while (m.find())
                            {
                                int[] subIndexArray = {m.start(), m.end()};
                                ElvoLioItem item = new ElvoLioItem();
                                item.setType(4);
                                item.setQuery(state.query);
                                item.setSurahNo(model.surah.no);
                                item.setNoOfMatches(noOfTranslitMatch);
                                item.setVerseNo(verse.getNo());
                                item.setEnglishName(model.surah.transliteration);
                                item.setArabicName(model.surah.name);
                                item.setIndexNumber(j - 1);
                                item.setStartRange(transliterationStartRange + subIndexArray[0]);
                                item.setEndRange(transliterationStartRange + subIndexArray[1]);
                                // subRank keeps counting across verses, so the item's third
                                // transliteration hit has subIndex 2 even when it is the first hit
                                // in its verse.
                                item.setSubIndex(subRank);
                                state.results.add(item);
                                noOfTranslitMatch++;
                                subRank++;
                            }
                            if (noOfTranslitMatch > 0)
                            {
                                ElvoLioItem[] globalItems = {new ElvoLioItem()};
                                globalItems[0].setType(4);
                                globalItems[0].setQuery(state.query);
                                globalItems[0].setSurahNo(model.surah.no);
                                globalItems[0].setNoOfMatches(noOfTranslitMatch);
                                globalItems[0].setVerseNo(verse.getNo());
                                globalItems[0].setEnglishName(model.surah.transliteration);
                                globalItems[0].setArabicName(model.surah.name);
                                globalItems[0].setIndexNumber(j - 1);
                                state.resultCount = state.resultCount + noOfTranslitMatch;
                                publishProgress(globalItems);
                            }
                        }

                        if(settings.getSearch().isObbetro())
                        {
                            int verseId = verse.getNo();
                            int surahId = model.surah.no;

                            ObbetroModel qtm = (ObbetroModel) state.obbetroModels
                                    .stream()
                                    .filter(new VerseMatchPredicate(verseId, surahId, 2))
                                    .findFirst()
                                    .orElse(null);

                            if (qtm != null)
                            {
                                String str = Normalizer.normalize(qtm.getObbetro(), Normalizer.Form.NFD);
                                String matchString = str.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                                String matchQuery = state.query;

                                Pattern p = Pattern.compile(matchQuery);
                                Matcher m = p.matcher(matchString);

                                int noOfSubMatch = 0;
                                while (m.find())
                                {
                                    int[] subIndexArray = {m.start(), m.end()};
                                    ElvoLioItem item = new ElvoLioItem();
                                    item.setType(5);
                                    item.setQuery(state.query);
                                    item.setSurahNo(model.surah.no);
                                    item.setNoOfMatches(noOfSubMatch);
                                    item.setVerseNo(verse.getNo());
                                    item.setEnglishName(model.surah.transliteration);
                                    item.setArabicName(model.surah.name);
                                    // Obbetro hit offsets are not shifted by any running total;
                                    // they stay relative to this verse's obbetro text.
                                    item.setIndexNumber(state.obbetroModels.indexOf(qtm));
                                    item.setStartRange(subIndexArray[0]);
                                    item.setEndRange(subIndexArray[1]);
                                    item.setSubIndex(noOfSubMatch);
                                    state.results.add(item);
                                    noOfSubMatch++;
                                }
                                if (noOfSubMatch > 0)
                                {
                                    ElvoLioItem[] globalItems = {new ElvoLioItem()};
                                    globalItems[0].setType(5);
                                    globalItems[0].setQuery(state.query);
                                    globalItems[0].setSurahNo(model.surah.no);
                                    globalItems[0].setNoOfMatches(noOfSubMatch);
                                    globalItems[0].setVerseNo(verse.getNo());
                                    globalItems[0].setEnglishName(model.surah.transliteration);
                                    globalItems[0].setArabicName(model.surah.name);
                                    globalItems[0].setIndexNumber(j - 1);
                                    state.resultCount = state.resultCount + noOfSubMatch;
                                    publishProgress(globalItems);
                                }
                            }
                        }

                        // A break here skips advancing the offsets, and the outer loop then stops
                        // as well.
                        if (isCancelled())
                            break;

                        // The offsets advance only after every source of this verse has used the
                        // old values.
                        startRange = oldStartRange;
                        translationStartRange = oldTranslationStartRange;
                        transliterationStartRange = oldTransliterationStartRange;
                    }
                }
            }


            // Stops after the current item when cancelled in either layout branch.
            if (isCancelled())
                break;

            // Zeroed so each item's offsets and hit counters start again at 0.
            translationStartRange = 0;
            startRange = 0;
            arabicStartRange = 0;
            transliterationStartRange = 0;
        }

        return null;
    }


    @Override
    public final void onProgressUpdate(ElvoLioItem[] sil)
    {
        super.onProgressUpdate(sil);

        // Runs on the main thread. Only the first element is read because every publishProgress
        // call in doInBackground passes a one-element array.
        state.items.add(sil[0]);
        ElvoLioActivity activity = state.activity;
        // Shows whatever total the background walk has reached so far, which counts matches rather
        // than published items.
        int resultCount = state.resultCount;
        activity.getResultAdapter().addItem(sil[0]);
        TextView countText = (TextView) activity.binding.resultCountText;
        Resources resources = activity.getResources();
        // getQuantityString picks the plural form from resultCount and also inserts it as the
        // format argument.
        countText.setText(resources.getQuantityString(R.plurals.search_result_count, resultCount, resultCount));
    }


    @Override
    public final void onPostExecute(Void aVoid)
    {
        // Set before the early return, so it becomes true whether or not anything matched.
        state.finished = true;
        ElvoLioActivity activity = state.activity;
        int resultCount = state.resultCount;
        ((ProgressBar) activity.binding.progressBar).setVisibility(View.GONE);
        // Emptiness is judged by the adapter, not by resultCount. With no items, the count text
        // keeps its earlier value and the empty layout is shown.
        if (activity.getResultAdapter().getItemCount() == 0)
        {
            ((RelativeLayout) activity.binding.noResultLayout).setVisibility(View.VISIBLE);
            return;
        }
        ((TextView) activity.binding.resultCountText)
                .setText(activity.getResources().getQuantityString(R.plurals.search_result_count, resultCount, resultCount));
    }
}
