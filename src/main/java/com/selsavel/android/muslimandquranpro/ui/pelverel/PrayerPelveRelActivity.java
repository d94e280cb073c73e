/*
 * Shows a step-by-step prayer guide: a collapsing header with the prayer's title, rakat count and
 * obligation sits above a pinch-zoomable list of steps read from a JSON file in a Play asset pack.
 * onCreate checks that the layout has every view it needs, reads the intent extras and user
 * settings, and builds the adapter. It then calls ensureAssetsDownloaded, which either requests
 * the pack and shows the loading view, or hands off to loadSteps to parse the file and fill the
 * adapter. The steps list, the expandAll flag and the playingGroup/playingItem pair are shared
 * state: loadSteps carries each step's expansion over by position, and the audio callbacks use the
 * playing pair to mark the previous and the newly chosen step in the adapter. The asset pack
 * listener is registered in onResume and removed in onPause, and the media player is released in
 * onDestroy.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.selsavel.android.muslimandquranpro.PinchRecyclerView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.AdAndZoomListener;
import com.selsavel.android.muslimandquranpro.ui.tajweed.PackDownloadListener;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.ui.binding.ScreenLayoutBinding;

import recycler.RecyclerViewUtils;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Objects;

import app.bridge.ViewFinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import settings.UserSettings;

import app.pelverel.JumpListener;
import app.pelverel.PrayerPelveRelClickListener;
import app.pelverel.PelveRelAdapter;
import app.pelverel.PelveRelCallbacks;
import app.pelverel.SalahStep;
import app.pelverel.SimpleCallback;

import androidx.core.content.ContextCompat;
import app.media.DimensionUtils;

/**
 * The activity implements each listener itself, so every callback below runs on this one instance
 * and shares its fields.
 */
public class PrayerPelveRelActivity extends AppCompatActivity implements PelveRelCallbacks, MediaPlayer.OnCompletionListener, AppBarLayout.OnOffsetChangedListener, JumpListener, SimpleCallback {
    /**
     * Self-reference used as the Context in later methods; it is set in onCreate before
     * ensureAssetsDownloaded, whose call to loadSteps reads strings through it.
     */
    public PrayerPelveRelActivity activity;

    public ScreenLayoutBinding binding;
    /**
     * True while the subtitle view is treated as shown; it starts true so that the first offset
     * below 0.4 hides the subtitle and flips it to false.
     */
    public boolean appBarCollapsed = true;
    public AppSharedPreferences preferences;
    public AssetPackManager assetPackManager;
    /**
     * Built in onCreate from the app language, so each language has its own pack.
     */
    public String assetPackName;
    public PelveRelAdapter adapter;
    public LinearLayoutManager layoutManager;

    public String dataId;
    public String rakatNumber;
    public String title;
    public String obligation;
    public String toolbarTitle;

    public UserSettings settings;

    /**
     * Holds SalahStep items; it starts empty and is replaced on each successful loadSteps, whose
     * previous entries supply the expansion state by index.
     */
    public LinkedList steps;
    /**
     * Set by updateExpandIcon; when true, the next loadSteps expands every step whatever its
     * earlier state.
     */
    public Boolean expandAll;

    public MediaPlayer mediaPlayer;
    public AssetFileDescriptor audioDescriptor = null;

    public static final int DEFAULT_INDEX = 0;
    public final PackDownloadListener assetPackListener = new PackDownloadListener(this, 21);

    /**
     * Both -1 means no clip is playing; otherwise they hold the prayer id and step index of the
     * clip last started.
     */
    public int playingGroup = -1;
    public int playingItem = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent; setContentView attaches it once the binding is complete.
        View rootView = getLayoutInflater().inflate(R.layout.activity_prayer_salah_guide, null, false);
        ScreenLayoutBinding inflatedBinding = null;
        int missingId;
        // every required child view is looked up; a missing one leaves the block with its id
        findViews:
        {
            missingId = R.id.action_back;
            ImageButton actionBack = (ImageButton) ViewFinder.findChildView(R.id.action_back, rootView);
            if (actionBack == null)
            {
                break findViews;
            }
            missingId = R.id.action_settings;
            ImageButton actionSettings = (ImageButton) ViewFinder.findChildView(R.id.action_settings, rootView);
            if (actionSettings == null)
            {
                break findViews;
            }
            missingId = R.id.btn_jump_to;
            ImageButton jumpToButton = (ImageButton) ViewFinder.findChildView(R.id.btn_jump_to, rootView);
            if (jumpToButton == null)
            {
                break findViews;
            }
            missingId = R.id.download_progress;
            CircularProgressBar downloadProgress = (CircularProgressBar) ViewFinder.findChildView(R.id.download_progress, rootView);
            if (downloadProgress == null)
            {
                break findViews;
            }
            missingId = R.id.flt_expand_collapse;
            ExtendedFloatingActionButton expandCollapseButton = (ExtendedFloatingActionButton) ViewFinder.findChildView(R.id.flt_expand_collapse, rootView);
            if (expandCollapseButton == null)
            {
                break findViews;
            }
            missingId = R.id.header;
            RelativeLayout header = (RelativeLayout) ViewFinder.findChildView(R.id.header, rootView);
            if (header == null)
            {
                break findViews;
            }
            missingId = R.id.loader;
            LinearLayout loader = (LinearLayout) ViewFinder.findChildView(R.id.loader, rootView);
            if (loader == null)
            {
                break findViews;
            }
            missingId = R.id.main_appbar;
            AppBarLayout mainAppbar = (AppBarLayout) ViewFinder.findChildView(R.id.main_appbar, rootView);
            if (mainAppbar == null)
            {
                break findViews;
            }
            missingId = R.id.main_collapsing;
            if ((CollapsingToolbarLayout) ViewFinder.findChildView(R.id.main_collapsing, rootView) == null)
            {
                break findViews;
            }
            missingId = R.id.rv_data;
            PinchRecyclerView dataList = (PinchRecyclerView) ViewFinder.findChildView(R.id.rv_data, rootView);
            if (dataList == null)
            {
                break findViews;
            }
            missingId = R.id.title;
            TextView titleText = (TextView) ViewFinder.findChildView(R.id.title, rootView);
            if (titleText == null)
            {
                break findViews;
            }
            missingId = R.id.title_rakat;
            TextView titleRakat = (TextView) ViewFinder.findChildView(R.id.title_rakat, rootView);
            if (titleRakat == null)
            {
                break findViews;
            }
            missingId = R.id.toolbar;
            if ((Toolbar) ViewFinder.findChildView(R.id.toolbar, rootView) == null)
            {
                break findViews;
            }
            missingId = R.id.tv_obligation;
            TextView obligationText = (TextView) ViewFinder.findChildView(R.id.tv_obligation, rootView);
            if (obligationText == null)
            {
                break findViews;
            }
            missingId = R.id.tv_rakat_number;
            TextView rakatNumberText = (TextView) ViewFinder.findChildView(R.id.tv_rakat_number, rootView);
            if (rakatNumberText == null)
            {
                break findViews;
            }
            missingId = R.id.tv_title;
            TextView titleTextView = (TextView) ViewFinder.findChildView(R.id.tv_title, rootView);
            if (titleTextView == null)
            {
                break findViews;
            }
            missingId = R.id.v_separator;
            View separator = ViewFinder.findChildView(R.id.v_separator, rootView);
            if (separator == null)
            {
                break findViews;
            }
            // Reached only when every lookup succeeded, so a null binding after the block means a
            // break happened.
            inflatedBinding = new ScreenLayoutBinding((RelativeLayout) rootView,
                    actionBack, actionSettings, jumpToButton, downloadProgress, expandCollapseButton,
                    header, loader, mainAppbar, dataList, titleText,
                    titleRakat, obligationText, rakatNumberText, titleTextView, separator);
        }
        if (inflatedBinding == null)
        {
            // missingId still holds the id of the lookup that failed, because each id is stored
            // before its lookup.
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflatedBinding;
        setContentView(rootView);

        activity = this;
        preferences = new AppSharedPreferences(this, 0);
        assetPackManager = AssetPackManagerFactory.getInstance(this.getApplicationContext());
        assetPackName = "assets_salah_guide_" + preferences.getAppLanguage();

        Intent intent = getIntent();
        dataId = intent.getStringExtra("dataId");
        rakatNumber = intent.getStringExtra("rakatNumber");
        title = intent.getStringExtra("title");
        obligation = intent.getStringExtra("obligation");
        toolbarTitle = intent.getStringExtra("toolbarTitle");
        // For example, rakatNumber "2" and title "Sunnah" give "2 Sunnah"; a missing extra is
        // concatenated as "null".
        String subtitle = rakatNumber + " " + title;

        binding.titleView.setText(toolbarTitle);
        binding.subtitleView.setText(subtitle);

        settings = preferences.getPelveRelSettings();

        // Requires the toolbarTitle extra; for example, "Fajr Prayer" becomes "Fajr " with the
        // trailing space kept.
        String shortenToolbarTitle = toolbarTitle.replace("Prayer", "");

        // dataId "8" forces gender 2 whatever the setting; onAction and loadSteps repeat this
        // rule, so all three must change together.
        int gender = Objects.equals(dataId, "8") ? 2 : settings.getGender();
        adapter = new PelveRelAdapter(this, false, this,
                settings.getSchoolOfThought(),
                gender,
                settings.getTranslationLanguage().getCode(),
                shortenToolbarTitle,
                subtitle);

        // One layout manager is kept in a field because jumpTo scrolls through it.
        layoutManager = new LinearLayoutManager(this);
        ((PinchRecyclerView) binding.imageTwo).setLayoutManager(layoutManager);
        ((PinchRecyclerView) binding.imageTwo).setAdapter(adapter);

        ((PinchRecyclerView) binding.imageTwo).setListenerScaleEnd(new AdAndZoomListener(this, 5));

        // A single player is created here and reused for every clip; its completion callback is
        // this activity's onCompletion.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        ((AppBarLayout) binding.iconView).addOnOffsetChangedListener(this);
        // Empty at first, so the first loadSteps finds no earlier expansion to copy.
        steps = new LinkedList<>();
        expandAll = false;

        // An empty rakatNumber hides the rakat text; a null extra is not equal to "" and takes the
        // else branch.
        if (Objects.equals(rakatNumber, ""))
        {
            ((TextView) binding.cardView).setVisibility(View.GONE);

            // The new params carry no RelativeLayout rules, only wrap_content size and a 24dp top
            // margin.
            RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // set your new marginTop
            relLp.setMargins(0, (int) DimensionUtils.dpToPx(activity, 24), 0, 0);
            ((TextView) binding.bottomBar).setLayoutParams(relLp);
        }
        else
        {
            ((TextView) binding.cardView).setVisibility(View.VISIBLE);
            ((TextView) binding.cardView).setText(rakatNumber);
        }

        ((TextView) binding.bottomBar).setText(title);
        ((TextView) binding.imageThree).setText(obligation);

        // Must run after the adapter and settings exist, because loadSteps reads the settings and
        // fills the adapter.
        ensureAssetsDownloaded();

        ((ImageButton) binding.backButton).setOnClickListener(new PrayerPelveRelClickListener(this, 0));
        ((ImageButton) binding.menuButton).setOnClickListener(new PrayerPelveRelClickListener(this, 1));
        ((ExtendedFloatingActionButton) binding.footerView).setOnClickListener(new PrayerPelveRelClickListener(this, 2));
        ((ImageButton) binding.animationView).setOnClickListener(new PrayerPelveRelClickListener(this, 3));
    }

    @Override
    public final void onAction() {
        UserSettings updated = preferences.getPelveRelSettings();
        // Six settings are compared; the steps are reloaded only when at least one of them differs
        // from what this screen last used.
        if (!Objects.equals(Integer.valueOf(settings.getGender()), updated.getGender())
                || !Objects.equals(Integer.valueOf(settings.getSchoolOfThought()), updated.getSchoolOfThought())
                || !Objects.equals(settings.isTransliteration(), updated.isTransliteration())
                || !Objects.equals(settings.isTranslation(), updated.isTranslation())
                || !Objects.equals(settings.getArabicFontSize(), updated.getArabicFontSize())
                || !Objects.equals(settings.getTranslationLanguage().getCode(), updated.getTranslationLanguage().getCode()))
        {
            // The stored settings are replaced before the reload so that loadSteps picks folders
            // from the new values.
            settings = preferences.getPelveRelSettings();
            ensureAssetsDownloaded();
            int gender = Objects.equals(dataId, "8") ? 2 : settings.getGender();
            // The adapter gets the same dataId "8" override used in onCreate.
            adapter.setGender(gender);
        }
    }

    @Override
    public final void jumpTo(int position) {
        ((AppBarLayout) binding.iconView).setExpanded(false);
        // The app bar is collapsed first so the target row is not hidden under the expanded
        // header; the row is placed 1 pixel below the top.
        layoutManager.scrollToPositionWithOffset(position,1);
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        // The ratio runs from 0 when fully expanded to 1 when fully collapsed; for example, an
        // offset of -150 with a range of 300 gives 0.5.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;
        // Past 0.4 the subtitle fades in; below it the header content fades out, so the two fades
        // meet at 0.4.
        if (percentage >= 0.4f)
        {
            if (!appBarCollapsed)
            {
                binding.subtitleView.setVisibility(View.VISIBLE);
                appBarCollapsed = true;
            }
            // Maps 0.4..1 onto an alpha of about 0..1: at 0.5 this gives 0.17, and at 1.0 it gives
            // 1.0.
            binding.subtitleView.setAlpha((1.66f * percentage) - .66f);
        }
        else
        {
            RecyclerViewUtils.applyScale(percentage, 3.0f, 1.0f, (TextView) binding.cardView);
            RecyclerViewUtils.applyScale(percentage, 2.8f, 1.0f, (TextView) binding.bottomBar);
            ((RelativeLayout) binding.rootLayout).setAlpha(1F - 2.5F * (percentage));
            // The flag makes the visibility change happen once per crossing of 0.4, not on every
            // offset event.
            if (appBarCollapsed)
            {
                binding.subtitleView.setVisibility(View.GONE);
                appBarCollapsed = false;
            }
        }
    }

    public final void ensureAssetsDownloaded()
    {
        // A null location means the pack is not available on the device yet.
        if (assetPackManager.getPackLocation(assetPackName) == null)
        {
            ((RelativeLayout) binding.rootLayout).setVisibility(View.GONE);
            ((ImageButton) binding.animationView).setVisibility(View.GONE);
            ((ExtendedFloatingActionButton) binding.footerView).setVisibility(View.GONE);
            ((LinearLayout) binding.listener).setVisibility(View.VISIBLE);
            // This branch only requests the pack with the content hidden; it does not load any
            // steps.
            assetPackManager.fetch(Collections.singletonList(assetPackName));
        }
        else
        {
            loadSteps(assetPackName);
        }
    }

    public final void loadSteps(String assetPackName)
    {
        ((LinearLayout) binding.listener).setVisibility(View.GONE);
        // The loading view is hidden first, so on a null location the method returns with it
        // already hidden.
        AssetPackLocation assetPackLocation = assetPackManager.getPackLocation(assetPackName);
        if (assetPackLocation == null) {
            return;
        }

        InputStream is = null;
        try
        {
            // With the dataId "8" override, gender 2 falls through to the male folder below.
            int genderToUse = Objects.equals(dataId, "8") ? 2 : settings.getGender();

            String genderFolder;
            // Gender 1 picks the female folder; any other value, including 0 and 2, picks the male
            // folder.
            if (genderToUse == 1)
            {
                genderFolder = activity.getString(R.string.female);
            }
            else
            {
                genderFolder = activity.getString(R.string.male);
            }

            String schoolFolder;
            // School 1 picks the shaffi folder; any other value picks hanafi.
            if (settings.getSchoolOfThought() == 1)
            {
                schoolFolder = activity.getString(R.string.shaffi);
            }
            else
            {
                schoolFolder = activity.getString(R.string.hanafi);
            }

            // The file path is <c>/pelveRel_<language>/<school>/<gender>/<dataId>.json. The
            // school and gender folder names come from string resources, so those resources must
            // match the folder names in the pack exactly.
            String assetsFolder = assetPackLocation.assetsPath() + "/pelveRel_" + preferences.getAppLanguage();
            File file = new File(assetsFolder + "/" + schoolFolder + "/" + genderFolder + "/" + dataId + ".json");

            is = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);

            String text;
            StringBuilder stringBuilder = new StringBuilder();
            // readLine drops line breaks, and the lines are joined without separators; JSON cannot
            // hold raw line breaks inside strings, so the joined text parses the same.
            while ((text = reader.readLine()) != null)
            {
                stringBuilder.append(text);
            }

            LinkedList<SalahStep> data = new LinkedList<>();
            // The file must have the shape {"Steps":{"Step":[...]}}, with each element holding
            // Title, Image and Points.Point; any missing key throws JSONException.
            JSONObject rootJson = new JSONObject(stringBuilder.toString());
            JSONObject stepsJson = rootJson.getJSONObject("Steps");
            JSONArray stepJson = stepsJson.getJSONArray("Step");
            for (int a = 0 ; a < stepJson.length() ; a++)
            {
                SalahStep item = new SalahStep();
                item.prayerId = dataId;
                // The id is the step's position in the array, so "0" is the first step.
                item.stepId = String.valueOf(a);
                // Each Title must contain "(". The text inside the first parentheses becomes
                // subtitle and the text before it becomes title, so "Takbir (Opening)" gives
                // title "Takbir " and subtitle "Opening". A Title without "(" makes index 1 out
                // of range.
                item.subtitle = stepJson.getJSONObject(a).getString("Title").split("\\(")[1].replace(")", "").trim();
                item.imageName = stepJson.getJSONObject(a).getString("Image");
                item.title = stepJson.getJSONObject(a).getString("Title").split("\\(")[0];
                // The points array is kept as serialized JSON text for the adapter to parse.
                item.ayahsJson = stepJson.getJSONObject(a).getJSONObject("Points").getJSONArray("Point").toString();

                // expandAll wins; otherwise a step copies the expanded flag of the old step at the
                // same index, so reloads keep expansion by position.
                if (expandAll)
                {
                    item.expanded = true;
                }
                else
                if (steps != null && steps.size() >= a + 1)
                {
                    if (steps.get(a) != null)
                    {
                        item.expanded = ((SalahStep) steps.get(a)).expanded;
                    }
                }

                data.add(item);
            }

            // The old list is emptied before the field points to the new one; from then on the
            // adapter and steps share the same list.
            steps.clear();
            steps = data;
            adapter.setItems(data);

            ((RelativeLayout) binding.rootLayout).setVisibility(View.VISIBLE);
            ((ImageButton) binding.animationView).setVisibility(View.VISIBLE);
            ((ExtendedFloatingActionButton) binding.footerView).setVisibility(View.VISIBLE);
            ((LinearLayout) binding.listener).setVisibility(View.GONE);

        } catch (IOException | JSONException e)
        {
            // Any read or parse failure is rethrown unchecked, so a broken or missing step file
            // stops the activity.
            throw new RuntimeException(e);
        }
        finally
        {
            try
            {
                is.close();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onToggle(boolean expand)
    {
        // Only the icon and the expandAll flag change here; the adapter handles the rows itself.
        updateExpandIcon(expand);
    }

    public final void updateExpandIcon(boolean expand)
    {
        // The icon shows the next action: when everything is expanded it offers collapse, and the
        // reverse.
        if (expand)
        {
            ((ExtendedFloatingActionButton) binding.footerView).setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_collapse));
            expandAll = true;
        }
        else
        {
            ((ExtendedFloatingActionButton) binding.footerView).setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_expand));
            expandAll = false;
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer)
    {
        // Resets the playing pair, then clears both the selection and the bookmark in the adapter
        // so no step stays marked after the clip ends.
        playingGroup = -1;
        playingItem = -1;
        adapter.setItems(steps);
        adapter.selectedPrayerId = playingGroup;
        adapter.selectedStepIndex = playingItem;
        adapter.bookmarkedPrayerId = -1;
        adapter.bookmarkedStepIndex = -1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The player is released once here; no method may use it after this.
        mediaPlayer.release();
    }

    @Override
    public final void onPause()
    {
        // Paired with onResume, so the pack listener is registered only while the screen is in the
        // foreground.
        assetPackManager.unregisterListener(assetPackListener);
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        assetPackManager.registerListener(assetPackListener);
        super.onResume();
    }

    @Override
    public final void onSelectionChanged(String audio, String prayerId, String stepIndex)
    {
        try
        {
            // When a clip is already playing, the old step is marked as selected and the newly
            // chosen one as bookmarked; for example, playing step 2 then choosing step 5 gives
            // selected 2 and bookmarked 5.
            if (playingGroup != -1 && playingItem != -1)
            {
                adapter.selectedPrayerId = playingGroup;
                adapter.selectedStepIndex = playingItem;
                adapter.bookmarkedPrayerId = Integer.parseInt(prayerId);
                adapter.bookmarkedStepIndex = Integer.parseInt(stepIndex);
                adapter.notifyDataSetChanged();
            }

            // Audio comes from the app's own assets under pelverel/Audio, not from the downloaded
            // pack.
            String path = "pelverel" + "/" + "Audio" + "/" + audio;
            // reset returns the player to its idle state, which setDataSource requires after an
            // earlier clip.
            mediaPlayer.reset();
            audioDescriptor = activity.getAssets().openFd(path);
            // Offset and length are passed because the clip is a slice of a larger packaged file,
            // not a file of its own.
            mediaPlayer.setDataSource(audioDescriptor.getFileDescriptor(), audioDescriptor.getStartOffset(), audioDescriptor.getLength());
            // prepare blocks until the clip is ready, so start follows at once.
            mediaPlayer.prepare();
            mediaPlayer.start();

            // Recorded only after start succeeds; if any step before throws, the earlier playing
            // pair stays in place.
            playingGroup = Integer.parseInt(prayerId);
            playingItem = Integer.parseInt(stepIndex);
        }
        catch (Exception e)
        {
            // Failures such as a missing clip or a non-numeric id are only logged, so the screen
            // keeps running without sound.
            e.printStackTrace();
        }
    }

    @Override
    public final void onRefresh()
    {
        playingGroup = -1;
        playingItem = -1;
        // Stops playback and then clears the selection and bookmark, as onCompletion does, but
        // without re-setting the items.
        mediaPlayer.stop();
        adapter.selectedPrayerId = playingGroup;
        adapter.selectedStepIndex = playingItem;
        adapter.bookmarkedPrayerId = -1;
        adapter.bookmarkedStepIndex = -1;
        adapter.notifyDataSetChanged();
    }
}
