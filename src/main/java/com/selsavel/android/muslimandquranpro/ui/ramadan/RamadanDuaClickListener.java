/*
 * Handles the duas screen's toolbar, dialog and player buttons, choosing the behaviour by the
 * action code. Codes 3, 6 and 7 build bottom sheets: a jump-to-dua picker in helpDialog, a
 * favorites list in audioDialog and an about text in favoriteDialog. Their close buttons get new
 * instances of this class with codes 5, 4 and 2, which dismiss those same dialogs. Code 10 pauses
 * or resumes whichever MediaPlayer the activity flags as active, and codes 11 and 12 move playback
 * to the previous or next dua around activity.currentIndex. Any code above 12 dismisses
 * settingsDialog.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.articles.ClickDispatcher;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class RamadanDuaClickListener implements View.OnClickListener {
    /**
     * 0 goes back, 1 opens the translation sheet with no dua, and 8 and 9 call toggleOption with
     * false and true; onClick handles the rest.
     */
    public final int action;
    public final RamadanDuasActivity activity;

    public RamadanDuaClickListener(RamadanDuasActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int i = this.action;
        RamadanDuasActivity ramadanDuasActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultIndex = RamadanDuasActivity.DEFAULT_INDEX;
                ramadanDuasActivity.onBackPressed();
                return;
            }
            case 1: {
                int defaultIndex = RamadanDuasActivity.DEFAULT_INDEX;
                // Called with position -1 and no item, unlike the per-row call, which passes a
                // real position and DuaItem.
                ramadanDuasActivity.showTranslationSheet(-1, null);
                return;
            }
            case 2:
                ramadanDuasActivity.favoriteDialog.dismiss();
                return;
            case 3: {
                Dialog dialog = ramadanDuasActivity.helpDialog;
                // A new sheet is built only when none is showing, so repeated taps do not stack
                // dialogs; the other two sheets use the same guard.
                if (dialog == null || !dialog.isShowing()) {
                    ramadanDuasActivity.helpDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(ramadanDuasActivity);
                    View sheet = ramadanDuasActivity.getLayoutInflater().inflate(R.layout.sheet_ramadan_dua_jump, null);
                    NumberPicker numberPicker = (NumberPicker) sheet.findViewById(R.id.number_picker);
                    numberPicker.setMinValue(0);
                    // The range 0 to 29 is fixed while the labels come from duaList. NumberPicker
                    // needs the displayed-values array to hold at least max - min + 1 = 30
                    // entries, so duaList must have at least 30 items. Picker values are list
                    // positions.
                    numberPicker.setMaxValue(29);
                    ArrayList values = new ArrayList();
                    // Each label is the dua's number field as text, in list order.
                    for (int index = 0; index < ramadanDuasActivity.duaList.size(); index++) {
                        values.add(String.valueOf(ramadanDuasActivity.duaList.get(index).number));
                    }
                    numberPicker.setDisplayedValues((String[]) values.toArray(new String[values.size()]));
                    numberPicker.setWrapSelectorWheel(false);
                    // Starts the picker at the first row visible in the list.
                    numberPicker.setValue(ramadanDuasActivity.layoutManager.findFirstVisibleItemPosition());
                    // Done gets a ClickDispatcher built with code 5, the activity and the picker;
                    // cancel gets this class with code 5, which dismisses helpDialog.
                    sheet.findViewById(R.id.done).setOnClickListener(new ClickDispatcher(5, ramadanDuasActivity, numberPicker));
                    sheet.findViewById(R.id.cancel).setOnClickListener(new RamadanDuaClickListener(ramadanDuasActivity, 5));
                    ramadanDuasActivity.helpDialog.setContentView(sheet);
                    ramadanDuasActivity.helpDialog.show();
                    return;
                }
                return;
            }
            case 4:
                ramadanDuasActivity.audioDialog.dismiss();
                return;
            case 5:
                ramadanDuasActivity.helpDialog.dismiss();
                return;
            case 6: {
                Dialog dialog = ramadanDuasActivity.audioDialog;
                if (dialog == null || !dialog.isShowing()) {
                    ramadanDuasActivity.audioDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(ramadanDuasActivity);
                    View sheet = ramadanDuasActivity.getLayoutInflater().inflate(R.layout.sheet_ramadan_dua_fav, null);
                    sheet.findViewById(R.id.close).setOnClickListener(new RamadanDuaClickListener(ramadanDuasActivity, 4));
                    // Favorites are filtered from duaList when the sheet opens, so later toggles
                    // appear only after the sheet is reopened.
                    ArrayList favorites = new ArrayList();
                    for (DuaItem item : ramadanDuasActivity.duaList) {
                        if (item.favorite) {
                            favorites.add(item);
                        }
                    }
                    RecyclerView recyclerView = sheet.findViewById(R.id.rv_data);
                    // The favorites list uses a HajjAndUmrahGuideAdapter built with code 6. The
                    // filtered items go in extra, and a TargetCallback tied to the activity goes
                    // in items.
                    HajjAndUmrahGuideAdapter guideAdapter = new HajjAndUmrahGuideAdapter(6);
                    guideAdapter.extra = favorites;
                    guideAdapter.items = new androidx.media3.exoplayer.TargetCallback(ramadanDuasActivity, 24);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ramadanDuasActivity));
                    recyclerView.setAdapter(guideAdapter);
                    // The empty-state view stays visible only when no dua is marked as a favorite.
                    if (favorites.size() > 0) {
                        sheet.findViewById(R.id.bookmark_empty).setVisibility(View.GONE);
                    }
                    ramadanDuasActivity.audioDialog.setContentView(sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ramadanDuasActivity.audioDialog.findViewById(R.id.design_bottom_sheet));
                    // 3 is BottomSheetBehavior.STATE_EXPANDED, and with skipCollapsed the sheet
                    // opens fully and dragging it down dismisses it instead of stopping at the
                    // peek height.
                    behavior.setState(3);
                    behavior.setSkipCollapsed(true);
                    ramadanDuasActivity.audioDialog.show();
                    return;
                }
                return;
            }
            case 7: {
                Dialog dialog = ramadanDuasActivity.favoriteDialog;
                if (dialog == null || !dialog.isShowing()) {
                    ramadanDuasActivity.favoriteDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(ramadanDuasActivity);
                    View sheet = ramadanDuasActivity.getLayoutInflater().inflate(R.layout.sheet_ramadan_dua_about, null);
                    TextView textView = (TextView) sheet.findViewById(R.id.tv_about);
                    StringBuilder sb = new StringBuilder();
                    try {
                        // The about text is read line by line, and each line gets '\n' back
                        // because readLine strips line endings. On IOException, whatever was read
                        // so far is still shown, which may be nothing.
                        InputStream open = ramadanDuasActivity.getResources().getAssets().open("ramadan/info_daily_ramadan_duas.txt");
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open, StandardCharsets.UTF_8));
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            sb.append(readLine);
                            sb.append('\n');
                        }
                        bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    textView.setText(sb.toString());
                    sheet.findViewById(R.id.close).setOnClickListener(new RamadanDuaClickListener(ramadanDuasActivity, 2));
                    ramadanDuasActivity.favoriteDialog.setContentView(sheet);
                    BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ramadanDuasActivity.favoriteDialog.findViewById(R.id.design_bottom_sheet));
                    behavior.setState(3);
                    behavior.setSkipCollapsed(true);
                    ramadanDuasActivity.favoriteDialog.show();
                    return;
                }
                return;
            }
            case 8: {
                int defaultIndex = RamadanDuasActivity.DEFAULT_INDEX;
                ramadanDuasActivity.toggleOption(false);
                return;
            }
            case 9: {
                int defaultIndex = RamadanDuasActivity.DEFAULT_INDEX;
                ramadanDuasActivity.toggleOption(true);
                return;
            }
            case 10:
                // The current playingId is read first and set again after pausing or resuming, so
                // the adapter keeps the same dua while only the play state changes.
                int playingId = ramadanDuasActivity.duaAdapter.playingId;
                // arabicPlaying is checked before translationPlaying, so the Arabic player wins if
                // both flags are set; with neither set, the tap does nothing.
                if (ramadanDuasActivity.arabicPlaying) {
                    // isPlaying decides between pause and resume: a playing player is paused, and
                    // one that is not playing is started.
                    if (ramadanDuasActivity.arabicPlayer.isPlaying()) {
                        MediaPlayer mediaPlayer = ramadanDuasActivity.arabicPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.pause();
                            // The button shows the play icon while paused and the pause icon while
                            // playing.
                            ramadanDuasActivity.binding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(ramadanDuasActivity, R.drawable.ic_play_round));
                            ramadanDuasActivity.duaAdapter.setPlayingId(playingId);
                            return;
                        }
                        return;
                    }
                    MediaPlayer arabicPlayer = ramadanDuasActivity.arabicPlayer;
                    if (arabicPlayer != null) {
                        arabicPlayer.start();
                        ramadanDuasActivity.binding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(ramadanDuasActivity, R.drawable.ic_pause_small));
                        ramadanDuasActivity.duaAdapter.setPlayingId(playingId);
                        return;
                    }
                    return;
                } else if (!ramadanDuasActivity.translationPlaying) {
                    return;
                } else {
                    // The translation player follows the same pause-or-resume rule as the Arabic
                    // player above.
                    if (ramadanDuasActivity.translationPlayer.isPlaying()) {
                        MediaPlayer translationPlayer = ramadanDuasActivity.translationPlayer;
                        if (translationPlayer != null) {
                            translationPlayer.pause();
                            ramadanDuasActivity.binding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(ramadanDuasActivity, R.drawable.ic_play_round));
                            ramadanDuasActivity.duaAdapter.setPlayingId(playingId);
                            return;
                        }
                        return;
                    }
                    MediaPlayer pausedTranslationPlayer = ramadanDuasActivity.translationPlayer;
                    if (pausedTranslationPlayer != null) {
                        pausedTranslationPlayer.start();
                        ramadanDuasActivity.binding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(ramadanDuasActivity, R.drawable.ic_pause_small));
                        ramadanDuasActivity.duaAdapter.setPlayingId(playingId);
                        return;
                    }
                    return;
                }
            case 11:
                // Example: currentIndex 0 gives -1 and the tap is ignored, while currentIndex 4
                // moves to position 3.
                int previousIndex = ramadanDuasActivity.currentIndex - 1;
                if (previousIndex >= 0) {
                    DuaItem previous = ramadanDuasActivity.duaList.get(previousIndex);
                    RecyclerView.SmoothScroller previousScroller = new com.google.android.material.datepicker.SnapToTopScroller(ramadanDuasActivity, 2);
                    previousScroller.setTargetPosition(previousIndex);
                    // The list first jumps to the current position, so the smooth scroll to the
                    // target starts next to it rather than from wherever the user had scrolled.
                    ramadanDuasActivity.layoutManager.scrollToPosition(ramadanDuasActivity.currentIndex);
                    ramadanDuasActivity.layoutManager.startSmoothScroll(previousScroller);
                    ramadanDuasActivity.duaAdapter.setPlayingId(previous.id);
                    // The player is reset without the full stop before the new dua's audio is
                    // requested.
                    ramadanDuasActivity.resetPlayer(false);
                    ramadanDuasActivity.playVerseAudio(previousIndex, previous);
                    return;
                }
                return;
            case 12:
                int nextIndex = ramadanDuasActivity.currentIndex + 1;
                // Example: with 30 duas and currentIndex 29, nextIndex 30 fails the bound check
                // and nothing happens.
                if (nextIndex < ramadanDuasActivity.duaList.size()) {
                    DuaItem next = ramadanDuasActivity.duaList.get(nextIndex);
                    ramadanDuasActivity.duaAdapter.setPlayingId(next.id);
                    RecyclerView.SmoothScroller nextScroller = new com.google.android.material.datepicker.SnapToTopScroller(ramadanDuasActivity, 3);
                    nextScroller.setTargetPosition(nextIndex);
                    ramadanDuasActivity.layoutManager.scrollToPosition(ramadanDuasActivity.currentIndex);
                    ramadanDuasActivity.layoutManager.startSmoothScroll(nextScroller);
                    ramadanDuasActivity.resetPlayer(false);
                    ramadanDuasActivity.playVerseAudio(nextIndex, next);
                    return;
                }
                return;
            default:
                ramadanDuasActivity.settingsDialog.dismiss();
                return;
        }
    }
}
