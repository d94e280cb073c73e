/*
 * Bottom sheet for audio settings: a volume slider tied to the music stream, a keep-screen-on
 * switch and a close row. onCreateView inflates the layout and checks that each required child
 * exists; only then does it build the binding and attach the listeners, passing this sheet and,
 * for the slider, the AudioManager. The parent fragment is used as the ToggleCallback, and the
 * switch starts from the "keepScreenOn" argument. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicMedia;

import app.recordings.SeekBarListener;
import app.recordings.SettingsSwitchListener;
import app.recordings.SheetShowListener;
import app.recordings.SwitchClickListener;
import app.recordings.ToggleCallback;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ContinuousBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;

import app.bridge.ViewFinder;

public class AudioSettingsBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set in onAttach, which runs before onCreateView; onCreateView reads the audio service from
     * it.
     */
    public Context context;
    /**
     * The parent fragment cast to ToggleCallback; it is null when there is no parent fragment, and
     * the cast throws ClassCastException if the parent does not implement the interface.
     */
    public ToggleCallback listener;
    /**
     * Null before onCreateView and after onDestroyView.
     */
    public ContinuousBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_islamic_media_audio_settings, container, false);
        // id of the view currently looked up, reported when it is missing
        int missingId = R.id.layout_close;
        // Each lookup runs only if the previous view was found, and missingId is set just before
        // it, so the thrown message names the first view that is missing.
        LinearLayout layoutClose = (LinearLayout) ViewFinder.findChildView(R.id.layout_close, view);
        if (layoutClose != null) {
            missingId = R.id.sb_volume;
            AppCompatSeekBar sbVolume = (AppCompatSeekBar) ViewFinder.findChildView(R.id.sb_volume, view);
            if (sbVolume != null) {
                missingId = R.id.switch_keep_screen_on;
                SwitchCompat switchKeepScreenOn = (SwitchCompat) ViewFinder.findChildView(R.id.switch_keep_screen_on, view);
                if (switchKeepScreenOn != null) {
                    missingId = R.id.tv_screen_on;
                    // These three text views are only checked for presence; the binding does not
                    // keep them.
                    if ((TextView) ViewFinder.findChildView(R.id.tv_screen_on, view) != null) {
                        missingId = R.id.tv_title;
                        if ((TextView) ViewFinder.findChildView(R.id.tv_title, view) != null) {
                            missingId = R.id.tv_volume;
                            if ((TextView) ViewFinder.findChildView(R.id.tv_volume, view) != null) {
                                missingId = R.id.tv_volume_percentage;
                                TextView tvVolumePercentage = (TextView) ViewFinder.findChildView(R.id.tv_volume_percentage, view);
                                if (tvVolumePercentage != null) {
                                    missingId = R.id.view_separator;
                                    View viewSeparator = ViewFinder.findChildView(R.id.view_separator, view);
                                    if (viewSeparator != null) {
                                        // The inflated root itself must be a ConstraintLayout, or
                                        // this cast throws.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new ContinuousBinding(root, layoutClose, sbVolume, switchKeepScreenOn, tvVolumePercentage, viewSeparator);

                                        listener = (ToggleCallback) getParentFragment();
                                        getDialog().setOnShowListener(new SheetShowListener(0));

                                        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                                        // The slider's range matches the stream's volume steps, so
                                        // its progress equals the stream volume index.
                                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                                        ((AppCompatSeekBar) binding.sbVolume).setMax(maxVolume);
                                        ((AppCompatSeekBar) binding.sbVolume).setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                                        // Casting to double avoids integer division; for example,
                                        // volume 7 of 15 gives 46.67, which is truncated to 46%. A
                                        // maximum of 0 gives 0/0 = NaN, which casts to 0%.
                                        int percentage = (int) ((double) ((AppCompatSeekBar) binding.sbVolume).getProgress() / maxVolume * 100);
                                        ((TextView) binding.tvVolumePercentage).setText(percentage + "%");

                                        ((AppCompatSeekBar) binding.sbVolume).setOnSeekBarChangeListener(new SeekBarListener(0, this, audioManager));

                                        ((SwitchCompat) binding.switchKeepScreenOn).setChecked(requireArguments().getBoolean("keepScreenOn"));
                                        ((SwitchCompat) binding.switchKeepScreenOn).setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));

                                        ((LinearLayout) binding.layoutClose).setOnClickListener(new SwitchClickListener(this, 0));

                                        // The root is returned only after every required view was
                                        // found and wired.
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references when the view is destroyed; code that reads binding after this
        // sees null.
        binding = null;
    }
}
