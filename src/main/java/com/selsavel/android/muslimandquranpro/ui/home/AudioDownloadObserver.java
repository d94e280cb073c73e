/*
 * Handles a downloaded HTTP response body, choosing what to do from mode. Mode 0 hands the stream
 * to a DirectionsParser for a Home4Activity. Mode 1 saves a baby-name MP3 in the cache and plays
 * it in an IslamicBabyNameFragment. Every other mode saves a single-name MP3 and plays it in a
 * DisplayCardBottomSheet. target must have the type its mode casts to, or the cast throws
 * ClassCastException. number is the audio index in the save modes and the value given to the
 * parser in mode 0.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.IslamicBabyNameFragment;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionsParser;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.DisplayCardBottomSheet;
import app.adapter.MultiListener;
import audio.AudioFileUtils;
import app.core.DialogUtils;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AudioDownloadObserver implements Observer<Object> {

    /**
     * Selects the branch in onChanged: 0, 1, or anything else, and with it the class target is
     * cast to.
     */
    public final int mode;
    public final Object target;
    public final int number;

    /**
     * The argument order differs from the field order: number comes first, then kind, which
     * becomes mode.
     */
    public AudioDownloadObserver(int number, int kind, Object target) {
        this.mode = kind;
        this.target = target;
        this.number = number;
    }

    @Override
    public void onChanged(Object obj) {
        switch (mode) {
            case 0: {
                ResponseBody res = (ResponseBody) obj;
                // In mode 0 a null body is ignored, with no error dialog.
                if (res != null) {
                    // MultiListener(this, 10) gives the parser a callback tied to this observer,
                    // and the parser reads the raw body stream.
                    DirectionsParser parser = new DirectionsParser((Home4Activity) target, number, new MultiListener(this, 10));
                    parser.parseDirections(res.byteStream());
                    break;
                }
                break;
            }
            case 1: {
                ResponseBody response = (ResponseBody) obj;
                int i = number;
                final IslamicBabyNameFragment fragment = (IslamicBabyNameFragment) target;
                if (response != null) {
                    int gender = fragment.name.getGender();
                    // Files go under the app cache directory in audio/islamicBabyNames, which
                    // mkdirs creates on first use.
                    File dir = new File(HomeUtils.appendCacheDir(fragment.getContext(), new StringBuilder(), "/audio/islamicBabyNames"));
                    try {
                        String name;
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        // Gender 0 gives a B prefix and any other value gives G, so gender 0 with
                        // number 7 saves B7.mp3.
                        if (gender == 0) {
                            StringBuilder sb = new StringBuilder();
                            sb.append('B');
                            sb.append(i);
                            sb.append(".mp3");
                            name = sb.toString();
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append('G');
                            sb.append(i);
                            sb.append(".mp3");
                            name = sb.toString();
                        }

                        InputStream body = response.byteStream();

                        FileOutputStream fos = new FileOutputStream(dir.getAbsolutePath() + "/" + name);
                        // Copies in 1 MiB chunks; read returns -1 at the end of the stream, which
                        // ends the loop.
                        byte[] buffer = new byte[1048576];
                        int length;
                        while ((length = body.read(buffer)) > 0) {
                            fos.write(buffer, 0, length);
                        }

                        fos.flush();
                        fos.close();
                        body.close();
                    } catch (Exception ignored) {
                        // Save errors are ignored; playback is still attempted below
                    }

                    // Playback runs whether or not the save succeeded, using the path from
                    // AudioFileUtils rather than the name built above.
                    try {
                        String path = AudioFileUtils.getBabyNameAudioPath(fragment.getContext(), fragment.name.getGender(), i);
                        fragment.startPlayback(path);
                        return;
                    } catch (IOException e) {
                        // An IOException from the path lookup or from startPlayback stops playback
                        // and shows the generic error dialog.
                        fragment.stopPlayback();
                        DialogUtils.showDialogAlert(fragment.getContext(), fragment.getString(R.string.error_message), null);
                        return;
                    }
                }
                // Reached only when the response body is null.
                DialogUtils.showDialogAlert(fragment.getContext(), fragment.getString(R.string.error_message), null);
                break;
            }
            // Every mode other than 0 and 1 lands here and treats target as a
            // DisplayCardBottomSheet.
            default: {
                ResponseBody res = (ResponseBody) obj;
                int arg1 = number;
                DisplayCardBottomSheet sheet = (DisplayCardBottomSheet) target;

                if (res != null) {
                    String path = HomeUtils.appendCacheDir(sheet.context, new StringBuilder(), "/audio/asmaAlHusna/singleAudio");

                    File dir = new File(path);
                    try {
                        String name;
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }

                        // The name is 99names_ plus number, so number 3 saves 99names_3.mp3 in
                        // audio/asmaAlHusna/singleAudio under the cache directory.
                        StringBuilder sb = new StringBuilder();
                        sb.append("99names_");
                        sb.append(arg1);
                        sb.append(".mp3");
                        name = sb.toString();

                        InputStream stream = res.byteStream();

                        FileOutputStream fos = new FileOutputStream(dir.getAbsolutePath() + "/" + name);
                        byte[] buffer = new byte[1048576];
                        int readCount;
                        while ((readCount = stream.read(buffer)) > 0) {
                            fos.write(buffer, 0, readCount);
                        }
                        fos.flush();
                        fos.close();
                        stream.close();
                    } catch (Exception ignored) {
                        // Save errors are ignored; playback is still attempted below
                    }

                    // As in mode 1, playback is tried whatever the save outcome, and a failure
                    // stops playback and shows the error dialog.
                    try {
                        String audioPath = AudioFileUtils.getNameAudioPath(sheet.context, arg1);
                        sheet.startPlayback(audioPath);
                    } catch (IOException e) {
                        sheet.stopPlayback();
                        DialogUtils.showDialogAlert(sheet.context, sheet.getString(R.string.error_message), null);
                    }
                } else {
                    DialogUtils.showDialogAlert(sheet.context, sheet.getString(R.string.error_message), null);
                }
                break;
            }
        }
    }
}
