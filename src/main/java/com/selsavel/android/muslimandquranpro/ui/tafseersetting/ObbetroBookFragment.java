/*
 * Builds the obbetro book screen: a horizontal row of three fixed languages above a list of books
 * read from a bundled JSON asset. onCreateView checks the required views, resolves the theme from
 * the stored Quran settings, and picks the language matching the stored obbetro language. It then
 * wires both adapters and calls loadObbetroBooks. That method parses every asset entry and derives
 * size text and a download state from files on disk. It keeps only books whose language code
 * matches the selected language, gives them rotating colours and hands them to the book adapter
 * before observing two shared LiveData streams. findBookIndex maps a book key back to its list
 * position.
 */
package com.selsavel.android.muslimandquranpro.ui.tafseersetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ArticleVideoBinding;
import app.obbetro.BookItem;
import app.obbetro.ContentAdapter;
import app.obbetro.DispatchHolder;
import app.obbetro.ObbetroClickListener;
import app.obbetro.ObbetroDownloadCallback;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFontAdapter;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.FileDownloadTask;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import app.bridge.ViewFinder;

import recycler.RecyclerViewUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import audio.AudioFileUtils;

/**
 * Lists the obbetro books for the selected language. Each book's download state comes from the
 * files already in external Downloads/ObbetroBooks/.
 */
public class ObbetroBookFragment extends Fragment {

    public FragmentActivity activity;
    public ArticleVideoBinding binding;
    public ThemeQuran theme;
    public AppSharedPreferences preferences;
    /**
     * Parent fragment when there is one, otherwise the host activity; whichever it is must
     * implement HomeNavigator, or the cast in onCreateView throws ClassCastException.
     */
    public HomeNavigator parentListener;
    public ContentAdapter languageAdapter;
    public GreetingCardFontAdapter bookAdapter;
    /**
     * Name of the matched language; it is both the value each book's language code is compared
     * with and the prefix of every book key.
     */
    public String selectedLanguage;
    /**
     * Position of the matched language in the three-item list; keeps its default of 0 when nothing
     * matches.
     */
    public int selectedLanguageIndex;

    public ObbetroBookFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is captured on attach and used throughout onCreateView and
        // loadObbetroBooks, so both need the fragment to be attached.
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_obbetro_book, container, false);
        // missingId follows the lookups so the final exception names the first view that was not
        // found.
        int missingId = R.id.back;
        ImageView backView = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
        if (backView != null) {
            missingId = R.id.close;
            ImageView closeView = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
            if (closeView != null) {
                missingId = R.id.rv_data;
                RecyclerView bookRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, view);
                if (bookRecycler != null) {
                    missingId = R.id.rv_language;
                    RecyclerView languageRecycler = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_language, view);
                    if (languageRecycler != null) {
                        LinearLayout rootLayout = (LinearLayout) view;
                        binding = new ArticleVideoBinding(rootLayout, backView, closeView, bookRecycler, languageRecycler);

                        preferences = new AppSharedPreferences(activity, 0);

                        if (getParentFragment() != null) {
                            parentListener = (HomeNavigator) getParentFragment();
                        }else {
                            parentListener = (HomeNavigator) activity;
                        }

                        theme = AudioFileUtils.resolveTheme(activity, preferences.getQuranSettings().getTheme());

                        ArrayList<LanguageItem> languageList = new ArrayList<>();

                        languageList.add(new LanguageItem(1, "133-saudi-arabia", "العربية", "Arabic", ""));
                        languageList.add(new LanguageItem(2, "226-united-states", "English", "English", ""));
                        languageList.add(new LanguageItem(3, "100-pakistan", "اردو", "Urdu", ""));

                        // The match against the stored obbetro language ignores case. If nothing
                        // matches, selectedLanguageIndex keeps its previous value and
                        // selectedLanguage stays null, and no book then passes the language filter
                        // in loadObbetroBooks.
                        int position = 0;
                        // getQuranSettings is called again on every iteration, once for each
                        // language checked.
                        for (LanguageItem language: languageList){
                            if(language.getName().equalsIgnoreCase(preferences.getQuranSettings().getObbetro().getObbetroLanguage())){
                                selectedLanguageIndex = position;
                                selectedLanguage = language.getName();
                                break;
                            }
                            position++;
                        }

                        languageAdapter = new ContentAdapter(this, activity, languageList);
                        // horizontal layout manager for the language list
                        ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        ((RecyclerView) binding.recyclerView).setAdapter(languageAdapter);
                        // Nested scrolling is turned off for the language row so it does not hand
                        // its scrolling on to a scrolling parent.
                        ViewCompat.setNestedScrollingEnabled((RecyclerView) binding.recyclerView, false);

                        // The book adapter starts with an empty list; loadObbetroBooks replaces
                        // its items, so the adapter has to exist before that call.
                        bookAdapter = new GreetingCardFontAdapter(this, activity, new ArrayList<>());

                        RecyclerViewUtils.setupRecyclerView((RecyclerView) binding.noResultView);
                        ((RecyclerView) binding.noResultView).setAdapter(bookAdapter);

                        // Called after both adapters are attached and after the language match,
                        // because it reads selectedLanguage and writes into bookAdapter.
                        loadObbetroBooks();


                        ((ImageView) binding.container).setOnClickListener(new ObbetroClickListener(this, 0));

                        ((ImageView) binding.searchLayout).setOnClickListener(new ObbetroClickListener(this, 1));

                        return rootLayout;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding refers to the destroyed view hierarchy, so it is dropped; a new one is built
        // on the next onCreateView.
        binding = null;
    }


    @SuppressLint("NotifyDataSetChanged")
    public final void loadObbetroBooks() {

        // json stays null when the asset cannot be opened or read, and the parse below then
        // receives null.
        String json = null;
        try {
            InputStream is = activity.getAssets().open("quran/obbetro_info.txt");
            // The buffer is sized from available(), filled by a single read() call and decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();

        }

        List<BookItem> bookList = new ArrayList<>();

        try {
            JSONObject jsonObject1 = new JSONObject(json);

            // Each element of "allObbetroFilesInfo" is a positional array: 0 id, 1 name, 2 folder,
            // 3 author, 4 language, 5 language code, 6 size in bytes, 7 text direction.
            JSONArray obbetroArray = jsonObject1.getJSONArray("allObbetroFilesInfo");

            int colorIndex = 0;
            int index = 0;

            for(int a = 0; a < obbetroArray.length(); a++){

                JSONArray insideArray = obbetroArray.getJSONArray(a);

                BookItem item = new BookItem();
                item.id = insideArray.getInt(0);
                // The key joins the selected language name and the id, so a name "Abc" with id 12
                // gives "Abc12"; a null selectedLanguage gives the prefix "null".
                item.key = selectedLanguage+""+insideArray.getInt(0);
                item.name = insideArray.getString(1);
                item.folder = insideArray.getString(2);
                item.author = insideArray.getString(3);
                item.language = insideArray.getString(4);
                item.languageCode = insideArray.getString(5);
                // The download address is the folder name with ".json.zip" appended.
                item.url = "https://cdn.tafsir-files.example/processedtafsirsandroid/"+item.folder+".json.zip";

                // Only the marker "rl" at position 7, in any letter case, makes the book
                // right-to-left (rtl 1); any other value gives 0.
                if(insideArray.getString(7).equalsIgnoreCase("rl")){
                    item.rtl = 1;
                }else{
                    item.rtl = 0;
                }

                // Every book gets a download task aimed at the ObbetroBooks folder under the app's
                // external Downloads directory, including books the language filter drops below.
                item.downloadTask = new FileDownloadTask(1, item.key, item.folder, item.url,
                        activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/ObbetroBooks/");

                // Bytes become kilobytes, and megabytes from 1024 kb up: 512000 bytes gives
                // "500.00 kb", while 3145728 bytes is 3072 kb and so "3.00 mb". String.format uses
                // the default locale, so the decimal separator can differ.
                double size = (double) insideArray.getLong(6) / 1024.0;

                if(size < 1024){
                    item.sizeText = String.format("%.2f", size) + " " + "kb";
                }else{
                    item.sizeText = String.format("%.2f", size / 1024.0) + " " + "mb";
                }

                // On disk, the unpacked folder means finished and a leftover .zip means partly
                // downloaded; the folder wins when both exist.
                final File unzippedFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/ObbetroBooks/" + item.folder);

                final File zippedFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/ObbetroBooks/" + item.folder + ".zip");

                item.sizeLabel = "";
                // 0 means not downloaded yet
                // 1 means downloading started / in progress
                // 2 means downloaded already
                if(unzippedFile.exists()){
                    item.state = 2;
                }else if(zippedFile.exists()){
                    // Progress is a whole percent of the expected size, multiplied before dividing
                    // in long arithmetic: 256000 of 1024000 bytes gives 25, and 1023 of 1024 gives
                    // 99 because the division truncates.
                    item.progress = (int) ((100 * zippedFile.length()) / insideArray.getLong(6));
                    // sizeLabel shows the bytes already on disk followed by " / ", e.g. "250.00 kb
                    // / "; it stays empty in states 0 and 2.
                    double tempSize = (double) zippedFile.length() / 1024.0;
                    if(tempSize < 1024){
                        item.sizeLabel = String.format("%.2f", tempSize) + " " + "kb"+" / ";
                    }else{
                        item.sizeLabel = String.format("%.2f", tempSize / 1024.0) + " " + "mb"+" / ";
                    }
                    item.state = 1;
                }else{
                    item.state = 0;
                }

                // Only books whose language code equals the selected language name, ignoring case,
                // are kept; index counts kept books only, so it equals each book's position in the
                // adapter list.
                if(item.languageCode.equalsIgnoreCase(selectedLanguage)){
                    // colorIndex walks a ten-entry palette of text colour, background colour and
                    // cover drawable name; entries 6 and 8 use different covers from the rest.
                    if(colorIndex == 0){
                        item.textColor = "#715b44";
                        item.backgroundColor = "#ffdebd";
                        item.coverDrawable = "ObbetroBookCover";
                    }else if(colorIndex == 1){
                        item.textColor = "#476740";
                        item.backgroundColor = "#ebe6cf";
                        item.coverDrawable = "ObbetroBookCover";
                    }else if(colorIndex == 2){
                        item.textColor = "#1a1a1a";
                        item.backgroundColor = "#CFFFA900";
                        item.coverDrawable = "ObbetroBookCover";
                    }else if(colorIndex == 3){
                        item.textColor = "#fff6ca";
                        item.backgroundColor = "#6e8b62";
                        item.coverDrawable = "ObbetroBookCover";
                    }else if(colorIndex == 4){
                        item.textColor = "#784d2e";
                        item.backgroundColor = "#ffbe8e";
                        item.coverDrawable = "ObbetroBookCover";
                    }else if(colorIndex == 5){
                        item.textColor = "#4b3d19";
                        item.backgroundColor = "#eec767";
                        item.coverDrawable = "ObbetroBookCover";
                    }else if(colorIndex == 6){
                        item.textColor = "#523317";
                        item.backgroundColor = "#e99952";
                        item.coverDrawable = "TafseerBookCover2";
                    }else if(colorIndex == 7){
                        item.textColor = "#fff6ca";
                        item.backgroundColor = "#82a677";
                        item.coverDrawable = "ObbetroBookCover";
                    }else if(colorIndex == 8){
                        item.textColor = "#ffffff";
                        item.backgroundColor = "#009882";
                        item.coverDrawable = "TafseerBookCover1";
                    }else if(colorIndex == 9){
                        item.textColor = "#476740";
                        item.backgroundColor = "#ebe6cf";
                        item.coverDrawable = "ObbetroBookCover";
                    }

                    // After entry 9 the palette restarts at 0, so the eleventh kept book gets the
                    // same colours as the first.
                    if(colorIndex == 9){
                        colorIndex = 0;
                    }else{
                        colorIndex++;
                    }

                    item.index = index;
                    bookList.add(item);
                    index++;
                }
            }
            ArrayList<BookItem> items = new ArrayList<>();
            // The adapter is given the new list before it is filled; since it holds that same
            // object, it sees the books added on the next line.
            bookAdapter.items = items;
            items.addAll(bookList);
            // The selection is reset to -1, and the whole list is redrawn because every item may
            // have changed.
            bookAdapter.selectedPosition = -1;
            // After the redraw, two observers on the shared DispatchHolder LiveData pair are bound
            // to the view lifecycle, so they stop when the view is destroyed; they are registered
            // only when parsing succeeds.
            bookAdapter.notifyDataSetChanged();

            ((MutableLiveData) DispatchHolder.getInstance().first).observe(getViewLifecycleOwner(), new ObbetroDownloadCallback(this, 0));

            ((MutableLiveData) DispatchHolder.getInstance().second).observe(getViewLifecycleOwner(), new ObbetroDownloadCallback(this, 1));

        } catch (JSONException e) {
            // A malformed asset or a missing position leaves the adapter with the list it already
            // had and registers no observers.
            e.printStackTrace();
        }

    }

    /**
     * Returns the adapter index for a book key (selected language name plus id), e.g. "Abc12"
     * finds the kept book with id 12. It returns -1 when the case-sensitive prefix check fails or
     * no key matches ignoring case.
     */
    public final int findBookIndex(String folderPath) {

        if(folderPath.startsWith(selectedLanguage)) {
            List<BookItem> books = (List) bookAdapter.items;
            for(BookItem book : books) {
                if(book.key.equalsIgnoreCase(folderPath))
                    return book.index;
            }
        }
        return -1;
    }

    /**
     * Deletes children depth-first before the file itself, since File.delete only removes empty
     * directories; the results of delete are ignored.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }

        fileOrDirectory.delete();
    }
}
