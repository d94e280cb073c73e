/*
 * Finishes a download-and-play step on the screen held in activity when a network result arrives,
 * with kind choosing the screen and how payload and position are read. For audio kinds a null
 * ResponseBody means the request failed: the screen's player or playback state is reset and an
 * error dialog is shown. Otherwise the body is saved through AudioFileUtils, and the path looked
 * up with the same key is handed to the screen's play method. Kind 0 instead parses word audio
 * URLs from a JSON body. Kind 11 receives an Integer and opens one of two book screens.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.ui.book.BookActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.kitab.KitabActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanOtherDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.ramadan.DuaItem;
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.KalimaContentActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedLongVowelsActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedQalqalahActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedRuleOfGhunnahActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedRuleOfLaamActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedRuleOfMaddActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedRuleOfNoonActivity;
import com.selsavel.android.muslimandquranpro.ui.wordbyword.WordByWordActivity;
import app.core.DialogUtils;
import app.model.lesson.AudioItem;
import ui.kalima.listeners.KalimaItem2;
import audio.AudioFileUtils;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Handles downloaded audio responses (and a book lookup) for the screen selected by kind.
public final class ResponseHandler implements Observer {
    /**
     * Screen the result is delivered to. Each case casts it to its own activity type, so a
     * mismatch with kind throws ClassCastException.
     */
    public final AppCompatActivity activity;
    /**
     * Case-specific data. It is the shared URL list for kind 0; a dua, Ramadan item or AudioItem
     * for kinds 1 to 4 and 6 to 8; a bare audio name for kinds 5, 9 and 10; the book name for kind
     * 11; and a KalimaItem2 for the rest.
     */
    public final Object payload;
    /**
     * Row or audio slot the result belongs to. For kind 11 it is the book id put into the Intent.
     */
    public final int position;
    /**
     * Picks the switch case in onChanged. Values 12 and above, or any unlisted value, reach the
     * Kalima branch.
     */
    public final int kind;

    /**
     * General constructor whose two ints come in the order position, then kind.
     */
    public ResponseHandler(AppCompatActivity appCompatActivity, Object obj, int i, int i2) {
        this.kind = i2;
        this.activity = appCompatActivity;
        this.payload = obj;
        this.position = i;
    }

    /**
     * Fixes kind 11, so onChanged will expect an Integer rather than a ResponseBody.
     */
    public ResponseHandler(BookActivity bookActivity, int i, String str) {
        this.kind = 11;
        this.activity = bookActivity;
        this.position = i;
        this.payload = str;
    }

    /**
     * Fixes kind 12, which is served by the default branch as Kalima audio.
     */
    public ResponseHandler(KalimaContentActivity kalimaContentActivity, KalimaItem2 kalimaItem2, int i, int i2) {
        this.kind = 12;
        this.activity = kalimaContentActivity;
        this.payload = kalimaItem2;
        this.position = i;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Used by kinds 5 and 9 to test for the third row. It stays 2 only when the position is 2
        // and becomes -1 otherwise, so position 4 gives -1 and no row changes.
        int i = 2;
        switch (this.kind) {
            case 0:
                final WordByWordActivity wordByWordActivity = (WordByWordActivity) this.activity;
                // The URL list is the payload object itself, so URLs added here stay in it for
                // later checks by the same handler.
                final ArrayList<String> arrayList = (ArrayList) this.payload;
                final int i3 = this.position;
                ResponseBody responseBody = (ResponseBody) obj;
                // A null body leads to the error dialog. A JSON or read error instead returns
                // silently, leaving the flag unset and nothing played.
                if (responseBody != null) {
                    try {
                        // ResponseBody.string() reads the whole body and may throw IOException.
                        // Only the first entry of verses is used, and its words array supplies the
                        // URLs.
                        JSONArray jSONArray = new JSONObject(responseBody.string()).getJSONArray("verses").getJSONObject(0).getJSONArray("words");
                        int i5 = 0;
                        for (int i6 = 0; i6 < jSONArray.length(); i6++) {
                            String string = jSONArray.getJSONObject(i6).getJSONObject("audio").getString("url");
                            // The literal text "null" and URLs already in the list are skipped,
                            // and only accepted URLs move i5. So words are filled in order of
                            // accepted URLs: for a, "null", b, the first two words get a and b.
                            if (!string.equalsIgnoreCase("null") && !arrayList.contains(string)) {
                                arrayList.add(string);
                                ((WordItem) wordByWordActivity.words.get(i5)).audioUrl = string;
                                i5++;
                            }
                        }
                        // The loaded flag is set only after a full parse. The tapped row is then
                        // redrawn and its word played with the URL just assigned, which may be
                        // null if that word got none.
                        wordByWordActivity.audioUrlsLoaded = true;
                        wordByWordActivity.adapter.notifyItemChanged(i3);
                        wordByWordActivity.playWordAudio(i3, ((WordItem) wordByWordActivity.words.get(i3)).audioUrl);
                        return;
                    } catch (JSONException | IOException unused) {
                        return;
                    }
                }
                // Reached only when the body is null. Nothing is reset before the dialog.
                DialogUtils.showDialogAlert(wordByWordActivity, wordByWordActivity.getString(R.string.error_message), null);
                return;
            case 1:
                WelverexDuaActivity welverexDuaActivity = (WelverexDuaActivity) this.activity;
                DuaWithNotes duaWithNotes = (DuaWithNotes) this.payload;
                int i7 = this.position;
                ResponseBody responseBody2 = (ResponseBody) obj;
                // On failure the seek bar goes back to 0 and the player is reset before the error
                // dialog appears.
                if (responseBody2 == null) {
                    welverexDuaActivity.getBinding().seekBar.setProgress(0);
                    duaWithNotes.dua.get_id();
                    welverexDuaActivity.resetPlayer(true);
                    DialogUtils.showDialogAlert(welverexDuaActivity, welverexDuaActivity.getString(R.string.error_message), null);
                    return;
                }
                // The file is saved before its path is fetched, so playDua receives the file just
                // written. playingPosition is updated first.
                AudioFileUtils.saveDuaAudio(welverexDuaActivity, responseBody2, duaWithNotes.dua.get_id());
                welverexDuaActivity.getBinding().seekBar.setProgress(0);
                welverexDuaActivity.playingPosition = i7;
                welverexDuaActivity.playDua(duaWithNotes.dua.get_id(), AudioFileUtils.getDuaAudioPath(welverexDuaActivity.getApplicationContext(), duaWithNotes.dua.get_id(), 0), duaWithNotes);
                return;
            case 2:
                RamadanOtherDuaActivity ramadanOtherDuaActivity = (RamadanOtherDuaActivity) this.activity;
                DuaItem duaItem = (DuaItem) this.payload;
                int i9 = this.position;
                ResponseBody responseBody3 = (ResponseBody) obj;
                // On failure all playback is stopped before the dialog.
                if (responseBody3 == null) {
                    ramadanOtherDuaActivity.stopAllPlayback();
                    DialogUtils.showDialogAlert(ramadanOtherDuaActivity, ramadanOtherDuaActivity.getString(R.string.error_message), null);
                    return;
                }
                // Each position is saved under the item id and the screen's category, but only
                // position 0 starts playback. For position 1 the file is stored and nothing plays.
                AudioFileUtils.saveRamadanAudioBody(ramadanOtherDuaActivity.getApplicationContext(), duaItem.id, responseBody3, i9, ramadanOtherDuaActivity.category);
                if (i9 == 0) {
                    // The path is looked up with the same id, position and category used to save,
                    // so the player opens the stored file.
                    ramadanOtherDuaActivity.playRecitation(duaItem.id, duaItem, AudioFileUtils.getRamadanAudioPath(ramadanOtherDuaActivity.getApplicationContext(), duaItem.id, i9, ramadanOtherDuaActivity.category));
                    return;
                }
                return;
            case 3:
                TajweedLongVowelsActivity tajweedLongVowelsActivity = (TajweedLongVowelsActivity) this.activity;
                AudioItem audioItem = (AudioItem) this.payload;
                int i11 = this.position;
                ResponseBody responseBody4 = (ResponseBody) obj;
                // On failure the player is reset with true before the dialog, the same pattern
                // kinds 4, 5 and 7 to 10 follow.
                if (responseBody4 == null) {
                    tajweedLongVowelsActivity.resetPlayer(true);
                    DialogUtils.showDialogAlert(tajweedLongVowelsActivity, tajweedLongVowelsActivity.getString(R.string.error_message), null);
                    return;
                }
                // Saved under the item's audio name. The same name later gives the path passed to
                // playAudio.
                AudioFileUtils.saveTajweedAudio(tajweedLongVowelsActivity, responseBody4, audioItem.getAudio());
                // All six adapters have their playing mark cleared to an empty string before the
                // new clip starts, so no list still marks a row as playing.
                tajweedLongVowelsActivity.firstAdapter.setPlayingAudio("");
                tajweedLongVowelsActivity.secondAdapter.setPlayingAudio("");
                tajweedLongVowelsActivity.thirdAdapter.setPlayingAudio("");
                tajweedLongVowelsActivity.fourthAdapter.setPlayingAudio("");
                tajweedLongVowelsActivity.fifthAdapter.setPlayingAudio("");
                tajweedLongVowelsActivity.sixthAdapter.setPlayingAudio("");
                tajweedLongVowelsActivity.playAudio(i11, AudioFileUtils.getTajweedAudioPath(tajweedLongVowelsActivity.getApplicationContext(), audioItem.getAudio()), audioItem);
                return;
            case 4:
                TajweedQalqalahActivity tajweedQalqalahActivity = (TajweedQalqalahActivity) this.activity;
                AudioItem audioItem2 = (AudioItem) this.payload;
                int i13 = this.position;
                ResponseBody responseBody5 = (ResponseBody) obj;
                if (responseBody5 == null) {
                    tajweedQalqalahActivity.resetPlayer(true);
                    DialogUtils.showDialogAlert(tajweedQalqalahActivity, tajweedQalqalahActivity.getString(R.string.error_message), null);
                    return;
                }
                // Saved under the AudioItem's audio name, which also yields the path passed to
                // playAudio at the end.
                AudioFileUtils.saveTajweedAudio(tajweedQalqalahActivity, responseBody5, audioItem2.getAudio());
                tajweedQalqalahActivity.firstAdapter.setPendingAudio("");
                tajweedQalqalahActivity.secondAdapter.setPendingAudio("");
                tajweedQalqalahActivity.thirdAdapter.setPendingAudio("");
                // The first three (letter grids) clear their loading mark through setPendingAudio,
                // the fourth to sixth (practice lines) through setSelectedCode.
                tajweedQalqalahActivity.fourthAdapter.setSelectedCode("");
                tajweedQalqalahActivity.fifthAdapter.setSelectedCode("");
                tajweedQalqalahActivity.sixthAdapter.setSelectedCode("");
                tajweedQalqalahActivity.playAudio(i13, AudioFileUtils.getTajweedAudioPath(tajweedQalqalahActivity.getApplicationContext(), audioItem2.getAudio()), audioItem2);
                return;
            case 5:
                TajweedQalqalahActivity tajweedQalqalahActivity2 = (TajweedQalqalahActivity) this.activity;
                String str = (String) this.payload;
                int i15 = this.position;
                ResponseBody responseBody6 = (ResponseBody) obj;
                if (responseBody6 == null) {
                    tajweedQalqalahActivity2.resetPlayer(true);
                    DialogUtils.showDialogAlert(tajweedQalqalahActivity2, tajweedQalqalahActivity2.getString(R.string.error_message), null);
                    return;
                }
                // Here the payload is the bare audio name rather than an AudioItem, and it serves
                // as both the save key and the path key.
                AudioFileUtils.saveTajweedAudio(tajweedQalqalahActivity2, responseBody6, str);
                if (i15 == 0) {
                    // Position picks the row whose progress bar is hidden and
                    // whose button shows stop. Rows 0 to 2 are handled, and any other position
                    // changes no row but still plays.
                    tajweedQalqalahActivity2.binding.firstProgress.setVisibility(View.GONE);
                    tajweedQalqalahActivity2.binding.firstPlayButton.setImageDrawable(ContextCompat.getDrawable(tajweedQalqalahActivity2, R.drawable.ic_stop_round));
                } else if (i15 == 1) {
                    tajweedQalqalahActivity2.binding.secondProgress.setVisibility(View.GONE);
                    tajweedQalqalahActivity2.binding.secondPlayButton.setImageDrawable(ContextCompat.getDrawable(tajweedQalqalahActivity2, R.drawable.ic_stop_round));
                } else {
                    if (i15 != 2) {
                        i = -1;
                    }
                    if (i == i15) {
                        tajweedQalqalahActivity2.binding.thirdProgress.setVisibility(View.GONE);
                        tajweedQalqalahActivity2.binding.thirdPlayButton.setImageDrawable(ContextCompat.getDrawable(tajweedQalqalahActivity2, R.drawable.ic_stop_round));
                    }
                }
                // pendingAudio is cleared before startCategoryPlayback receives the row index and
                // the saved path.
                tajweedQalqalahActivity2.pendingAudio = "";
                tajweedQalqalahActivity2.startCategoryPlayback(i15, AudioFileUtils.getTajweedAudioPath(tajweedQalqalahActivity2.getApplicationContext(), str));
                return;
            case 6:
                TajweedRuleOfGhunnahActivity tajweedRuleOfGhunnahActivity = (TajweedRuleOfGhunnahActivity) this.activity;
                AudioItem audioItem3 = (AudioItem) this.payload;
                int i17 = this.position;
                ResponseBody responseBody7 = (ResponseBody) obj;
                if (responseBody7 == null) {
                    // This screen resets through stopPlayback(true) instead of resetPlayer.
                    tajweedRuleOfGhunnahActivity.stopPlayback(true);
                    DialogUtils.showDialogAlert(tajweedRuleOfGhunnahActivity, tajweedRuleOfGhunnahActivity.getString(R.string.error_message), null);
                    return;
                }
                AudioFileUtils.saveTajweedAudio(tajweedRuleOfGhunnahActivity, responseBody7, audioItem3.getAudio());
                // Both category adapters drop their playing mark before playAudioFile gets the
                // saved path.
                tajweedRuleOfGhunnahActivity.category1Adapter.setPlayingAudio("");
                tajweedRuleOfGhunnahActivity.category2Adapter.setPlayingAudio("");
                tajweedRuleOfGhunnahActivity.playAudioFile(i17, AudioFileUtils.getTajweedAudioPath(tajweedRuleOfGhunnahActivity.getApplicationContext(), audioItem3.getAudio()), audioItem3);
                return;
            case 7:
                TajweedRuleOfLaamActivity tajweedRuleOfLaamActivity = (TajweedRuleOfLaamActivity) this.activity;
                AudioItem audioItem4 = (AudioItem) this.payload;
                int i19 = this.position;
                ResponseBody responseBody8 = (ResponseBody) obj;
                if (responseBody8 == null) {
                    tajweedRuleOfLaamActivity.resetPlayer(true);
                    DialogUtils.showDialogAlert(tajweedRuleOfLaamActivity, tajweedRuleOfLaamActivity.getString(R.string.error_message), null);
                    return;
                }
                // Saved under the audio name. The three category adapters are then cleared so only
                // the clip started next is marked.
                AudioFileUtils.saveTajweedAudio(tajweedRuleOfLaamActivity, responseBody8, audioItem4.getAudio());
                tajweedRuleOfLaamActivity.category1Adapter.setPlayingAudio("");
                tajweedRuleOfLaamActivity.category2Adapter.setPlayingAudio("");
                tajweedRuleOfLaamActivity.category3Adapter.setPlayingAudio("");
                tajweedRuleOfLaamActivity.startPlayback(i19, AudioFileUtils.getTajweedAudioPath(tajweedRuleOfLaamActivity.getApplicationContext(), audioItem4.getAudio()), audioItem4);
                return;
            case 8:
                TajweedRuleOfMaddActivity tajweedRuleOfMaddActivity = (TajweedRuleOfMaddActivity) this.activity;
                AudioItem audioItem5 = (AudioItem) this.payload;
                int i21 = this.position;
                ResponseBody responseBody9 = (ResponseBody) obj;
                if (responseBody9 == null) {
                    tajweedRuleOfMaddActivity.resetPlayer(true);
                    DialogUtils.showDialogAlert(tajweedRuleOfMaddActivity, tajweedRuleOfMaddActivity.getString(R.string.error_message), null);
                    return;
                }
                AudioFileUtils.saveTajweedAudio(tajweedRuleOfMaddActivity, responseBody9, audioItem5.getAudio());
                // Same flow as kind 3, with three adapters cleared instead of six.
                tajweedRuleOfMaddActivity.firstAdapter.setPlayingAudio("");
                tajweedRuleOfMaddActivity.secondAdapter.setPlayingAudio("");
                tajweedRuleOfMaddActivity.thirdAdapter.setPlayingAudio("");
                tajweedRuleOfMaddActivity.playAudio(i21, AudioFileUtils.getTajweedAudioPath(tajweedRuleOfMaddActivity.getApplicationContext(), audioItem5.getAudio()), audioItem5);
                return;
            case 9:
                TajweedRuleOfMaddActivity tajweedRuleOfMaddActivity2 = (TajweedRuleOfMaddActivity) this.activity;
                String str2 = (String) this.payload;
                int i23 = this.position;
                ResponseBody responseBody10 = (ResponseBody) obj;
                if (responseBody10 == null) {
                    tajweedRuleOfMaddActivity2.resetPlayer(true);
                    DialogUtils.showDialogAlert(tajweedRuleOfMaddActivity2, tajweedRuleOfMaddActivity2.getString(R.string.error_message), null);
                    return;
                }
                AudioFileUtils.saveTajweedAudio(tajweedRuleOfMaddActivity2, responseBody10, str2);
                // Same row logic as kind 5. Positions 0 and 1 are checked directly and position 2
                // through i, and the progress views are cast to ProgressBar before they are
                // hidden.
                if (i23 == 0) {
                    ((ProgressBar) tajweedRuleOfMaddActivity2.binding.firstProgress).setVisibility(View.GONE);
                    tajweedRuleOfMaddActivity2.binding.firstPlayButton.setImageDrawable(ContextCompat.getDrawable(tajweedRuleOfMaddActivity2, R.drawable.ic_stop_round));
                } else if (i23 == 1) {
                    ((ProgressBar) tajweedRuleOfMaddActivity2.binding.secondProgress).setVisibility(View.GONE);
                    tajweedRuleOfMaddActivity2.binding.secondPlayButton.setImageDrawable(ContextCompat.getDrawable(tajweedRuleOfMaddActivity2, R.drawable.ic_stop_round));
                } else {
                    if (i23 != 2) {
                        i = -1;
                    }
                    if (i == i23) {
                        ((ProgressBar) tajweedRuleOfMaddActivity2.binding.thirdProgress).setVisibility(View.GONE);
                        tajweedRuleOfMaddActivity2.binding.thirdPlayButton.setImageDrawable(ContextCompat.getDrawable(tajweedRuleOfMaddActivity2, R.drawable.ic_stop_round));
                    }
                }
                // pendingAudio is cleared whether or not a row was updated, then the category
                // playback starts.
                tajweedRuleOfMaddActivity2.pendingAudio = "";
                tajweedRuleOfMaddActivity2.startCategoryPlayback(i23, AudioFileUtils.getTajweedAudioPath(tajweedRuleOfMaddActivity2.getApplicationContext(), str2));
                return;
            case 10:
                TajweedRuleOfNoonActivity tajweedRuleOfNoonActivity = (TajweedRuleOfNoonActivity) this.activity;
                String str3 = (String) this.payload;
                int i25 = this.position;
                ResponseBody responseBody11 = (ResponseBody) obj;
                if (responseBody11 == null) {
                    tajweedRuleOfNoonActivity.resetPlayer(true);
                    DialogUtils.showDialogAlert(tajweedRuleOfNoonActivity, tajweedRuleOfNoonActivity.getString(R.string.error_message), null);
                    return;
                }
                AudioFileUtils.saveTajweedAudio(tajweedRuleOfNoonActivity, responseBody11, str3);
                // Four rows are checked one by one here. A position above 3 updates no row but
                // still clears pendingAudio and plays.
                if (i25 == 0) {
                    tajweedRuleOfNoonActivity.binding.firstProgress.setVisibility(View.GONE);
                    tajweedRuleOfNoonActivity.binding.firstPlayButton.setImageDrawable(ContextCompat.getDrawable(tajweedRuleOfNoonActivity, R.drawable.ic_stop_round));
                } else if (i25 == 1) {
                    tajweedRuleOfNoonActivity.binding.secondProgress.setVisibility(View.GONE);
                    tajweedRuleOfNoonActivity.binding.secondPlayButton.setImageDrawable(ContextCompat.getDrawable(tajweedRuleOfNoonActivity, R.drawable.ic_stop_round));
                } else if (i25 == 2) {
                    tajweedRuleOfNoonActivity.binding.thirdProgress.setVisibility(View.GONE);
                    tajweedRuleOfNoonActivity.binding.thirdPlayButton.setImageDrawable(ContextCompat.getDrawable(tajweedRuleOfNoonActivity, R.drawable.ic_stop_round));
                } else if (i25 == 3) {
                    tajweedRuleOfNoonActivity.binding.fourthProgress.setVisibility(View.GONE);
                    tajweedRuleOfNoonActivity.binding.fourthPlayButton.setImageDrawable(ContextCompat.getDrawable(tajweedRuleOfNoonActivity, R.drawable.ic_stop_round));
                }
                tajweedRuleOfNoonActivity.pendingAudio = "";
                tajweedRuleOfNoonActivity.startCategoryPlayback(i25, AudioFileUtils.getTajweedAudioPath(tajweedRuleOfNoonActivity.getApplicationContext(), str3));
                return;
            case 11:
                BookActivity bookActivity = (BookActivity) this.activity;
                String str4 = (String) this.payload;
                int i27 = this.position;
                Integer num = (Integer) obj;
                // A positive value opens KitabActivity with only the book id; for example, 3 goes
                // there. Zero or a negative value opens HadithContentActivity with both id and
                // name. A null Integer throws NullPointerException on intValue.
                if (num.intValue() > 0) {
                    bookActivity.startActivity(new Intent(bookActivity, KitabActivity.class).putExtra("bookId", i27));
                    return;
                } else {
                    bookActivity.startActivity(new Intent(bookActivity, HadithContentActivity.class).putExtra("bookId", i27).putExtra("bookName", str4));
                    return;
                }
            default:
                // Reached by kind 12 and any other unlisted kind. Like kind 2, every position is
                // saved by item id and position, but only position 0 is played.
                KalimaContentActivity kalimaContentActivity = (KalimaContentActivity) this.activity;
                KalimaItem2 kalimaItem2 = (KalimaItem2) this.payload;
                int i29 = this.position;
                ResponseBody responseBody12 = (ResponseBody) obj;
                if (responseBody12 == null) {
                    kalimaContentActivity.resetPlayer(true);
                    DialogUtils.showDialogAlert(kalimaContentActivity, kalimaContentActivity.getString(R.string.error_message), null);
                    return;
                }
                AudioFileUtils.saveKalimaAudioBody(kalimaContentActivity.getApplicationContext(), kalimaItem2.id, responseBody12, i29);
                if (i29 == 0) {
                    kalimaContentActivity.playKalima(AudioFileUtils.getKalimaAudioPath(kalimaContentActivity.getApplicationContext(), kalimaItem2.id, i29), kalimaItem2);
                    return;
                }
                return;
        }
    }
}
