/*
 * Observes a lifecycle Observer value and handles it by mode for one of three screens, the target
 * being the screen object passed at construction. Mode 0 feeds a directions response body into
 * DirectionsParser for a place details fragment. Mode 1 saves and plays a reciter clip in a
 * settings sheet, and any other mode saves and plays a clip in the ninety-nine names activity.
 * With a null body, mode 0 does nothing, while the others show an error alert and stop or pause
 * playback.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import androidx.lifecycle.Observer;

import audio.AudioFileUtils;
import app.dao.welverex.TaggedHolder;
import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.AsmaAlHusnaSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NameDemarcation;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesActivity;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.ReciterAdapterItem;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ResultObserver implements Observer {
    public final int mode;
    public final Object target;

    public ResultObserver(Object object, int n) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {

            default: {
                ResponseBody body = (ResponseBody)object;
                NinetyNineNamesActivity reciterActivity = (NinetyNineNamesActivity)this.target;
                if (body != null) {
                    // selectedSr is one-based, so 1 picks playlist item 0. The clip is saved under
                    // that item's text before its path is built and played, because playback reads
                    // the file just written.
                    AudioFileUtils.saveAudio(reciterActivity.context, body, reciterActivity.playlistItems.get(reciterActivity.playerSettings.getSelectedSr() - 1).text);
                    reciterActivity.playAudio(AudioFileUtils.getAudioPath(reciterActivity.context, reciterActivity.playlistItems.get(reciterActivity.playerSettings.getSelectedSr() - 1).text));
                } else {
                    HomeUtils.showDialogAlert(reciterActivity.context, reciterActivity.getString(R.string.error_message), null);
                    reciterActivity.pausePlayback();
                }
            }
            break;

            case 1: {
                ResponseBody body = (ResponseBody)object;
                AsmaAlHusnaSettingsBottomSheet reciterBottomSheet = (AsmaAlHusnaSettingsBottomSheet)this.target;
                if (body != null) {
                    AudioFileUtils.saveAudio(reciterBottomSheet.context, body, ((ReciterAdapterItem)reciterBottomSheet.items.get(reciterBottomSheet.currentIndex)).getFileName());
                    try {
                        reciterBottomSheet.playAudio(AudioFileUtils.getAudioPath(reciterBottomSheet.context, ((ReciterAdapterItem)reciterBottomSheet.items.get(reciterBottomSheet.currentIndex)).getFileName()));
                        // Clearing pendingStop and the item's loading flag, then notifying that
                        // row, updates the list once playback has started.
                        reciterBottomSheet.pendingStop = false;
                        ((ReciterAdapterItem)reciterBottomSheet.items.get(reciterBottomSheet.currentIndex)).setLoading(false);
                        reciterBottomSheet.adapter.notifyItemChanged(reciterBottomSheet.currentIndex);
                    } catch (IOException e) {
                        HomeUtils.showDialogAlert(reciterBottomSheet.context, reciterBottomSheet.getString(R.string.error_message), null);
                        reciterBottomSheet.stopPlayback();
                        reciterBottomSheet.pendingStop = false;
                        ((ReciterAdapterItem)reciterBottomSheet.items.get(reciterBottomSheet.currentIndex)).setLoading(false);
                        reciterBottomSheet.adapter.notifyItemChanged(reciterBottomSheet.currentIndex);
                    }
                } else {
                    HomeUtils.showDialogAlert(reciterBottomSheet.context, reciterBottomSheet.getString(R.string.error_message), null);
                    reciterBottomSheet.stopPlayback();
                    reciterBottomSheet.pendingStop = false;
                    reciterBottomSheet.adapter.notifyItemChanged(reciterBottomSheet.currentIndex);
                }
            }
            break;

            case 0: {
                ResponseBody body = (ResponseBody)object;
                IslamicPlaceDetailsFragment fragment = (IslamicPlaceDetailsFragment)this.target;
                if (body != null) {
                    // Parser callbacks go to a TaggedHolder built with this observer and 7, and
                    // the distance unit is the fragment's distanceFormat. Parsing runs
                    // synchronously within this call.
                    new DirectionsParser(fragment.requireContext(), fragment.distanceFormat, new TaggedHolder(this, 7)).parseDirections(body.byteStream());
                }
            }

            break;

        }
    }
}
