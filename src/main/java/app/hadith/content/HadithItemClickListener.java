/*
 * Handles taps on a hadith list row, with one listener per tapped view and an integer type
 * choosing the action. Each branch reads the row's adapter position at click time, looks the item
 * up in the adapter's list, and acts through the HadithContentActivity held in the adapter's
 * settingsOrListener. The actions are: opening a greeting card, resetting or starting playback,
 * filling and showing the action sheet, toggling translation, copying text, toggling a bookmark,
 * opening notes, and cancelling a translation. State shared with the activity includes its
 * contentAdapter ids (selectedId, downloadingId, translatingId, toggledTranslationId), its two
 * players and its view models, which receive changes through updateContent.
 */
package app.hadith.content;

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
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.AddHadithNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.ContentAdapter;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaClickListener2;

import androidx.core.content.ContextCompat;
import core.HomeUtils;
import app.model.ContentWithNotes;
import app.model.Reference2;
import app.time.DateTimeUtils;
import app.input.InputUtils;

import java.util.Locale;

/**
 * Holds no state besides its action code and its row. One instance is made per clickable view, so
 * a single row carries several listeners that differ only in type.
 */
public final class HadithItemClickListener implements View.OnClickListener {
    // Selects which item action this listener performs
    public final int type;

    /**
     * The row this listener is attached to. Its adapter position is read on every click rather
     * than stored, so the listener keeps reaching the right item after rows are inserted, removed
     * or moved.
     */
    public final HadithViewHolder2 viewHolder;

    public HadithItemClickListener(HadithViewHolder2 holder, int i) {
        this.type = i;
        this.viewHolder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch does nothing when the adapter's settingsOrListener is null, and assumes it
        // is a HadithContentActivity when it is not null; any other type makes the cast throw
        // ClassCastException. Types without a case of their own, such as 9, fall to the default
        // branch.
        switch (this.type) {
            case 0:
                final HadithViewHolder2 holder = this.viewHolder;
                final ContentAdapter adapter = holder.adapter;
                final HadithContentActivity context = (HadithContentActivity) adapter.settingsOrListener;
                if (context != null) {
                    int index = holder.getAdapterPosition();

                    ContentWithNotes item = (ContentWithNotes) adapter.listOfContent.get(index);

                    String arabic = ((ContentWithNotes) adapter.listOfContent .get(index)).content.getArabicText();
                    String translation = ((ContentWithNotes) adapter.listOfContent.get(index)).content.getEngText();


                    // Opens the greeting card screen with the item's Arabic text, its English text
                    // and its first reference wrapped in parentheses, so a reference text of "Book
                    // 3" is sent as "(Book 3)". The item needs at least one reference, because
                    // get(0) on an empty list throws IndexOutOfBoundsException.
                    context.startActivity(new Intent(context, GreetingCardActivity.class)
                                                    .putExtra("arabic", arabic)
                                                    .putExtra("translation", translation)
                                                    .putExtra("reference", "(" + ((ContentWithNotes) adapter.listOfContent.get(index)).references.get(0).getText() + ")"));
                    break;
                }
                break;
            case 1:
                final HadithViewHolder2 holder2 = this.viewHolder;
                final ContentAdapter adapter1 = holder2.adapter;
                final HadithContentActivity context2 = (HadithContentActivity) adapter1.settingsOrListener;

                if (context2 != null) {
                    int index2 = holder2.getAdapterPosition();


                    ((ContentWithNotes) adapter1.listOfContent.get(index2)).content.getId();


                    boolean stupid = true;
                    // Only resets the activity's players, passing true; the playback branch below
                    // passes false before it starts playback.
                    context2.resetPlayers(stupid);
                    break;
                }
                break;
            case 2:

                final HadithViewHolder2 holder3 = this.viewHolder;
                final ContentAdapter adapter2 = holder3.adapter;
                final HadithContentActivity activity = (HadithContentActivity) adapter2.settingsOrListener;
                if (activity != null) {

                    int index3 = holder3.getAdapterPosition();

                    ((ContentWithNotes) adapter2.listOfContent.get(index3)).content.getId();
                    int position = holder3.getAdapterPosition();
                    ((ContentWithNotes) adapter2.listOfContent.get(index3)).content.getId();
                    boolean stupid2 = false;
                    // The reset comes before startPlayback, with false rather than the true that
                    // the reset-only branches pass. Both the adapter position and the item itself
                    // are handed over.
                    activity.resetPlayers(stupid2);


                    activity.startPlayback(position, ((ContentWithNotes) adapter2.listOfContent.get(index3)));
                    break;

                }
                break;
            case 3:

                // Fills the activity's action sheet for this row, then rewires its buttons and
                // shows it. The sheet's views belong to the activity and are reused for every row,
                // so every colour, label and listener is set again each time it opens.
                final HadithViewHolder2 holder4 = this.viewHolder;
                final ContentAdapter adapter3 = holder4.adapter;
                final HadithContentActivity activity2 = (HadithContentActivity) adapter3.settingsOrListener;
                if (activity2 != null) {
                    int index4 = holder4.getAdapterPosition();
                    // Index 1 of getCompoundDrawables is the top drawable, in left, top, right,
                    // bottom order. mutate() gives this drawable its own state, so the colour
                    // filter does not tint other drawables that share it.
                    Drawable bookmarkDrawable = activity2.bookmarkLabel.getCompoundDrawables()[1].mutate();
                    ContentWithNotes item2 = (ContentWithNotes) adapter3.listOfContent.get(index4);
                    // The bookmark, notes and translate controls each take an active colour when
                    // their state is on, and #333333 text on a #f6f6f7 background when it is off.
                    // In the translate off branch only the label uses note_inactive; the icon
                    // keeps #333333.
                    if (item2.content.isBookmarked()) {
                        bookmarkDrawable.setColorFilter(new PorterDuffColorFilter(activity2.getColor(R.color.bookmark_active), PorterDuff.Mode.SRC_IN));
                        activity2.bookmarkLabel.setTextColor(activity2.getColor(R.color.bookmark_active));
                        InputUtils.setBackgroundColor(activity2.bookmarkContainer, "#1aFFA23B");
                    } else {
                        bookmarkDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN));
                        activity2.bookmarkLabel.setTextColor(Color.parseColor("#333333"));
                        InputUtils.setBackgroundColor(activity2.bookmarkContainer, "#f6f6f7");
                    }
                    Drawable notesDrawable = activity2.notesLabel.getCompoundDrawables()[1].mutate();
                    // A null note list and an empty one both count as no notes and show add_notes;
                    // one or more notes switch the label to edit_notes.
                    if (item2.hadithNotes == null || item2.hadithNotes.size() == 0) {
                        notesDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN));
                        activity2.notesLabel.setTextColor(Color.parseColor("#333333"));
                        activity2.notesLabel.setText(activity2.getString(R.string.add_notes));
                        InputUtils.setBackgroundColor(activity2.notesContainer, "#f6f6f7");
                    } else {
                        notesDrawable.setColorFilter(new PorterDuffColorFilter(activity2.getColor(R.color.note_active), PorterDuff.Mode.SRC_IN));
                        activity2.notesLabel.setTextColor(activity2.getColor(R.color.note_active));
                        activity2.notesLabel.setText(activity2.getString(R.string.edit_notes));
                        InputUtils.setBackgroundColor(activity2.notesContainer, "#1a5776c0");
                    }
                    Drawable translateDrawable = activity2.translateLabel.getCompoundDrawables()[1].mutate();
                    if (item2.content.isTranslated()) {
                        translateDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#984e85"), PorterDuff.Mode.SRC_IN));
                        activity2.translateLabel.setTextColor(Color.parseColor("#984e85"));
                        InputUtils.setBackgroundColor(activity2.translateContainer, "#26984e85");
                    } else {
                        translateDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN));
                        activity2.translateLabel.setTextColor(activity2.getColor(R.color.note_inactive));
                        InputUtils.setBackgroundColor(activity2.translateContainer, "#f6f6f7");
                    }
                    // Pause shows only when this item is the adapter's selectedId and at least one
                    // of the two players is playing. For example, with selectedId 7 and
                    // translationPlayer playing, item 7 shows pause and item 8 shows play. In the
                    // play state the button is disabled while this item's id equals downloadingId.
                    if (activity2.contentAdapter.selectedId != item2.content.getId() || (!activity2.hadithPlayer.isPlaying() && !activity2.translationPlayer.isPlaying())) {
                        if (activity2.contentAdapter.downloadingId == item2.content.getId()) {
                            activity2.playLabel.setText(R.string.play);
                            activity2.playIcon.setImageDrawable(ContextCompat.getDrawable(activity2, R.drawable.ic_verse_play_1));
                            activity2.playButton.setEnabled(false);
                        } else {
                            activity2.playLabel.setText(R.string.play);
                            activity2.playButton.setEnabled(true);
                            activity2.playIcon.setImageDrawable(ContextCompat.getDrawable(activity2, R.drawable.ic_verse_play_1));
                        }
                    } else {
                        activity2.playLabel.setText(R.string.pause);
                        activity2.playIcon.setImageDrawable(ContextCompat.getDrawable(activity2, R.drawable.ic_verse_pause_1));
                        activity2.playButton.setEnabled(true);
                    }
                    // Listeners are bound after the state above has been applied. They are
                    // replaced on every open, so they capture this row's item and index instead of
                    // those of the row the sheet was last opened for.
                    activity2.shareButton.setOnClickListener(new HadithMenuClickListener(activity2, item2, 1));
                    activity2.copyButton.setOnClickListener(new HadithMenuClickListener(activity2, item2, 2));
                    activity2.translateContainer.setOnClickListener(new HadithMenuClickListener(activity2, item2, 3));
                    activity2.notesContainer.setOnClickListener(new HadithMenuClickListener(activity2, item2, 4));
                    activity2.bookmarkContainer.setOnClickListener(new HadithMenuClickListener(activity2, item2, 5));
                    activity2.playButton.setOnClickListener(new WelverexDuaClickListener2(activity2, item2, index4, 5));
                    activity2.moreButton.setOnClickListener(new HadithNavigationListener(activity2, 9));
                    // The sheet is shown last, once all of its views reflect the item.
                    activity2.logSheet.show();

                    break;
                }
                break;

            case 4:

                final HadithViewHolder2 holder5 = this.viewHolder;
                final ContentAdapter adapter4 = holder5.adapter;
                final HadithContentActivity context3 = (HadithContentActivity) adapter4.settingsOrListener;

                if (context3 != null) {
                    int index5 = holder5.getAdapterPosition();

                    ContentWithNotes item3 = (ContentWithNotes) adapter4.listOfContent.get(index5);
                    ((ContentWithNotes) adapter4.listOfContent.get(holder5.getAdapterPosition())).content.getId();

                    boolean stupid4 = true;
                    context3.resetPlayers(stupid4);
                    break;

                }
                break;

            case 5:

                final HadithViewHolder2 holder6 = this.viewHolder;
                final ContentAdapter adapter5 = holder6.adapter;
                final HadithContentActivity context4 = (HadithContentActivity) adapter5.settingsOrListener;
                if (context4 != null){
                    int index6 = holder6.getAdapterPosition();

                    ContentWithNotes item4 = (ContentWithNotes) adapter5.listOfContent.get(index6);
                    ((ContentWithNotes) adapter5.listOfContent.get(holder6.getAdapterPosition())).content.getId();

                    // The sheet is dismissed first, in every case. Nothing else happens unless
                    // translation display is on in hadithSettings.
                    context4.logSheet.dismiss();

                    if(context4.hadithSettings.isTranslation()){

                        // A translated item switches back to its original text without a new
                        // request. toggledTranslationId is set in both directions before the change is
                        // persisted.
                        if (item4.content.isTranslated()) {
                            item4.content.setTranslated(false);
                            context4.contentAdapter.toggledTranslationId = item4.content.getId();

                            context4.hadithViewModel.updateContent(item4.content);
                        } else if (!context4.hadithSettings.getTranslationLanguage().isAppearPopup() && context4.hadithSettings.getTranslationLanguage().getCode() != null) {
                            // A stored translation whose code equals the selected language is
                            // reused by flipping the flag, with no request. A null or different
                            // stored code leads to a new request: stored "ur" with "ur" selected
                            // is reused, while stored "ur" with "tr" selected is translated again.
                            if (item4.content.getTranslationCode() != null && item4.content.getTranslationCode().equals(context4.hadithSettings.getTranslationLanguage().getCode())) {
                                item4.content.setTranslated(true);
                                context4.contentAdapter.toggledTranslationId = item4.content.getId();

                                context4.hadithViewModel.updateContent(item4.content);
                            } else {
                                // English text is translated when it is present, and otherwise the
                                // narrator line is. If both are empty, the tap only dismisses the
                                // sheet.
                                if (!item4.content.getEngText().isEmpty()) {
                                    // Falls back to the device language, or to "fr" when the
                                    // device language is "en", only when the settings code is
                                    // null.
                                    String languageCode = context4.hadithSettings.getTranslationLanguage().getCode() == null
                                            ? (!Locale.getDefault().getLanguage().equals("en")
                                            ? Locale.getDefault().getLanguage()
                                            : "fr")
                                            : context4.hadithSettings.getTranslationLanguage().getCode();
                                    context4.translateEnglish(item4, languageCode);
                                } else if (!item4.content.getNarratedBy().isEmpty()) {
                                    // Before narrator translation starts, the row is marked
                                    // through translatingId and all rows are redrawn. The default
                                    // branch clears this marker.
                                    context4.contentAdapter.translatingId = (item4.content.getId());
                                    context4.contentAdapter.notifyDataSetChanged();
                                    String languageCode = context4.hadithSettings.getTranslationLanguage().getCode() == null
                                    ? (!Locale.getDefault().getLanguage().equals("en")
                                                    ? Locale.getDefault().getLanguage()
                                                    : "fr")
                                                    : context4.hadithSettings.getTranslationLanguage().getCode();
                                    context4.translateNarrator("", item4, languageCode);
                                }
                            }
                        } else {
                            context4.showTranslationSheet(item4);
                        }
                    }

                    break;
                }
                break;
            case 6:

                final HadithViewHolder2 holder7 = this.viewHolder;
                final ContentAdapter adapter6 = holder7.adapter;
                final HadithContentActivity activity7 = (HadithContentActivity) adapter6.settingsOrListener;
                if (activity7 != null) {
                    int index7 = holder7.getAdapterPosition();

                    ContentWithNotes item5 = (ContentWithNotes) adapter6.listOfContent.get(index7);

                    // Build the text to copy to the clipboard
                    ClipboardManager clipboard = (ClipboardManager) activity7.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The Arabic block and the translation block appear only when enabled in
                    // hadithSettings, and each ends with a blank line. With both off and one
                    // reference titled "Book" with text "12", the copied text is "Book: 12\n".
                    StringBuilder stringBuilder = new StringBuilder();
                    if (activity7.hadithSettings.isArabic()) {
                        stringBuilder.append(item5.content.getArabicText());
                        stringBuilder.append("\n\n");

                    }
                    // The translation block holds the narrator line, a blank line, then the
                    // English text.
                    if (activity7.hadithSettings.isTranslation()) {
                        stringBuilder.append(item5.content.getNarratedBy());
                        stringBuilder.append("\n\n");
                        stringBuilder.append(item5.content.getEngText());
                        stringBuilder.append("\n\n");
                    }

                    // Each reference is appended after the optional blocks as title, colon and
                    // text on its own line; an empty reference list adds nothing.
                    for (Reference2 reference : item5.references) {
                        stringBuilder.append(reference.getTitle());
                        stringBuilder.append(": ");
                        stringBuilder.append(reference.getText());
                        stringBuilder.append("\n");
                    }

                    ClipData clip = ClipData.newPlainText("text", stringBuilder.toString());
                    clipboard.setPrimaryClip(clip);
                    clipboard.setPrimaryClip(clip);
                    // The confirmation dialog and the sheet dismissal come only after the
                    // clipboard has been set.
                    HomeUtils.showDialogAlert(activity7, activity7 .getString(R.string.copied_to_clipboard), null);
                    activity7.logSheet.dismiss();

                }
                break;

            case 7:

                final HadithViewHolder2 holder8 = this.viewHolder;
                final ContentAdapter adapter7 = holder8.adapter;
                final HadithContentActivity context8 = (HadithContentActivity) adapter7.settingsOrListener;
                if (context8 != null) {
                    int index8 = holder8.getAdapterPosition();

                    ContentWithNotes item6 = (ContentWithNotes) adapter7.listOfContent.get(index8);

                    // Toggle the bookmark
                    holder8.getAdapterPosition();

                    // The flag is flipped first and then read back, so the date follows the new
                    // state. Bookmarking stamps DateTimeUtils.now(), and unbookmarking clears the
                    // date to null; the whole content object is then passed to updateContent.
                    item6.content.setBookmarked(!item6.content.isBookmarked());

                    if (!item6.content.isBookmarked()) {
                        item6.content.setBookmarkDateTime(null);
                    } else {
                        item6.content.setBookmarkDateTime(DateTimeUtils.now());
                    }
                    context8.hadithViewModel.updateContent(item6.content);
                    break;

                }

                break;
            case 8:

                final HadithViewHolder2 holder9 = this.viewHolder;
                final ContentAdapter adapter8 = holder9.adapter;
                final HadithContentActivity activity9 = (HadithContentActivity) adapter8.settingsOrListener;
                if (activity9 != null) {
                    int index9 = holder9.getAdapterPosition();

                    ContentWithNotes item7 = (ContentWithNotes) adapter8.listOfContent.get(index9);

                    // A null or empty note list opens AddHadithNoteActivity with showKeyboard set
                    // to true, while one or more notes open HadithNoteListActivity. Both screens
                    // receive the item's id under "contentId".
                    if (item7.hadithNotes != null && item7.hadithNotes.size() != 0) {

                        activity9.startActivity(new Intent(activity9.getBaseContext(), HadithNoteListActivity.class)

                                .putExtra("contentId", item7.content.getId()));
                    } else {
                        activity9.startActivity(new Intent(activity9.getBaseContext(), AddHadithNoteActivity.class)
                                .putExtra("contentId", item7.content.getId())
                                .putExtra("showKeyboard", true));
                    }
                    break;

                }
                break;
            default:

                final HadithViewHolder2 holder10 = this.viewHolder;
                final ContentAdapter adapter9 = holder10.adapter;
                final HadithContentActivity context11 = (HadithContentActivity) adapter9.settingsOrListener;
                if (context11 != null){
                    int index10 = holder10.getAdapterPosition();

                    Content content10 = ((ContentWithNotes) adapter9.listOfContent.get(index10)).content;
                    // Resets translatingId to 0 whichever row was marked, and redraws every row so
                    // that the marker disappears. Only then is the running translation cancelled
                    // through translationViewModel.
                    context11.contentAdapter.translatingId = 0;
                    context11.contentAdapter.notifyDataSetChanged();
                    context11.translationViewModel.cancel();
                    break;

                }
        }
    }
}
