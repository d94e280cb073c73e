package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.DisplayCardBottomSheet;

import java.io.IOException;

import audio.AudioFileUtils;
import okhttp3.ResponseBody;

/**
 * Takes a downloaded recording of one of the names (index is its one-based number): kind 2 keeps
 * it where the name card looks for it and plays it there. A failed download, or a file that
 * can't be played, shows the error and leaves the card idle.
 */
public final class IslamicPlacesCallback implements Observer<Object> {
    public final int index;
    public final int kind;
    public final Object target;

    public IslamicPlacesCallback(int index, int kind, Object target) {
        this.index = index;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        DisplayCardBottomSheet sheet = (DisplayCardBottomSheet) target;
        ResponseBody body = (ResponseBody) value;
        if (body != null) {
            String name = "singleAudio/99names_" + index + ".mp3";
            AudioFileUtils.saveAudio(sheet.context, body, name);
            try {
                sheet.startPlayback(AudioFileUtils.audioFilePath(sheet.context, index));
                return;
            } catch (IOException e) {
                sheet.stopPlayback();
            }
        } else {
            sheet.stopPlayback();
        }
        core.HomeUtils.showDialogAlert(sheet.context, sheet.getString(R.string.error_message), null);
    }
}
