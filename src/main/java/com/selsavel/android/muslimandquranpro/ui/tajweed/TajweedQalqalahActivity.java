/*
 * The activity starts by reading TajweedTitle.json to style the next-lesson card from the
 * following lesson's entry, then checks the asset pack. showAudioDownloadDialog either goes
 * straight to onAssetPackReady or starts a fetch, and packListener receives pack updates only
 * between onResume and onPause. onAssetPackReady parses the lesson file and builds six adapters,
 * numbered 1 to 6, that are linked back to this activity. Item taps go through onTajweedItemAction
 * and header taps through playPauseOrStop. Both reset the shared state with resetPlayer, then
 * either start the single MediaPlayer through startPlayer or mark a loading state and download.
 * pendingAudio, currentAudio, the adapters' marks and the handler-posted progressUpdater make up
 * that shared state.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson9.TajweedLesson9Json;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import app.callbacks.ResponseHandler;
import app.callbacks.MultiListener;
import app.core.DialogUtils;
import app.input.InputUtils;
import app.model.lesson.AudioItem;
import app.ui.binding.MadLayoutBinding;
import network.NetworkUtils;
import recycler.RecyclerViewUtils;
import storage.AudioFileUtils;
import util.StringUtils;
import viewmodel.TajweedViewModel;

/**
 * Lesson 9, qalqalah: three categories of TajweedLesson9Json from the asset pack
 * "assets_tajweed_lesson9". Each has a header whose play button plays the category audio
 * (ResponseHandler kind 5 fetches it; categories 0..2), a letter grid (categories 1..3) and a list
 * of practice lines (categories 4..6); a tapped item's audio is fetched by ResponseHandler kind 4.
 */
public class TajweedQalqalahActivity extends AppCompatActivity implements TajweedItemListener,
        TajweedPositionListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /**
     * It runs on the main looper, and each removeCallbacksAndMessages(null) on it cancels a
     * pending progressUpdater together with any other posted message.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Refreshes the player times every second while posted. */
    public final QalqalahScrollTask progressUpdater = new QalqalahScrollTask(this, 0);
    /**
     * The listener is registered in onResume and removed in onPause, so pack updates only arrive
     * while the activity is resumed.
     */
    public final PackDownloadListener packListener = new PackDownloadListener(this, 10);
    public MadLayoutBinding binding;
    public TajweedTitleData currentLesson;
    public TajweedLesson9Json lessonContent;
    public AssetPackManager assetPackManager;
    public String packName;
    /**
     * All grid items, practice lines and headers share this player. startPlayer resets it before
     * each track, and only onDestroy releases it.
     */
    public MediaPlayer mediaPlayer;
    public AppSharedPreferences preferences;
    public TajweedViewModel viewModel;
    /** The letter grids of categories 1 to 3. */
    public TajweedQalqalahAdapter firstAdapter, secondAdapter, thirdAdapter;
    /** The practice lines of categories 1 to 3 (item categories 4 to 6). */
    public PrayerListAdapter fourthAdapter, fifthAdapter, sixthAdapter;
    /** Audio of the category header that is playing; set by startCategoryPlayback. */
    public String currentAudio = "";
    /** Audio of the category header being fetched; a second tap on it stops. */
    public String pendingAudio = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(TajweedViewModel.class);
        viewModel.initialize();
        binding = new MadLayoutBinding(getLayoutInflater().inflate(R.layout.activity_tajweed_qalqalah, null, false));
        setContentView(binding.root);
        preferences = new AppSharedPreferences(this, 0);
        mediaPlayer = new MediaPlayer();
        // A finished track runs onCompletion, which slides the panel away and returns every list
        // and header to idle.
        mediaPlayer.setOnCompletionListener(this);
        binding.audioSeekBar.setOnSeekBarChangeListener(this);
        binding.backButton.setOnClickListener(new TajweedQalqalahClickListener(this, 2));
        binding.closeButton.setOnClickListener(new TajweedQalqalahClickListener(this, 3));
        binding.practiceGuideButton.setOnClickListener(new TajweedQalqalahClickListener(this, 5));
        binding.introText.setOnClickListener(new TajweedQalqalahClickListener(this, 6));
        binding.playButton.setOnClickListener(new TajweedQalqalahClickListener(this, 7));
        // The "lesson" extra must hold a TajweedTitleData, or this cast throws.
        currentLesson = (TajweedTitleData) getIntent().getSerializableExtra("lesson");
        try {
            // The whole title list is read into one buffer sized by available() and decoded as
            // UTF-8 before Gson parses it.
            InputStream stream = getAssets().open("tajweed/TajweedTitle.json");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            List<TajweedTitleData> titles = new Gson().fromJson(new String(buffer, StandardCharsets.UTF_8), new TajweedTitleListTypeTokenOne().getType());
            // Lesson ids are one-based, so titles[lesson.id] is the next lesson: its colours,
            // title and image style the next-lesson card.
            TajweedTitleData next = titles.get(currentLesson.getId());
            // For lesson 9 the styling uses titles[9], the tenth entry. Color.parseColor throws
            // IllegalArgumentException on a malformed colour string, and nothing here catches it.
            binding.nextLessonCard.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(next.getPrimaryBackgroundColor())));
            binding.previousLessonCard.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(next.getPrimaryBackgroundColor())));
            binding.nextText.setTextColor(Color.parseColor(next.getTextColor()));
            binding.backText.setTextColor(Color.parseColor(next.getTextColor()));
            binding.nextArrow.setColorFilter(Color.parseColor(next.getTextColor()), PorterDuff.Mode.SRC_IN);
            binding.headerPanelOne.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(next.getSecondaryBackgroundColor())));
            binding.backArrow.setColorFilter(Color.parseColor(next.getTextColor()), PorterDuff.Mode.SRC_IN);
            binding.headerPanelTwo.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(next.getSecondaryBackgroundColor())));
            binding.nextTitle.setText(next.getTitle());
            binding.nextDescription.setText(next.getDescription());
            // The next lesson's image is read from "tajweed/MainScreen/" plus its image name plus
            // ".png".
            InputStream image = getAssets().open("tajweed/MainScreen/" + next.getImage() + ".png");
            binding.nextLessonImage.setImageBitmap(BitmapFactory.decodeStream(image));
            image.close();
        } catch (IOException e) {
            // Any failed read of the title list or image stops the activity with a
            // RuntimeException instead of leaving the card half styled.
            throw new RuntimeException(e);
        }
        binding.previousLessonCard.setOnClickListener(new TajweedQalqalahClickListener(this, 8));
        binding.nextLessonCard.setOnClickListener(new TajweedQalqalahClickListener(this, 0));
        binding.firstPlayButton.setOnClickListener(new TajweedQalqalahClickListener(this, 9));
        binding.secondPlayButton.setOnClickListener(new TajweedQalqalahClickListener(this, 10));
        binding.thirdPlayButton.setOnClickListener(new TajweedQalqalahClickListener(this, 1));
        binding.tryAgainButton.setOnClickListener(new TajweedQalqalahClickListener(this, 4));
        assetPackManager = AssetPackManagerFactory.getInstance(this);
        // The pack name comes from the lesson id, so lesson 9 gives "assets_tajweed_lesson9".
        packName = "assets_tajweed_lesson" + currentLesson.getId();
        // The pack check runs at once, so the lesson content is shown either here or after a fetch
        // completes.
        showAudioDownloadDialog();
    }

    /**
     * The try-again action: fetches the lesson pack when it is missing (offline, the failure
     * footer shows instead of the spinner), else shows the lesson.
     */
    public void showAudioDownloadDialog() {
        // A non-null location means the pack is already on the device, so no fetch is needed.
        if (assetPackManager.getPackLocation(packName) != null) {
            onAssetPackReady();
            return;
        }
        // While the pack is missing, the download area is shown and both lesson cards stay hidden.
        binding.downloadLayout.setVisibility(View.VISIBLE);
        binding.dividerNine.setVisibility(View.VISIBLE);
        binding.actionButton.setVisibility(View.GONE);
        binding.nextLessonCard.setVisibility(View.GONE);
        binding.previousLessonCard.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(this)) {
            // fetch only starts the download, and progress reaches packListener while it is
            // registered.
            assetPackManager.fetch(Collections.singletonList(packName));
        } else {
            binding.dividerNine.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.VISIBLE);
        }
    }

    /** Called once the lesson pack is on the device: reads Lesson9.json and fills the lists. */
    public void onAssetPackReady() {
        AssetPackLocation location = assetPackManager.getPackLocation(packName);
        // This returns without change if it is called before the pack has a location.
        if (location == null) {
            return;
        }
        binding.downloadLayout.setVisibility(View.GONE);
        binding.nextLessonCard.setVisibility(View.VISIBLE);
        binding.previousLessonCard.setVisibility(View.VISIBLE);
        // For lesson 9 the folder is the pack's assets path plus "/tajweed_lesson9/", and the file
        // read is "Lesson9.json" inside it.
        String folder = location.assetsPath() + "/tajweed_lesson" + currentLesson.getId() + "/";
        try {
            FileInputStream stream = new FileInputStream(new File(folder + "Lesson" + currentLesson.getId() + ".json"));
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            // Gson takes the target type from TajweedLesson9TypeToken.
            lessonContent = new Gson().fromJson(new String(buffer, StandardCharsets.UTF_8), new TajweedLesson9TypeToken().getType());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        binding.titleText.setText(currentLesson.getTitle());
        ImageView[] images = {binding.firstImage, binding.secondImage, binding.thirdImage};
        // The lesson must hold at least three categories, or the indexing here throws.
        for (int i = 0; i < 3; i++) {
            binding.categoryNames[i].setText(lessonContent.getCategories().get(i).getName());
            binding.categoryDescriptions[i].setText(lessonContent.getCategories().get(i).getDetails());
            try {
                // Each category image is read from the folder's "General/" directory as its
                // content image name plus ".png".
                FileInputStream image = new FileInputStream(new File(folder + "General/" + lessonContent.getCategories().get(i).getContentImage() + ".png"));
                images[i].setImageBitmap(BitmapFactory.decodeStream(image));
                image.close();
            } catch (IOException ignored) {
                // a missing category image is skipped
            }
        }
        // The same value from the "General/" folder is handed to all three grid adapters.
        String letters = StringUtils.listFiles(folder, "General/");
        // The number passed to each adapter is the category that markItem and onTajweedItemAction
        // use: grids 1 to 3 hold the small, big and biggest elements, and lists 4 to 6 hold their
        // footers.
        firstAdapter = new TajweedQalqalahAdapter(this, 1, letters, lessonContent.getSmallElements());
        secondAdapter = new TajweedQalqalahAdapter(this, 2, letters, lessonContent.getBigElements());
        thirdAdapter = new TajweedQalqalahAdapter(this, 3, letters, lessonContent.getBiggestElements());
        fourthAdapter = new PrayerListAdapter(this, 4, lessonContent.getSmallElementsFooter());
        fifthAdapter = new PrayerListAdapter(this, 5, lessonContent.getBigElementsFooter());
        sixthAdapter = new PrayerListAdapter(this, 6, lessonContent.getBiggestElementsFooter());
        // All six adapters are linked back to this activity through these fields.
        firstAdapter.activity = this;
        secondAdapter.activity = this;
        thirdAdapter.activity = this;
        fourthAdapter.allItems = this;
        fifthAdapter.allItems = this;
        sixthAdapter.allItems = this;
        // Each letter grid is laid out with four columns.
        InputUtils.setGridLayout(binding.firstSection, 4);
        InputUtils.setGridLayout(binding.secondSection, 4);
        InputUtils.setGridLayout(binding.thirdSection, 4);
        RecyclerViewUtils.setUp(binding.firstFooter);
        RecyclerViewUtils.setUp(binding.secondFooter);
        RecyclerViewUtils.setUp(binding.thirdFooter);
        binding.firstSection.setAdapter(firstAdapter);
        binding.secondSection.setAdapter(secondAdapter);
        binding.thirdSection.setAdapter(thirdAdapter);
        binding.firstFooter.setAdapter(fourthAdapter);
        binding.secondFooter.setAdapter(fifthAdapter);
        binding.thirdFooter.setAdapter(sixthAdapter);
        // The first-open flag is kept per lesson at index id - 1.
        if (preferences.isTajweedFirstTimeOpen(currentLesson.getId() - 1)) {
            showSupportDialog();
        }
    }

    /** Opens the lesson's intro sheet (once per tag), which gets the lesson and its content. */
    public void showSupportDialog() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("lesson", currentLesson);
        bundle.putSerializable("lessonContent", lessonContent);
        TajweedIntroBottomSheet sheet = new TajweedIntroBottomSheet();
        sheet.setArguments(bundle);
        if (getSupportFragmentManager().findFragmentByTag("TajweedIntroBottomSheet") == null) {
            sheet.show(getSupportFragmentManager(), "TajweedIntroBottomSheet");
        }
    }

    /** A letter grid's tapped item (category 1..3). */
    public void playItem(int category, AudioItem item, boolean play) {
        // Grid taps take the same path as practice-line taps, with the category unchanged.
        onTajweedItemAction(category, item, play);
    }

    /**
     * A tapped item (grids 1..3, practice lines 4..6): play marks it loading, fetches its audio
     * when it is not cached and plays it; a tap on the loading or playing item stops everything.
     */
    @Override
    public void onTajweedItemAction(int category, AudioItem item, boolean play) {
        // A stop request clears everything and slides the panel away.
        if (!play) {
            prepareIntent(true);
            return;
        }
        // A new item first clears all marks and headers and pauses any current track, but the
        // panel stays for the next track.
        prepareIntent(false);
        if (AudioFileUtils.isAudioDownloaded(getApplicationContext(), item.getAudio())) {
            playAudio(category, AudioFileUtils.getAudioPath(getApplicationContext(), item.getAudio()), item);
            return;
        }
        // Before fetching, the item is marked as loading in its own list, with no item marked as
        // playing.
        markItem(category, item.getAudio(), "");
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            // The file requested is the audio name plus ".m4a", and the handler gets the item and
            // its category.
            viewModel.downloadAudio(item.getAudio() + ".m4a").observe(this, new ResponseHandler(this, item, category, 4));
        } else {
            // Offline, the loading mark just set is cleared and the panel hidden before the alert
            // shows.
            prepareIntent(true);
            DialogUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null);
        }
    }

    /** Sets the loading and playing audio of one list (category 1..6). */
    private void markItem(int category, String loading, String playing) {
        // A category outside 1 to 6 changes nothing.
        if (category >= 1 && category <= 3) {
            TajweedQalqalahAdapter adapter = category == 1 ? firstAdapter : category == 2 ? secondAdapter : thirdAdapter;
            adapter.setPendingAudio(loading);
            adapter.setSelectedAudio(playing);
        } else if (category >= 4 && category <= 6) {
            PrayerListAdapter adapter = category == 4 ? fourthAdapter : category == 5 ? fifthAdapter : sixthAdapter;
            // The practice lists keep their loading audio through setSelectedCode.
            adapter.setSelectedCode(loading);
            adapter.setSelectedAudio(playing);
        }
    }

    /** Plays a cached item audio; an item with an audioId raises the stored lesson progress. */
    public void playAudio(int category, String path, AudioItem item) {
        // The loading mark is cleared and this item is marked as playing in its list.
        markItem(category, "", item.getAudio());
        // Progress is only considered when the player really started and the item has a non-zero
        // audioId.
        if (startPlayer(path) && item.getAudioId() != 0) {
            // The percent is computed from the item's audioId, 100 and the lesson's total audio
            // count.
            int percent = StringUtils.calculatePercent(item.getAudioId() * 1.0f, 100.0f, lessonContent.getTotalAudios() * 1.0f);
            // Stored progress only rises; the lesson is marked recent when it does.
            if (percent > preferences.getTajweedProgressAt(currentLesson.getId() - 1)) {
                preferences.setTajweedRecent(currentLesson.getId() - 1);
                // For example, with 40 stored and a new value of 25, nothing is written.
                preferences.setTajweedProgress(currentLesson.getId() - 1, percent);
            }
        }
    }

    /**
     * A category header's play button (category 0..2): a second tap on the one being fetched or
     * played stops; otherwise the category audio plays, fetched first when it is not cached.
     */
    public void playPauseOrStop(int category) {
        // The category index 0 to 2 picks an entry of the lesson's categories list.
        String audio = lessonContent.getCategories().get(category).getAudio();
        // A second tap on the header being fetched or played resets everything with the panel
        // hidden.
        if (pendingAudio.equals(audio) || currentAudio.equals(audio)) {
            prepareIntent(true);
            return;
        }
        // Any other header clears all marks and pauses the current track before its own audio
        // starts.
        prepareIntent(false);
        if (AudioFileUtils.isAudioDownloaded(getApplicationContext(), audio)) {
            startCategoryPlayback(category, AudioFileUtils.getAudioPath(getApplicationContext(), audio));
            return;
        }
        // The audio is remembered before the fetch, so a second tap on this header matches the
        // check above and stops.
        pendingAudio = audio;
        // The header shows its spinner and a stop icon while its audio loads.
        categoryProgress(category).setVisibility(View.VISIBLE);
        categoryButton(category).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stop_round));
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            // The file requested is the audio name plus ".m4a", and the handler gets the audio
            // name and the header's category.
            viewModel.downloadAudio(audio + ".m4a").observe(this, new ResponseHandler(this, audio, category, 5));
        } else {
            // resetPlayer(true) also clears the pendingAudio, spinner and stop icon that were just
            // set.
            prepareIntent(true);
            DialogUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null);
        }
    }

    private View categoryProgress(int category) {
        // Any category other than 0 or 1 maps to the third header.
        return category == 0 ? binding.firstProgress : category == 1 ? binding.secondProgress : binding.thirdProgress;
    }

    private ImageView categoryButton(int category) {
        // As with the spinner, any category other than 0 or 1 maps to the third play button.
        return category == 0 ? binding.firstPlayButton : category == 1 ? binding.secondPlayButton : binding.thirdPlayButton;
    }

    /** Plays a cached category audio (category 0..2); its header shows stop. */
    public void startCategoryPlayback(int category, String path) {
        // Setting currentAudio lets a second tap on this header stop playback.
        currentAudio = lessonContent.getCategories().get(category).getAudio();
        categoryButton(category).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stop_round));
        startPlayer(path);
    }

    /**
     * It returns true only when the track has started. A failure is logged and returns false, and
     * the panel stays in its playing look.
     */
    private boolean startPlayer(String path) {
        try {
            // The pause icon and the panel are shown before the player is reset and loaded.
            showPlaying();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            binding.totalTimeText.setText(getString(R.string.tajweed));
            // Selecting the TextView lets a marquee-ellipsized label scroll.
            binding.totalTimeText.setSelected(true);
            binding.audioSeekBar.setProgress(0);
            // The times and seek bar are filled once at once, then refreshed by the tick posted a
            // second later.
            updateTimer();
            handler.postDelayed(progressUpdater, 1000L);
            return true;
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The player's reset action. */
    public void prepareIntent(boolean hide) {
        resetPlayer(hide);
    }

    /**
     * Cancels a running download and returns every list and header to idle. With hide, the player
     * is reset and its panel slides away; without, the panel stays for the next track.
     */
    public void resetPlayer(boolean hide) {
        // Any running download is cancelled before the views go idle.
        viewModel.cancelDownload();
        // The adapters only exist after onAssetPackReady, but the header views reset below are
        // there from onCreate.
        if (firstAdapter != null) {
            for (int category = 1; category <= 6; category++) {
                markItem(category, "", "");
            }
        }
        pendingAudio = "";
        currentAudio = "";
        for (int category = 0; category < 3; category++) {
            categoryProgress(category).setVisibility(View.GONE);
            categoryButton(category).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_verse_play));
        }
        if (hide) {
            // With hide, the player drops its source and the panel slides away.
            mediaPlayer.reset();
            hidePlayer();
        } else {
            binding.audioSeekBar.setProgress(0);
            // The max of 100 holds until updateTimer sets it to the next track's length in
            // seconds.
            binding.audioSeekBar.setMax(100);
            binding.totalTimeText.setText("");
            binding.currentTimeText.setText("");
            // Without hide, only a playing track is paused and its ticks removed. startPlayer
            // resets the player anyway before the next track.
            if (mediaPlayer.isPlaying()) {
                handler.removeCallbacksAndMessages(null);
                mediaPlayer.pause();
            }
        }
    }

    /** Position and duration as text and on the seek bar, in whole seconds. */
    public void updateTimer() {
        // Both times are formatted by MultiListener.formatDuration from the player's milliseconds.
        binding.currentTimeText.setText(getString(R.string.audio_duration,
                MultiListener.formatDuration(mediaPlayer.getCurrentPosition()), MultiListener.formatDuration(mediaPlayer.getDuration())));
        // A 95500 ms track at 30900 ms gives a max of 95 and a progress of 30.
        binding.audioSeekBar.setMax(mediaPlayer.getDuration() / 1000);
        binding.audioSeekBar.setProgress(mediaPlayer.getCurrentPosition() / 1000);
    }

    private void showLoading() {
        binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large));
        // The play button is disabled while audio loads and is enabled again by showPlaying.
        binding.playButton.setEnabled(false);
        binding.loadingBar.setVisibility(View.VISIBLE);
        // The slide-up only runs when the panel is not already on screen.
        if (!binding.audioPlayerLayout.isShown()) {
            showPlayer();
        }
    }

    private void showPlaying() {
        binding.playButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large));
        binding.playButton.setEnabled(true);
        binding.loadingBar.setVisibility(View.GONE);
        if (!binding.audioPlayerLayout.isShown()) {
            showPlayer();
        }
    }

    /** The panel is made visible first, then slides up from one parent height below. */
    private void showPlayer() {
        binding.audioPlayerLayout.setVisibility(View.VISIBLE);
        // The panel moves on the Y axis from one parent height down to its place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(250L);
        binding.audioPlayerLayout.startAnimation(animation);
    }

    /** Slides the panel down over 250 ms; AnimationEndResetListener 10 hides and clears it. */
    private void hidePlayer() {
        // Ticks stop before the panel leaves, so no update runs during or after the slide.
        handler.removeCallbacksAndMessages(null);
        // If the panel is not shown, nothing is animated and the end listener never runs.
        if (binding.audioPlayerLayout.isShown()) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f);
            animation.setDuration(250L);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new AnimationEndResetListener(this, 10));
            binding.audioPlayerLayout.startAnimation(animation);
        }
    }

    /** The intro sheet's category rows scroll to that category's grid (1 to 3). */
    @Override
    public void onPositionSelected(int position) {
        // Positions outside 1 to 3 are ignored. The scroll is posted to the scroll view so it runs
        // from that view's message queue.
        if (position >= 1 && position <= 3) {
            binding.scrollView.post(new QalqalahScrollTask(this, position));
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        hidePlayer();
        // The reset player is no longer playing, so resetPlayer(false) only clears the marks,
        // headers and times and does not pause.
        player.reset();
        resetPlayer(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Ticks stop during a drag so they do not move the thumb under the finger.
        handler.removeCallbacksAndMessages(null);
    }

    /** The seek bar counts whole seconds; the player seeks in milliseconds. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacksAndMessages(null);
        // For example, progress 42 seeks to 42000 ms.
        mediaPlayer.seekTo(seekBar.getProgress() * 1000);
        updateTimer();
        // The timer is refreshed at once and the once-a-second ticks start again.
        handler.postDelayed(progressUpdater, 1000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        assetPackManager.registerListener(packListener);
        // A pack that arrived while the activity was paused, when no listener was registered, is
        // picked up here.
        if (binding.downloadLayout.getVisibility() == View.VISIBLE && assetPackManager.getPackLocation(packName) != null) {
            showAudioDownloadDialog();
        }
    }

    @Override
    protected void onPause() {
        // The listener is removed before the activity pauses, so no pack update arrives until
        // onResume registers it again.
        assetPackManager.unregisterListener(packListener);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before release so none can use the released player.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }
}
