/*
 * Lets the user pick and preview an alarm sound for one prayer, chosen by the "num" argument. The
 * "isPreSetting" flag decides whether the stored pre-sound selection or the alarm-sound selection
 * is marked. onCreateView binds the layout, splits one string array into two adapter lists
 * (entries 0–6 and 7–15) and marks the stored choice in one of them. playSound loads a raw
 * resource named after the title into the single MediaPlayer, slides the player panel up and
 * schedules progress refreshes on the main-thread handler. Completion, stopPlayback and the
 * destroy callbacks undo this, and onDestroy releases the player, so no playback call may follow
 * it.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.subscription.ResultCallback;
import app.ui.binding.FastingCardBinding;
import app.callbacks.MultiListener;
import app.dispatch.DelayedActionTask;
import app.adapter.CallbackAdapter;
import app.bridge.ViewFinder;

import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.data.model.prayer.TitledImage;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

import java.io.IOException;
import java.util.ArrayList;

public class PrayerSoundSettingFragment extends Fragment implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, ResultCallback {
    public FastingCardBinding binding;
    public FragmentActivity activity;
    public HomeNavigator parentHost;
    /**
     * Per-prayer AlarmSettings read from AppSharedPreferences, indexed by prayerIndex; entries are
     * cast to AlarmSettings on read.
     */
    public ArrayList prayerSettingsList;
    public int prayerIndex;
    /**
     * One player is reused through reset() for every preview; it is created in onCreateView and
     * released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public PrayerAdapter alarmSoundAdapter,preSoundAdapter;
    public MultiListener timeFormatter;
    /**
     * Main-looper handler that carries the delayed progress task; any
     * removeCallbacksAndMessages(null) on it cancels every pending refresh at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted to handler one second after playback starts or after a seek.
     */
    public final DelayedActionTask progressUpdater = new DelayedActionTask(this,8);
    public boolean isPreSetting;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_prayer_alarm_sound, container, false);
        // Binding stops at the first required child view that is missing
        int missingId;
        // missingId is assigned before each lookup, so on a break it holds the ID that failed and
        // the throw after the block can name it; only a pass where every view is found reaches the
        // return.
        bind:
        {
            missingId = R.id.cross_sound;
            ImageView crossSound = (ImageView) ViewFinder.findChildView(R.id.cross_sound, view);
            if (crossSound == null) {
                break bind;
            }
            missingId = R.id.ic_premium;
            ImageView icPremium = (ImageView) ViewFinder.findChildView(R.id.ic_premium, view);
            if (icPremium == null) {
                break bind;
            }
            missingId = R.id.layout_upgrade;
            RelativeLayout layoutUpgrade = (RelativeLayout) ViewFinder.findChildView(R.id.layout_upgrade, view);
            if (layoutUpgrade == null) {
                break bind;
            }
            missingId = R.id.next_sound;
            ImageView nextSound = (ImageView) ViewFinder.findChildView(R.id.next_sound, view);
            if (nextSound == null) {
                break bind;
            }
            missingId = R.id.play;
            ImageView play = (ImageView) ViewFinder.findChildView(R.id.play, view);
            if (play == null) {
                break bind;
            }
            missingId = R.id.play_stop;
            RelativeLayout playStop = (RelativeLayout) ViewFinder.findChildView(R.id.play_stop, view);
            if (playStop == null) {
                break bind;
            }
            missingId = R.id.player;
            RelativeLayout player = (RelativeLayout) ViewFinder.findChildView(R.id.player, view);
            if (player == null) {
                break bind;
            }
            missingId = R.id.previous_sound;
            ImageView previousSound = (ImageView) ViewFinder.findChildView(R.id.previous_sound, view);
            if (previousSound == null) {
                break bind;
            }
            missingId = R.id.rv_sound;
            RecyclerView rvSound = (RecyclerView) ViewFinder.findChildView(R.id.rv_sound, view);
            if (rvSound == null) {
                break bind;
            }
            missingId = R.id.rv_sound_premium;
            RecyclerView rvSoundPremium = (RecyclerView) ViewFinder.findChildView(R.id.rv_sound_premium, view);
            if (rvSoundPremium == null) {
                break bind;
            }
            missingId = R.id.scrollView1;
            // The scroll view and sound header are only checked for presence and are not passed to
            // the binding.
            if ((NestedScrollView) ViewFinder.findChildView(R.id.scrollView1, view) == null) {
                break bind;
            }
            missingId = R.id.seek_bar;
            AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewFinder.findChildView(R.id.seek_bar, view);
            if (seekBar == null) {
                break bind;
            }
            missingId = R.id.separator;
            View separator = ViewFinder.findChildView(R.id.separator, view);
            if (separator == null) {
                break bind;
            }
            missingId = R.id.sound_back;
            ImageView soundBack = (ImageView) ViewFinder.findChildView(R.id.sound_back, view);
            if (soundBack == null) {
                break bind;
            }
            missingId = R.id.sound_header;
            if ((LinearLayout) ViewFinder.findChildView(R.id.sound_header, view) == null) {
                break bind;
            }
            missingId = R.id.tv_duration;
            TextView tvDuration = (TextView) ViewFinder.findChildView(R.id.tv_duration, view);
            if (tvDuration == null) {
                break bind;
            }
            missingId = R.id.tv_player_title;
            TextView tvPlayerTitle = (TextView) ViewFinder.findChildView(R.id.tv_player_title, view);
            if (tvPlayerTitle == null) {
                break bind;
            }
            missingId = R.id.tv_premium;
            TextView tvPremium = (TextView) ViewFinder.findChildView(R.id.tv_premium, view);
            if (tvPremium == null) {
                break bind;
            }
            missingId = R.id.tv_sound;
            TextView tvSound = (TextView) ViewFinder.findChildView(R.id.tv_sound, view);
            if (tvSound == null) {
                break bind;
            }
            // The inflated root must itself be a RelativeLayout, or this cast throws
            // ClassCastException.
            RelativeLayout root = (RelativeLayout) view;
            binding = new FastingCardBinding(root, crossSound, icPremium, layoutUpgrade, nextSound, play, playStop,
                    player, previousSound, rvSound, rvSoundPremium, seekBar, separator, soundBack, tvDuration,
                    tvPlayerTitle, tvPremium, tvSound);
            // A parent fragment takes priority as host; either the parent or the activity must
            // implement HomeNavigator, or the cast throws.
            if (getParentFragment() != null) {
                parentHost = (HomeNavigator) getParentFragment();
            } else {
                parentHost = (HomeNavigator) activity;
            }
            // The completion listener and seek-bar listener are wired here, so onCompletion and
            // the tracking callbacks below only fire for this player and seek bar.
            mediaPlayer = new MediaPlayer();
            timeFormatter = new MultiListener(7);
            mediaPlayer.setOnCompletionListener(this);
            ((AppCompatSeekBar) binding.tvIftarTime).setOnSeekBarChangeListener(this);

            AppSharedPreferences preferences = new AppSharedPreferences(activity, 0);
            prayerSettingsList = preferences.getPrayerAlarmSettings();

            // Arguments must be set with "num"; getArguments() returning null throws here.
            // prayerIndex must be valid both for the prayer-name array and for the settings list.
            prayerIndex =  getArguments().getInt("num");
            isPreSetting = getArguments().getBoolean("isPreSetting");
            binding.tvFastingDuaArabic.setText(getString(R.string._sound_selection,getResources().getStringArray(R.array._8_prayer_names)[prayerIndex]));
            ArrayList alarmSoundList = new ArrayList();
            // The array needs at least 16 entries, because indices 0 through 15 are read below.
            String[] sounds = getResources().getStringArray(R.array.notification_channels);

            // Entries 0–6 form the first list, so their adapter positions equal their array
            // indices.
            alarmSoundList.add(new TitledImage(0, sounds[0]));
            alarmSoundList.add(new TitledImage(1, sounds[1]));
            alarmSoundList.add(new TitledImage(1, sounds[2]));
            alarmSoundList.add(new TitledImage(2, sounds[3]));
            alarmSoundList.add(new TitledImage(2, sounds[4]));
            alarmSoundList.add(new TitledImage(2, sounds[5]));
            alarmSoundList.add(new TitledImage(2, sounds[6]));

            preSoundAdapter = new PrayerAdapter(activity, alarmSoundList);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
            ((RecyclerView) binding.suhoorCounterTv).setLayoutManager(layoutManager);
            ((RecyclerView) binding.suhoorCounterTv).setAdapter(preSoundAdapter);
            preSoundAdapter.listener = new app.adapter.MultiListener(this, 11);

            ArrayList alarmSoundList1 = new ArrayList();

            // Entries 7–15 form the second list, so a position p here stands for array index p +
            // 7.
            alarmSoundList1.add(new TitledImage(2, sounds[7]));
            alarmSoundList1.add(new TitledImage(2, sounds[8]));
            alarmSoundList1.add(new TitledImage(2, sounds[9]));
            alarmSoundList1.add(new TitledImage(2, sounds[10]));
            alarmSoundList1.add(new TitledImage(2, sounds[11]));
            alarmSoundList1.add(new TitledImage(2, sounds[12]));
            alarmSoundList1.add(new TitledImage(2, sounds[13]));
            alarmSoundList1.add(new TitledImage(2, sounds[14]));
            alarmSoundList1.add(new TitledImage(2, sounds[15]));
            alarmSoundAdapter = new PrayerAdapter(activity, alarmSoundList1);
            layoutManager = new LinearLayoutManager(activity);
            ((RecyclerView) binding.tvSuhoorTime).setLayoutManager(layoutManager);
            ((RecyclerView) binding.tvSuhoorTime).setAdapter(alarmSoundAdapter);
            // The last row is notified so it redraws with the new divider height; hidePlayer
            // repeats this same pair of steps.
            alarmSoundAdapter.dividerHeight = 32f;
            alarmSoundAdapter.notifyItemChanged(alarmSoundAdapter.items.size() - 1);

            alarmSoundAdapter.listener = new CallbackAdapter(this, 9);
            // The stored value is one index across both lists. For example, 4 selects position 4
            // in preSoundAdapter and clears alarmSoundAdapter, while 9 selects position 2 (9 − 7)
            // in alarmSoundAdapter and clears preSoundAdapter.
            int preAlarmIndex;
            if (isPreSetting){
                preAlarmIndex=((AlarmSettings) prayerSettingsList.get(prayerIndex)).getPreSoundSelection();
            }else{
                preAlarmIndex = ((AlarmSettings) prayerSettingsList.get(prayerIndex)).getAlarmSoundSelection();
            }

            if (preAlarmIndex <7){
            preSoundAdapter.setSelectedIndex(preAlarmIndex);

            alarmSoundAdapter.setSelectedIndex(-1);
            }else{
                alarmSoundAdapter.setSelectedIndex(preAlarmIndex-7);
                preSoundAdapter.setSelectedIndex(-1);
            }
            ((RelativeLayout) binding.header).setOnClickListener(new SoundSettingClickListener(this,0));
            ((ImageView) binding.iftarCounterLayout).setOnClickListener(new SoundSettingClickListener(this,1));
            ((ImageView) binding.tvIftarCounter).setOnClickListener(new SoundSettingClickListener(this,2));
            ((ImageView) binding.tvFastingDuaTranslation).setOnClickListener(new SoundSettingClickListener(this,3));
            ((ImageView) binding.ivMore).setOnClickListener(new SoundSettingClickListener(this,4));
            binding.tvPremium.setOnClickListener(new SoundSettingClickListener(this,5));
            ((ImageView) binding.ivMoreCounterUnused).setOnClickListener(new SoundSettingClickListener(this,6));

            // With premium, the two upgrade views are hidden at creation; onResult hides the same
            // pair later.
            MyApplication myApplication = (MyApplication) activity.getApplication();
            if (myApplication.hasPremium()){
                binding.tvViewAllFasting.setVisibility(View.GONE);
                ((RelativeLayout) binding.tvFastingTitle).setVisibility(View.GONE);
            }
            return root;
        }
        // Reached only via a break. The resource name of the first missing view goes into the
        // exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Hides the same two views that onCreateView hides when hasPremium() is true; it needs a live
     * binding.
     */
    @Override
    public final void onResult() {
        binding.tvViewAllFasting.setVisibility(View.GONE);
        ((RelativeLayout) binding.tvFastingTitle).setVisibility(View.GONE);
    }

    /**
     * The tag lookup stops a second sheet from being shown while one is already attached, for
     * example on repeated taps.
     */
    public final void showSubscriptionSheet() {
        SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
        Bundle args = new Bundle();
        args.putInt("position", 1);
        subscriptionBottomSheet.setArguments(args);
        if (getChildFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
            subscriptionBottomSheet.show(getChildFragmentManager(), "SubscriptionBottomSheet");
        }
    }

    /**
     * Always switches the button to the pause icon and enables it. The panel is made visible and
     * animated only when it is not already shown, so back-to-back previews don't replay the slide.
     */
    public final void showPlayer() {
        ((ImageView) binding.root).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_pause_small));
        ((ImageView) binding.root).setEnabled(true);
        if (!((RelativeLayout) binding.fastingDua).isShown()) {
            ((RelativeLayout) binding.fastingDua).setVisibility(View.VISIBLE);
            // Moves the panel vertically from one parent height below its place (1.0) up to its
            // place (0.0) over 250 ms at constant speed.
            Animation slideUpAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);

            slideUpAnimation.setDuration(250);
            slideUpAnimation.setInterpolator(new LinearInterpolator());
            slideUpAnimation.setAnimationListener(new PrayerSoundAnimationListener(this, 0));
            ((RelativeLayout) binding.fastingDua).startAnimation(slideUpAnimation);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    /**
     * Marks the playing row, reloads the player and restarts the progress cycle. The row marks are
     * set before loading, so they stay set even if loading fails.
     */
    public final void playSound(int position, String title,boolean isPreSound) {
        try {
            showPlayer();
            // When isPreSound is true, the position is marked in alarmSoundAdapter and
            // preSoundAdapter is cleared; when false, the reverse.
            if (isPreSound){
                preSoundAdapter.setPlayingIndex(-1);
                alarmSoundAdapter.setPlayingIndex(position);
            }else {
                preSoundAdapter.setPlayingIndex(position);
                alarmSoundAdapter.setPlayingIndex(-1);
            }
            // reset() returns the player to its idle state, the only state in which setDataSource
            // is accepted, whatever the previous preview left behind.
            mediaPlayer.reset();
            // The title becomes a raw resource name by trimming, lower-casing, turning spaces into
            // underscores and dropping parentheses. For example, "Soft Bell (Long)" gives
            // "soft_bell_long".
            String fileName = title.trim().toLowerCase().replace(" ", "_").replace("(", "").replace(")", "");

            AssetFileDescriptor afd = getResources().openRawResourceFd(getResources().getIdentifier(fileName, "raw", activity.getPackageName()));
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // prepare() is synchronous, so start() follows only once the data is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            binding.tvFasting.setText(title);
            binding.tvFasting.setSelected(true);
            ((AppCompatSeekBar) binding.tvIftarTime).setProgress(0);
            updateProgress();
            handler.postDelayed(progressUpdater, 1000);
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the seek bar to 0 of 100, clears both labels' playing state and row marks, animates
     * the panel away and resets the player, so the next playSound starts from idle.
     */
    @Override
    public final void onCompletion(MediaPlayer player) {
        // Cleanup
        binding.tvFasting.setText("");
        ((AppCompatSeekBar) binding.tvIftarTime).setProgress(0);
        ((AppCompatSeekBar) binding.tvIftarTime).setMax(100);
        hidePlayer();
        mediaPlayer.reset();
        preSoundAdapter.setPlayingIndex(-1);
        alarmSoundAdapter.setPlayingIndex(-1);
    }


    /**
     * Playback is stopped while the binding still exists, so its labels are cleared before the
     * binding is dropped.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        stopPlayback(false);
        binding = null;
    }

    /**
     * By now the binding is null, so stopPlayback skips the view updates; release() follows, after
     * which mediaPlayer must not be used.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopPlayback(false);
        mediaPlayer.release();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * Cancels pending refreshes so the thumb isn't moved under the user's finger while dragging.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The seek bar counts whole seconds, so progress 42 seeks to 42,000 ms. Labels are refreshed
     * at once and the delayed refresh is scheduled again.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.seekTo(seekBar.getProgress() * 1000);
        updateProgress();
        handler.postDelayed(progressUpdater, 1000);
    }

    /**
     * Cancels refreshes, restores the 32 divider on the last row and slides the panel from its
     * place down by one parent height over 250 ms. It needs a non-null binding.
     */
    public final void hidePlayer() {
        handler.removeCallbacksAndMessages(null);
        alarmSoundAdapter.dividerHeight = 32f;
        alarmSoundAdapter.notifyItemChanged(alarmSoundAdapter.items.size() - 1);
        Animation slideUpAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f);
        slideUpAnimation.setDuration(250);
        slideUpAnimation.setInterpolator(new LinearInterpolator());
        slideUpAnimation.setAnimationListener(new PrayerSoundAnimationListener(this, 1));
        ((RelativeLayout) binding.fastingDua).startAnimation(slideUpAnimation);

    }

    /**
     * goBackUp true animates the panel away through hidePlayer. False only resets the seek bar and
     * labels, and only while a binding exists, since onDestroy calls this after onDestroyView has
     * nulled it.
     */
    public final void stopPlayback(boolean goBackUp) {
        handler.removeCallbacksAndMessages(null);
        preSoundAdapter.setPlayingIndex(-1);
        alarmSoundAdapter.setPlayingIndex(-1);

        if (goBackUp) {
            hidePlayer();
        } else if (!goBackUp) {
            if (binding != null) {
                ((AppCompatSeekBar) binding.tvIftarTime).setProgress(0);
                ((AppCompatSeekBar) binding.tvIftarTime).setMax(100);
                binding.tvFasting.setText("");
                binding.fastingDuaTitle.setText("");
            }
        }

        // The player is reset in both branches, so it is idle for the next playSound or for
        // release().
        mediaPlayer.reset();
    }

    /**
     * Both labels use formatDuration on millisecond values, while the seek bar uses whole seconds.
     * For example, a duration of 95,400 ms at position 12,700 ms sets max 95 and progress 12,
     * because the int cast binds before the division.
     */
    public final void updateProgress() {
        long totalDuration = mediaPlayer.getDuration();
        long currentPosition = mediaPlayer.getCurrentPosition();
        binding.fastingDuaTitle.setText(getString(R.string.audio_duration, timeFormatter.formatDuration(currentPosition), timeFormatter.formatDuration(totalDuration)));
        ((AppCompatSeekBar) binding.tvIftarTime).setMax((int) totalDuration / 1000);
        ((AppCompatSeekBar) binding.tvIftarTime).setProgress((int) currentPosition / 1000);
    }
}
