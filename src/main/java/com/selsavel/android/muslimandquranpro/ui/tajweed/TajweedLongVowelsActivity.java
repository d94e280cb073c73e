/*
 * Shows one tajweed lesson screen whose content comes from an on-demand asset pack named after the
 * lesson id. onCreate builds the view binding, styles the next-lesson card from the bundled title
 * list, then calls onRecordClicked, which either starts a pack fetch or goes straight to
 * onAssetPackReady. onAssetPackReady parses the lesson JSON into lessonContent and builds six grid
 * adapters, and taps in them come back through onTajweedItemAction. That method plays cached audio
 * through playAudio or downloads it through the view model. All six lists, the seek bar and the
 * sliding player panel share one MediaPlayer, the handler and progressUpdater.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson6.TajweedLesson6Json;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;
import app.callbacks.ResponseHandler;
import app.callbacks.MultiListener;
import app.core.DialogUtils;
import app.input.InputUtils;
import app.model.lesson.AudioItem;
import app.ui.binding.ReaderScreenBinding;
import network.NetworkUtils;
import storage.AudioFileUtils;
import util.StringUtils;
import viewmodel.TajweedViewModel;

/**
 * Lesson 11, the long vowels: three categories of TajweedLesson6Json, each with its letters list
 * and its practice list (six lists in all), from the asset pack "assets_tajweed_lesson11". A tapped
 * item's audio is fetched once (ResponseHandler kind 3) and then played from the cache.
 */
public class TajweedLongVowelsActivity extends AppCompatActivity implements TajweedItemListener,
        TajweedPositionListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /** Read, unused, by the click listener's branches. */
    public static final int INITIAL_STATE = 0;

    /**
     * Main-looper handler for the one-second progress refresh; every place that clears it uses
     * removeCallbacksAndMessages(null), which drops all pending posts on it, not only
     * progressUpdater.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Refreshes the player times every second while posted. */
    public final TajweedScrollTask progressUpdater = new TajweedScrollTask(this, 0);
    /**
     * Registered in onResume and unregistered in onPause, so asset pack state updates reach this
     * screen only while it is in the foreground.
     */
    public final PackDownloadListener packListener = new PackDownloadListener(this, 6);
    public ReaderScreenBinding binding;
    /**
     * Read from the launching intent; its id picks the next-lesson title entry, the pack name, the
     * pack folder and JSON file name, and the preference index id - 1.
     */
    public TajweedTitleData lesson;
    /**
     * Null until onAssetPackReady parses the pack's lesson JSON; the intro sheet and the progress
     * percentage in playAudio both read it.
     */
    public TajweedLesson6Json lessonContent;
    public AssetPackManager assetPackManager;
    public String packName;
    /**
     * A single player serves every list; created in onCreate, reset between tracks and released in
     * onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public AppSharedPreferences preferences;
    public TajweedViewModel viewModel;
    /** Categories 1 to 3 (letters), then 4 to 6 (their practice lines). */
    public TajweedPracticeAdapter firstAdapter, secondAdapter, thirdAdapter, fourthAdapter, fifthAdapter, sixthAdapter;

    /**
     * Looks up a view the layout must contain and fails at once with the resource name in the
     * message, so a layout without one of these ids breaks in onCreate instead of leaving a null
     * field in the binding.
     */
    private <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is scoped to this activity, so the same view model comes back after a
        // configuration change, and initialize runs on every onCreate.
        viewModel = new ViewModelProvider(this).get(TajweedViewModel.class);
        viewModel.initialize();
        View root = getLayoutInflater().inflate(R.layout.activity_tajweed_long_vowels, null, false);
        // The constructor matches its arguments by position only, and the binding's field names
        // differ from these ids, so this argument order must follow the ReaderScreenBinding
        // parameter list exactly.
        binding = new ReaderScreenBinding((ConstraintLayout) root, find(root, R.id.action_back), find(root, R.id.action_back1),
                find(root, R.id.arrow), find(root, R.id.arrow1), find(root, R.id.backLesson), find(root, R.id.contentImage1),
                find(root, R.id.contentImage2), find(root, R.id.contentImage3), find(root, R.id.download_progress),
                find(root, R.id.failed), find(root, R.id.intro), find(root, R.id.ivArrow), find(root, R.id.ivArrow1),
                find(root, R.id.layoutDownload), find(root, R.id.layoutToolbar), find(root, R.id.loader),
                find(root, R.id.nestedScrollView), find(root, R.id.nextImage), find(root, R.id.nextLesson),
                find(root, R.id.pg_loading), find(root, R.id.play), find(root, R.id.player), find(root, R.id.rv_data1),
                find(root, R.id.rv_data2), find(root, R.id.rv_data3), find(root, R.id.rv_data4), find(root, R.id.rv_data5),
                find(root, R.id.rv_data6), find(root, R.id.seek_bar), find(root, R.id.title), find(root, R.id.tryAgain),
                find(root, R.id.tvBack), find(root, R.id.tv_duration), find(root, R.id.tvNext), find(root, R.id.tvNextDesc),
                find(root, R.id.tvNextDesc1), find(root, R.id.tvNextDesc2), find(root, R.id.tvNextDesc3),
                find(root, R.id.tvNextTitle), find(root, R.id.tvNextTitle1), find(root, R.id.tvNextTitle2),
                find(root, R.id.tvNextTitle3), find(root, R.id.tv_player_title), find(root, R.id.tvRule1),
                find(root, R.id.tvRule2), find(root, R.id.tvRule3));
        setContentView(root);
        preferences = new AppSharedPreferences(this, 0);
        mediaPlayer = new MediaPlayer();
        // Set before any playback so that the end of every track reaches onCompletion, which
        // slides the panel away and clears the playing marks.
        mediaPlayer.setOnCompletionListener(this);
        ((AppCompatSeekBar) binding.seekBarView).setOnSeekBarChangeListener(this);
        binding.bannerView.setOnClickListener(new TajweedLongVowelsClickListener(this, 1));
        binding.listPanel.setOnClickListener(new TajweedLongVowelsClickListener(this, 2));
        binding.titleText.setOnClickListener(new TajweedLongVowelsClickListener(this, 3));
        binding.menuIcon.setOnClickListener(new TajweedLongVowelsClickListener(this, 4));
        // The "lesson" extra must hold a TajweedTitleData, or this cast throws.
        lesson = (TajweedTitleData) getIntent().getSerializableExtra("lesson");
        try {
            InputStream stream = getAssets().open("tajweed/TajweedTitle.json");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            // The whole asset is read into one UTF-8 string, and Gson builds a List of
            // TajweedTitleData from it using the type carried by TypeToken5.
            List<TajweedTitleData> titles = new Gson().fromJson(new String(buffer, StandardCharsets.UTF_8), new TypeToken5().getType());
            // Lesson ids are one-based, so titles[lesson.id] is the next lesson: its colours,
            // title and image style the next-lesson card.
            TajweedTitleData next = titles.get(lesson.getId());
            // Colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB"; a bad
            // value throws IllegalArgumentException, which the IOException catch below does not
            // cover.
            binding.sidePanel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(next.getPrimaryBackgroundColor())));
            binding.contentLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(next.getPrimaryBackgroundColor())));
            binding.labelOne.setTextColor(Color.parseColor(next.getTextColor()));
            ((TextView) binding.dividerSix).setTextColor(Color.parseColor(next.getTextColor()));
            binding.nextIcon.setColorFilter(Color.parseColor(next.getTextColor()), PorterDuff.Mode.SRC_IN);
            binding.topPanel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(next.getSecondaryBackgroundColor())));
            binding.prevIcon.setColorFilter(Color.parseColor(next.getTextColor()), PorterDuff.Mode.SRC_IN);
            binding.bottomPanel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(next.getSecondaryBackgroundColor())));
            binding.labelSix.setText(next.getTitle());
            binding.labelTwo.setText(next.getDescription());
            // The card image is looked up by the entry's image name plus ".png" under
            // tajweed/MainScreen in the app's bundled assets.
            InputStream image = getAssets().open("tajweed/MainScreen/" + next.getImage() + ".png");
            binding.bookmarkIcon.setImageBitmap(BitmapFactory.decodeStream(image));
            image.close();
        } catch (IOException e) {
            // A missing or unreadable bundled asset ends onCreate with a RuntimeException rather
            // than showing a half-styled card.
            throw new RuntimeException(e);
        }
        binding.contentLayout.setOnClickListener(new TajweedLongVowelsClickListener(this, 5));
        binding.sidePanel.setOnClickListener(new TajweedLongVowelsClickListener(this, 0));
        binding.backButton.setOnClickListener(new TajweedLongVowelsClickListener(this, 6));
        binding.actionButton.setOnClickListener(new TajweedLongVowelsClickListener(this, 7));
        assetPackManager = AssetPackManagerFactory.getInstance(this);
        // With lesson id 11 this gives "assets_tajweed_lesson11"; packName must be set before
        // onRecordClicked, which reads it right away.
        packName = "assets_tajweed_lesson" + lesson.getId();
        onRecordClicked();
    }

    /**
     * The try-again action: fetches the lesson pack when it is missing (offline, the failure
     * footer shows instead of the spinner), else shows the lesson.
     */
    public void onRecordClicked() {
        // getPackLocation returns non-null only once the pack is installed, so an installed pack
        // skips the download views entirely.
        if (assetPackManager.getPackLocation(packName) != null) {
            onAssetPackReady();
            return;
        }
        // Switches from the lesson cards to the download views while the fetch runs.
        binding.controlsLayout.setVisibility(View.VISIBLE);
        binding.footerPanel.setVisibility(View.VISIBLE);
        binding.audioPanel.setVisibility(View.GONE);
        binding.sidePanel.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The fetch is asynchronous; its progress is reported to packListener once onResume
            // has registered it.
            assetPackManager.fetch(Collections.singletonList(packName));
        } else {
            // Offline, the two download-state views are swapped so no progress view waits on a
            // fetch that never started.
            binding.footerPanel.setVisibility(View.GONE);
            binding.audioPanel.setVisibility(View.VISIBLE);
        }
    }

    /** Called once the lesson pack is on the device: reads Lesson11.json and fills the lists. */
    public void onAssetPackReady() {
        AssetPackLocation location = assetPackManager.getPackLocation(packName);
        // Returns quietly when the pack is not installed, leaving the download views as they are.
        if (location == null) {
            return;
        }
        binding.controlsLayout.setVisibility(View.GONE);
        binding.sidePanel.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        // For a pack at path P and lesson id 11, folder is "P/tajweed_lesson11/" and the JSON read
        // next is "P/tajweed_lesson11/Lesson11.json".
        String folder = location.assetsPath() + "/tajweed_lesson" + lesson.getId() + "/";
        try {
            FileInputStream stream = new FileInputStream(new File(folder + "Lesson" + lesson.getId() + ".json"));
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            // Gson builds a TajweedLesson6Json from the text using the type carried by
            // TajweedLesson6TypeToken2.
            lessonContent = new Gson().fromJson(new String(buffer, StandardCharsets.UTF_8), new TajweedLesson6TypeToken2().getType());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        binding.subtitleText.setText(lesson.getTitle());
        // Three parallel arrays, indexed 0 to 2 like the categories, let the loop fill card i's
        // image, name and description from category i.
        ImageView[] images = {binding.coverImage, binding.shareIcon, binding.favoriteIcon};
        TextView[] names = {(TextView) binding.dividerEight, (TextView) binding.dividerNine, (TextView) binding.dividerTen};
        TextView[] descriptions = {binding.labelThree, binding.labelFour, binding.labelFive};
        // The lesson must hold at least three categories, or the indexing here throws.
        for (int i = 0; i < 3; i++) {
            names[i].setText(lessonContent.getCategories().get(i).getName());
            descriptions[i].setText(lessonContent.getCategories().get(i).getDescription());
            try {
                // Category images sit under General/ and are named by getContentImage plus ".png".
                FileInputStream image = new FileInputStream(new File(folder + "General/" + lessonContent.getCategories().get(i).getContentImage() + ".png"));
                images[i].setImageBitmap(BitmapFactory.decodeStream(image));
                image.close();
            } catch (IOException ignored) {
                // a missing category image is skipped
            }
        }
        // Adapters 1 and 4 share the Category1/ folder, 2 and 5 share Category2/, and 3 and 6
        // share Category3/, so a category's letters and its practice list read from the same audio
        // folder; the numbers 1 to 6 are what adapterOf maps back.
        firstAdapter = newAdapter(1, binding.recyclerList, StringUtils.listFiles(folder, "Category1/"), lessonContent.getCategory1Elements());
        secondAdapter = newAdapter(2, (RecyclerView) binding.separatorOne, StringUtils.listFiles(folder, "Category2/"), lessonContent.getCategory2Elements());
        thirdAdapter = newAdapter(3, (RecyclerView) binding.separatorTwo, StringUtils.listFiles(folder, "Category3/"), lessonContent.getCategory3Elements());
        fourthAdapter = newAdapter(4, (RecyclerView) binding.separatorThree, StringUtils.listFiles(folder, "Category1/"), lessonContent.getCategory1PracticeElements());
        fifthAdapter = newAdapter(5, (RecyclerView) binding.separatorFour, StringUtils.listFiles(folder, "Category2/"), lessonContent.getCategory2PracticeElements());
        sixthAdapter = newAdapter(6, (RecyclerView) binding.separatorFive, StringUtils.listFiles(folder, "Category3/"), lessonContent.getCategory3PracticeElements());
        // The first-open flag is kept per lesson at index id - 1.
        if (preferences.isTajweedFirstTimeOpen(lesson.getId() - 1)) {
            // The intro sheet opens automatically only when that per-lesson flag is set.
            onPlayClicked();
        }
    }

    /**
     * Builds one category's adapter, lays its list out as a two-column grid and attaches it; the
     * category number goes into the adapter so its taps report which list they came from.
     */
    private TajweedPracticeAdapter newAdapter(int category, RecyclerView list, String folder, ArrayList<AudioItem> items) {
        TajweedPracticeAdapter adapter = new TajweedPracticeAdapter(category, this, folder, items);
        InputUtils.setGridLayout(list, 2);
        list.setAdapter(adapter);
        adapter.tag = this;
        return adapter;
    }

    /**
     * Example: category 4 reads index 3, fourthAdapter. Numbers outside 1 to 6 give null, and
     * every slot is null until onAssetPackReady has run.
     */
    private TajweedPracticeAdapter adapterOf(int category) {
        TajweedPracticeAdapter[] adapters = {firstAdapter, secondAdapter, thirdAdapter, fourthAdapter, fifthAdapter, sixthAdapter};
        return category >= 1 && category <= 6 ? adapters[category - 1] : null;
    }

    /** Opens the lesson's intro sheet (once per tag), which gets the lesson and its content. */
    public void onPlayClicked() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("lesson", lesson);
        bundle.putSerializable("lessonContent", lessonContent);
        TajweedIntroBottomSheet sheet = new TajweedIntroBottomSheet();
        sheet.setArguments(bundle);
        // The tag check keeps a second tap or the automatic open from stacking two sheets; the
        // sheet object is built either way but shown only when no sheet with that tag is attached.
        if (getSupportFragmentManager().findFragmentByTag("TajweedIntroBottomSheet") == null) {
            sheet.show(getSupportFragmentManager(), "TajweedIntroBottomSheet");
        }
    }

    /**
     * A tapped item: play marks it loading, fetches its audio when it is not cached and plays it;
     * a tap on the loading or playing item stops everything.
     */
    @Override
    public void onTajweedItemAction(int category, AudioItem item, boolean play) {
        if (!play) {
            resetPlayer(true);
            return;
        }
        // Clears every mark and pauses any current track, but keeps the panel on screen for the
        // item about to load or play.
        resetPlayer(false);
        if (AudioFileUtils.isAudioDownloaded(getApplicationContext(), item.getAudio())) {
            playAudio(category, AudioFileUtils.getAudioPath(getApplicationContext(), item.getAudio()), item);
            return;
        }
        // Only the download path marks the item as loading; a cached item goes straight to
        // playAudio, which sets the playing mark.
        adapterOf(category).setLoadingAudio(item.getAudio());
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            // The download request appends ".m4a" to the audio name, while the cache check above
            // uses the bare name; the observer is bound to this activity's lifecycle and receives
            // the item and category along with kind 3.
            viewModel.downloadAudio(item.getAudio() + ".m4a").observe(this, new ResponseHandler(this, item, category, 3));
        } else {
            // Clears the loading mark set just above and slides the panel away before the alert
            // appears.
            resetPlayer(true);
            DialogUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null);
        }
    }

    /** Plays a cached item audio; an item with an audioId raises the stored lesson progress. */
    public void playAudio(int category, String path, AudioItem item) {
        // The marks switch from loading to playing before the player is touched. prepare() is
        // synchronous, so it reads the file on the main thread before start. Any exception here is
        // only printed, and the marks and panel set first stay as they are.
        try {
            showPlaying();
            adapterOf(category).setLoadingAudio("");
            adapterOf(category).setPlayingAudio(item.getAudio());
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The total-time view shows the fixed tajweed string, and setSelected(true) lets a
            // marquee-style text scroll.
            binding.totalTimeText.setText(getString(R.string.tajweed));
            binding.totalTimeText.setSelected(true);
            ((AppCompatSeekBar) binding.seekBarView).setProgress(0);
            updateProgressDisplay();
            // The first refresh comes one second after start; updateProgressDisplay just above
            // fills the times at once.
            handler.postDelayed(progressUpdater, 1000L);
            if (item.getAudioId() != 0) {
                // The percentage comes from the item's audioId against the lesson's totalAudios
                // through StringUtils.calculatePercent, and items with audioId 0 never change
                // progress.
                int percent = StringUtils.calculatePercent(item.getAudioId() * 1.0f, 100.0f, lessonContent.getTotalAudios() * 1.0f);
                // Stored progress only rises; the lesson is marked recent when it does.
                if (percent > preferences.getTajweedProgressAt(lesson.getId() - 1)) {
                    preferences.setTajweedRecent(lesson.getId() - 1);
                    preferences.setTajweedProgress(lesson.getId() - 1, percent);
                }
            }
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels a running download and clears every list's marks. With hide, the player is reset
     * and its panel slides away; without, the panel stays for the next track.
     */
    public void resetPlayer(boolean hide) {
        // Called on every reset, whether or not a download is running.
        viewModel.cancelDownload();
        for (int category = 1; category <= 6; category++) {
            // The null check covers calls made before onAssetPackReady has built the adapters.
            if (adapterOf(category) != null) {
                adapterOf(category).setLoadingAudio("");
                adapterOf(category).setPlayingAudio("");
            }
        }
        if (hide) {
            // reset returns the player to its idle state, so the next playAudio must set a new
            // data source before preparing.
            mediaPlayer.reset();
            hidePlayer();
        } else {
            ((AppCompatSeekBar) binding.seekBarView).setProgress(0);
            ((AppCompatSeekBar) binding.seekBarView).setMax(100);
            binding.totalTimeText.setText("");
            binding.currentTimeText.setText("");
            // Pausing and clearing the refresh happen only while a track is playing; an idle or
            // finished player is left untouched.
            if (mediaPlayer.isPlaying()) {
                handler.removeCallbacksAndMessages(null);
                mediaPlayer.pause();
            }
        }
    }

    /** Position and duration as text and on the seek bar, in whole seconds. */
    public void updateProgressDisplay() {
        // Example: a position of 65,400 ms and a duration of 125,000 ms give seek bar progress 65
        // with max 125, because both are divided by 1000 in whole numbers.
        binding.currentTimeText.setText(getString(R.string.audio_duration,
                MultiListener.formatDuration(mediaPlayer.getCurrentPosition()), MultiListener.formatDuration(mediaPlayer.getDuration())));
        ((AppCompatSeekBar) binding.seekBarView).setMax(mediaPlayer.getDuration() / 1000);
        ((AppCompatSeekBar) binding.seekBarView).setProgress(mediaPlayer.getCurrentPosition() / 1000);
    }

    private void showLoading() {
        // While audio downloads, the button shows the play icon and is disabled, so it cannot be
        // tapped until showPlaying enables it again.
        binding.menuIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large));
        binding.menuIcon.setEnabled(false);
        binding.loadingView.setVisibility(View.VISIBLE);
        // The slide-in runs only when the panel is not already shown, so switching tracks does not
        // replay it.
        if (!binding.rootRelative.isShown()) {
            showPlayer();
        }
    }

    private void showPlaying() {
        binding.menuIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large));
        binding.menuIcon.setEnabled(true);
        binding.loadingView.setVisibility(View.GONE);
        if (!binding.rootRelative.isShown()) {
            showPlayer();
        }
    }

    /** The panel is made visible first, then slides up from one parent height below. */
    private void showPlayer() {
        binding.rootRelative.setVisibility(View.VISIBLE);
        // The panel moves in Y from one parent height down (1f) to its laid-out place (0f), with
        // no horizontal movement.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(250L);
        binding.rootRelative.startAnimation(animation);
    }

    /** Slides the panel down over 250 ms; AnimationEndResetListener 7 hides and clears it. */
    private void hidePlayer() {
        // Clears pending refreshes even when the panel is already hidden and no animation runs.
        handler.removeCallbacksAndMessages(null);
        if (binding.rootRelative.isShown()) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f);
            animation.setDuration(250L);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new AnimationEndResetListener(this, 7));
            binding.rootRelative.startAnimation(animation);
        }
    }

    /** The intro sheet's category rows scroll to that category's list (1 to 3). */
    @Override
    public void onPositionSelected(int position) {
        if (position >= 1 && position <= 3) {
            // Posting to scrollPanel runs the scroll after pending layout passes. The range check
            // keeps position 0, the value progressUpdater is built with, off this path.
            binding.scrollPanel.post(new TajweedScrollTask(this, position));
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // Puts the seek bar back to 0 of 100, as the non-hiding branch of resetPlayer does, before
        // the panel slides away and the player returns to idle.
        binding.totalTimeText.setText("");
        ((AppCompatSeekBar) binding.seekBarView).setProgress(0);
        ((AppCompatSeekBar) binding.seekBarView).setMax(100);
        hidePlayer();
        player.reset();
        for (int category = 1; category <= 6; category++) {
            // Only the playing marks are cleared here, and adapterOf is called without a null
            // check, so this relies on all six adapters existing.
            adapterOf(category).setPlayingAudio("");
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the periodic refresh while the thumb is dragged, so the updater does not move it
        // under the finger.
        handler.removeCallbacksAndMessages(null);
    }

    /** The seek bar counts whole seconds; the player seeks in milliseconds. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacksAndMessages(null);
        // Example: a progress of 42 seeks to 42,000 ms; the display is refreshed at once and the
        // one-second updates start again.
        mediaPlayer.seekTo(seekBar.getProgress() * 1000);
        updateProgressDisplay();
        handler.postDelayed(progressUpdater, 1000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens here, not in onCreate, so the fetch started in onCreate reports
        // only after the screen resumes.
        assetPackManager.registerListener(packListener);
        // If the screen still shows the download views but the pack has been installed meanwhile,
        // onRecordClicked moves on to onAssetPackReady.
        if (binding.controlsLayout.getVisibility() == View.VISIBLE && assetPackManager.getPackLocation(packName) != null) {
            onRecordClicked();
        }
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, pairing with the registration in onResume.
        assetPackManager.unregisterListener(packListener);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are dropped before release, so no queued refresh runs against the released
        // player.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }
}
