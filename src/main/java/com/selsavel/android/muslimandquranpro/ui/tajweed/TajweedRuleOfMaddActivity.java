/*
 * Shows one tajweed lesson built from JSON: the next-lesson card comes from bundled assets, and
 * the lesson's three categories come from an on-demand asset pack. checkLessonPackage either shows
 * the content at once or starts a pack fetch and shows a waiting state, and onAssetPackReady
 * parses the pack and builds one grid adapter per category. Taps on items and category headers
 * share one MediaPlayer, and each tap goes through resetPlayer before it plays a cached file or
 * starts a download observed by a ResponseHandler. resetPlayer is the single place that clears
 * pendingAudio, currentAudio and the adapters' loading and playing markers. Posts on uiHandler
 * drive the once-a-second time display.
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
import androidx.lifecycle.ViewModelProvider;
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

import app.callbacks.ResponseHandler;
import app.callbacks.MultiListener;
import app.core.DialogUtils;
import app.input.InputUtils;
import app.model.lesson.AudioItem;
import app.ui.binding.DetailLayoutBinding;
import network.NetworkUtils;
import storage.AudioFileUtils;
import util.StringUtils;
import viewmodel.TajweedViewModel;

/**
 * Lessons 16 and 21, the rules of madd: three categories of TajweedLesson6Json from the asset pack
 * "assets_tajweed_lesson<id>", each with a header whose play button plays the category audio
 * (ResponseHandler kind 9 fetches it) and a list of items (kind 8). Categories are zero-based
 * (0..2) for the headers and one-based (1..3) for the lists.
 */
public class TajweedRuleOfMaddActivity extends AppCompatActivity implements TajweedItemListener,
        TajweedPositionListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    /** Read, unused, by the scroll task. */
    public static final int defaultValue = 0;

    /**
     * Main-looper handler that carries the progressUpdater posts; every
     * removeCallbacksAndMessages(null) on it drops all pending posts, the updater included.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** Refreshes the player times every second while posted. */
    public final TajweedDelayedScrollTask progressUpdater = new TajweedDelayedScrollTask(this, 0);
    /**
     * Registered in onResume and unregistered in onPause, so it receives pack updates only while
     * the activity is resumed.
     */
    public final PackDownloadListener packListener = new PackDownloadListener(this, 13);
    /**
     * Assigned once in onCreate; every view access goes through it, so no other method may run
     * before that.
     */
    public DetailLayoutBinding binding;
    public TajweedTitleData lesson;
    /**
     * Stays null until onAssetPackReady parses the pack, and the category and progress code reads
     * it, so those paths need the pack to be loaded first.
     */
    public TajweedLesson6Json lessonContent;
    public AssetPackManager assetPackManager;
    /**
     * Derived from the lesson id in onCreate; for example, id 16 gives "assets_tajweed_lesson16".
     */
    public String packName;
    /**
     * One player serves item and category audio alike; it is reset before each new source and
     * released in onDestroy.
     */
    public MediaPlayer mediaPlayer;
    public AppSharedPreferences preferences;
    public TajweedViewModel viewModel;
    /**
     * Null until onAssetPackReady; adapterOf maps categories 1, 2 and 3 onto them.
     */
    public TajweedPracticeAdapter firstAdapter, secondAdapter, thirdAdapter;
    /** Audio of the category header that is playing; set by startCategoryPlayback. */
    public String currentAudio = "";
    /** Audio of the category header being fetched; a second tap on it stops. */
    public String pendingAudio = "";

    /**
     * Throws with the resource name when an id is absent, so a layout that lacks a view fails here
     * in onCreate rather than later at first use.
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
        // The ViewModel is scoped to this activity, and initialize runs on every onCreate.
        viewModel = new ViewModelProvider(this).get(TajweedViewModel.class);
        viewModel.initialize();
        // Inflated without a parent, so the root becomes the content view; the binding requires
        // that root to be a ConstraintLayout.
        View root = getLayoutInflater().inflate(R.layout.activity_tajweed_rule_of_madd, null, false);
        // The binding takes its views by position, so the order of these ids must follow the order
        // of its constructor's parameters.
        binding = new DetailLayoutBinding((ConstraintLayout) root, find(root, R.id.action_back), find(root, R.id.action_back1),
                find(root, R.id.arrow), find(root, R.id.arrow1), find(root, R.id.audio_loading1), find(root, R.id.audio_loading2),
                find(root, R.id.audio_loading3), find(root, R.id.backLesson), find(root, R.id.contentImage1),
                find(root, R.id.contentImage2), find(root, R.id.contentImage3), find(root, R.id.download_progress),
                find(root, R.id.failed), find(root, R.id.img_audio1), find(root, R.id.img_audio2), find(root, R.id.img_audio3),
                find(root, R.id.intro), find(root, R.id.ivArrow), find(root, R.id.ivArrow1), find(root, R.id.layoutDownload),
                find(root, R.id.layoutToolbar), find(root, R.id.loader), find(root, R.id.nestedScrollView),
                find(root, R.id.nextImage), find(root, R.id.nextLesson), find(root, R.id.pg_loading), find(root, R.id.play),
                find(root, R.id.playLayout1), find(root, R.id.playLayout2), find(root, R.id.playLayout3), find(root, R.id.player),
                find(root, R.id.rv_data1), find(root, R.id.rv_data2), find(root, R.id.rv_data3), find(root, R.id.seek_bar),
                find(root, R.id.title), find(root, R.id.tryAgain), find(root, R.id.tvBack), find(root, R.id.tv_duration),
                find(root, R.id.tvNext), find(root, R.id.tvNextDesc), find(root, R.id.tvNextDesc1), find(root, R.id.tvNextDesc2),
                find(root, R.id.tvNextDesc3), find(root, R.id.tvNextTitle), find(root, R.id.tvNextTitle1),
                find(root, R.id.tvNextTitle2), find(root, R.id.tvNextTitle3), find(root, R.id.tv_player_title));
        setContentView(root);
        preferences = new AppSharedPreferences(this, 0);
        mediaPlayer = new MediaPlayer();
        // Without this listener, the end of a track would leave the panel, the seek bar and the
        // markers showing a playing state.
        mediaPlayer.setOnCompletionListener(this);
        ((AppCompatSeekBar) binding.audioSeekBar).setOnSeekBarChangeListener(this);
        // These five listeners share one class and differ only in the integer passed with the
        // activity.
        binding.firstControl.setOnClickListener(new TajweedMaddClickListener(this, 2));
        binding.secondControl.setOnClickListener(new TajweedMaddClickListener(this, 3));
        binding.rightColumn.setOnClickListener(new TajweedMaddClickListener(this, 5));
        binding.titleText.setOnClickListener(new TajweedMaddClickListener(this, 6));
        binding.mediaView.setOnClickListener(new TajweedMaddClickListener(this, 7));
        // The "lesson" extra must hold a TajweedTitleData, or this cast throws.
        lesson = (TajweedTitleData) getIntent().getSerializableExtra("lesson");
        try {
            // The whole bundled titles file is read into a single buffer sized from available()
            // and decoded as UTF-8.
            InputStream stream = getAssets().open("tajweed/TajweedTitle.json");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            // Parsed as a list of TajweedTitleData so that it can be indexed by lesson id.
            List<TajweedTitleData> titles = new Gson().fromJson(new String(buffer, StandardCharsets.UTF_8), new TajweedTitleListTypeToken2().getType());
            // Lesson ids are one-based, so titles[lesson.id] is the next lesson: its colours,
            // title and image style the next-lesson card.
            TajweedTitleData next = titles.get(lesson.getId());
            // Color.parseColor throws IllegalArgumentException on a malformed colour string, and
            // the IOException catch below does not handle it.
            binding.thirdGroup.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(next.getPrimaryBackgroundColor())));
            binding.firstGroup.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(next.getPrimaryBackgroundColor())));
            binding.captionText.setTextColor(Color.parseColor(next.getTextColor()));
            binding.detailText.setTextColor(Color.parseColor(next.getTextColor()));
            binding.sideView.setColorFilter(Color.parseColor(next.getTextColor()), PorterDuff.Mode.SRC_IN);
            binding.mainPanel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(next.getSecondaryBackgroundColor())));
            binding.extraView.setColorFilter(Color.parseColor(next.getTextColor()), PorterDuff.Mode.SRC_IN);
            binding.infoPanel.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(next.getSecondaryBackgroundColor())));
            binding.secondInfoText.setText(next.getTitle());
            binding.firstInfoText.setText(next.getDescription());
            // The image name becomes a file in the bundled assets; for example, an image value "x"
            // opens "tajweed/MainScreen/x.png".
            InputStream image = getAssets().open("tajweed/MainScreen/" + next.getImage() + ".png");
            binding.pictureView.setImageBitmap(BitmapFactory.decodeStream(image));
            image.close();
        } catch (IOException e) {
            // A missing bundled asset is rethrown unchecked, so onCreate does not finish.
            throw new RuntimeException(e);
        }
        // These six listeners, like the five above, differ only in their integer.
        binding.firstGroup.setOnClickListener(new TajweedMaddClickListener(this, 8));
        binding.thirdGroup.setOnClickListener(new TajweedMaddClickListener(this, 0));
        binding.photoView.setOnClickListener(new TajweedMaddClickListener(this, 9));
        binding.avatarView.setOnClickListener(new TajweedMaddClickListener(this, 10));
        binding.logoView.setOnClickListener(new TajweedMaddClickListener(this, 1));
        binding.firstValueText.setOnClickListener(new TajweedMaddClickListener(this, 4));
        assetPackManager = AssetPackManagerFactory.getInstance(this);
        // Built only after lesson has been read, because the name depends on the lesson id.
        packName = "assets_tajweed_lesson" + lesson.getId();
        // Called last, so every view and listener exists before the lesson content may be shown.
        checkLessonPackage();
    }

    /**
     * Fetches the lesson pack when it is missing (offline, the failure footer shows instead of the
     * spinner), else shows the lesson.
     */
    public void checkLessonPackage() {
        // A non-null location means the pack is already installed on the device, so no fetch is
        // needed.
        if (assetPackManager.getPackLocation(packName) != null) {
            onAssetPackReady();
            return;
        }
        // A visible secondGroup is the waiting state that onResume tests, and the next-lesson card
        // parts, thirdGroup and firstGroup, stay hidden until the pack is ready.
        binding.secondGroup.setVisibility(View.VISIBLE);
        binding.bottomPanel.setVisibility(View.VISIBLE);
        binding.leftColumn.setVisibility(View.GONE);
        binding.thirdGroup.setVisibility(View.GONE);
        binding.firstGroup.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(this)) {
            // fetch only starts the download and this method returns at once; the lesson appears
            // on a later call that finds the pack, such as the re-check in onResume.
            assetPackManager.fetch(Collections.singletonList(packName));
        } else {
            binding.bottomPanel.setVisibility(View.GONE);
            binding.leftColumn.setVisibility(View.VISIBLE);
        }
    }

    /** Called once the lesson pack is on the device: reads Lesson<id>.json and fills the lists. */
    public void onAssetPackReady() {
        AssetPackLocation location = assetPackManager.getPackLocation(packName);
        // The location is queried again; if the pack is gone, the method returns and the views
        // keep their state.
        if (location == null) {
            return;
        }
        binding.secondGroup.setVisibility(View.GONE);
        binding.thirdGroup.setVisibility(View.VISIBLE);
        binding.firstGroup.setVisibility(View.VISIBLE);
        // For example, lesson 16 reads from "<assetsPath>/tajweed_lesson16/", and the json file
        // below is "Lesson16.json".
        String folder = location.assetsPath() + "/tajweed_lesson" + lesson.getId() + "/";
        try {
            FileInputStream stream = new FileInputStream(new File(folder + "Lesson" + lesson.getId() + ".json"));
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            // The whole file is parsed into one TajweedLesson6Json that holds the categories and
            // the three item lists.
            lessonContent = new Gson().fromJson(new String(buffer, StandardCharsets.UTF_8), new TajweedLesson6TypeToken3().getType());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        binding.labelText.setText(lesson.getTitle());
        // These three arrays run in parallel: index i is the zero-based category i, matching the
        // index into getCategories().
        ImageView[] images = {binding.thumbnailView, binding.badgeView, binding.iconView};
        TextView[] names = {binding.fifthValueText, (TextView) binding.thirdExtraView, (TextView) binding.fourthExtraView};
        TextView[] descriptions = {binding.secondValueText, binding.thirdValueText, binding.fourthValueText};
        // The lesson must hold at least three categories, or the indexing here throws.
        for (int i = 0; i < 3; i++) {
            names[i].setText(lessonContent.getCategories().get(i).getName());
            descriptions[i].setText(lessonContent.getCategories().get(i).getDescription());
            try {
                // Category images live under "General/"; for example, a contentImage value "a"
                // opens "<folder>General/a.png".
                FileInputStream image = new FileInputStream(new File(folder + "General/" + lessonContent.getCategories().get(i).getContentImage() + ".png"));
                images[i].setImageBitmap(BitmapFactory.decodeStream(image));
                image.close();
            } catch (IOException ignored) {
                // a missing category image is skipped
            }
        }
        // The lists use one-based category numbers, and each adapter gets the result of
        // StringUtils.listFiles for its own "CategoryN/" folder.
        firstAdapter = newAdapter(1, (RecyclerView) binding.fourthGroup, StringUtils.listFiles(folder, "Category1/"), lessonContent.getCategory1Elements());
        secondAdapter = newAdapter(2, (RecyclerView) binding.secondContent, StringUtils.listFiles(folder, "Category2/"), lessonContent.getCategory2Elements());
        thirdAdapter = newAdapter(3, (RecyclerView) binding.firstExtraView, StringUtils.listFiles(folder, "Category3/"), lessonContent.getCategory3Elements());
        // The first-open flag is kept per lesson at index id - 1.
        if (preferences.isTajweedFirstTimeOpen(lesson.getId() - 1)) {
            showIntroSheet();
        }
    }

    /**
     * Each list becomes a two-column grid, and the activity is both passed to the adapter's
     * constructor and assigned as its tag.
     */
    private TajweedPracticeAdapter newAdapter(int category, RecyclerView list, String folder, ArrayList<AudioItem> items) {
        TajweedPracticeAdapter adapter = new TajweedPracticeAdapter(category, this, folder, items);
        InputUtils.setGridLayout(list, 2);
        list.setAdapter(adapter);
        adapter.tag = this;
        return adapter;
    }

    private TajweedPracticeAdapter adapterOf(int category) {
        // Any other number yields null, and most callers dereference the result directly, so
        // callers must pass 1 to 3 after the adapters exist.
        return category == 1 ? firstAdapter : category == 2 ? secondAdapter : category == 3 ? thirdAdapter : null;
    }

    /** Opens the lesson's intro sheet (once per tag), which gets the lesson and its content. */
    public void showIntroSheet() {
        // The sheet receives both objects as serializable arguments, so lessonContent must already
        // be parsed.
        Bundle bundle = new Bundle();
        bundle.putSerializable("lesson", lesson);
        bundle.putSerializable("lessonContent", lessonContent);
        TajweedIntroBottomSheet sheet = new TajweedIntroBottomSheet();
        sheet.setArguments(bundle);
        // When a sheet is already registered under this tag, the new sheet object is dropped
        // without being shown.
        if (getSupportFragmentManager().findFragmentByTag("TajweedIntroBottomSheet") == null) {
            sheet.show(getSupportFragmentManager(), "TajweedIntroBottomSheet");
        }
    }

    /**
     * A tapped item (category 1..3): play marks it loading, fetches its audio when it is not
     * cached and plays it; a tap on the loading or playing item stops everything.
     */
    @Override
    public void onTajweedItemAction(int category, AudioItem item, boolean play) {
        // A stop request resets the player and slides the panel away.
        if (!play) {
            resetPlayer(true);
            return;
        }
        // resetPlayer(false) clears the markers and pauses any current audio but keeps the panel,
        // so switching items does not slide it out and back in.
        resetPlayer(false);
        // A cached file plays at once and needs no network.
        if (AudioFileUtils.isAudioDownloaded(getApplicationContext(), item.getAudio())) {
            playAudio(category, AudioFileUtils.getAudioPath(getApplicationContext(), item.getAudio()), item);
            return;
        }
        // The loading marker is set before the network check; the offline branch clears it again
        // through resetPlayer(true).
        adapterOf(category).setLoadingAudio(item.getAudio());
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            // The file requested is the audio name plus ".m4a", for example "abc" becomes
            // "abc.m4a"; observing with this activity as owner ties the observer to its lifecycle.
            viewModel.downloadAudio(item.getAudio() + ".m4a").observe(this, new ResponseHandler(this, item, category, 8));
        } else {
            resetPlayer(true);
            DialogUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null);
        }
    }

    /** Plays a cached item audio; an item with an audioId raises the stored lesson progress. */
    public void playAudio(int category, String path, AudioItem item) {
        // The item moves from loading to playing before the player starts.
        adapterOf(category).setLoadingAudio("");
        adapterOf(category).setPlayingAudio(item.getAudio());
        // Progress is recorded only when playback actually started and the item carries a non-zero
        // audioId.
        if (startPlayer(path) && item.getAudioId() != 0) {
            int percent = StringUtils.calculatePercent(item.getAudioId() * 1.0f, 100.0f, lessonContent.getTotalAudios() * 1.0f);
            // Stored progress only rises; the lesson is marked recent when it does.
            if (percent > preferences.getTajweedProgressAt(lesson.getId() - 1)) {
                preferences.setTajweedRecent(lesson.getId() - 1);
                // Both values are stored in the lesson's slot at id - 1.
                preferences.setTajweedProgress(lesson.getId() - 1, percent);
            }
        }
    }

    /**
     * A category header's play button (category 0..2): a second tap on the one being fetched
     * stops; otherwise the category audio plays, fetched first when it is not cached.
     */
    public void togglePlayCategory(int category) {
        // Headers use zero-based indexes into getCategories(), so category must be 0 to 2.
        String audio = lessonContent.getCategories().get(category).getAudio();
        // The check covers both the audio being fetched and the one playing, so a second tap on
        // the same header stops in either case.
        if (pendingAudio.equals(audio) || currentAudio.equals(audio)) {
            resetPlayer(true);
            return;
        }
        resetPlayer(false);
        if (AudioFileUtils.isAudioDownloaded(getApplicationContext(), audio)) {
            startCategoryPlayback(category, AudioFileUtils.getAudioPath(getApplicationContext(), audio));
            return;
        }
        // pendingAudio is set before the download starts so that a repeat tap is recognised while
        // it runs; the header shows its spinner and the stop icon meanwhile.
        pendingAudio = audio;
        categoryProgress(category).setVisibility(View.VISIBLE);
        categoryButton(category).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stop_round));
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            // Kind 9 receives the audio name and the zero-based category.
            viewModel.downloadAudio(audio + ".m4a").observe(this, new ResponseHandler(this, audio, category, 9));
        } else {
            resetPlayer(true);
            DialogUtils.showDialogAlert(this, getString(R.string.error_play_no_internet), null);
        }
    }

    private View categoryProgress(int category) {
        // Anything other than 0 or 1 maps to the third header, so 2 and any out-of-range value
        // give the same views.
        return category == 0 ? binding.firstProgress : category == 1 ? binding.secondProgress : binding.thirdProgress;
    }

    private ImageView categoryButton(int category) {
        return category == 0 ? binding.firstPlayButton : category == 1 ? binding.secondPlayButton : binding.thirdPlayButton;
    }

    /** Plays a cached category audio (category 0..2); its header shows stop. */
    public void startCategoryPlayback(int category, String path) {
        // Recording the name lets togglePlayCategory treat a tap on this header during playback as
        // stop.
        currentAudio = lessonContent.getCategories().get(category).getAudio();
        categoryButton(category).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_stop_round));
        startPlayer(path);
    }

    /**
     * Returns true only if the source was set, prepared and started; otherwise it prints the stack
     * trace and returns false, and the panel stays as showPlaying left it.
     */
    private boolean startPlayer(String path) {
        try {
            showPlaying();
            // setDataSource needs the player in its idle state, which reset guarantees whatever
            // played before; prepare runs synchronously.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            binding.totalTimeText.setText(getString(R.string.tajweed));
            binding.totalTimeText.setSelected(true);
            ((AppCompatSeekBar) binding.audioSeekBar).setProgress(0);
            // The times are shown once at once, then the updater takes over after one second.
            updateProgressUi();
            uiHandler.postDelayed(progressUpdater, 1000L);
            return true;
        } catch (IllegalArgumentException | IllegalStateException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The player's reset action. */
    public void resetPlayback(boolean hide) {
        resetPlayer(hide);
    }

    /**
     * Cancels a running download and returns every list and header to idle. With hide, the player
     * is reset and its panel slides away; without, the panel stays for the next track.
     */
    public void resetPlayer(boolean hide) {
        // Called on every reset, whether or not a download is running.
        viewModel.cancelDownload();
        for (int category = 1; category <= 3; category++) {
            // The null check is needed because the adapters do not exist until onAssetPackReady
            // has run.
            if (adapterOf(category) != null) {
                adapterOf(category).setLoadingAudio("");
                adapterOf(category).setPlayingAudio("");
            }
        }
        pendingAudio = "";
        currentAudio = "";
        // The header loop is zero-based, unlike the adapter loop above.
        for (int category = 0; category < 3; category++) {
            categoryProgress(category).setVisibility(View.GONE);
            categoryButton(category).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_verse_play));
        }
        if (hide) {
            // Resetting returns the player to idle before the panel slides away.
            mediaPlayer.reset();
            hidePlayer();
        } else {
            ((AppCompatSeekBar) binding.audioSeekBar).setProgress(0);
            ((AppCompatSeekBar) binding.audioSeekBar).setMax(100);
            binding.totalTimeText.setText("");
            binding.currentTimeText.setText("");
            // Only a playing player has its updater posts removed and is paused; the panel keeps
            // its cleared times for the next track.
            if (mediaPlayer.isPlaying()) {
                uiHandler.removeCallbacksAndMessages(null);
                mediaPlayer.pause();
            }
        }
    }

    /** Position and duration as text and on the seek bar, in whole seconds. */
    public void updateProgressUi() {
        // Shows the formatted position and duration through the audio_duration string.
        binding.currentTimeText.setText(getString(R.string.audio_duration,
                MultiListener.formatDuration(mediaPlayer.getCurrentPosition()), MultiListener.formatDuration(mediaPlayer.getDuration())));
        ((AppCompatSeekBar) binding.audioSeekBar).setMax(mediaPlayer.getDuration() / 1000);
        ((AppCompatSeekBar) binding.audioSeekBar).setProgress(mediaPlayer.getCurrentPosition() / 1000);
    }

    /**
     * While fetching, the panel shows a disabled play icon and its indicator, and it is brought up
     * first if hidden.
     */
    private void showLoading() {
        binding.mediaView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_filled_large));
        binding.mediaView.setEnabled(false);
        binding.fourthIndicator.setVisibility(View.VISIBLE);
        // isShown is also false when an ancestor is hidden, and in that case the panel slides in
        // as well.
        if (!binding.audioPlayerLayout.isShown()) {
            showPlayer();
        }
    }

    /**
     * Once audio starts, the button shows pause and is enabled again, and the fetch indicator is
     * hidden.
     */
    private void showPlaying() {
        binding.mediaView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_fill_large));
        binding.mediaView.setEnabled(true);
        binding.fourthIndicator.setVisibility(View.GONE);
        if (!binding.audioPlayerLayout.isShown()) {
            showPlayer();
        }
    }

    /** The panel is made visible first, then slides up from one parent height below. */
    private void showPlayer() {
        binding.audioPlayerLayout.setVisibility(View.VISIBLE);
        // Y moves from one parent height below to its place, and X stays fixed.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(250L);
        binding.audioPlayerLayout.startAnimation(animation);
    }

    /** Slides the panel down over 250 ms; AnimationEndResetListener 13 hides and clears it. */
    private void hidePlayer() {
        // Pending updater posts are removed first, so the times stop changing during the slide.
        uiHandler.removeCallbacksAndMessages(null);
        // When the panel is not shown, no animation runs and its end listener never fires.
        if (binding.audioPlayerLayout.isShown()) {
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f);
            animation.setDuration(250L);
            animation.setInterpolator(new LinearInterpolator());
            animation.setAnimationListener(new AnimationEndResetListener(this, 13));
            binding.audioPlayerLayout.startAnimation(animation);
        }
    }

    /** The intro sheet's category rows scroll to that category's list (1 to 3). */
    @Override
    public void onPositionSelected(int position) {
        // Positions outside 1 to 3 are ignored; the scroll task is posted to firstContent and runs
        // on the main thread after the current work.
        if (position >= 1 && position <= 3) {
            binding.firstContent.post(new TajweedDelayedScrollTask(this, position));
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The UI is cleared and the panel slides away, which also stops the updater, before the
        // player is reset.
        binding.totalTimeText.setText("");
        ((AppCompatSeekBar) binding.audioSeekBar).setProgress(0);
        ((AppCompatSeekBar) binding.audioSeekBar).setMax(100);
        hidePlayer();
        player.reset();
        // The player is already idle here, so this call only clears the markers, the pending and
        // current names and the headers.
        resetPlayer(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Updates stop while the thumb is dragged, so the updater does not move it back.
        uiHandler.removeCallbacksAndMessages(null);
    }

    /** The seek bar counts whole seconds; the player seeks in milliseconds. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        uiHandler.removeCallbacksAndMessages(null);
        // For example, progress 30 seeks to 30 000 ms.
        mediaPlayer.seekTo(seekBar.getProgress() * 1000);
        updateProgressUi();
        // The times are refreshed at once, and the per-second updates resume.
        uiHandler.postDelayed(progressUpdater, 1000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        assetPackManager.registerListener(packListener);
        // The check runs again only while still waiting and once the pack is found, for example
        // when the download finished while the activity was paused.
        if (binding.secondGroup.getVisibility() == View.VISIBLE && assetPackManager.getPackLocation(packName) != null) {
            checkLessonPackage();
        }
    }

    @Override
    protected void onPause() {
        // Unregistering before super mirrors the registration in onResume.
        assetPackManager.unregisterListener(packListener);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posts are cleared first so the updater cannot touch the player after it is
        // released.
        uiHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }
}
