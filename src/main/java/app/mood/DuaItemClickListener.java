/*
 * Handles every tap on a mood dua row by branching on an action code fixed when the listener is
 * created. There is one listener instance per row control. Each branch finds the row's current
 * DuaWithNotes through the holder's adapter position and works through the hosting
 * MoodDuaActivity, reached as adapter.listener, and it does nothing when that activity is null.
 * Some branches only restyle views or start another screen. Others change the dua model and save
 * it through noteViewModel.updateDua. The row-body branch rebinds the shared options sheet to the
 * tapped dua each time before showing it.
 */
package app.mood;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaClickListener2;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.AddMoodDuaNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodDuaNoteListActivity;

import androidx.core.content.ContextCompat;
import core.HomeUtils;
import app.input.InputUtils;
import app.model.dua.MultilingualVerse;
import app.time.DateTimeUtils;

import java.util.Locale;

/**
 * The only state is the two final fields, so one instance serves a holder for its whole life. The
 * dua is looked up again on every click, so a recycled holder acts on whichever item is bound to
 * it at that moment.
 */
public final class DuaItemClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. DuaViewHolder assigns 0 for the row body through 7 for share.
     */
    public final int action;
    public final DuaViewHolder holder;

    public DuaItemClickListener(DuaViewHolder duaViewHolder, int i) {
        this.action = i;
        this.holder = duaViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Any code without its own case falls through to default, which restarts audio for this
        // row.
        switch (this.action) {
            case 0:
                // Code 0 (row body) syncs the sheet's bookmark, note, translation and play
                // controls with this dua's state, then rewires the sheet buttons and shows the
                // sheet.
                MoodDuaActivity moodDuaActivity = holder.adapter.listener;
                if (moodDuaActivity != null) {
                    // Prepare the options sheet for the tapped dua
                    DuaWithNotes duaWithNotes = holder.adapter.duas.get(holder.getAdapterPosition());
                    int adapterPosition = holder.getAdapterPosition();
                    // mutate() gives this view its own drawable state, so the color filter set
                    // here does not tint other uses of the same drawable resource. Index 1 is the
                    // top compound drawable.
                    Drawable mutate = moodDuaActivity.bookmarkView.getCompoundDrawables()[1].mutate();
                    // A bookmarked dua gets the active bookmark color on its icon, text and
                    // background. Otherwise the button gets the same neutral colors the other
                    // inactive buttons use.
                    if (duaWithNotes.dua.isBookmarked()) {
                        mutate.setColorFilter(new PorterDuffColorFilter(moodDuaActivity.getColor(R.color.bookmark_active), PorterDuff.Mode.SRC_IN));
                        moodDuaActivity.bookmarkView.setTextColor(moodDuaActivity.getColor(R.color.bookmark_active));
                        InputUtils.setBackgroundColor(moodDuaActivity.bookmarkLayout, "#1aFFA23B");
                    } else {
                        mutate.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN));
                        moodDuaActivity.bookmarkView.setTextColor(Color.parseColor("#333333"));
                        InputUtils.setBackgroundColor(moodDuaActivity.bookmarkLayout, "#f6f6f7");
                    }
                    Drawable mutate2 = moodDuaActivity.noteView.getCompoundDrawables()[1].mutate();
                    // A null note list counts as having no notes, so the button offers "add"
                    // rather than "edit".
                    if (duaWithNotes.duaNotes == null || duaWithNotes.duaNotes.size() == 0) {
                        mutate2.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN));
                        moodDuaActivity.noteView.setTextColor(Color.parseColor("#333333"));
                        moodDuaActivity.noteView.setText(moodDuaActivity.getString(R.string.add_notes));
                        InputUtils.setBackgroundColor(moodDuaActivity.noteLayout, "#f6f6f7");
                    } else {
                        mutate2.setColorFilter(new PorterDuffColorFilter(moodDuaActivity.getColor(R.color.note_active), PorterDuff.Mode.SRC_IN));
                        moodDuaActivity.noteView.setTextColor(moodDuaActivity.getColor(R.color.note_active));
                        moodDuaActivity.noteView.setText(moodDuaActivity.getString(R.string.edit_notes));
                        InputUtils.setBackgroundColor(moodDuaActivity.noteLayout, "#1a5776c0");
                    }
                    Drawable mutate3 = moodDuaActivity.translationView.getCompoundDrawables()[1].mutate();
                    // The translation button is highlighted only while the dua currently shows its
                    // translation.
                    if (!duaWithNotes.dua.isTranslated()) {
                        mutate3.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN));
                        moodDuaActivity.translationView.setTextColor(moodDuaActivity.getColor(R.color.note_inactive));
                        InputUtils.setBackgroundColor(moodDuaActivity.translationLayout, "#f6f6f7");
                    } else {
                        mutate3.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#e47f38"), PorterDuff.Mode.SRC_IN));
                        moodDuaActivity.translationView.setTextColor(Color.parseColor("#e47f38"));
                        InputUtils.setBackgroundColor(moodDuaActivity.translationLayout, "#26e47f38");
                    }
                    // The order of checks matters. Pause wins when this dua is the selected one
                    // and either the Arabic or the translation player is playing, even if it is
                    // also the note dua. A note dua that is not playing shows a disabled play
                    // button. Every other dua shows an enabled play button.
                    if (moodDuaActivity.adapter.selectedDuaId == duaWithNotes.dua.getId() && (moodDuaActivity.arabicPlayer.isPlaying() || moodDuaActivity.translationPlayer.isPlaying())) {
                        moodDuaActivity.playView.setText(R.string.pause);
                        moodDuaActivity.playIcon.setImageDrawable(ContextCompat.getDrawable(moodDuaActivity, R.drawable.ic_verse_pause_1));
                        moodDuaActivity.playLayout.setEnabled(true);
                    } else if (moodDuaActivity.adapter.noteDuaId == duaWithNotes.dua.getId()) {
                        moodDuaActivity.playView.setText(R.string.play);
                        moodDuaActivity.playIcon.setImageDrawable(ContextCompat.getDrawable(moodDuaActivity, R.drawable.ic_verse_play_1));
                        moodDuaActivity.playLayout.setEnabled(false);
                    } else {
                        moodDuaActivity.playView.setText(R.string.play);
                        moodDuaActivity.playLayout.setEnabled(true);
                        moodDuaActivity.playIcon.setImageDrawable(ContextCompat.getDrawable(moodDuaActivity, R.drawable.ic_verse_play_1));
                    }
                    // The listeners are replaced on every open, so the single shared sheet acts on
                    // the dua tapped last. Each sheet button is given its own action code.
                    moodDuaActivity.copyLayout.setOnClickListener(new MoodDuaPopupClickListener(moodDuaActivity, duaWithNotes, 1));
                    moodDuaActivity.shareLayout.setOnClickListener(new MoodDuaPopupClickListener(moodDuaActivity, duaWithNotes, 2));
                    moodDuaActivity.translationLayout.setOnClickListener(new MoodDuaPopupClickListener(moodDuaActivity, duaWithNotes, 3));
                    moodDuaActivity.noteLayout.setOnClickListener(new MoodDuaPopupClickListener(moodDuaActivity, duaWithNotes, 4));
                    moodDuaActivity.bookmarkLayout.setOnClickListener(new MoodDuaPopupClickListener(moodDuaActivity, duaWithNotes, 5));
                    // The play button also receives the adapter position captured above the
                    // styling code, alongside the dua.
                    moodDuaActivity.playLayout.setOnClickListener(new WelverexDuaClickListener2(moodDuaActivity, duaWithNotes, adapterPosition, 2));
                    moodDuaActivity.closeIcon.setOnClickListener(new MoodDuaClickListener(moodDuaActivity, 0));
                    moodDuaActivity.hadithLogSheet.show();
                    return;
                }
                return;
            case 1:
                // Code 1 (pause control) ends playback with finishPlayback(true).
                MoodDuaActivity moodDuaActivity2 = holder.adapter.listener;
                if (moodDuaActivity2 != null) {
                    DuaWithNotes duaWithNotes2 = holder.adapter.duas.get(holder.getAdapterPosition());
                    holder.adapter.duas.get(holder.getAdapterPosition()).dua.getId();
                    moodDuaActivity2.finishPlayback(true);
                    return;
                }
                return;
            case 2:
                // Code 2 (translate control) dismisses the sheet first, then does nothing further
                // unless translation is enabled in settings.
                MoodDuaActivity moodDuaActivity3 = holder.adapter.listener;
                if (moodDuaActivity3 != null) {
                    DuaWithNotes duaWithNotes3 = holder.adapter.duas.get(holder.getAdapterPosition());
                    holder.adapter.duas.get(holder.getAdapterPosition()).dua.getId();
                    moodDuaActivity3.hadithLogSheet.dismiss();
                    if (moodDuaActivity3.settings.isTranslation()) {
                        // If the dua is already translated, it is switched back to the original
                        // text. The dua's id is recorded in translatingDuaId, and then the dua is
                        // saved.
                        if (duaWithNotes3.dua.isTranslated()) {
                            duaWithNotes3.dua.setTranslated(false);
                            moodDuaActivity3.adapter.translatingDuaId = duaWithNotes3.dua.getId();
                            moodDuaActivity3.noteViewModel.updateDua(duaWithNotes3.dua);
                            return;
                        } else if (!moodDuaActivity3.settings.getTranslationLanguage().isAppearPopup() && moodDuaActivity3.settings.getTranslationLanguage().getCode() != null) {
                            // Stored translation text is replaced when there is no stored code, or
                            // when the stored code differs from the selected language. A matching
                            // code skips ahead and only turns the translated flag on.
                            if (duaWithNotes3.dua.getTranslationCode() == null || !duaWithNotes3.dua.getTranslationCode().equals(moodDuaActivity3.settings.getTranslationLanguage().getCode())) {
                                String language;
                                if (moodDuaActivity3.settings.getTranslationLanguage().getCode() == null) {
                                    language = Locale.getDefault().getLanguage();
                                    if (language.equals("en")) {
                                        language = "fr";
                                    }
                                } else {
                                    language = moodDuaActivity3.settings.getTranslationLanguage().getCode();
                                }
                                // When isTranslatedLanguage holds, the text comes from
                                // getTranslationForLanguage and is saved with the selected code.
                                // playingDuaId is reset to 0. Otherwise translateDua is called
                                // with the language code.
                                if (moodDuaActivity3.isTranslatedLanguage()) {
                                    duaWithNotes3.dua.setTranslationText(moodDuaActivity3.getTranslationForLanguage(duaWithNotes3));
                                    duaWithNotes3.dua.setTranslationCode(moodDuaActivity3.settings.getTranslationLanguage().getCode());
                                    duaWithNotes3.dua.setTranslated(true);
                                    moodDuaActivity3.adapter.playingDuaId = 0;
                                    moodDuaActivity3.adapter.translatingDuaId = duaWithNotes3.dua.getId();
                                    moodDuaActivity3.noteViewModel.updateDua(duaWithNotes3.dua);
                                    return;
                                }
                                moodDuaActivity3.translateDua(duaWithNotes3, language);
                                return;
                            }
                            // The stored text already matches the selected language, so only the
                            // flag and translatingDuaId change before saving.
                            duaWithNotes3.dua.setTranslated(true);
                            moodDuaActivity3.adapter.translatingDuaId = duaWithNotes3.dua.getId();
                            moodDuaActivity3.noteViewModel.updateDua(duaWithNotes3.dua);
                            return;
                        } else {
                            moodDuaActivity3.showTranslationSheet(duaWithNotes3);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                // Code 3 (copy control) builds the Arabic text, then adds the transliteration and
                // translation when each is enabled in settings, each part followed by a blank
                // line. It then adds the comment with a single newline. For example, with
                // transliteration on, translation off and no comment, the result is Arabic,
                // "\n\n", transliteration, "\n\n".
                MoodDuaActivity moodDuaActivity4 = holder.adapter.listener;
                if (moodDuaActivity4 != null) {
                    DuaWithNotes duaWithNotes4 = holder.adapter.duas.get(holder.getAdapterPosition());
                    ClipboardManager clipboardManager = (ClipboardManager) moodDuaActivity4.getSystemService(Context.CLIPBOARD_SERVICE);
                    StringBuilder sb = new StringBuilder();
                    sb.append(duaWithNotes4.dua.getArabic());
                    sb.append("\n\n");
                    if (moodDuaActivity4.settings.isTransliteration()) {
                        sb.append(duaWithNotes4.dua.getTransliteration());
                        sb.append("\n\n");
                    }
                    if (moodDuaActivity4.settings.isTranslation()) {
                        // A translated dua copies the text from getTranslationForLanguage. Any
                        // other dua copies its stored default translation.
                        if (duaWithNotes4.dua.isTranslated()) {
                            sb.append(moodDuaActivity4.getTranslationForLanguage(duaWithNotes4));
                            sb.append("\n\n");
                        } else {
                            sb.append(duaWithNotes4.dua.getTranslation());
                            sb.append("\n\n");
                        }
                    }
                    // The null check uses the raw comment field, but the appended text comes from
                    // getCommentForLanguage.
                    if (duaWithNotes4.dua.getComment() != null) {
                        sb.append(moodDuaActivity4.getCommentForLanguage(duaWithNotes4));
                        sb.append("\n");
                    }
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", sb.toString()));
                    // The confirmation alert is shown before the sheet is dismissed.
                    HomeUtils.showDialogAlert(moodDuaActivity4, moodDuaActivity4.getString(R.string.copied_to_clipboard), null);
                    moodDuaActivity4.hadithLogSheet.dismiss();
                    return;
                }
                return;
            case 4:
                // Code 4 (bookmark control) flips the bookmark flag and keeps bookmarkDateTime in
                // step with it. The time is set to now when the bookmark is added and cleared to
                // null when it is removed. The dua is then saved.
                MoodDuaActivity moodDuaActivity5 = holder.adapter.listener;
                if (moodDuaActivity5 != null) {
                    DuaWithNotes duaWithNotes5 = holder.adapter.duas.get(holder.getAdapterPosition());
                    holder.getAdapterPosition();
                    MultilingualVerse dua = duaWithNotes5.dua;
                    dua.setBookmarked(!dua.isBookmarked());
                    if (!duaWithNotes5.dua.isBookmarked()) {
                        duaWithNotes5.dua.setBookmarkDateTime(null);
                    } else {
                        duaWithNotes5.dua.setBookmarkDateTime(DateTimeUtils.now());
                    }
                    moodDuaActivity5.noteViewModel.updateDua(duaWithNotes5.dua);
                    return;
                }
                return;
            case 5:
                // Code 5 (note control) checks whether the dua has notes, treating null the same
                // as an empty list.
                MoodDuaActivity moodDuaActivity6 = holder.adapter.listener;
                if (moodDuaActivity6 != null) {
                    DuaWithNotes duaWithNotes6 = holder.adapter.duas.get(holder.getAdapterPosition());
                    if (duaWithNotes6.duaNotes == null || duaWithNotes6.duaNotes.size() == 0) {
                        // With no notes, the add screen opens with the dua id and a flag asking
                        // for the keyboard. With notes, the list screen opens with only the dua
                        // id.
                        moodDuaActivity6.startActivity(new Intent(moodDuaActivity6.getBaseContext(), AddMoodDuaNoteActivity.class).putExtra("duaId", duaWithNotes6.dua.getId()).putExtra("showKeyboard", true));
                        return;
                    } else {
                        moodDuaActivity6.startActivity(new Intent(moodDuaActivity6.getBaseContext(), MoodDuaNoteListActivity.class).putExtra("duaId", duaWithNotes6.dua.getId()));
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                // Code 6 (cancel control) resets playingDuaId to 0, rebinds every row with
                // notifyDataSetChanged, and then stops audio through audioViewModel.
                MoodDuaActivity moodDuaActivity7 = holder.adapter.listener;
                if (moodDuaActivity7 != null) {
                    MultilingualVerse dua2 = holder.adapter.duas.get(holder.getAdapterPosition()).dua;
                    moodDuaActivity7.adapter.playingDuaId = 0;
                    moodDuaActivity7.adapter.notifyDataSetChanged();
                    moodDuaActivity7.audioViewModel.stop();
                    return;
                }
                return;
            case 7:
                // Code 7 (share control) assembles the same text as code 3. It sends the text out
                // as plain text instead of copying it, and it does not dismiss the sheet.
                MoodDuaActivity moodDuaActivity8 = holder.adapter.listener;
                if (moodDuaActivity8 != null) {
                    DuaWithNotes duaWithNotes7 = holder.adapter.duas.get(holder.getAdapterPosition());
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(duaWithNotes7.dua.getArabic());
                    sb2.append("\n\n");
                    if (moodDuaActivity8.settings.isTransliteration()) {
                        sb2.append(duaWithNotes7.dua.getTransliteration());
                        sb2.append("\n\n");
                    }
                    if (moodDuaActivity8.settings.isTranslation()) {
                        if (duaWithNotes7.dua.isTranslated()) {
                            sb2.append(moodDuaActivity8.getTranslationForLanguage(duaWithNotes7));
                            sb2.append("\n\n");
                        } else {
                            sb2.append(duaWithNotes7.dua.getTranslation());
                            sb2.append("\n\n");
                        }
                    }
                    if (duaWithNotes7.dua.getComment() != null) {
                        sb2.append(moodDuaActivity8.getCommentForLanguage(duaWithNotes7));
                        sb2.append("\n");
                    }
                    // ACTION_SEND with EXTRA_TEXT is wrapped in createChooser, so the system asks
                    // which app to share to.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", sb2.toString());
                    moodDuaActivity8.startActivity(Intent.createChooser(intent, moodDuaActivity8.getString(R.string.share_via)));
                    return;
                }
                return;
            case 8:
                // Code 8 does the same as code 1: finishPlayback(true).
                MoodDuaActivity moodDuaActivity9 = holder.adapter.listener;
                if (moodDuaActivity9 != null) {
                    DuaWithNotes duaWithNotes8 = holder.adapter.duas.get(holder.getAdapterPosition());
                    holder.adapter.duas.get(holder.getAdapterPosition()).dua.getId();
                    moodDuaActivity9.finishPlayback(true);
                    return;
                }
                return;
            default:
                // The default branch first stops current playback with finishPlayback(false). It
                // then prepares audio for this dua at its current adapter position.
                MoodDuaActivity moodDuaActivity10 = holder.adapter.listener;
                if (moodDuaActivity10 != null) {
                    DuaWithNotes duaWithNotes9 = holder.adapter.duas.get(holder.getAdapterPosition());
                    holder.adapter.duas.get(holder.getAdapterPosition()).dua.getId();
                    int adapterPosition2 = holder.getAdapterPosition();
                    duaWithNotes9.dua.getId();
                    moodDuaActivity10.finishPlayback(false);
                    moodDuaActivity10.prepareAudioSource(duaWithNotes9, adapterPosition2);
                    return;
                }
                return;
        }
    }
}
