/*
 * Shows a bottom sheet of player settings for the names screen: a reciter list with sample
 * playback, a volume bar and three switches. onCreateView inflates the layout, checks that each
 * required child view exists, wraps them in the s_2 binding and takes the hosting activity as the
 * SettingsHost. Samples play through the sheet's own MediaPlayer. playAudio first pauses the
 * activity's playback when activityPlaybackActive is set, and stopPlayback and onDismiss clear the
 * flags on the reciter row at currentIndex. items, currentIndex and mediaPlayer must be set before
 * the sheet is dismissed, because onDismiss reads the current row and releases the player.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import audio.AsmaAlHusnaViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.assetpacks.s_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.BackClickListener;

import java.io.IOException;
import java.util.List;

public class AsmaAlHusnaSettingsBottomSheet extends BottomSheetDialogFragment {
    /**
     * View binding built in onCreateView and set to null in onDestroyView, so any read of its
     * fields after the view is destroyed throws.
     */
    public s_2 binding;
    /**
     * Captured in onAttach; onDismiss uses its application context to unregister the volume
     * observer.
     */
    public Context context;
    public AsmaAlHusnaViewModel audioHelper;
    /**
     * Reciter rows, cast to ReciterAdapterItem; currentIndex selects the row whose loading and
     * playing flags this sheet changes and rebinds.
     */
    public List items;
    public MultiTypeAdapter adapter;
    public int currentIndex;
    /** The picked reciter's row, 1-based, as the reciter list's tap stores it. */
    public int indexH;
    /**
     * Player for reciter samples, reset before each new source and released in onDismiss, after
     * which this instance cannot be used again.
     */
    public MediaPlayer mediaPlayer;
    /**
     * True while a sample started by playAudio is playing; onDismiss checks it alongside the row's
     * own playing flag.
     */
    public boolean playing;
    /**
     * Set while the activity's own playback is running; playAudio pauses that playback and clears
     * this flag so the sample does not play over it.
     */
    public boolean activityPlaybackActive;
    /**
     * onDismiss treats this like a loading row: it cancels the view model's download and clears
     * the flag.
     */
    public boolean pendingStop;
    public VolumeObserver volumeObserver;
    /**
     * Hosting activity, cast in onCreateView; SettingsSwitchListener casts it further to
     * NinetyNineNamesActivity.
     */
    public SettingsHost host;
    public boolean autoScrollEnabled;
    public boolean keepScreenOnEnabled;
    public boolean repeatEnabled;
    public int volumeLevel;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view is looked up in turn, and a missing one aborts creation with a
        // NullPointerException naming its resource; some views are only checked and not kept.
        View view = inflater.inflate(R.layout.sheet_names99_settings, container, false);
        if (ViewFinder.findChildViewById(R.id.content, view) == null) {
            throw missingView(view, R.id.content);
        }
        ImageView crossImage = (ImageView) ViewFinder.findChildViewById(R.id.cross_img, view);
        if (crossImage == null) {
            throw missingView(view, R.id.cross_img);
        }
        RecyclerView reciterList = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_reciter, view);
        if (reciterList == null) {
            throw missingView(view, R.id.rv_reciter);
        }
        AppCompatSeekBar volumeBar = (AppCompatSeekBar) ViewFinder.findChildViewById(R.id.sb_volume, view);
        if (volumeBar == null) {
            throw missingView(view, R.id.sb_volume);
        }
        View separator = ViewFinder.findChildViewById(R.id.separator, view);
        if (separator == null) {
            throw missingView(view, R.id.separator);
        }
        SwitchCompat autoScrollSwitch = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_auto_scroll, view);
        if (autoScrollSwitch == null) {
            throw missingView(view, R.id.switch_auto_scroll);
        }
        SwitchCompat keepScreenOnSwitch = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_keep_screen_on, view);
        if (keepScreenOnSwitch == null) {
            throw missingView(view, R.id.switch_keep_screen_on);
        }
        SwitchCompat repetitionSwitch = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_repetition, view);
        if (repetitionSwitch == null) {
            throw missingView(view, R.id.switch_repetition);
        }
        if (ViewFinder.findChildViewById(R.id.tv_asma_al_husna_reciters, view) == null) {
            throw missingView(view, R.id.tv_asma_al_husna_reciters);
        }
        if (ViewFinder.findChildViewById(R.id.tv_auto_scroll, view) == null) {
            throw missingView(view, R.id.tv_auto_scroll);
        }
        if (ViewFinder.findChildViewById(R.id.tv_eng_name, view) == null) {
            throw missingView(view, R.id.tv_eng_name);
        }
        if (ViewFinder.findChildViewById(R.id.tv_keep_screen_on, view) == null) {
            throw missingView(view, R.id.tv_keep_screen_on);
        }
        if (ViewFinder.findChildViewById(R.id.tv_repetition, view) == null) {
            throw missingView(view, R.id.tv_repetition);
        }
        if (ViewFinder.findChildViewById(R.id.tv_volume, view) == null) {
            throw missingView(view, R.id.tv_volume);
        }
        TextView volumePercentageText = (TextView) ViewFinder.findChildViewById(R.id.tv_volume_percentage, view);
        if (volumePercentageText == null) {
            throw missingView(view, R.id.tv_volume_percentage);
        }
        View viewSeparator = ViewFinder.findChildViewById(R.id.view_separator, view);
        if (viewSeparator == null) {
            throw missingView(view, R.id.view_separator);
        }
        binding = new s_2((NestedScrollView) view, crossImage, reciterList, volumeBar, separator, autoScrollSwitch,
                keepScreenOnSwitch, repetitionSwitch, volumePercentageText, viewSeparator, 14);
        // getActivity is cast directly, so the host activity must implement SettingsHost or this
        // throws ClassCastException.
        host = (SettingsHost) getActivity();

        // getDialog is already non-null here because a dialog fragment creates its dialog before
        // it creates the view.
        this.getDialog().setOnShowListener(new BottomSheetShowListener(this,BottomSheetShowListener.TYPE_ASMA_SETTINGS));

        ((ImageView) binding.j).setOnClickListener(new BackClickListener(this,1));

        return view;
    }

    // Builds the error thrown when the layout lacks a required view.
    private static NullPointerException missingView(View view, int id) {
        // getResourceName gives the full package:type/entry name, which is appended to the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A fetch in progress takes priority and is cancelled without touching the player; only
        // otherwise is an active sample stopped and reset. Both paths then release the player and
        // unregister the observer.
        if (((ReciterAdapterItem) items.get(currentIndex)).isLoading() || pendingStop) {
            ((ReciterAdapterItem) items.get(currentIndex)).setLoading(false);
            audioHelper.cancelDownload();
            pendingStop = false;
        } else if (((ReciterAdapterItem) items.get(currentIndex)).isPlaying() || playing) {
            ((ReciterAdapterItem) items.get(currentIndex)).setPlaying(false);
            mediaPlayer.stop();
            mediaPlayer.reset();
            playing = false;
        }
        // Runs on every dismissal, whichever branch was taken.
        mediaPlayer.release();
        context.getApplicationContext().getContentResolver().unregisterContentObserver(volumeObserver);
    }

    /**
     * Plays url synchronously: prepare blocks until the source is ready and throws IOException on
     * a bad source. In that case the row's loading flag is already cleared but its playing flag is
     * not set. If the activity's playback was active it is paused first, and its download is also
     * cancelled when it reports isStopping.
     */
    public final void playAudio(String url) throws IOException {
        if (activityPlaybackActive) {
            NinetyNineNamesActivity activity = (NinetyNineNamesActivity) host;
            if (activity.isStopping) {
                activity.viewModel.cancelDownload();
            }
            activity.pausePlayback();
            activityPlaybackActive = false;
        }

        ((ReciterAdapterItem) items.get(currentIndex)).setLoading(false);

        mediaPlayer.reset();
        mediaPlayer.reset();
        mediaPlayer.setDataSource(url);
        mediaPlayer.prepare();
        mediaPlayer.start();

        playing = true;
        ((ReciterAdapterItem) items.get(currentIndex)).setPlaying(true);
        // Only the current row is rebound, so the list shows its new playing state.
        adapter.notifyItemChanged(currentIndex);
    }

    /**
     * Also the completion handler used by PlaybackCompletionListener with kind 0. It clears both
     * flags of the current row and rebinds that row.
     */
    public final void stopPlayback() {
        mediaPlayer.stop();
        playing = false;
        ((ReciterAdapterItem) items.get(currentIndex)).setLoading(false);
        ((ReciterAdapterItem) items.get(currentIndex)).setPlaying(false);
        adapter.notifyItemChanged(currentIndex);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed views are not retained; VolumeObserver.onChange dereferences
        // binding, so the observer must not fire after this point.
        binding = null;
    }
}
