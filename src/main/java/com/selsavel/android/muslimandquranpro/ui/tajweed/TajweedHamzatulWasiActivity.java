/*
 * Shows one tajweed lesson whose content lives in an on-demand Play asset pack. onCreate reads the
 * lesson from the intent and styles the navigation card from the bundled TajweedTitle.json. It
 * then builds the pack name and calls ensureLessonPack, which either requests the pack while
 * showing a download state or calls showLessons. showLessons reads the pack's Lesson15.json into a
 * HajjAndUmrahGuideAdapter and may open the intro sheet. The PackDownloadListener is registered
 * only between onResume and onPause, and onResume retries when the download screen is still up but
 * the pack has since arrived.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.AssetPackLocation;
import com.google.android.play.core.assetpacks.AssetPackManager;
import com.google.android.play.core.assetpacks.AssetPackManagerFactory;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahGuideAdapter;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import app.ui.binding.TajweedLessonBinding;
import network.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TajweedHamzatulWasiActivity extends AppCompatActivity {

  public static final int DEFAULT_INDEX = 0;

  public TajweedLessonBinding binding;
  public TajweedTitleData lesson;
  public HajjAndUmrahGuideAdapter lessonAdapter;
  public AppSharedPreferences preferences;

  /**
   * Assigned near the end of onCreate; onResume and onPause call it directly and rely on the
   * lifecycle running onCreate first.
   */
  public AssetPackManager assetPackManager = null;
  public String assetPackName;
  /**
   * Registered in onResume and removed in onPause, so pack state updates only arrive while the
   * activity is in the foreground.
   */
  public final PackDownloadListener assetPackStateListener = new PackDownloadListener(this, 1);

  @Override public final void onPause() {
    assetPackManager.unregisterListener(assetPackStateListener);
    super.onPause();
  }

  @Override public final void onResume() {
    super.onResume();
    assetPackManager.registerListener(assetPackStateListener);
    // Covers a pack that finished while the listener was unregistered: the download layout is
    // still visible, but the pack now has a location, so ensureLessonPack switches to the lessons.
    if (binding.downloadLayout.getVisibility() == View.VISIBLE && assetPackManager.getPackLocation(assetPackName) != null) {
      ensureLessonPack();
    }
  }

  public final void showIntroSheet() {
    Bundle bundle = new Bundle();
    bundle.putSerializable("lesson", lesson);

    TajweedIntroBottomSheet bookmarkSheet = new TajweedIntroBottomSheet();
    bookmarkSheet.setArguments(bundle);

    // The tag lookup keeps a second intro sheet from stacking when showLessons runs again, for
    // example from onResume.
    if (getSupportFragmentManager().findFragmentByTag("TajweedIntroBottomSheet") == null) {
      bookmarkSheet.show(getSupportFragmentManager(), "TajweedIntroBottomSheet");
    }
  }

  public final void ensureLessonPack() {
    // getPackLocation returns null while the pack is not installed; this branch shows the download
    // state and hides both navigation buttons.
    if (assetPackManager.getPackLocation(assetPackName) == null) {
      binding.downloadLayout.setVisibility(View.VISIBLE);
      binding.loader.setVisibility(View.VISIBLE);
      binding.failed.setVisibility(View.GONE);
      binding.nextLesson.setVisibility(View.GONE);
      binding.backLesson.setVisibility(View.GONE);

      if (NetworkUtils.isNetworkAvailable(this)) {
        // fetch only starts the download; state updates reach registered listeners such as
        // assetPackStateListener.
        assetPackManager.fetch(Collections.singletonList(assetPackName));
      } else {
        // Without a network nothing is requested, and the failed view replaces the loader.
        binding.loader.setVisibility(View.GONE);
        binding.failed.setVisibility(View.VISIBLE);
      }
    } else {
      showLessons();
    }
  }

  public final void showLessons() {
    binding.downloadLayout.setVisibility(View.GONE);
    binding.nextLesson.setVisibility(View.VISIBLE);
    binding.backLesson.setVisibility(View.VISIBLE);

    // The location is read again; if it is null the list gets no adapter, but the first-open check
    // below still runs.
    AssetPackLocation location = assetPackManager.getPackLocation(assetPackName);
    if (location != null) {
      try {
        String assetsFolderPath = location.assetsPath();
        // Example: with lesson id 3 and assets path P the file is P/tajweed_lesson3/Lesson15.json,
        // because the json file name is fixed whatever the id.
        File file = new File(assetsFolderPath + "/tajweed_lesson" +
                lesson.getId() + "/Lesson15.json");
        InputStream inputStream = new FileInputStream(file);

        // The buffer is sized from available(), which for a local file stream gives the remaining
        // bytes, and a single read call is relied on to fill it.
        byte[] buffer = new byte[inputStream.available()];

        //noinspection ResultOfMethodCallIgnored
        inputStream.read(buffer);
        inputStream.close();

        String json = new String(buffer, StandardCharsets.UTF_8);
        // The type token carries the element type to Gson, since a raw ArrayList has none at
        // runtime.
        Type type = new TajweedItemListTypeToken().getType();
        ArrayList itemList = new Gson().fromJson(json, type);

        // Audio lives in the Lesson folder beside the json; the path ends with a slash, ready for
        // a file name to be appended.
        String audioPath = assetsFolderPath + "/tajweed_lesson" +
                lesson.getId() + "/Lesson/";

        lessonAdapter = new HajjAndUmrahGuideAdapter(7, this, audioPath, itemList);
        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) binding.recyclerView).setAdapter(lessonAdapter);
      } catch (IOException e) {
        // Read failures are rethrown unchecked, so an unreadable lesson file ends the activity
        // with a crash.
        throw new RuntimeException(e);
      }
    }

    // The first-open flag is looked up at lesson id minus one, e.g. id 1 reads slot 0.
    if (preferences.isTajweedFirstTimeOpen(lesson.getId() - 1)) {
      showIntroSheet();
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = TajweedLessonBinding.inflateHamzatulWasi(getLayoutInflater());
    setContentView(binding.rootLayout);
    preferences = new AppSharedPreferences(this, 0);

    binding.actionBack.setOnClickListener(new TajweedHamzatulWasiClickListener(this, 1));
    binding.intro.setOnClickListener(new TajweedHamzatulWasiClickListener(this, 2));
    // The lesson must arrive as the serializable extra "lesson"; without it lesson is null and
    // getTitle throws NullPointerException.
    lesson = (TajweedTitleData) getIntent().getSerializableExtra("lesson");
    binding.title.setText(lesson.getTitle());

    try {
      InputStream inputStream = getAssets().open("tajweed/TajweedTitle.json");
      byte[] buffer = new byte[inputStream.available()];
      //noinspection ResultOfMethodCallIgnored
      inputStream.read(buffer);
      inputStream.close();
      String json = new String(buffer, StandardCharsets.UTF_8);
      Type type = new TajweedTitleListCacheTypeToken().getType();
      List<TajweedTitleData> tajweedTitleList = new Gson().fromJson(json, type);
      // The list is indexed by the lesson id itself, so id N reads entry N, and the id must be
      // below the list size or get throws.
      TajweedTitleData tajweedTitle = tajweedTitleList.get(lesson.getId());

      // Each colour string must be in a form Color.parseColor accepts, such as #RRGGBB, or it
      // throws IllegalArgumentException.
      binding.nextLesson.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tajweedTitle.getPrimaryBackgroundColor())));
      binding.backLesson.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tajweedTitle.getPrimaryBackgroundColor())));
      binding.nextText.setTextColor(Color.parseColor(tajweedTitle.getTextColor()));
      binding.tvBack.setTextColor(Color.parseColor(tajweedTitle.getTextColor()));
      binding.arrowImage.setColorFilter(Color.parseColor(tajweedTitle.getTextColor()), PorterDuff.Mode.SRC_IN);
      binding.arrow.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tajweedTitle.getSecondaryBackgroundColor())));
      binding.arrowImage1.setColorFilter(Color.parseColor(tajweedTitle.getTextColor()), PorterDuff.Mode.SRC_IN);
      binding.arrow1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(tajweedTitle.getSecondaryBackgroundColor())));

      binding.nextTitleText.setText(tajweedTitle.getTitle());
      binding.nextDescText.setText(tajweedTitle.getDescription());
      // The card image is the bundled PNG under tajweed/MainScreen named by the entry's image
      // field; inputStream is reused for it.
      inputStream = getAssets().open("tajweed/MainScreen/" + tajweedTitle.getImage() + ".png");
      Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
      binding.nextImage.setImageBitmap(bitmap);
      inputStream.close();

    } catch (IOException e) {
      throw new RuntimeException(e);
    }

    binding.backLesson.setOnClickListener(new TajweedHamzatulWasiClickListener(this, 3));
    binding.nextLesson.setOnClickListener(new TajweedHamzatulWasiClickListener(this, 0));
    binding.actionBack1.setOnClickListener(new TajweedHamzatulWasiClickListener(this, 4));
    binding.tryAgainButton.setOnClickListener(new TajweedHamzatulWasiClickListener(this, 5));

    // Set up after the views and listeners because ensureLessonPack needs both the manager and the
    // pack name.
    assetPackManager = AssetPackManagerFactory.getInstance(this);
    // Built from the prefix and the lesson by HomeUtils.appendTajweedId; ensureLessonPack,
    // showLessons and onResume all look the pack up by this name.
    assetPackName = HomeUtils.appendTajweedId(lesson, new StringBuilder("assets_tajweed_lesson"));
    ensureLessonPack();
  }
}
