/*
 * Turns one click into one of seven actions, chosen by an integer kind fixed at construction.
 * target and payload carry the objects each action needs, and they are cast to the expected types
 * only when the click arrives. Kind 0 confirms a reciter choice, kind 3 applies a translation
 * language and copies it into other settings, kind 4 opens a Kalima page and kind 5 resets its
 * font sizes. The remaining kinds open a delete-confirmation dialog for a note. All four dialogs
 * share one layout, theme, bolded message and background, and differ only in the host activity,
 * the title source and the positive-button listener.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MixedContentAdapter;
import app.model.HadithNote;
import app.model.ReaderSettings;
import app.model4.DuaEntry;
import app.mood.DialogClickListener;
import app.mood.NoteDeleteDialogListener;
import app.recordings.MultiViewAdapter;
import app.pelverel.AyahItem;
import app.pelverel.AyahViewHolder;
import app.obbetro.ContentAdapter;
import app.ui.hadithnote.HadithAllNoteViewHolder;
import app.ui.hadithnote.HadithNoteListViewHolder;
import ui.kalima.listeners.BindingViewHolder;
import fenlato.ui.AllNotesViewHolder;
import fenlato.ui.NoteListViewHolder;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import settings.UserSettings;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.NoteWithCount;
import com.selsavel.android.muslimandquranpro.data.model.privera.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.fenlato.WelverexAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.FenlaToListActivity;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterDetailFragment;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaItem;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.SixKalmasActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Each kind must be paired with the runtime types that branch
     * expects for target and payload; a mismatch throws ClassCastException on the first click,
     * because the constructors only store values.
     */
    public final int kind;
    /**
     * The object acted on: a view holder, an adapter or an activity, depending on kind.
     */
    public final Object target;
    /**
     * Data for the action: the clicked item, a row holder or a seek bar, depending on kind.
     */
    public final Object payload;

    /**
     * Row-level constructor: the view holder becomes the target, and i2 selects the action.
     */
    public ActionClickListener(RecyclerView.ViewHolder viewHolder, Object obj, int i, int i2) {
        this.kind = i2;
        this.target = viewHolder;
        this.payload = obj;
    }

    /**
     * Each branch returns after its own action, so exactly one action runs per click.
     */
    @Override
    public final void onClick(View view) {
        // Any kind outside 0 to 6 falls through to the default branch, the Welverex note-list
        // delete.
        switch (this.kind) {
            case 0:
                ReciterViewHolder reciterViewHolder = (ReciterViewHolder) this.target;
                SpeakerEntry speakerEntry = (SpeakerEntry) this.payload;
                // The speaker is written into the fragment, reached through the holder's adapter,
                // before refreshSelection runs, so the refresh sees the new choice. The speaker
                // dialog is dismissed last.
                ReciterDetailFragment reciterDetailFragment = reciterViewHolder.adapter.fragment;
                reciterDetailFragment.selectedSpeaker = speakerEntry.speaker;
                reciterDetailFragment.refreshSelection();
                reciterDetailFragment.speakerDialog.dismiss();
                return;

            case 1:
                // Hadith all-notes delete. The host activity comes from the adapter's extra field,
                // and a null host makes the click do nothing.
                HadithAllNoteViewHolder hadithAllNoteViewHolder = (HadithAllNoteViewHolder) this.target;
                NoteWithCount noteWithCount = (NoteWithCount) this.payload;
                MultiViewAdapter multiViewAdapter = hadithAllNoteViewHolder.adapter;
                HadithAllNoteActivity hadithAllNoteActivity = (HadithAllNoteActivity) multiViewAdapter.extra;
                if (hadithAllNoteActivity != null) {
                    ((NoteWithCount) ((List<?>) multiViewAdapter.items)
                            .get(hadithAllNoteViewHolder.getAdapterPosition())).getId();

                    View inflate = LayoutInflater.from(hadithAllNoteActivity).inflate(R.layout.dialog_delete, null);
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hadithAllNoteActivity, R.style.DeleteAlertDialogTheme);
                    alertDialogBuilder.setView(inflate);

                    TextView textView = inflate.findViewById(R.id.tv_message);
                    SpannableString spannableString = new SpannableString(hadithAllNoteActivity.getString(R.string.delete_hadith_note) + noteWithCount.getTitle());
                    // The bold span starts six characters before the title and runs to the end of
                    // the message, with flag 34 (SPAN_EXCLUSIVE_INCLUSIVE). Example: a
                    // 30-character message ending in a 5-character title is bolded from 19 to 30.
                    // If the message were shorter than the title plus 6, the start would be
                    // negative and setSpan would throw.
                    spannableString.setSpan(new com.selsavel.android.muslimandquranpro.CustomTypefaceSpan(ResourcesCompat.getFont(hadithAllNoteActivity, R.font.sf_pro_text_bold)), spannableString.length() - noteWithCount.getTitle().length() - 6, spannableString.length(), 34);
                    textView.setText(spannableString);

                    // Confirming hands the activity and note to DialogClickListener with code 7.
                    // Cancel has no listener, so that button only closes the dialog.
                    alertDialogBuilder.setPositiveButton(R.string.delete, new DialogClickListener(7, hadithAllNoteActivity, noteWithCount));
                    alertDialogBuilder.setNegativeButton(com.selsavel.android.muslimandquranpro.R.string.cancel, null);
                    Dialog create = alertDialogBuilder.create();

                    // The dialog window's background is replaced with the rounded drawable before
                    // the dialog is shown.
                    create.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(hadithAllNoteActivity, R.drawable.dialog_bg_12_corners));
                    create.show();
                    return;
                }
                return;
            case 2:
                // Hadith single-list delete. Unlike case 1, it passes the item count and code 2 to
                // NoteDeleteDialogListener, and it resolves the button labels to strings first.
                HadithNoteListViewHolder hadithNoteListViewHolder = (HadithNoteListViewHolder) this.target;
                HadithNote hadithNote = (HadithNote) this.payload;
                HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter = hadithNoteListViewHolder.adapter;
                HadithNoteListActivity hadithNoteListActivity = (HadithNoteListActivity) hajjAndUmrahGuideAdapter.extra;
                if (hadithNoteListActivity != null) {
                    ((HadithNote) ((List<?>) hajjAndUmrahGuideAdapter.items).get(hadithNoteListViewHolder.getAdapterPosition())).getId();
                    // The count is read when the dialog opens, not when Delete is pressed. With
                    // four notes listed, the listener receives 4 even if the list changes while
                    // the dialog is open.
                    int size = ((List<?>) hajjAndUmrahGuideAdapter.items).size();

                    View inflate2 = LayoutInflater.from(hadithNoteListActivity).inflate(R.layout.dialog_delete, null);
                    AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(hadithNoteListActivity, R.style.DeleteAlertDialogTheme);
                    alertDialogBuilder2.setView(inflate2);

                    TextView textView2 = inflate2.findViewById(R.id.tv_message);
                    SpannableString spannableString2 = new SpannableString(hadithNoteListActivity.getString(R.string.delete_hadith_note) + hadithNote.getTitle());
                    spannableString2.setSpan(new com.selsavel.android.muslimandquranpro.CustomTypefaceSpan(ResourcesCompat.getFont(hadithNoteListActivity, R.font.sf_pro_text_bold)), spannableString2.length() - hadithNote.getTitle().length() - 6, spannableString2.length(), 34);
                    textView2.setText(spannableString2);

                    alertDialogBuilder2.setPositiveButton(hadithNoteListActivity.getString(R.string.delete), new NoteDeleteDialogListener(hadithNoteListActivity, hadithNote, size, 2));
                    alertDialogBuilder2.setNegativeButton(hadithNoteListActivity.getString(com.selsavel.android.muslimandquranpro.R.string.cancel), null);
                    Dialog create2 = alertDialogBuilder2.create();

                    create2.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(hadithNoteListActivity, R.drawable.dialog_bg_12_corners));
                    create2.show();
                    return;
                }
                return;
            case 3:
                // Translation-language pick from the ayah bottom sheet. The adapter's
                // selectedValue holds the UserSettings, and auxData holds the preferences store.
                AyahViewHolder ayahViewHolder = (AyahViewHolder) this.target;
                AyahItem ayahItem = (AyahItem) this.payload;
                MixedContentAdapter mixedContentAdapter = ayahViewHolder.adapter;
                // An ayah with no entries skips the translation display. It still clears the popup
                // flag, saves the settings and closes the sheet below.
                if (!ayahItem.entries.isEmpty()) {
                    // With no saved code, the language comes from Locale.getDefault(), whose
                    // getLanguage() gives a lowercase code such as "de".
                    if (((UserSettings) mixedContentAdapter.selectedValue).getTranslationLanguage().getCode() == null) {
                        String language = Locale.getDefault().getLanguage();
                        if (language.equals("en")) {
                            language = "fr";
                        }
                        ayahViewHolder.showTranslation(ayahItem, language);
                    } else {
                        ayahViewHolder.showTranslation(ayahItem, ((UserSettings) mixedContentAdapter.selectedValue).getTranslationLanguage().getCode());
                    }
                }
                ((UserSettings) mixedContentAdapter.selectedValue).getTranslationLanguage().setAppearPopup(false);
                ((AppSharedPreferences) mixedContentAdapter.auxData).setPelveRelSettings((UserSettings) mixedContentAdapter.selectedValue);

                // Hadith and Welverex settings take the Salah guide code only while their own code
                // is unset, so an existing choice there is never overwritten. If the Salah code is
                // itself null, they stay unset.
                AppSharedPreferences appSharedPreferences = (AppSharedPreferences) mixedContentAdapter.auxData;
                if (appSharedPreferences.getHadithSettings().getTranslationLanguage().getCode() == null) {
                    ReaderSettings hadithSettings = appSharedPreferences.getHadithSettings();
                    hadithSettings.getTranslationLanguage().setCode(((UserSettings) mixedContentAdapter.selectedValue).getTranslationLanguage().getCode());
                    hadithSettings.getTranslationLanguage().setAppearPopup(false);
                    appSharedPreferences.setHadithSettings(hadithSettings);
                }

                AppSharedPreferences appSharedPreferences2 = (AppSharedPreferences) mixedContentAdapter.auxData;
                if (appSharedPreferences2.getWelverexSettings().getTranslationLanguage().getCode() == null) {
                    SettingsModel welverexSettings = appSharedPreferences2.getWelverexSettings();
                    welverexSettings.getTranslationLanguage().setCode(((UserSettings) mixedContentAdapter.selectedValue).getTranslationLanguage().getCode());
                    welverexSettings.getTranslationLanguage().setAppearPopup(false);
                    appSharedPreferences2.setWelverexSettings(welverexSettings);
                }

                // Dismissal comes last, after all three settings writes.
                ayahViewHolder.bottomSheet.dismiss();
                return;
            case 4:
                // Here the target is the adapter itself and the payload is the clicked row's
                // holder. The item is looked up in the adapter's LinkedList by the holder's
                // current adapter position.
                MultiViewAdapter multiViewAdapter2 = (MultiViewAdapter) this.target;
                KalimaItem kalimaItem = (KalimaItem) ((LinkedList) multiViewAdapter2.items).get(((BindingViewHolder) this.payload).getAdapterPosition());
                SixKalmasActivity sixKalmasActivity = (SixKalmasActivity) multiViewAdapter2.extra;
                Integer id3 = kalimaItem.getId();
                SixKalmasActivity sixKalmasActivity2 = (SixKalmasActivity) multiViewAdapter2.host;
                // The Intent uses the adapter's host as its context but is started from its extra
                // activity, so both fields must hold SixKalmasActivity instances. The Intent
                // carries the item id under "id" and the activity's whole kalimaItems under
                // "kalimasItems".
                sixKalmasActivity.startActivity(new Intent(sixKalmasActivity2, KalimaContentActivity.class).putExtra("id", id3).putExtra("kalimasItems", sixKalmasActivity.kalimaItems));
                return;
            case 5:
                // Font reset for the Kalima content screen: the seek bar goes to 12, the Arabic
                // size to 24, and the translation and transliteration sizes to 15.
                KalimaContentActivity kalimaContentActivity = (KalimaContentActivity) this.target;
                AppCompatSeekBar appCompatSeekBar = (AppCompatSeekBar) this.payload;
                int i = KalimaContentActivity.defaultIndex;
                kalimaContentActivity.getClass();
                appCompatSeekBar.setProgress(12);
                kalimaContentActivity.settings.setArabicFontSize(24.0f);
                kalimaContentActivity.settings.setTransFontSize(15.0f);
                kalimaContentActivity.settings.setTransliFontSize(15.0f);
                // The settings are saved through setKalima6Settings before the titles and content
                // views are redrawn from them.
                kalimaContentActivity.preferences.setKalima6Settings(kalimaContentActivity.settings);
                kalimaContentActivity.updateTitles();
                kalimaContentActivity.updateContentViews();
                return;
            case 6:
                // Welverex all-notes delete, built like case 1, but the activity comes from the
                // adapter's context field and DialogClickListener gets code 9.
                AllNotesViewHolder allNotesViewHolder = (AllNotesViewHolder) this.target;
                com.selsavel.android.muslimandquranpro.data.model.privera.NoteWithCount noteWithCount2 = (com.selsavel.android.muslimandquranpro.data.model.privera.NoteWithCount) this.payload;
                ContentAdapter contentAdapter = allNotesViewHolder.adapter;
                WelverexAllNoteActivity welverexAllNoteActivity = (WelverexAllNoteActivity) contentAdapter.context;
                if (welverexAllNoteActivity != null) {
                    ((com.selsavel.android.muslimandquranpro.data.model.privera.NoteWithCount) ((List<?>) contentAdapter.notes).get(allNotesViewHolder.getAdapterPosition())).getId();

                    View inflate3 = LayoutInflater.from(welverexAllNoteActivity).inflate(R.layout.dialog_delete, null);
                    AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(welverexAllNoteActivity, R.style.DeleteAlertDialogTheme);
                    alertDialogBuilder3.setView(inflate3);

                    TextView textView3 = inflate3.findViewById(R.id.tv_message);
                    SpannableString spannableString3 = new SpannableString(welverexAllNoteActivity.getString(R.string.delete_hadith_note) + noteWithCount2.getTitle());
                    spannableString3.setSpan(new com.selsavel.android.muslimandquranpro.CustomTypefaceSpan(ResourcesCompat.getFont(welverexAllNoteActivity, R.font.sf_pro_text_bold)), spannableString3.length() - noteWithCount2.getTitle().length() - 6, spannableString3.length(), 34);
                    textView3.setText(spannableString3);

                    alertDialogBuilder3.setPositiveButton(R.string.delete, new DialogClickListener(9, welverexAllNoteActivity, noteWithCount2));
                    alertDialogBuilder3.setNegativeButton(com.selsavel.android.muslimandquranpro.R.string.cancel, null);
                    Dialog create3 = alertDialogBuilder3.create();

                    create3.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(welverexAllNoteActivity, R.drawable.dialog_bg_12_corners));
                    create3.show();
                    return;
                }
                return;
            // Welverex single-list delete. It mirrors case 2 but passes code 3.
            default:
                NoteListViewHolder noteListViewHolder = (NoteListViewHolder) this.target;
                DuaEntry duaEntry = (DuaEntry) this.payload;
                HajjAndUmrahGuideAdapter hajjAndUmrahGuideAdapter2 = noteListViewHolder.adapter;
                // The host activity comes from the adapter's extra field, and a null host leaves
                // the click without effect.
                FenlaToListActivity fenlaToListActivity = (FenlaToListActivity) hajjAndUmrahGuideAdapter2.extra;
                if (fenlaToListActivity != null) {
                    ((DuaEntry) ((List<?>) hajjAndUmrahGuideAdapter2.items).get(noteListViewHolder.getAdapterPosition())).getId();

                    List<?> list = (List<?>) hajjAndUmrahGuideAdapter2.items;
                    // As in case 2, this is the item count when the dialog opens, and it goes to
                    // the listener with code 3.
                    int size2 = list.size();

                    View inflate4 = LayoutInflater.from(fenlaToListActivity).inflate(R.layout.dialog_delete, null);
                    AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(fenlaToListActivity, R.style.DeleteAlertDialogTheme);
                    alertDialogBuilder4.setView(inflate4);

                    TextView textView4 = inflate4.findViewById(R.id.tv_message);
                    SpannableString spannableString4 = new SpannableString(fenlaToListActivity.getString(R.string.delete_hadith_note) + duaEntry.getTitle());
                    spannableString4.setSpan(new com.selsavel.android.muslimandquranpro.CustomTypefaceSpan(ResourcesCompat.getFont(fenlaToListActivity, R.font.sf_pro_text_bold)), spannableString4.length() - duaEntry.getTitle().length() - 6, spannableString4.length(), 34);
                    textView4.setText(spannableString4);

                    alertDialogBuilder4.setPositiveButton(fenlaToListActivity.getString(R.string.delete), new NoteDeleteDialogListener(fenlaToListActivity, duaEntry, size2, 3));
                    alertDialogBuilder4.setNegativeButton(fenlaToListActivity.getString(com.selsavel.android.muslimandquranpro.R.string.cancel), null);
                    Dialog create4 = alertDialogBuilder4.create();

                    create4.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(fenlaToListActivity, R.drawable.dialog_bg_12_corners));
                    create4.show();
                    return;
                }
                return;
        }
    }

    /**
     * General constructor for actions whose target is not a view holder, such as kinds 4 and 5.
     */
    public ActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
