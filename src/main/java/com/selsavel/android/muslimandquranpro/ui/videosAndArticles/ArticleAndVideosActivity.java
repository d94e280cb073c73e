/*
 * Shows a screen of articles and videos taken from three bundled JSON resources, one per language.
 * onCreate binds the layout, builds both adapters and two bottom sheets, and reads the raw text.
 * It then calls reloadContent, which clears the lists and the category picker and runs
 * parseContentJson for each language enabled in the saved LanguageSelection. The language sheet
 * reloads content on every dismissal and the category sheet re-filters on every dismissal, so both
 * Cancel and Done pass through those paths. The tab handlers swap which adapter and layout manager
 * the single RecyclerView uses, and articlesMode records the current tab.
 */
package com.selsavel.android.muslimandquranpro.ui.videosAndArticles;

import android.view.WindowManager;
import app.articles.ArticleAndVideoAdapter;
import app.articles.ArticleItem;
import app.articles.ItemComparator;
import app.articles.VideoItem;
import app.binding.CacheRequest;
import app.media.DimensionUtils;
import app.subscription.ResultCallback;
import app.bridge.ViewFinder;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.videosAndArticles.LanguageSelection;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.Home2Activity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleAndVideosActivity extends AppCompatActivity implements ResultCallback {

    public static final int INITIAL_TYPE = 0;
    public CacheRequest binding;
    public ArrayList<String> categories;
    public ArticleAndVideoAdapter articlesAdapter;
    public ArticleAndVideoAdapter videosAdapter;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    public LinkedList<ArticleItem> articles;
    public LinkedList<VideoItem> videos;
    public BottomSheetDialog categoriesSheet;
    public BottomSheetDialog settingsSheet;
    public LinearLayout cancelButton;
    public LinearLayout doneButton;
    public RelativeLayout englishLayout;
    public RelativeLayout indonesiaLayout;
    public RelativeLayout malayLayout;
    public ImageView englishCheck;
    public ImageView indonesiaCheck;
    public ImageView malayCheck;
    /**
     * Index into categories of the picked category; 0 is the all-categories entry, which
     * reloadContent restores.
     */
    public int selectedCategoryIndex;
    public NumberPicker categoryPicker;

    /**
     * True while the articles tab is shown; filterByCategory uses it to pick which list and
     * adapter to update.
     */
    public boolean articlesMode;

    /**
     * Pending toggles in the language sheet; they are copied into languageFilter only when Done is
     * pressed and are reset from it by updateLanguageCheckmarks.
     */
    public boolean englishSelected;
    public boolean indonesiaSelected;
    public boolean malaySelected;

    public AppSharedPreferences preferences;
    public LanguageSelection languageFilter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated without a parent so the root can be handed to setContentView once every
        // required child has been found.
        View view = getLayoutInflater().inflate(R.layout.activity_videos_and_articles, null, false);
        // id of the first required view missing from the layout, 0 when all are present
        int missingId = 0;
        // Each lookup breaks out on the first missing view and records its id, so the binding is
        // built only when all twelve views exist.
        findViews:
        {
            ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(R.id.action_back, view);
            if (backButton == null) {
                missingId = R.id.action_back;
                break findViews;
            }
            ImageButton languageButton = (ImageButton) ViewFinder.findChildViewById(R.id.action_select_language, view);
            if (languageButton == null) {
                missingId = R.id.action_select_language;
                break findViews;
            }
            if ((ImageView) ViewFinder.findChildViewById(R.id.iv_arrow, view) == null) {
                missingId = R.id.iv_arrow;
                break findViews;
            }
            LinearLayout categoryLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_category, view);
            if (categoryLayout == null) {
                missingId = R.id.layout_category;
                break findViews;
            }
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.layout_videos_articles, view) == null) {
                missingId = R.id.layout_videos_articles;
                break findViews;
            }
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, view);
            if (recyclerView == null) {
                missingId = R.id.rv_data;
                break findViews;
            }
            TextView selectedCategory = (TextView) ViewFinder.findChildViewById(R.id.selected_category, view);
            if (selectedCategory == null) {
                missingId = R.id.selected_category;
                break findViews;
            }
            if ((TextView) ViewFinder.findChildViewById(R.id.title, view) == null) {
                missingId = R.id.title;
                break findViews;
            }
            if ((Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view) == null) {
                missingId = R.id.toolbar;
                break findViews;
            }
            if ((LinearLayout) ViewFinder.findChildViewById(R.id.top_settings, view) == null) {
                missingId = R.id.top_settings;
                break findViews;
            }
            TextView articlesTab = (TextView) ViewFinder.findChildViewById(R.id.tv_articles, view);
            if (articlesTab == null) {
                missingId = R.id.tv_articles;
                break findViews;
            }
            TextView videosTab = (TextView) ViewFinder.findChildViewById(R.id.tv_videos, view);
            if (videosTab == null) {
                missingId = R.id.tv_videos;
                break findViews;
            }
            binding = new CacheRequest((RelativeLayout) view, backButton, languageButton, categoryLayout,
                    recyclerView, selectedCategory, articlesTab, videosTab);
        }
        // A missing view fails at once with its full resource name, instead of failing later on a
        // null binding field.
        if (missingId != 0) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView((RelativeLayout) view);

        // On API 30 and up the window draws edge to edge with light status bar appearance; older
        // releases get a similar layout through window flags and system UI visibility bits.
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false);
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                // light status bar appearance
                insetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            }
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.videosAndArticles_primary));
        } else {
            // draw system bar backgrounds, drop the translucent status flag and lay out behind the status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.videosAndArticles_primary));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Mode 0 builds the articles adapter and mode 1 the videos adapter; articles use a
        // two-column grid and videos a single-column list.
        articlesAdapter = new ArticleAndVideoAdapter(this, this, 0);
        gridLayoutManager = new GridLayoutManager(this, 2);
        videosAdapter = new ArticleAndVideoAdapter(this, this, 1);
        linearLayoutManager = new LinearLayoutManager(this);

        // The articles tab is the starting state, matching articlesMode.
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(articlesAdapter);
        articlesMode = true;

        articles = new LinkedList<>();
        videos = new LinkedList<>();

        preferences = new AppSharedPreferences(this, 0);
        languageFilter = new LanguageSelection();
        // The fresh LanguageSelection is replaced right away by the saved settings.
        languageFilter = preferences.getVideosAndArticlesSettings();

        // The subscription sheet is shown only if no fragment with its tag is already attached, so
        // it is not added twice.
        if (getIntent().getBooleanExtra("display_subscription", false)) {
            SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
            Bundle args = new Bundle();
            args.putInt("position", 0);
            subscriptionBottomSheet.setArguments(args);
            Fragment prev = getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet");
            if (prev == null) {
                subscriptionBottomSheet.show(getSupportFragmentManager(), "SubscriptionBottomSheet");
            }
        }

        // Starts with only the all-categories entry; parsed content appends the rest.
        categories = new ArrayList<>();
        categories.add(getString(R.string.all_categories));
        selectedCategoryIndex = 0;

        settingsSheet = new BottomSheetDialog(this);
        View settingsSheetView = getLayoutInflater().inflate(R.layout.sheet_videos_and_articles_settings, null);
        settingsSheet.setContentView(settingsSheetView);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) settingsSheetView.getParent());
        // 600 dp converted to pixels, so the sheet opens at that height rather than the default
        // peek.
        bottomSheetBehavior.setPeekHeight((int) DimensionUtils.dpToPx(this, 600.0F));
        cancelButton = settingsSheetView.findViewById(R.id.cancel);
        doneButton = settingsSheetView.findViewById(R.id.done);
        englishLayout = settingsSheetView.findViewById(R.id.language_en);
        indonesiaLayout = settingsSheetView.findViewById(R.id.language_id);
        malayLayout = settingsSheetView.findViewById(R.id.language_ms);
        englishCheck = settingsSheetView.findViewById(R.id.done_en);
        indonesiaCheck = settingsSheetView.findViewById(R.id.done_id);
        malayCheck = settingsSheetView.findViewById(R.id.done_ms);
        // Ticks the saved languages before the sheet is first opened.
        updateLanguageCheckmarks();
        // Both Cancel and Done dismiss the sheet, so content is reloaded on any close; after
        // Cancel the filter is unchanged and the reload rebuilds the same lists.
        settingsSheet.setOnDismissListener(dialog -> {
            reloadContent();
        });
        cancelButton.setOnClickListener(v -> {
            // Discards pending toggles by restoring them from the saved filter.
            updateLanguageCheckmarks();
            settingsSheet.cancel();
            settingsSheet.dismiss();
        });
        // Only here are the pending toggles saved, before the dismissal triggers a reload with the
        // new filter.
        doneButton.setOnClickListener(v -> {
            languageFilter.setEnglish(englishSelected);
            languageFilter.setIndonesia(indonesiaSelected);
            languageFilter.setMalay(malaySelected);
            preferences.saveVideosAndArticlesSettings(languageFilter);
            settingsSheet.cancel();
            settingsSheet.dismiss();
        });
        // Each language row flips its pending flag and its tick; nothing is saved until Done.
        englishLayout.setOnClickListener(v -> {
            englishSelected = !englishSelected;
            englishCheck.setVisibility(englishSelected ? View.VISIBLE : View.GONE);
        });
        indonesiaLayout.setOnClickListener(v -> {
            indonesiaSelected = !indonesiaSelected;
            indonesiaCheck.setVisibility(indonesiaSelected ? View.VISIBLE : View.GONE);
        });
        malayLayout.setOnClickListener(v -> {
            malaySelected = !malaySelected;
            malayCheck.setVisibility(malaySelected ? View.VISIBLE : View.GONE);
        });

        categoriesSheet = new BottomSheetDialog(this);
        View categoriesSheetView = getLayoutInflater().inflate(R.layout.sheet_videos_and_articles_categories, null);
        categoriesSheet.setContentView(categoriesSheetView);
        bottomSheetBehavior = BottomSheetBehavior.from((View) categoriesSheetView.getParent());
        bottomSheetBehavior.setPeekHeight((int) DimensionUtils.dpToPx(this, 600.0F));
        // The same fields now hold the category sheet's buttons; the settings sheet's listeners
        // are already attached to its own views, so they keep working.
        cancelButton = categoriesSheetView.findViewById(R.id.cancel);
        doneButton = categoriesSheetView.findViewById(R.id.done);

        categoryPicker = categoriesSheetView.findViewById(R.id.number_picker);
        categoryPicker.setMinValue(0);
        categoryPicker.setWrapSelectorWheel(false);
        // At this point categories holds only the all-categories entry, so the picker range is 0
        // to 0; parseContentJson widens it later.
        String[] categories = new String[this.categories.size()];
        for (int i = 0; i < this.categories.size(); i++) {
            categories[i] = this.categories.get(i);
        }
        categoryPicker.setMaxValue(this.categories.size() - 1);
        categoryPicker.setDisplayedValues(categories);
        // Re-filtering on every dismissal means Cancel re-applies the unchanged index.
        categoriesSheet.setOnDismissListener(dialog -> {
            filterByCategory();
        });
        cancelButton.setOnClickListener(v -> {
            categoriesSheet.cancel();
            categoriesSheet.dismiss();
        });
        doneButton.setOnClickListener(v -> {
            // Done stores the picker value and shows its label; the dismissal that follows applies
            // the filter.
            selectedCategoryIndex = categoryPicker.getValue();
            binding.selectedCategory.setText(this.categories.get(selectedCategoryIndex));
            categoriesSheet.cancel();
            categoriesSheet.dismiss();
        });

        // Only the first line of each raw resource is read, so each file must hold its whole JSON
        // on one line. An exception leaves that language and any later ones null, and any
        // exception while parsing is caught inside parseContentJson.
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.videos_articles_en);
            BufferedReader englishReader = new BufferedReader(new InputStreamReader(inputStream));
            englishContent = englishReader.readLine();

            inputStream = getResources().openRawResource(R.raw.videos_articles_id);
            BufferedReader indonesiaReader = new BufferedReader(new InputStreamReader(inputStream));
            indonesiaContent = indonesiaReader.readLine();

            inputStream = getResources().openRawResource(R.raw.videos_articles_ms);
            BufferedReader malayReader = new BufferedReader(new InputStreamReader(inputStream));
            malayContent = malayReader.readLine();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Parses every enabled language into the lists and fills the picker before the intent
        // picks the starting tab.
        reloadContent();

        // A type extra of 1 opens on the videos tab, 2 opens the language sheet over articles, and
        // any other value or no extra keeps articles.
        if (getIntent().hasExtra("type") && getIntent().getIntExtra("type", 0) == 1) {
            showVideos();
        } else if (getIntent().hasExtra("type") && getIntent().getIntExtra("type", 0) == 2) {
            if (settingsSheet == null || !settingsSheet.isShowing()) {
                settingsSheet.show();
            }
        }

        binding.categoryLayout.setOnClickListener(v -> {
            categoriesSheet.show();
        });
        binding.videosTab.setOnClickListener(view1 -> {
            showVideos();
        });
        binding.articlesTab.setOnClickListener(view1 -> {
            // Mirror of showVideos: the articles tab takes the primary tint, then the list is
            // filtered before the grid adapter is attached.
            binding.videosTab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white_two, null)));
            binding.articlesTab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.videosAndArticles_primary, null)));
            binding.articlesTab.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.white_three, null)));
            binding.videosTab.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.videosAndArticles_primary, null)));
            articlesMode = true;
            filterByCategory();
            binding.recyclerView.setAdapter(articlesAdapter);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
        });
        binding.languageButton.setOnClickListener(view1 -> {
            settingsSheet.show();
        });
        binding.backButton.setOnClickListener(view1 -> onBackPressed());
    }

    /**
     * Resets the three pending flags and ticks to the saved filter; with only English saved, just
     * englishCheck ends up visible and only englishSelected is true.
     */
    public void updateLanguageCheckmarks() {
        englishCheck.setVisibility(View.GONE);
        indonesiaCheck.setVisibility(View.GONE);
        malayCheck.setVisibility(View.GONE);
        englishSelected = false;
        indonesiaSelected = false;
        malaySelected = false;

        if (languageFilter.isEnglish()) {
            englishSelected = true;
            englishCheck.setVisibility(View.VISIBLE);
        }
        if (languageFilter.isIndonesia()) {
            indonesiaSelected = true;
            indonesiaCheck.setVisibility(View.VISIBLE);
        }
        if (languageFilter.isMalay()) {
            malaySelected = true;
            malayCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the tab colours and the mode first, so filterByCategory fills the videos adapter before
     * it is attached with the linear layout.
     */
    public void showVideos() {
        binding.videosTab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.videosAndArticles_primary, null)));
        binding.articlesTab.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.white_two, null)));
        binding.articlesTab.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.videosAndArticles_primary, null)));
        binding.videosTab.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.white_three, null)));
        articlesMode = false;
        filterByCategory();
        binding.recyclerView.setAdapter(videosAdapter);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Raw JSON text of each language's resource, read once in onCreate; a value stays null if its
     * read failed.
     */
    public String englishContent;
    public String indonesiaContent;
    public String malayContent;

    /**
     * Starts fresh lists and a one-entry category list, so a language turned off drops its items
     * and categories; the adapters are repointed only when parseContentJson adds an item.
     */
    public void reloadContent() {
        articles = new LinkedList<>();
        videos = new LinkedList<>();
        categories.clear();
        categories.add(getString(R.string.all_categories));
        binding.selectedCategory.setText(getString(R.string.all_categories));
        selectedCategoryIndex = 0;
        // The value goes to 0 first, the displayed values are cleared, the range shrinks to one
        // entry, and then the single label is set.
        categoryPicker.setValue(0);
        categoryPicker.setDisplayedValues(null);
        categoryPicker.setMaxValue(0);
        categoryPicker.setDisplayedValues(new String[]{getString(R.string.all_categories)});

        if (languageFilter.isEnglish()) {
            parseContentJson(englishContent);
        }
        if (languageFilter.isIndonesia()) {
            parseContentJson(indonesiaContent);
        }
        if (languageFilter.isMalay()) {
            parseContentJson(malayContent);
        }
    }

    /**
     * Compares against item.title, which parseContentJson fills from the JSON category field, so
     * this keeps items of the picked category. With categories [all, Prayer] and index 1, only
     * items whose title is Prayer reach the adapter; the all-categories entry shows the whole
     * list.
     */
    public void filterByCategory() {
        String category = categories.get(selectedCategoryIndex);
        if (articlesMode) {
            if (category.equals(getString(R.string.all_categories))) {
                articlesAdapter.items = articles;
                articlesAdapter.notifyDataSetChanged();
            } else {
                LinkedList<ArticleItem> temp = new LinkedList<>();
                for (ArticleItem item : articles) {
                    if (item.title.equals(category)) {
                        temp.add(item);
                    }
                }
                articlesAdapter.items = temp;
                articlesAdapter.notifyDataSetChanged();
            }
        } else {
            if (category.equals(getString(R.string.all_categories))) {
                videosAdapter.items = videos;
                videosAdapter.notifyDataSetChanged();
            } else {
                LinkedList<VideoItem> temp = new LinkedList<>();
                for (VideoItem item : videos) {
                    if (item.title.equals(category)) {
                        temp.add(item);
                    }
                }
                videosAdapter.items = temp;
                videosAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResult() {

    }

    /**
     * Expects a root object whose result.contents is an array; an entry with video_id becomes a
     * VideoItem and any other entry an ArticleItem. Every listed key is read with getString or
     * getLong, so an entry missing one throws. The single catch then ends the whole loop but keeps
     * items already added, and the picker is rebuilt afterwards either way.
     */
    public void parseContentJson(String content) {
        try {
            JSONObject json = new JSONObject(content);
            json = json.getJSONObject("result");
            JSONArray contentsJson = json.getJSONArray("contents");
            for (int i = 0; i < contentsJson.length(); i++) {
                if (contentsJson.getJSONObject(i).has("video_id")) {
                    VideoItem item = new VideoItem();
                    // Fields are stored crosswise: description holds video_id, source the title,
                    // title the category and category the source; filterByCategory relies on title
                    // holding the category.
                    item.description = contentsJson.getJSONObject(i).getString("video_id");
                    item.source = contentsJson.getJSONObject(i).getString("title");
                    item.title = contentsJson.getJSONObject(i).getString("category");
                    item.category = contentsJson.getJSONObject(i).getString("source");
                    // the content type is required but not kept
                    contentsJson.getJSONObject(i).getString("content_type");
                    item.imageUrl = contentsJson.getJSONObject(i).getString("thumbnail_url");
                    item.videoUrl = contentsJson.getJSONObject(i).getString("url");
                    // publish_date is an object whose _seconds member gives the timestamp.
                    item.timestamp = contentsJson.getJSONObject(i).getJSONObject("publish_date").getLong("_seconds");
                    // New categories are appended in first-seen order across all parsed languages;
                    // repeats are skipped.
                    if (!categories.contains(contentsJson.getJSONObject(i).getString("category"))) {
                        categories.add(contentsJson.getJSONObject(i).getString("category"));
                    }
                    videos.add(item);
                    // The list is re-sorted with comparator mode 0 after each insertion, so it
                    // stays ordered throughout, and the adapter is repointed to it each time.
                    Collections.sort(videos, new ItemComparator(0));
                    videosAdapter.items = videos;
                    videosAdapter.notifyDataSetChanged();
                    videosAdapter.notifyDataSetChanged();
                } else {
                    ArticleItem item = new ArticleItem();
                    item.source = contentsJson.getJSONObject(i).getString("title");
                    item.title = contentsJson.getJSONObject(i).getString("category");
                    item.category = contentsJson.getJSONObject(i).getString("source");
                    // the content type is required but not kept
                    contentsJson.getJSONObject(i).getString("content_type");
                    item.imageUrl = contentsJson.getJSONObject(i).getString("thumbnail_url");
                    item.link = contentsJson.getJSONObject(i).getString("url");
                    item.timestamp = contentsJson.getJSONObject(i).getJSONObject("publish_date").getLong("_seconds");
                    if (!categories.contains(contentsJson.getJSONObject(i).getString("category"))) {
                        categories.add(contentsJson.getJSONObject(i).getString("category"));
                    }
                    articles.add(item);
                    // Articles are sorted with comparator mode 1 on each insertion, the same
                    // pattern as the video branch.
                    Collections.sort(articles, new ItemComparator(1));
                    articlesAdapter.items = articles;
                    articlesAdapter.notifyDataSetChanged();
                    articlesAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The picker range grows to match categories, and the displayed values are cleared first
        // so the old, shorter label array is not used against the wider range. With 1 entry before
        // and 4 after, max becomes 3 with four labels.
        String[] categories = new String[this.categories.size()];
        for (int i = 0; i < this.categories.size(); i++) {
            categories[i] = this.categories.get(i);
        }
        categoryPicker.setDisplayedValues(null);
        categoryPicker.setMinValue(0);
        categoryPicker.setMaxValue(this.categories.size() - 1);
        categoryPicker.setDisplayedValues(categories);
    }

    @Override
    public void onBackPressed() {
        // When this activity is the root of its task, back opens Home2Activity and finishes, so
        // back leads to the home screen.
        if (isTaskRoot()) {
            Intent homeIntent = new Intent(this, Home2Activity.class);
            startActivity(homeIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
