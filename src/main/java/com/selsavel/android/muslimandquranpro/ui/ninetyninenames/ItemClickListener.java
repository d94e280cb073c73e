/*
 * Handles taps on a reciter row in the names settings bottom sheet, and the action fixed at
 * construction picks one of two paths. Action 0 makes the row the selected reciter. It stops the
 * activity's player, saves the choice in the player settings and reloads the timing array from
 * that reciter's JSON entry. Any other action toggles a preview of the reciter's audio, reusing a
 * downloaded file or loading it over the network. It records the playing row in the sheet's
 * currentIndex so that later taps can cancel it. Both paths reach the sheet through the adapter
 * host, cast to AdListener2, and its target.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.ResultObserver;

import core.HomeUtils;
import ads.AdListener2;
import network.NetworkUtils;
import audio.AudioFileUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final ReciterViewHolder holder;

    public ItemClickListener(ReciterViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ReciterViewHolder holder = this.holder;
                MultiTypeAdapter adapter = holder.adapter;
                // selectedPosition is one-based, so subtracting one gives the row drawn as
                // selected before this tap; that row is refreshed below to clear its highlight.
                int previousPosition = adapter.selectedPosition - 1;
                int adapterPosition = holder.getAdapterPosition();
                // Stored one-based: tapping row 2 stores 3, and onBindViewHolder then draws row 3
                // - 1 = 2 as selected.
                int newPosition = adapterPosition + 1;
                adapter.selectedPosition = newPosition;
                AsmaAlHusnaSettingsBottomSheet sheet = (AsmaAlHusnaSettingsBottomSheet) ((AdListener2) adapter.host).target;
                sheet.indexH = newPosition;
                NinetyNineNamesActivity activity = (NinetyNineNamesActivity) sheet.host;
                // Playback is halted and the prepared flag reset before the timing data is
                // replaced.
                if (activity.isStopping) {
                    activity.viewModel.stop();
                }
                activity.pausePlayback();
                activity.playerSettings.setSelectedSr(newPosition);
                activity.appPrefs.savePlayerSettings(activity.playerSettings);
                activity.isPreparing = false;
                try {
                    // Each demarcations value becomes one element of a new double array sized to
                    // the JSON array. A JSONException is only printed, so demarcations may keep
                    // the old array or be partly filled.
                    JSONArray jsonArray = ((JSONObject)activity.recitersData.get(adapterPosition)).getJSONArray("demarcations");
                    activity.demarcations = new double[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        activity.demarcations[i] = jsonArray.getDouble(i);
                    }
                    NameDemarcation nameDemarcation = activity.playlistItems.get(adapterPosition);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both the old and the new row are redrawn so that only one shows the selected
                // style.
                adapter.notifyItemChanged(previousPosition);
                adapter.notifyItemChanged(adapterPosition);
                return;
            default:
                ReciterViewHolder holder_ = this.holder;
                MultiTypeAdapter adapter_ = holder_.adapter;
                ReciterAdapterItem item = (ReciterAdapterItem) adapter_.items.get(holder_.getAdapterPosition());
                // Taps on a loading row are ignored, and a tap on a playing row stops it instead
                // of restarting it.
                if (item.isLoading()) {
                    return;
                }
                if (item.isPlaying()) {
                    ((AsmaAlHusnaSettingsBottomSheet) ((AdListener2) adapter_.host).target).stopPlayback();
                    return;
                }
                // highlightedDay here only carries the tapped adapter position over to the sheet.
                adapter_.highlightedDay = holder_.getAdapterPosition();
                AdListener2 listener = (AdListener2) adapter_.host;
                int position = adapter_.highlightedDay;
                AsmaAlHusnaSettingsBottomSheet sheet_ = (AsmaAlHusnaSettingsBottomSheet) listener.target;
                // pendingStop is set while a network load is in flight. A second tap on that same
                // row is ignored, while a tap on another row cancels the load and resets the old
                // row's flags and view.
                if (sheet_.pendingStop) {
                    if (position == sheet_.currentIndex) {
                        return;
                    }
                    sheet_.pendingStop = false;
                    sheet_.audioHelper.stop();
                    ((ReciterAdapterItem)sheet_.items.get(sheet_.currentIndex)).setLoading(false);
                    ((ReciterAdapterItem)sheet_.items.get(sheet_.currentIndex)).setPlaying(false);
                    sheet_.adapter.notifyItemChanged(sheet_.currentIndex);
                }
                if (sheet_.playing) {
                    sheet_.stopPlayback();
                }
                // currentIndex now names the new row, so every later items lookup in this method
                // refers to it.
                sheet_.currentIndex = position;
                ((ReciterAdapterItem)sheet_.items.get(sheet_.currentIndex)).setLoading(true);
                String fileName = ((ReciterAdapterItem)sheet_.items.get(sheet_.currentIndex)).getFileName();
                // A local copy is played directly; if opening it throws IOException, the sheet's
                // stopPlayback runs instead.
                if (AudioFileUtils.isDownloaded(sheet_.context, fileName)) {
                    try {
                        sheet_.playAudio(AudioFileUtils.getDownloadedAudio(sheet_.context, ((ReciterAdapterItem)sheet_.items.get(sheet_.currentIndex)).getFileName()));
                    } catch (IOException e) {
                        e.printStackTrace();
                        sheet_.stopPlayback();
                    }
                } else if (NetworkUtils.isNetworkAvailable(sheet_.context)) {
                    // The stream address is a fixed base path with the item's file name appended.
                    String url = "https://cdn.audio-host.example/99_names/complete_audio/" + ((ReciterAdapterItem)sheet_.items.get(sheet_.currentIndex)).getFileName();
                    sheet_.pendingStop = true;
                    ((ReciterAdapterItem)sheet_.items.get(sheet_.currentIndex)).setLoading(true);
                    sheet_.adapter.notifyItemChanged(sheet_.currentIndex);
                    // The load result is observed with the sheet as lifecycle owner and handed to
                    // ResultObserver in mode 1.
                    sheet_.audioHelper.load(url).observe(sheet_, new ResultObserver(sheet_, 1));
                } else {
                    ((ReciterAdapterItem)sheet_.items.get(sheet_.currentIndex)).setLoading(false);
                    // With no local file and no network, the loading flag is cleared and a
                    // no-internet alert is shown.
                    HomeUtils.showDialogAlert(sheet_.context, sheet_.getString(R.string.no_internet_connection), null);
                }

        }
    }
}
