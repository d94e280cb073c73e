/*
 * Displays a wudu guide as a pinch-zoomable list of steps read from a JSON file inside a
 * per-language Play asset pack. onCreate checks that every required view exists and builds the
 * binding. It then configures the adapter and either loads the guide at once or, if the pack is
 * not installed, hides the controls, shows the loading view and requests a download. The
 * pack-state listener is registered in onResume and removed in onPause. Settings, the step list,
 * the adapter and the expanded flag are instance state shared by the callbacks below.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.impl.SharedViewBinding;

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

import androidx.core.content.ContextCompat;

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
import app.pelverel.PelveRelAdapter;
import app.pelverel.PelveRelCallbacks;
import app.pelverel.SalahStep;
import app.pelverel.SimpleCallback;
import app.pelverel.WuduStepsClickListener;

import listeners.ClickHandler;

/**
 * Passes itself to the adapter and to the click listeners, and receives onAction, jumpTo,
 * onToggle, onRefresh and onSelectionChanged through the three callback interfaces it implements.
 */
public class WuduStepsActivity extends AppCompatActivity implements PelveRelCallbacks, JumpListener, SimpleCallback {

    public SharedViewBinding binding;
    public WuduStepsActivity activity;
    public UserSettings settings;
    public AppSharedPreferences preferences;
    /**
     * Raw list created empty in onCreate and filled only by loadWuduGuide, which appends to it and
     * never clears it.
     */
    public LinkedList steps;
    public PelveRelAdapter adapter;
    /**
     * Boxed flag that stays null until onCreate sets it to false; after that only setExpandIcon
     * changes it.
     */
    public Boolean expanded;
    public AssetPackManager assetPackManager;
    /**
     * Built from the fixed prefix plus the app language, so the language "en" gives
     * "assets_wudu_guide_en"; the same name is used both to look up the pack and to fetch it.
     */
    public String assetPackName;

    /**
     * Kept as a field so that jumpTo can scroll the same manager the list uses.
     */
    public LinearLayoutManager layoutManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching; the root is later cast to RelativeLayout,
        // so the layout's top element must be one.
        View rootView = getLayoutInflater().inflate(R.layout.activity_wudu_steps, null, false);
        // Id of the view currently looked up, reported if it is missing from the layout
        int missingId = R.id.action_back;
        // Each nested lookup sets missingId before it runs, so if a view is absent the exception
        // below names the first one missing and no later one is searched.
        ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(R.id.action_back, rootView);
        if (backButton != null) {
            missingId = R.id.action_settings;
            ImageButton settingsButton = (ImageButton) ViewFinder.findChildViewById(R.id.action_settings, rootView);
            if (settingsButton != null) {
                missingId = R.id.btn_jump_to;
                ImageButton jumpButton = (ImageButton) ViewFinder.findChildViewById(R.id.btn_jump_to, rootView);
                if (jumpButton != null) {
                    missingId = R.id.download_progress;
                    CircularProgressBar downloadProgress = (CircularProgressBar) ViewFinder.findChildViewById(R.id.download_progress, rootView);
                    if (downloadProgress != null) {
                        missingId = R.id.flt_expand_collapse;
                        ExtendedFloatingActionButton expandButton = (ExtendedFloatingActionButton) ViewFinder.findChildViewById(R.id.flt_expand_collapse, rootView);
                        if (expandButton != null) {
                            missingId = R.id.loader;
                            LinearLayout loader = (LinearLayout) ViewFinder.findChildViewById(R.id.loader, rootView);
                            if (loader != null) {
                                missingId = R.id.rv_data;
                                PinchRecyclerView recyclerView = (PinchRecyclerView) ViewFinder.findChildViewById(R.id.rv_data, rootView);
                                if (recyclerView != null) {
                                    missingId = R.id.title;
                                    TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, rootView);
                                    if (titleView != null) {
                                        missingId = R.id.toolbar;
                                        // The toolbar is only checked for here and is not passed
                                        // to the binding; it is looked up again after
                                        // setContentView.
                                        if ((Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView) != null) {
                                            RelativeLayout root = (RelativeLayout) rootView;
                                            binding = new SharedViewBinding(root, backButton, settingsButton, jumpButton, downloadProgress,
                                                    expandButton, loader, recyclerView, titleView);
                                            // Must run before the findViewById call on the next
                                            // line, because that call searches the activity's
                                            // content view.
                                            setContentView(root);
                                            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
                                            activity = this;
                                            preferences = new AppSharedPreferences(this, 0);
                                            assetPackManager = AssetPackManagerFactory.getInstance(getApplicationContext());
                                            assetPackName = "assets_wudu_guide_" + preferences.getAppLanguage();
                                            ((TextView) binding.h).setText(R.string.wudu_steps);
                                            this.settings = this.preferences.getPelveRelSettings();
                                            this.adapter = new PelveRelAdapter(this, true, this, this.settings.getSchoolOfThought(), this.settings.getGender(), this.settings.getTranslationLanguage().getCode(), "", "");
                                            this.layoutManager = new LinearLayoutManager(this);
                                            ((PinchRecyclerView) binding.g).setLayoutManager(this.layoutManager);
                                            ((PinchRecyclerView) binding.g).setAdapter(adapter);
                                            ((PinchRecyclerView) binding.g).setListenerScaleEnd(new AdAndZoomListener(this, 6));
                                            // Has to exist before loadWuduGuide runs a few lines
                                            // below, because that method appends to this list.
                                            this.steps = new LinkedList<SalahStep>();
                                            this.expanded = false;
                                            // Download the asset pack first if it isn't installed yet
                                            if (assetPackManager.getPackLocation(assetPackName) == null) {
                                                ((ImageButton) binding.c).setVisibility(View.GONE);
                                                ((ExtendedFloatingActionButton) binding.e).setVisibility(View.GONE);
                                                ((LinearLayout) binding.f).setVisibility(View.VISIBLE);
                                                // The request is asynchronous; progress arrives
                                                // through assetPackStateListener, which is
                                                // registered in onResume after onCreate returns.
                                                assetPackManager.fetch(Collections.singletonList(assetPackName));
                                            } else {
                                                loadWuduGuide(assetPackName);
                                            }

                                            ((ImageButton) binding.a).setOnClickListener(new WuduStepsClickListener(this, 0));

                                            ((ImageButton) binding.b).setOnClickListener(new WuduStepsClickListener(this, 1));

                                            ((ExtendedFloatingActionButton) binding.e).setOnClickListener(new WuduStepsClickListener(this, 2));

                                            ((ImageButton) binding.c).setOnClickListener(new ClickHandler(this, 14));
                                            // Returning here skips the exception, which is reached
                                            // only when a lookup returned null.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id, so the message
        // identifies the exact view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        // Paired with the registration in onResume so that the listener receives no pack updates
        // while the activity is paused.
        assetPackManager.unregisterListener(assetPackStateListener);
        super.onPause();
    }

    @Override
    public final void onResume() {
        assetPackManager.registerListener(assetPackStateListener);
        super.onResume();
    }

    /**
     * Hides the loading view first. If the pack is still not installed it returns there, leaving
     * the other controls as onCreate set them.
     */
    public final void loadWuduGuide(String packName) {
        ((LinearLayout) binding.f).setVisibility(View.GONE);
        AssetPackLocation assetPackPath = assetPackManager.getPackLocation(packName);
        if (assetPackPath == null) {
            return;
        }
        InputStream inputStream = null;

        try {
            // For "en" this resolves to assetPackPath.assetsPath() + "/wuduGuide_en/wudu_guide.json".
            File myFile = new File(assetPackPath.assetsPath() + "/wuduGuide_" + preferences.getAppLanguage() + "/wudu_guide.json");
            inputStream = new FileInputStream(myFile);
            InputStreamReader inputReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputReader);
            StringBuilder result = new StringBuilder();
            // Lines are joined without their line breaks, which leaves JSON content valid because
            // a newline is only whitespace between tokens.
            String line = bufferedReader.readLine();
            while (line != null) {
                result.append(line);
                line = bufferedReader.readLine();
            }
            // Expects a top-level object with "WuduGuide" holding an array "Step". A missing key,
            // or a non-string value where a string is read, throws JSONException.
            JSONObject jsonObject = new JSONObject(result.toString()).getJSONObject("WuduGuide");
            JSONArray stepsJsonArray = jsonObject.getJSONArray("Step");
            for (int i = 0; i < stepsJsonArray.length(); i++) {
                SalahStep step = new SalahStep();
                // An element such as
                // {"Number":"1","Title":"...","Description":"...","Image":"..."} becomes a step
                // whose subtitle is "1", with the title, extra text and image name taken from the
                // other three keys.
                step.subtitle = stepsJsonArray.getJSONObject(i).getString("Number");
                step.title = stepsJsonArray.getJSONObject(i).getString("Title");
                step.extraText = stepsJsonArray.getJSONObject(i).getString("Description");
                step.imageName = stepsJsonArray.getJSONObject(i).getString("Image");
                this.steps.add(step);
            }
            this.adapter.setItems(this.steps);
            ((ImageButton) binding.c).setVisibility(View.VISIBLE);
            ((ExtendedFloatingActionButton) binding.e).setVisibility(View.VISIBLE);
        } catch (IOException | JSONException e) {
            // Any read or parse failure is rethrown unchecked and is not handled in this method;
            // the finally block still runs first.
            throw new RuntimeException(e);
        } finally {
            // Null when opening the file failed, for example when the JSON file is absent from the
            // pack, so there is nothing to close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Instance initializers run during construction, before onCreate, so the listener already
     * exists when onResume registers it.
     */
    public final PackDownloadListener assetPackStateListener =
            new PackDownloadListener(this, 22);

    @Override
    public final void onAction() {
        // Reads the current settings and compares six of their values with the cached copy. Only
        // when at least one differs is the cache replaced.
        UserSettings settings = this.preferences.getPelveRelSettings();
        if (!Integer.valueOf(this.settings.getGender()).equals(settings.getGender())
                || !Integer.valueOf(this.settings.getSchoolOfThought()).equals(settings.getSchoolOfThought())
                || !Boolean.valueOf(this.settings.isTransliteration()).equals(settings.isTransliteration())
                || !Boolean.valueOf(this.settings.isTranslation()).equals(settings.isTranslation())
                || !Float.valueOf(this.settings.getArabicFontSize()).equals(settings.getArabicFontSize())
                || !Objects.equals(this.settings.getTranslationLanguage().getCode(), settings.getTranslationLanguage().getCode())) {
            this.settings = this.preferences.getPelveRelSettings();
            // Only the gender is passed on to the adapter. The other changed values are stored in
            // this.settings but are not handed to the adapter here.
            this.adapter.setGender(this.settings.getGender());
        }
    }

    @Override
    public final void jumpTo(int position) {
        // The offset is in pixels from the list's start edge, so the chosen step ends up one pixel
        // below the top.
        this.layoutManager.scrollToPositionWithOffset(position, 1);
    }

    /**
     * Keeps the icon and the flag in step: true shows the collapse drawable and sets expanded,
     * false shows the expand drawable and clears it.
     */
    public final void setExpandIcon(boolean expand) {
        if (expand) {
            ((ExtendedFloatingActionButton) binding.e).setIcon(ContextCompat.getDrawable(this.activity, R.drawable.ic_collapse));
            this.expanded = true;
        } else {
            ((ExtendedFloatingActionButton) binding.e).setIcon(ContextCompat.getDrawable(this.activity, R.drawable.ic_expand));
            this.expanded = false;
        }
    }

    @Override
    public final void onToggle(boolean expand) {
        // Toggle events only update the button icon and flag here.
        setExpandIcon(expand);
    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final void onSelectionChanged(String gender, String translationVersion, String transliteration) {

    }
}
