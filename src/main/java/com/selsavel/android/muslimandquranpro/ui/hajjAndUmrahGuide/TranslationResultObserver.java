/*
 * Applies a translation response to one of six screens, chosen by kind. Kind 0 is the Hajj and
 * Umrah web view, built through the three-argument constructor. Kinds 1 to 4 are Welverex duas,
 * Ramadan duas, mood duas and hadith content, and any other kind is a salah ayah row. Each branch
 * joins the non-null trans of every sentence in order into one string, then stores, persists or
 * shows it together with languageCode. On a null response every branch except the ayah one shows
 * an error dialog. host and payload are cast without checks, so they must match the kind.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.TranslationResponse;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.ContentAdapter;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanOtherDuaActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import audio.AudioFileUtils;
import app.ui.binding.ScreenLayoutBinding;
import app.clicks.MixedContentAdapter;
import core.HomeUtils;
import app.ui.settings.LanguageSelectListener;
import app.model.ContentWithNotes;
import app.mood.DuaAdapter;
import app.pelverel.AyahItem;
import app.pelverel.AyahViewHolder;
import settings.UserSettings;
import app.tasks.StringUtils;
import recycler.RecyclerViewUtils;

public final class TranslationResultObserver implements Observer {
    /**
     * Picks the branch in onChanged; kinds 0 to 4 are fixed, and any other value, such as 5, goes
     * to the ayah branch.
     */
    public final int kind;
    public final LanguageSelectListener host;
    /**
     * Its type depends on kind: a String for kind 0, and the dua, dua item, content or ayah item
     * for the others.
     */
    public final Object payload;
    /**
     * Language code used on every success path, either passed on or stored with the translation.
     */
    public final String languageCode;

    /**
     * Always builds a kind 0 observer, whose payload is a String handed to playTranslation.
     */
    public TranslationResultObserver(HajjAndUmrahWebViewActivity activity, String languageCode, String payload) {
        this.kind = 0;
        host = activity;
        this.languageCode = languageCode;
        this.payload = payload;
    }

    @Override
    public final void onChanged(Object obj) {
        String schoolOfThought;
        int i = kind;
        String str = languageCode;
        Object payloadObject = payload;
        LanguageSelectListener languageSelectListener = host;
        switch (i) {
            case 0:
                HajjAndUmrahWebViewActivity hajjAndUmrahWebViewActivity = (HajjAndUmrahWebViewActivity) languageSelectListener;
                String payloadText = (String) payloadObject;
                TranslationResponse hajjResponse = (TranslationResponse) obj;
                final int DEFAULT_CODE = HajjAndUmrahWebViewActivity.DEFAULT_CODE;
                StringBuilder hajjBuilder = new StringBuilder();
                if (hajjResponse != null) {
                    // Sentences without a trans value are skipped. A response whose sentences all
                    // lack it therefore yields an empty translation, which is still applied.
                    for (TranslationResponse.Sentence hajjSentence : hajjResponse.getSentences()) {
                        if (hajjSentence.getTrans() != null) {
                            hajjBuilder.append(hajjSentence.getTrans());
                        }
                    }
                    HajjAndUmrahWebViewActivity parentActivity = hajjAndUmrahWebViewActivity.parentActivity;
                    String hajjTranslation = hajjBuilder.toString();
                    // The joined text goes to playTranslation together with the parent activity,
                    // languageCode, payload and the "true" flag; the same text is then shown for
                    // languageCode.
                    AudioFileUtils.playTranslation(hajjAndUmrahWebViewActivity.audioHost, parentActivity, str, payloadText, hajjTranslation, "true");
                    hajjAndUmrahWebViewActivity.showTranslation(hajjBuilder.toString(), str, false);
                } else {
                    HomeUtils.showDialogAlert(hajjAndUmrahWebViewActivity, hajjAndUmrahWebViewActivity.getString(R.string.error_message), null);
                    // On failure only the dialog and resetTranslation(languageCode) run, and
                    // nothing is played.
                    hajjAndUmrahWebViewActivity.resetTranslation(str);
                }
                break;
            case 1:
                WelverexDuaActivity welverexDuaActivity = (WelverexDuaActivity) languageSelectListener;
                DuaWithNotes duaWithNotes = (DuaWithNotes) payloadObject;
                TranslationResponse welverexResponse = (TranslationResponse) obj;
                final int DEFAULT_POSITION = WelverexDuaActivity.DEFAULT_POSITION;
                StringBuilder welverexBuilder = new StringBuilder();
                if (welverexResponse != null) {
                    for (TranslationResponse.Sentence welverexSentence : welverexResponse.getSentences()) {
                        if (welverexSentence.getTrans() != null) {
                            welverexBuilder.append(welverexSentence.getTrans());
                        }
                    }
                    // The dua is updated in memory, marked translated, then persisted through
                    // updateDua. translatingId is cleared on both success and failure.
                    duaWithNotes.dua.setTranslationText(welverexBuilder.toString());
                    duaWithNotes.dua.setTranslationCode(str);
                    duaWithNotes.dua.setTranslated(true);
                    ContentAdapter duaContentAdapter = welverexDuaActivity.duaAdapter;
                    duaContentAdapter.translatingId = 0;
                    // toggledTranslationId is set to the id of the dua that was just translated.
                    duaContentAdapter.toggledTranslationId = duaWithNotes.dua.get_id();
                    welverexDuaActivity.welverexViewModel.updateDua(duaWithNotes.dua);
                } else {
                    ContentAdapter failedDuaAdapter = welverexDuaActivity.duaAdapter;
                    failedDuaAdapter.translatingId = 0;
                    // Only the failure path calls notifyDataSetChanged, so the cleared
                    // translatingId is redrawn.
                    failedDuaAdapter.notifyDataSetChanged();
                    HomeUtils.showDialogAlert(welverexDuaActivity, welverexDuaActivity.getString(R.string.error_message), null);
                }
                break;
            case 2:
                RamadanOtherDuaActivity ramadanOtherDuaActivity = (RamadanOtherDuaActivity) languageSelectListener;
                com.selsavel.android.muslimandquranpro.ui.ramadan.DuaItem duaItem = (com.selsavel.android.muslimandquranpro.ui.ramadan.DuaItem) payloadObject;
                TranslationResponse ramadanResponse = (TranslationResponse) obj;
                int defaultValue = RamadanOtherDuaActivity.DEFAULT_VALUE;
                StringBuilder ramadanBuilder = new StringBuilder();
                if (ramadanResponse != null) {
                    for (TranslationResponse.Sentence ramadanSentence : ramadanResponse.getSentences()) {
                        if (ramadanSentence.getTrans() != null) {
                            ramadanBuilder.append(ramadanSentence.getTrans());
                        }
                    }
                    // The old entry must be built before the fields change; otherwise both strings
                    // would carry the new translation.
                    String oldItemId = duaItem.itemId;
                    StringBuilder oldEntry = new StringBuilder();
                    String oldCategoryName = duaItem.categoryName;
                    String oldArabicText = duaItem.arabicText;
                    String oldTranslationText = duaItem.translationText;
                    String oldTranslationCode = duaItem.translationCode;
                    boolean oldTranslated = duaItem.translated;
                    String oldSpeechFile = duaItem.speechFile;
                    // Entry format is
                    // itemId!categoryName!arabicText!translationText!translationCode!translated!speechFile!note,
                    // and StringBuilder writes any null field as the text "null".
                    oldEntry.append(oldItemId).append("!").append(oldCategoryName).append("!").append(oldArabicText).append("!").append(oldTranslationText).append("!").append(oldTranslationCode).append("!").append(oldTranslated).append("!").append(oldSpeechFile).append("!").append(duaItem.note);
                    duaItem.translationText = ramadanBuilder.toString();
                    duaItem.translationCode = str;
                    duaItem.translated = true;
                    String newItemId = duaItem.itemId;
                    StringBuilder newEntry = new StringBuilder();
                    String newCategoryName = duaItem.categoryName;
                    String newArabicText = duaItem.arabicText;
                    String newTranslationText = duaItem.translationText;
                    String newTranslationCode = duaItem.translationCode;
                    boolean newTranslated = duaItem.translated;
                    String newSpeechFile = duaItem.speechFile;
                    // This is the same format after the update. For a dua that was untranslated,
                    // the two entries differ in the translation text, the code and the translated
                    // flag, which goes from false to true.
                    newEntry.append(newItemId).append("!").append(newCategoryName).append("!").append(newArabicText).append("!").append(newTranslationText).append("!").append(newTranslationCode).append("!").append(newTranslated).append("!").append(newSpeechFile).append("!").append(duaItem.note);
                    // Both entries and the category go to AudioFileUtils.playDuaAudio. The updated
                    // item then replaces the one at currentPosition in duaList, so currentPosition
                    // must be a valid index there.
                    AudioFileUtils.playDuaAudio(ramadanOtherDuaActivity, oldEntry.toString(), newEntry.toString(), ramadanOtherDuaActivity.category);
                    ramadanOtherDuaActivity.duaList.set(ramadanOtherDuaActivity.currentPosition, duaItem);
                    // The loading view is hidden on both paths.
                    ramadanOtherDuaActivity.binding.loadingView.setVisibility(View.GONE);
                    ramadanOtherDuaActivity.switchTranslation();
                } else {
                    ramadanOtherDuaActivity.binding.loadingView.setVisibility(View.GONE);
                    HomeUtils.showDialogAlert(ramadanOtherDuaActivity, ramadanOtherDuaActivity.getString(R.string.error_message), null);
                }
                break;
            case 3:
                MoodDuaActivity moodDuaActivity = (MoodDuaActivity) languageSelectListener;
                com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes moodDuaWithNotes = (com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes) payloadObject;
                TranslationResponse moodResponse = (TranslationResponse) obj;
                final int DEFAULT_STATE = MoodDuaActivity.DEFAULT_STATE;
                StringBuilder moodBuilder = new StringBuilder();
                if (moodResponse != null) {
                    for (TranslationResponse.Sentence moodSentence : moodResponse.getSentences()) {
                        if (moodSentence.getTrans() != null) {
                            moodBuilder.append(moodSentence.getTrans());
                        }
                    }
                    // Same steps as kind 1, applied to the mood model: the dua is updated, marked
                    // translated and saved through noteViewModel.updateDua.
                    moodDuaWithNotes.dua.setTranslationText(moodBuilder.toString());
                    moodDuaWithNotes.dua.setTranslationCode(str);
                    moodDuaWithNotes.dua.setTranslated(true);
                    DuaAdapter duaAdapter = moodDuaActivity.adapter;
                    // This adapter clears playingDuaId and sets translatingDuaId to the dua's id,
                    // where the kind 1 adapter uses translatingId and toggledTranslationId.
                    duaAdapter.playingDuaId = 0;
                    duaAdapter.translatingDuaId = moodDuaWithNotes.dua.getId();
                    moodDuaActivity.noteViewModel.updateDua(moodDuaWithNotes.dua);
                } else {
                    DuaAdapter failedMoodAdapter = moodDuaActivity.adapter;
                    failedMoodAdapter.playingDuaId = 0;
                    // As in kind 1, only the failure path notifies the adapter, so the cleared
                    // playingDuaId is redrawn.
                    failedMoodAdapter.notifyDataSetChanged();
                    HomeUtils.showDialogAlert(moodDuaActivity, moodDuaActivity.getString(R.string.error_message), null);
                }
                break;
            case 4:
                HadithContentActivity hadithContentActivity = (HadithContentActivity) languageSelectListener;
                ContentWithNotes contentWithNotes = (ContentWithNotes) payloadObject;
                TranslationResponse hadithResponse = (TranslationResponse) obj;
                final int VERSION_PLACEHOLDER = HadithContentActivity.VERSION_PLACEHOLDER;
                StringBuilder hadithBuilder = new StringBuilder();
                if (hadithResponse != null) {
                    for (TranslationResponse.Sentence hadithSentence : hadithResponse.getSentences()) {
                        if (hadithSentence.getTrans() != null) {
                            hadithBuilder.append(hadithSentence.getTrans());
                        }
                    }
                    // With a narrator present, the joined text, content and languageCode go to
                    // translateNarrator and nothing is stored here. Only an empty narratedBy saves
                    // the content directly, with an empty narrator translation.
                    if (!contentWithNotes.content.getNarratedBy().isEmpty()) {
                        hadithContentActivity.translateNarrator(hadithBuilder.toString(), contentWithNotes, str);
                        break;
                    } else {
                        contentWithNotes.content.setTranslationNarratedBy("");
                        contentWithNotes.content.setTranslationText(hadithBuilder.toString());
                        contentWithNotes.content.setTranslationCode(str);
                        contentWithNotes.content.setTranslated(true);
                        ContentAdapter hadithContentAdapter = hadithContentActivity.contentAdapter;
                        hadithContentAdapter.translatingId = 0;
                        // Mirrors kind 1: translatingId is cleared and toggledTranslationId gets
                        // this content's id before updateContent saves it.
                        hadithContentAdapter.toggledTranslationId = contentWithNotes.content.getId();
                        hadithContentActivity.hadithViewModel.updateContent(contentWithNotes.content);
                        break;
                    }
                } else {
                    ContentAdapter failedContentAdapter = hadithContentActivity.contentAdapter;
                    failedContentAdapter.translatingId = 0;
                    failedContentAdapter.notifyDataSetChanged();
                    HomeUtils.showDialogAlert(hadithContentActivity, hadithContentActivity.getString(R.string.error_message), null);
                }
                break;
            default:
                // Here host is the ayah row itself; its binding holds the loading views, and its
                // adapter supplies the context and a UserSettings value.
                AyahViewHolder ayahViewHolder = (AyahViewHolder) languageSelectListener;
                AyahItem ayahItem = (AyahItem) payloadObject;
                TranslationResponse salahResponse = (TranslationResponse) obj;
                ScreenLayoutBinding screenLayoutBinding = ayahViewHolder.binding;
                MixedContentAdapter mixedContentAdapter = ayahViewHolder.adapter;
                StringBuilder salahBuilder = new StringBuilder();
                // On a null response this branch only hides its loading views; there is no dialog
                // and the item is left unchanged.
                if (salahResponse != null) {
                    for (TranslationResponse.Sentence salahSentence : salahResponse.getSentences()) {
                        if (salahSentence.getTrans() != null) {
                            salahBuilder.append(salahSentence.getTrans());
                        }
                    }
                    // The item fields are set before any file work, so they stay set even when the
                    // write below fails.
                    ayahItem.translation = salahBuilder.toString();
                    ayahItem.translationCode = str;
                    ayahItem.translated = true;
                    // Gender 1 selects the female folder and any other value the male one; school
                    // of thought 1 selects shaffi and any other value hanafi. These two resource
                    // strings name the folder pair.
                    String gender = ((UserSettings) mixedContentAdapter.selectedValue).getGender() == 1 ? ((Context) mixedContentAdapter.context).getString(R.string.female) : ((Context) mixedContentAdapter.context).getString(R.string.male);
                    if (((UserSettings) mixedContentAdapter.selectedValue).getSchoolOfThought() == 1) {
                        schoolOfThought = ((Context) mixedContentAdapter.context).getString(R.string.shaffi);
                    } else {
                        schoolOfThought = ((Context) mixedContentAdapter.context).getString(R.string.hanafi);
                    }
                    String surahNumber = ayahItem.surahNumber;
                    String ayahNumber = ayahItem.ayahNumber;
                    String sectionName = ayahItem.sectionName;
                    String translationText = salahBuilder.toString();
                    String name = StringUtils.buildPath("pelverel/", schoolOfThought, "/", gender, "/translation_content.txt");
                    // The folder for this school and gender pair is created when missing, so the
                    // file can then be created inside it.
                    File file = new File(((Context) mixedContentAdapter.context).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), RecyclerViewUtils.buildDirectoryPath("/pelverel/", schoolOfThought, "/", gender));
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // There is one file per school and gender pair, under
                    // Downloads/pelverel/<school>/<gender>/translation_content.txt.
                    File contentFile = new File(((Context) mixedContentAdapter.context).getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath(), StringUtils.concatPath("/", name));
                    try {
                        // A newly created empty file reads as no lines, so the entry is simply
                        // appended.
                        if (!contentFile.exists()) {
                            contentFile.createNewFile();
                        }
                        // FileReader here and getBytes below both use the platform default
                        // charset, so a rewrite reads and writes in the same encoding.
                        BufferedReader bufferedReader = new BufferedReader(new FileReader(contentFile));
                        StringBuilder content = new StringBuilder();
                        String existingLine = null;
                        boolean found = false;
                        // Each line: surah{-}ayah{-}section{-}language{-}translation
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            String[] split = readLine.split("\\{-\\}");
                            // Matching uses only surah, ayah and section, so one entry is kept per
                            // ayah and section whatever the language. Every line needs at least
                            // three {-} fields, or the index access throws. With several matches,
                            // existingLine is the last one.
                            if (split[0].equals(surahNumber) && split[1].equals(ayahNumber) && split[2].equals(sectionName)) {
                                existingLine = readLine;
                                found = true;
                            }
                            content.append(readLine);
                            content.append(System.lineSeparator());
                        }
                        // The whole file is already in content at this point, which matters
                        // because opening this stream truncates the file.
                        FileOutputStream fileOutputStream = new FileOutputStream(contentFile);
                        // For surah "1", ayah "3", section "A", code "ur" and translation "T", the
                        // entry is "1{-}3{-}A{-}ur{-}T".
                        String entry = surahNumber + "{-}" + ayahNumber + "{-}" + sectionName + "{-}" + str + "{-}" + translationText;
                        if (found) {
                            // String.replace swaps every occurrence of the old line's text in the
                            // content for the new entry; without a match the entry is appended as
                            // a new line.
                            content = new StringBuilder(content.toString().replace(existingLine, entry));
                        } else {
                            content.append(entry);
                            content.append(System.lineSeparator());
                        }
                        fileOutputStream.write(content.toString().getBytes());
                        bufferedReader.close();
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    ((LottieAnimationView) screenLayoutBinding.animationView).setVisibility(View.GONE);
                    ((ImageView) screenLayoutBinding.iconView).setVisibility(View.GONE);
                    ayahViewHolder.setTranslationVisible(true);
                } else {
                    ((LottieAnimationView) screenLayoutBinding.animationView).setVisibility(View.GONE);
                    ((ImageView) screenLayoutBinding.iconView).setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Used for every kind; the argument order differs from the kind 0 constructor, with payload
     * before languageCode.
     */
    public TranslationResultObserver(LanguageSelectListener languageSelectListener, Object obj, String str, int i) {
        this.kind = i;
        host = languageSelectListener;
        payload = obj;
        languageCode = str;
    }
}
