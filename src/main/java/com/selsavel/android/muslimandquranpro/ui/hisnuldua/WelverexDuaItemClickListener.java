/*
 * Handles taps on one dua row and on its options sheet, with `type` choosing the action. Every
 * branch reads the hosting activity from the adapter's listenerOrSettings field and does nothing
 * when it is null. Otherwise it takes the dua at the holder's current adapter position from
 * listOfContent. Branch 2 styles and shows the options sheet and wires its buttons to new
 * listeners bound to that dua, including a WelverexDuaClickListener2 of type 0 for play. The other
 * branches stop or start recitation, toggle translation, copy text, toggle the bookmark, open
 * notes, cancel a running translation or open the greeting card screen, mostly by calling the
 * activity and its view model.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.AddFenlaToActivity;
import com.selsavel.android.muslimandquranpro.ui.fenlato.FenlaToListActivity;

import core.HomeUtils;
import app.model4.DuaEntry;
import app.model4.TranslatedVerse;
import app.input.InputUtils;
import app.time.DateTimeUtils;

import java.util.List;
import java.util.Locale;

public final class WelverexDuaItemClickListener implements View.OnClickListener {
    public final DuaViewHolder viewHolder;
    public final int type;

    /**
     * The holder is kept instead of a fixed index, so the row's position is read at click time and
     * follows any moves in the list.
     */
    public WelverexDuaItemClickListener(DuaViewHolder duaViewHolder, int i) {
        this.type = i;
        this.viewHolder = duaViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The adapter comes from the holder, so every branch works on the adapter that owns the
        // tapped row.
        DuaViewHolder duaViewHolder = this.viewHolder;
        ContentAdapter contentAdapter = duaViewHolder.adapter;
        switch (this.type) {
            // Branches 0 and 3 do the same thing: both end playback with stopPlayback(true).
            case 0:
                WelverexDuaActivity welverexDuaActivity = (WelverexDuaActivity) contentAdapter.listenerOrSettings;
                if (welverexDuaActivity != null) {
                    DuaWithNotes duaWithNotes = (DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition());
                    ((DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition())).dua.get_id();
                    welverexDuaActivity.stopPlayback(true);
                    return;
                }
                return;
            case 1:
                WelverexDuaActivity welverexDuaActivity2 = (WelverexDuaActivity) contentAdapter.listenerOrSettings;
                if (welverexDuaActivity2 != null) {
                    DuaWithNotes duaWithNotes2 = (DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition());
                    ((DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition())).dua.get_id();
                    int adapterPosition = duaViewHolder.getAdapterPosition();
                    duaWithNotes2.dua.get_id();
                    // stopPlayback(false) runs before recitation starts at this row's position,
                    // the same order WelverexDuaClickListener2 uses for a fresh start.
                    welverexDuaActivity2.stopPlayback(false);
                    welverexDuaActivity2.playDuaRecitation(adapterPosition, duaWithNotes2);
                    return;
                }
                return;
            case 2:
                WelverexDuaActivity welverexDuaActivity3 = (WelverexDuaActivity) contentAdapter.listenerOrSettings;
                if (welverexDuaActivity3 != null) {
                    DuaWithNotes duaWithNotes3 = (DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition());
                    int adapterPosition2 = duaViewHolder.getAdapterPosition();
                    // Index 1 of getCompoundDrawables is the top drawable. mutate gives this view
                    // its own drawable state, so the color filter does not spread to other views
                    // sharing that drawable.
                    Drawable mutate = welverexDuaActivity3.bookmarkText.getCompoundDrawables()[1].mutate();
                    // A bookmarked dua gets the active bookmark color on icon and text plus a
                    // tinted background; otherwise both use neutral grey.
                    if (duaWithNotes3.dua.isBookmarked()) {
                        mutate.setColorFilter(new PorterDuffColorFilter(welverexDuaActivity3.getColor(R.color.bookmark_active), PorterDuff.Mode.SRC_IN));
                        welverexDuaActivity3.bookmarkText.setTextColor(welverexDuaActivity3.getColor(R.color.bookmark_active));
                        InputUtils.setBackgroundColor(welverexDuaActivity3.bookmarkLayout, "#1aFFA23B");
                    } else {
                        mutate.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN));
                        welverexDuaActivity3.bookmarkText.setTextColor(Color.parseColor("#333333"));
                        InputUtils.setBackgroundColor(welverexDuaActivity3.bookmarkLayout, "#f6f6f7");
                    }
                    Drawable mutate2 = welverexDuaActivity3.noteText.getCompoundDrawables()[1].mutate();
                    List<DuaEntry> list = duaWithNotes3.duaNotes;
                    // A null list and an empty list both count as no notes and give the "add
                    // notes" label; one or more notes switch it to "edit notes".
                    if (list == null || list.size() == 0) {
                        mutate2.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN));
                        welverexDuaActivity3.noteText.setTextColor(Color.parseColor("#333333"));
                        welverexDuaActivity3.noteText.setText(welverexDuaActivity3.getString(R.string.add_notes));
                        InputUtils.setBackgroundColor(welverexDuaActivity3.noteLayout, "#f6f6f7");
                    } else {
                        mutate2.setColorFilter(new PorterDuffColorFilter(welverexDuaActivity3.getColor(R.color.note_active), PorterDuff.Mode.SRC_IN));
                        welverexDuaActivity3.noteText.setTextColor(welverexDuaActivity3.getColor(R.color.note_active));
                        welverexDuaActivity3.noteText.setText(welverexDuaActivity3.getString(R.string.edit_notes));
                        InputUtils.setBackgroundColor(welverexDuaActivity3.noteLayout, "#1a5776c0");
                    }
                    Drawable mutate3 = welverexDuaActivity3.translationText.getCompoundDrawables()[1].mutate();
                    // The translation button is highlighted only while this dua's translated flag
                    // is set.
                    if (!duaWithNotes3.dua.isTranslated()) {
                        mutate3.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN));
                        welverexDuaActivity3.translationText.setTextColor(welverexDuaActivity3.getColor(R.color.note_inactive));
                        InputUtils.setBackgroundColor(welverexDuaActivity3.translationLayout, "#f6f6f7");
                    } else {
                        mutate3.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#e47f38"), PorterDuff.Mode.SRC_IN));
                        welverexDuaActivity3.translationText.setTextColor(Color.parseColor("#e47f38"));
                        InputUtils.setBackgroundColor(welverexDuaActivity3.translationLayout, "#26e47f38");
                    }
                    // "Pause" appears only when this dua is the adapter's selected one and at
                    // least one player is actually playing. Otherwise "Play" is shown, and it is
                    // disabled when this dua is the `downloadingId` one.
                    if (welverexDuaActivity3.duaAdapter.selectedId != duaWithNotes3.dua.get_id() || (!welverexDuaActivity3.arabicPlayer.isPlaying() && !welverexDuaActivity3.translationPlayer.isPlaying())) {
                        if (welverexDuaActivity3.duaAdapter.downloadingId == duaWithNotes3.dua.get_id()) {
                            welverexDuaActivity3.playText.setText(R.string.play);
                            welverexDuaActivity3.playIcon.setImageDrawable(ContextCompat.getDrawable(welverexDuaActivity3, R.drawable.ic_verse_play_1));
                            welverexDuaActivity3.playLayout.setEnabled(false);
                        } else {
                            welverexDuaActivity3.playText.setText(R.string.play);
                            welverexDuaActivity3.playLayout.setEnabled(true);
                            welverexDuaActivity3.playIcon.setImageDrawable(ContextCompat.getDrawable(welverexDuaActivity3, R.drawable.ic_verse_play_1));
                        }
                    } else {
                        welverexDuaActivity3.playText.setText(R.string.pause);
                        welverexDuaActivity3.playIcon.setImageDrawable(ContextCompat.getDrawable(welverexDuaActivity3, R.drawable.ic_verse_pause_1));
                        welverexDuaActivity3.playLayout.setEnabled(true);
                    }
                    // The listeners are replaced each time the sheet opens, so each button acts on
                    // the dua that opened it. They capture the dua object, and play also receives
                    // adapterPosition2.
                    welverexDuaActivity3.copyLayout.setOnClickListener(new DuaMenuClickListener(welverexDuaActivity3, duaWithNotes3, 0));
                    welverexDuaActivity3.shareLayout.setOnClickListener(new DuaMenuClickListener(welverexDuaActivity3, duaWithNotes3, 1));
                    welverexDuaActivity3.translationLayout.setOnClickListener(new DuaMenuClickListener(welverexDuaActivity3, duaWithNotes3, 2));
                    welverexDuaActivity3.noteLayout.setOnClickListener(new DuaMenuClickListener(welverexDuaActivity3, duaWithNotes3, 3));
                    welverexDuaActivity3.bookmarkLayout.setOnClickListener(new DuaMenuClickListener(welverexDuaActivity3, duaWithNotes3, 4));
                    welverexDuaActivity3.playLayout.setOnClickListener(new WelverexDuaClickListener2(welverexDuaActivity3, duaWithNotes3, adapterPosition2, 0));
                    welverexDuaActivity3.closeIcon.setOnClickListener(new WelverexDuaClickListener(welverexDuaActivity3, 5));
                    // The sheet is shown only after all its views and listeners have been set for
                    // this dua.
                    welverexDuaActivity3.hadithLogSheet.show();
                    return;
                }
                return;
            case 3:
                WelverexDuaActivity welverexDuaActivity4 = (WelverexDuaActivity) contentAdapter.listenerOrSettings;
                if (welverexDuaActivity4 != null) {
                    DuaWithNotes duaWithNotes4 = (DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition());
                    ((DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition())).dua.get_id();
                    welverexDuaActivity4.stopPlayback(true);
                    return;
                }
                return;
            case 4:
                WelverexDuaActivity welverexDuaActivity5 = (WelverexDuaActivity) contentAdapter.listenerOrSettings;
                if (welverexDuaActivity5 != null) {
                    DuaWithNotes duaWithNotes5 = (DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition());
                    ((DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition())).dua.get_id();
                    // The sheet is dismissed first. When translation is off in the settings,
                    // nothing else happens.
                    welverexDuaActivity5.hadithLogSheet.dismiss();
                    if (welverexDuaActivity5.settings.isTranslation()) {
                        // Hiding an existing translation needs no network call; setting
                        // `toggledTranslationId` marks which row the adapter should refresh.
                        if (duaWithNotes5.dua.isTranslated()) {
                            duaWithNotes5.dua.setTranslated(false);
                            welverexDuaActivity5.duaAdapter.toggledTranslationId = duaWithNotes5.dua.get_id();
                            welverexDuaActivity5.welverexViewModel.updateDua(duaWithNotes5.dua);
                            return;
                        } else if (welverexDuaActivity5.settings.getTranslationLanguage().isAppearPopup() || welverexDuaActivity5.settings.getTranslationLanguage().getCode() == null) {
                            welverexDuaActivity5.showTranslationSheet(duaWithNotes5);
                            return;
                        } else if (duaWithNotes5.dua.getTranslationCode() == null || !duaWithNotes5.dua.getTranslationCode().equals(welverexDuaActivity5.settings.getTranslationLanguage().getCode())) {
                            if (welverexDuaActivity5.settings.getTranslationLanguage().getCode() == null) {
                                String language = Locale.getDefault().getLanguage();
                                if (language.equals("en")) {
                                    language = "fr";
                                }
                                welverexDuaActivity5.translateDua(duaWithNotes5, language);
                                return;
                            }
                            welverexDuaActivity5.translateDua(duaWithNotes5, welverexDuaActivity5.settings.getTranslationLanguage().getCode());
                            return;
                        } else {
                            // Matching codes mean the stored translation is already in the chosen
                            // language, so it is only shown again and saved, without calling
                            // translateDua.
                            duaWithNotes5.dua.setTranslated(true);
                            welverexDuaActivity5.duaAdapter.toggledTranslationId = duaWithNotes5.dua.get_id();
                            welverexDuaActivity5.welverexViewModel.updateDua(duaWithNotes5.dua);
                            return;
                        }
                    }
                    return;
                }
                return;
            case 5:
                WelverexDuaActivity welverexDuaActivity6 = (WelverexDuaActivity) contentAdapter.listenerOrSettings;
                if (welverexDuaActivity6 != null) {
                    DuaWithNotes duaWithNotes6 = (DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition());
                    ClipboardManager clipboardManager = (ClipboardManager) welverexDuaActivity6.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Sections are joined with blank lines and the reference comes last with no
                    // trailing newline. With transliteration and translation both off, the clip is
                    // the Arabic title, a blank line, then the reference.
                    StringBuilder sb = new StringBuilder();
                    sb.append(duaWithNotes6.dua.getArabicTitle());
                    sb.append("\n\n");
                    if (welverexDuaActivity6.settings.isTransliteration()) {
                        sb.append(duaWithNotes6.dua.getTrans());
                        sb.append("\n\n");
                    }
                    if (welverexDuaActivity6.settings.isTranslation()) {
                        sb.append(duaWithNotes6.dua.getEn());
                        sb.append("\n\n");
                    }
                    sb.append(duaWithNotes6.dua.getRef());
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", sb.toString()));
                    HomeUtils.showDialogAlert(welverexDuaActivity6, welverexDuaActivity6.getString(R.string.copied_to_clipboard), null);
                    welverexDuaActivity6.hadithLogSheet.dismiss();
                    return;
                }
                return;
            case 6:
                WelverexDuaActivity welverexDuaActivity7 = (WelverexDuaActivity) contentAdapter.listenerOrSettings;
                if (welverexDuaActivity7 != null) {
                    DuaWithNotes duaWithNotes7 = (DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition());
                    int adapterPosition3 = duaViewHolder.getAdapterPosition();
                    // Bookmarking stamps the current time and unbookmarking clears it. updateDua
                    // then persists the change; this branch updates no view directly.
                    duaWithNotes7.dua.setBookmarked(!duaWithNotes7.dua.isBookmarked());
                    if (!duaWithNotes7.dua.isBookmarked()) {
                        duaWithNotes7.dua.setBookmarkDateTime(null);
                    } else {
                        duaWithNotes7.dua.setBookmarkDateTime(DateTimeUtils.now());
                    }
                    welverexDuaActivity7.welverexViewModel.updateDua(duaWithNotes7.dua);
                    return;
                }
                return;
            case 7:
                WelverexDuaActivity welverexDuaActivity8 = (WelverexDuaActivity) contentAdapter.listenerOrSettings;
                if (welverexDuaActivity8 != null) {
                    DuaWithNotes duaWithNotes8 = (DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition());
                    List<DuaEntry> list2 = duaWithNotes8.duaNotes;
                    // With no notes (null or empty), the add screen opens with the keyboard
                    // requested; otherwise the notes list for this dua id opens.
                    if (list2 == null || list2.size() == 0) {
                        welverexDuaActivity8.startActivity(new Intent(welverexDuaActivity8.getBaseContext(), AddFenlaToActivity.class).putExtra("duaId", duaWithNotes8.dua.get_id()).putExtra("showKeyboard", true));
                        return;
                    } else {
                        welverexDuaActivity8.startActivity(new Intent(welverexDuaActivity8.getBaseContext(), FenlaToListActivity.class).putExtra("duaId", duaWithNotes8.dua.get_id()));
                        return;
                    }
                }
                return;
            case 8:
                WelverexDuaActivity welverexDuaActivity9 = (WelverexDuaActivity) contentAdapter.listenerOrSettings;
                if (welverexDuaActivity9 != null) {
                    DuaWithNotes duaWithNotes9 = (DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition());
                    TranslatedVerse translatedVerse = duaWithNotes9.dua;
                    // Resets `translatingId` to 0, redraws every row, and stops text-to-speech.
                    ContentAdapter contentAdapter2 = welverexDuaActivity9.duaAdapter;
                    contentAdapter2.translatingId = 0;
                    contentAdapter2.notifyDataSetChanged();
                    welverexDuaActivity9.ttsViewModel.stop();
                    return;
                }
                return;
            default:
                WelverexDuaActivity welverexDuaActivity10 = (WelverexDuaActivity) contentAdapter.listenerOrSettings;
                if (welverexDuaActivity10 != null) {
                    DuaWithNotes duaWithNotes10 = (DuaWithNotes) contentAdapter.listOfContent.get(duaViewHolder.getAdapterPosition());
                    // The four texts go to the greeting card screen as extras, with getEn as the
                    // translation, the same field the copy branch uses.
                    welverexDuaActivity10.startActivity(new Intent(welverexDuaActivity10, GreetingCardActivity.class).putExtra("arabic", duaWithNotes10.dua.getArabicTitle()).putExtra("transliteration", duaWithNotes10.dua.getTrans()).putExtra("translation", duaWithNotes10.dua.getEn()).putExtra("reference", duaWithNotes10.dua.getRef()));
                    return;
                }
                return;
        }
    }
}
