/*
 * Shows a list of downloadable PDF books read from a text index file, filtered by a language
 * picked from a horizontal list, and manages a banner ad around them. onCreate reads the index
 * named by the "filePath" extra into dataLines, builds a HajjBook with a FileDownloadTask for each
 * English row, and wires both lists, the click listeners and the ad area. Picking another language
 * ends in refreshBookItems, which refills the same bookItems list for selectedLanguageName and
 * hands it to the adapter and the swipe manager. The lifecycle callbacks pause, load or destroy
 * the AdView depending on whether the application reports premium.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.SharedViewBinding;

import app.bridge.ViewFinder;
import app.clicks.AppUtils;
import app.clicks.MixedContentAdapter;
import app.media.DimensionUtils;
import app.recordings.MultiViewAdapter;
import app.subscription.ResultCallback;
import app.tasks.StringUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import files.AudioFileUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;

public class HajjAndUmrahBooksActivity extends AppCompatActivity
        implements GuideCallback, BookListener, ResultCallback {
    public static final int DEFAULT_VALUE = 0;
    public AdView adView;
    public MixedContentAdapter displayHelper;
    public SharedViewBinding binding;
    public int screenHeight;
    public RelativeLayout adContainer;
    public BottomSheetDialog adSizeHolder;
    public HajjAndUmrahBooksActivity activity;
    /**
     * The one list of books for the current language; refreshBookItems refills this same instance
     * in place, and the adapter and swipe manager hold references to it.
     */
    public LinkedList bookItems;
    public HajjBookAdapter bookAdapter;
    public MultiViewAdapter languageAdapter;
    public SwipeToDeleteCallBack bookListManager;

    /**
     * basePath and languageFolder come from the first two lines of the index file, filePath and
     * toolbarTitle from the launching intent.
     */
    public String basePath, toolbarTitle, filePath, languageFolder;
    /**
     * Subfolder under the app's external Downloads directory where every book is saved.
     */
    public final String bookDirectory = "HajjAndUmrahGuide/books";
    /**
     * contains all .txt data
     */
    public LinkedList dataLines;


    /**
     * The language whose rows are shown; it is compared with the first pipe field of each data
     * line, so it must be set before refreshBookItems runs.
     */
    public String selectedLanguageName;
    public int selectedLanguageIndex;

    // lets other classes run the default back navigation of this activity
    public static void callSuperOnBackPressed(HajjAndUmrahBooksActivity activity) {
        // The private wrapper is needed because a static method, or code in another class, cannot
        // call super.onBackPressed on this activity directly.
        activity.superOnBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inflate layout and look up all required views
        View root = getLayoutInflater().inflate(R.layout.activity_hajj_and_umrah_books, null, false);
        ImageButton actionBack = (ImageButton) ViewFinder.findView(R.id.action_back, root);
        if (actionBack == null) throw missingView(root, R.id.action_back);
        RelativeLayout adContainerView = (RelativeLayout) ViewFinder.findView(R.id.ad_container_view, root);
        if (adContainerView == null) throw missingView(root, R.id.ad_container_view);
        RelativeLayout allLayout = (RelativeLayout) ViewFinder.findView(R.id.all, root);
        if (allLayout == null) throw missingView(root, R.id.all);
        // Some views are only checked for presence and not kept, so a layout missing any of them
        // still fails here with the resource name.
        if ((ImageView) ViewFinder.findView(R.id.arrow, root) == null) throw missingView(root, R.id.arrow);
        if ((RelativeLayout) ViewFinder.findView(R.id.layoutLanguage, root) == null)
            throw missingView(root, R.id.layoutLanguage);
        ConstraintLayout upgradeLayout = (ConstraintLayout) ViewFinder.findView(R.id.layout_upgrade, root);
        if (upgradeLayout == null) throw missingView(root, R.id.layout_upgrade);
        if ((ImageView) ViewFinder.findView(R.id.premium, root) == null) throw missingView(root, R.id.premium);
        RecyclerView booksList = (RecyclerView) ViewFinder.findView(R.id.rv_books, root);
        if (booksList == null) throw missingView(root, R.id.rv_books);
        RecyclerView languageList = (RecyclerView) ViewFinder.findView(R.id.rv_language, root);
        if (languageList == null) throw missingView(root, R.id.rv_language);
        Toolbar toolbar = (Toolbar) ViewFinder.findView(R.id.toolbar, root);
        if (toolbar == null) throw missingView(root, R.id.toolbar);
        TextView toolbarTitleView = (TextView) ViewFinder.findView(R.id.toolbar_title, root);
        if (toolbarTitleView == null) throw missingView(root, R.id.toolbar_title);
        if ((TextView) ViewFinder.findView(R.id.tv_premium, root) == null) throw missingView(root, R.id.tv_premium);
        if ((TextView) ViewFinder.findView(R.id.tv_premium_desc, root) == null)
            throw missingView(root, R.id.tv_premium_desc);

        // The layout root must be a RelativeLayout or this cast throws ClassCastException.
        RelativeLayout rootLayout = (RelativeLayout) root;
        binding = new SharedViewBinding(rootLayout, actionBack, adContainerView, allLayout, upgradeLayout,
                booksList, languageList, toolbar, toolbarTitleView);
        setContentView(rootLayout);
        activity = HajjAndUmrahBooksActivity.this;

        // getting text file path values
        Intent intent = getIntent();
        toolbarTitle = intent.getStringExtra("toolbarTitle");
        filePath = intent.getStringExtra("filePath");

        // set up toolbar
        setSupportActionBar((Toolbar) binding.g);
        // The toolbar is registered as the action bar and then hidden, so the title is shown
        // through a text view of the binding instead.
        getSupportActionBar().hide();
        ((TextView) binding.h).setText(toolbarTitle);

        // set up status bar color and dark status bar text
        getWindow().setStatusBarColor(getColor(R.color.white_three));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // books of the selected language
        bookItems = new LinkedList<>();

        // get screen height
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;

        // checking text file and getting data from it
        dataLines = new LinkedList(AudioFileUtils.readLines(activity, filePath));
        basePath = (String) dataLines.get(0);
        languageFolder = (String) dataLines.get(1);

        for (int i = 2; i < dataLines.size(); i++) {
            // The pipe is escaped because split takes a regex, where a bare | would split between
            // every character.
            String[] split = ((String) dataLines.get(i)).split("\\|");
            // Rows are pipe-separated as language|field1|field2|size|name; a row with fewer than
            // five fields throws ArrayIndexOutOfBoundsException, and a size that isn't a number
            // throws NumberFormatException.
            if (Objects.equals(split[0], "English")) {
                String audioName = split[4];
                boolean isDownloaded = AudioFileUtils.isFileDownloaded(activity, audioName);
                double result = Double.parseDouble(split[3]);
                // Sizes under 1024 are shown in kb, larger ones divided by 1024 and shown in mb,
                // e.g. 512.5 gives "512.50 kb" and 2048 gives "2.00 mb"; String.format uses the
                // default locale, so the decimal separator can differ.
                String size = (result < 1024) ?
                        String.format("%.2f", result).concat(" kb") :
                        String.format("%.2f", (result / 1024)).concat(" mb");

                HajjBook book = new HajjBook(split[1], split[2], size, split[4], isDownloaded);

                String baseUrl = basePath;
                String savePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() +
                        "/" + bookDirectory;
                String fileName = StringUtils.concat(audioName, ".pdf");
                // The task downloads from basePath and saves under
                // getExternalFilesDir(Downloads)/HajjAndUmrahGuide/books as the row's fifth field
                // plus ".pdf".
                book.downloadTask = new FileDownloadTask(0, split[1], baseUrl, savePath, fileName);

                bookItems.add(book);
            }
        }

        /*
         * language list
         */
        ArrayList adapterData = new ArrayList<>();
        // The leading int of each entry equals its position in this list, which is what
        // selectedLanguageIndex refers to.
        adapterData.add(new LanguageItem(0, "034-china", "中文（简体）", "Chinese", ""));
        adapterData.add(new LanguageItem(1, "133-saudi-arabia", "العربية", "Arabic", ""));
        adapterData.add(new LanguageItem(2, "147-bangladesh", "বাংলা", "Bengali", ""));
        adapterData.add(new LanguageItem(3, "174-denmark", "Danish", "Danish", ""));
        adapterData.add(new LanguageItem(4, "162-germany", "Deutsch", "German", ""));
        adapterData.add(new LanguageItem(5, "226-united-states", "English", "English", ""));
        adapterData.add(new LanguageItem(6, "128-spain", "Español", "Spanish", ""));
        adapterData.add(new LanguageItem(7, "136-iran", "Persian (Iran)", "Persian", ""));
        adapterData.add(new LanguageItem(8, "192-philippines", "Tagalog", "Filipino", ""));
        adapterData.add(new LanguageItem(9, "195-france", "Français", "French", ""));
        adapterData.add(new LanguageItem(10, "246-india", "Gujarati", "Gujarati", ""));
        adapterData.add(new LanguageItem(11, "246-india", "हिन्दी", "Hindi", ""));
        adapterData.add(new LanguageItem(12, "209-indonesia", "Bahasa Indonesia", "Indonesian", ""));
        adapterData.add(new LanguageItem(13, "013-italy", "Italiano", "Italian", ""));
        adapterData.add(new LanguageItem(14, "074-kazakhstan", "Kazakh", "Kazakh", ""));
        adapterData.add(new LanguageItem(15, "246-india", "Malayalam (India)", "Malayalam", ""));
        adapterData.add(new LanguageItem(16, "118-malaysia", "Bahasa Melayu", "Malay", ""));
        adapterData.add(new LanguageItem(17, "016-nepal", "Nepali", "Nepali", ""));
        adapterData.add(new LanguageItem(18, "224-portugal", "Português", "Portuguese", ""));
        adapterData.add(new LanguageItem(19, "248-russia", "Русский", "Russian", ""));
        adapterData.add(new LanguageItem(20, "100-pakistan", "Sindhi (Pakistan)", "Sindhi", ""));
        adapterData.add(new LanguageItem(21, "127-sri-lanka", "Sinhala (Sinhalese)", "Sinhalese", ""));
        adapterData.add(new LanguageItem(22, "246-india", "Tamil (India)", "Tamil", "246-india"));
        adapterData.add(new LanguageItem(23, "238-thailand", "Thai (Thailand)", "Thai", ""));
        adapterData.add(new LanguageItem(24, "218-turkey", "Türkçe", "Turkish", ""));
        adapterData.add(new LanguageItem(25, "100-pakistan", "اردو", "Urdu", ""));
        adapterData.add(new LanguageItem(26, "192-philippines", "Tagalog (Filipino)", "Filipino", ""));

        // Index 5 is the English entry, matching both selectedLanguageName and the hard-coded
        // "English" filter above; the three must be changed together.
        selectedLanguageIndex = 5;
        selectedLanguageName = "English";
        languageAdapter = new MultiViewAdapter(this, this, adapterData);

        ((RecyclerView) binding.f).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        ((RecyclerView) binding.f).setAdapter(languageAdapter);
        ((RecyclerView) binding.f).scrollToPosition(selectedLanguageIndex);

        // The observer is tied to this activity's lifecycle, so it only gets updates while the
        // activity is at least started and is removed on destroy.
        GuideStateHolder.getInstance().liveData.observe(this, new DownloadProgressObserver(this));

        bookAdapter = new HajjBookAdapter(activity, this, languageFolder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((RecyclerView) binding.e).setLayoutManager(layoutManager);
        ((RecyclerView) binding.e).setAdapter(bookAdapter);

        // Built with the same bookItems instance and bookAdapter, and given the list again after
        // the adapter update.
        bookListManager = new SwipeToDeleteCallBack(activity,
                (RecyclerView) binding.e, bookItems, this, bookAdapter);

        // The list and a full redraw only reach the adapter when updatesEnabled is set; otherwise
        // the adapter keeps whatever list it had.
        if (bookAdapter.updatesEnabled) {
            bookAdapter.books = bookItems;
            bookAdapter.notifyDataSetChanged();
        }
        bookListManager.items = bookItems;

        // Set click listeners
        ((ImageButton) binding.a).setOnClickListener(new BookClickListener(this, 0));
        ((RelativeLayout) binding.c).setOnClickListener(new BookClickListener(this, 1));
        ((ConstraintLayout) binding.d).setOnClickListener(new BookClickListener(this, 2));

        // banner ad size
        DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(
                this.getWindowManager().getDefaultDisplay());

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The banner width is the screen width in dp, e.g. 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);
        AdSize adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        // AdSize.getHeight is in dp, so it goes through DimensionUtils.dpToPx before being used as
        // a layout height.
        int adHeight = (int) DimensionUtils.dpToPx(this, adaptiveSize.getHeight());
        // The resulting params give that view full parent width and exactly the adaptive banner
        // height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, adHeight);
        ((ConstraintLayout) binding.d).setLayoutParams(params);
    }

    /**
     * Returned rather than thrown so each call site can write throw missingView(...), letting the
     * compiler see that control ends there; getResourceName gives the full package:type/name of
     * the ID.
     */
    private static NullPointerException missingView(View root, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onResult() {
        // Releases the banner and clears the field so onPause and onDestroy skip it, the same
        // teardown as the premium branch of onResume.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        ((RelativeLayout) binding.b).setVisibility(View.GONE);
    }

    public final void refreshBookItems(int prev, int curr) {
        // Both the previously and the newly selected language rows are redrawn so their selection
        // state updates.
        languageAdapter.notifyItemChanged(prev);
        languageAdapter.notifyItemChanged(curr);

        // Clearing in place also empties the list already held by the adapter and the swipe
        // manager, since they share this instance.
        bookItems.clear();
        // Rebuilds rows the same way as onCreate, but filters on selectedLanguageName instead of
        // the fixed "English".
        for (int i = 2; i < dataLines.size(); i++) {
            String[] split = ((String) this.dataLines.get(i)).split("\\|");
            if (Objects.equals(split[0], this.selectedLanguageName)) {
                String audioName = split[4];
                boolean isDownloaded = AudioFileUtils.isFileDownloaded(activity, audioName);
                double result = Double.parseDouble(split[3]);
                String size = (result < 1024) ?
                        String.format("%.2f", result).concat(" kb") :
                        String.format("%.2f", (result / 1024)).concat(" mb");
                HajjBook book = new HajjBook(split[1], split[2], size, split[4], isDownloaded);
                String baseUrl = basePath;
                String savePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() +
                        "/" + bookDirectory;
                String fileName = StringUtils.concat(audioName, ".pdf");
                book.downloadTask = new FileDownloadTask(0, split[1], baseUrl, savePath, fileName);
                bookItems.add(book);
            }
        }

        // The adapter only gets the list and a redraw when updatesEnabled is set. The manager always
        // gets it.
        if (bookAdapter.updatesEnabled) {
            bookAdapter.books = bookItems;
            bookAdapter.notifyDataSetChanged();
        }
        bookListManager.items = bookItems;
    }

    public final void openBook(HajjBook book) {
        // Passes book.imageName as "bookName"; whether the file is downloaded is not checked here.
        Intent intent = new Intent(activity, PdfOpenerActivity.class)
                .putExtra("toolbarTitle", getString(R.string.book))
                .putExtra("bookName", book.imageName);
        startActivity(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause the AdView
        if (adView != null) adView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Load the banner unless the user has premium
        if (!((MyApplication) getApplication()).hasPremium()) {
            // The current AdView is passed in and the returned one stored, so each resume keeps
            // the field in step with what loadBanner hands back.
            adView = MyApplication.loadBanner(this, (RelativeLayout) binding.b, adView);
        } else {
            // Premium — remove ad view completely
            if (adView != null) {
                // Destroyed and nulled so a user who gains premium while paused loses the banner
                // on the next resume.
                adView.destroy();
                adView = null;
            }
            ((RelativeLayout) binding.b).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Destroy the AdView
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    private void superOnBackPressed() {
        // Runs the AppCompatActivity back handling directly; it is reached through
        // callSuperOnBackPressed.
        super.onBackPressed();
    }
}
