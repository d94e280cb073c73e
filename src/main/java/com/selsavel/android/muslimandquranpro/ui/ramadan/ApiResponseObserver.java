/*
 * Handles the result of an audio download for one of three screens. When a body arrived, it stores
 * the body on disk and starts or prepares playback; when none arrived, it resets the player and
 * shows the error dialog. The constructor captures the target activity, a payload and two indexes,
 * and onChanged picks the screen by the action code, casting the activity and payload to that
 * screen's types. Because of those casts, each action code must be paired with the matching
 * activity and payload type, or onChanged throws ClassCastException.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import androidx.appcompat.app.AppCompatActivity;

import core.HomeUtils;
import audio.AudioFileUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedRuleAdapter;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedRuleOfNoonActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedRuleOfRaaActivity;

import androidx.lifecycle.Observer;
import okhttp3.ResponseBody;

public final class ApiResponseObserver implements Observer<Object> {
    /**
     * Selects the branch: 0 is the Ramadan duas screen, 1 the noon tajweed screen, and any other
     * value the raa tajweed screen.
     */
    public final int action;
    public final AppCompatActivity activity;
    /**
     * A DuaItem for action 0; the audio file name as a String for every other action.
     */
    public final Object payload;
    /**
     * For action 0 it goes to the save and path helpers and decides whether playback starts; for
     * the tajweed screens it is forwarded to startPlayback together with position.
     */
    public final int mode;
    public final int position;

    public ApiResponseObserver(AppCompatActivity activity, Object payload, int mode, int position, int action) {
        this.action = action;
        this.activity = activity;
        this.payload = payload;
        this.mode = mode;
        this.position = position;
    }

    // Receives the downloaded audio; a null value means the download failed.
    @Override
    public final void onChanged(Object obj) {
        int action = this.action;
        int position = this.position;
        int mode = this.mode;
        Object payload = this.payload;
        AppCompatActivity appCompatActivity = this.activity;
        switch (action) {
            case 0:
                RamadanDuasActivity ramadanDuasActivity = (RamadanDuasActivity) appCompatActivity;
                DuaItem duaItem = (DuaItem) payload;
                ResponseBody body = (ResponseBody) obj;
                if (body != null) {
                    int defaultIndex = RamadanDuasActivity.DEFAULT_INDEX;
                    // The body is written to disk before the path is looked up, so the playback
                    // path below points at the file just saved.
                    AudioFileUtils.saveRamadanAudioBody(ramadanDuasActivity.getApplicationContext(), duaItem.id, body, mode, 0);
                    // Clears the row's stop marker now that the download has finished, in both the
                    // success and failure branches.
                    ramadanDuasActivity.duaAdapter.setStopId(0);
                    ramadanDuasActivity.currentIndex = position;
                    // Only mode 0 plays right away; any other mode saves the file and sets
                    // currentIndex without starting playback.
                    if (mode == 0) {
                        ramadanDuasActivity.playRecitation(duaItem.id, duaItem, AudioFileUtils.getRamadanAudioPath(ramadanDuasActivity.getApplicationContext(), duaItem.id, mode, 0));
                        return;
                    }
                    return;
                }
                ramadanDuasActivity.duaAdapter.setStopId(0);
                int id = duaItem.id;
                ramadanDuasActivity.resetPlayer(true);
                HomeUtils.showDialogAlert(ramadanDuasActivity, ramadanDuasActivity.getString(R.string.error_message), null);
                return;
            case 1:
                TajweedRuleOfNoonActivity tajweedRuleOfNoonActivity = (TajweedRuleOfNoonActivity) appCompatActivity;
                String noonFile = (String) payload;
                ResponseBody noonBody = (ResponseBody) obj;
                int initialIndex = TajweedRuleOfNoonActivity.INITIAL_INDEX;
                if (noonBody != null) {
                    AudioFileUtils.saveAudio(tajweedRuleOfNoonActivity, noonBody, noonFile);
                    // All four category adapters are cleared so that no row keeps a playing marker
                    // when the new clip starts.
                    tajweedRuleOfNoonActivity.category1Adapter.setPlayingAudio("");
                    tajweedRuleOfNoonActivity.category2Adapter.setPlayingAudio("");
                    tajweedRuleOfNoonActivity.category3Adapter.setPlayingAudio("");
                    tajweedRuleOfNoonActivity.category4Adapter.setPlayingAudio("");
                    tajweedRuleOfNoonActivity.startPlayback(mode, position, AudioFileUtils.getAudioPath(tajweedRuleOfNoonActivity.getApplicationContext(), noonFile), noonFile);
                    return;
                }
                tajweedRuleOfNoonActivity.resetPlayer(true);
                HomeUtils.showDialogAlert(tajweedRuleOfNoonActivity, tajweedRuleOfNoonActivity.getString(R.string.error_message), null);
                return;
            default:
                TajweedRuleOfRaaActivity tajweedRuleOfRaaActivity = (TajweedRuleOfRaaActivity) appCompatActivity;
                String raaFile = (String) payload;
                ResponseBody raaBody = (ResponseBody) obj;
                int raaDefaultIndex = TajweedRuleOfRaaActivity.DEFAULT_INDEX;
                if (raaBody != null) {
                    AudioFileUtils.saveAudio(tajweedRuleOfRaaActivity, raaBody, raaFile);
                    TajweedRuleAdapter tajweedRuleAdapter = tajweedRuleOfRaaActivity.adapter;
                    // Emptying this field and refreshing the whole list resets the rows before the
                    // new clip starts.
                    tajweedRuleAdapter.imageBasePath1 = "";
                    tajweedRuleAdapter.notifyDataSetChanged();
                    tajweedRuleOfRaaActivity.startPlayback(mode, position, AudioFileUtils.getAudioPath(tajweedRuleOfRaaActivity.getApplicationContext(), raaFile), raaFile);
                    return;
                }
                tajweedRuleOfRaaActivity.resetPlayback(true);
                HomeUtils.showDialogAlert(tajweedRuleOfRaaActivity, tajweedRuleOfRaaActivity.getString(R.string.error_message), null);
                return;
        }
    }
}
