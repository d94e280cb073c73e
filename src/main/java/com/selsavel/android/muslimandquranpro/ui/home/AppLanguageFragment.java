/*
 * Shows the app languages listed in the languages/app_data.txt asset and marks the current one.
 * When the view is built, it finds the required child views and takes the current language from
 * preferences, choosing and saving a default on first use. It then parses the asset into
 * LanguageItem rows, finds the row of the current language and hands the list to a
 * PrayerListAdapter, with this fragment as the listener for later picks. The back and close images
 * get AppLanguageClickListener codes 0 and 1, and the HomeNavigator callback is the parent
 * fragment when nested, otherwise the host activity.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ViewFinder;
import app.tasks.TaskRunnable;
import app.ui.binding.ImageListBinding;
import app.ui.settings.LanguageSelectListener;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

public class AppLanguageFragment extends Fragment implements LanguageSelectListener {

    public FragmentActivity activity;
    public HomeNavigator callback;
    public ImageListBinding binding;
    public PrayerListAdapter adapter;
    public AppSharedPreferences preferences;
    /**
     * Position of the current language in the parsed list, or the list size when no row matches.
     */
    public int selectedIndex;
    public String selectedLanguage;

    @Override
    public final void onReset() {

    }

    @Override
    public final void onLanguageSelected(String language) {
        // Only updates the in-memory choice and redraws the list; nothing here writes it to
        // preferences.
        selectedLanguage=language;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Set here because onCreateView uses it to build preferences and read assets, and the
        // framework attaches the fragment before creating its view.
        activity= getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_language, container, false);
        // Tracks the view id whose lookup failed, for the error message below.
        int missingId = R.id.back;
        ImageView backView = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
        if (backView != null) {
            missingId = R.id.close;
            ImageView closeView = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
            if (closeView != null) {
                missingId = R.id.rv_data;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, view);
                if (recyclerView != null) {
                    LinearLayout root = (LinearLayout) view;
                    binding = new ImageListBinding(root, backView, closeView, recyclerView);
                    preferences=new AppSharedPreferences(activity, 0);
                    // Whichever host is chosen must implement HomeNavigator, or the cast throws
                    // ClassCastException.
                    if (getParentFragment() !=null ){
                        callback = (HomeNavigator) getParentFragment();
                    }else {
                        callback =(HomeNavigator) activity;
                    }

                    // First use, with no stored language: the device language is kept only if some
                    // asset line's third field (index 2) equals it, otherwise "en". Either way it
                    // is saved under "app_language" at once, so this branch runs only until a
                    // language is stored.
                    if(preferences.getAppLanguage()==null) {
                        String defaultLanguage = Locale.getDefault().getLanguage();
                        boolean found = false;
                        try {
                            InputStream inputStream = getResources().getAssets().open("languages/app_data.txt");
                            BufferedReader reader= new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                            String line;
                            while ((line = reader.readLine()) != null) {
                                // Fields in each line are separated by the literal text {-}; the
                                // braces are escaped because split takes a regex.
                                String[] parts = line.split("\\{-\\}");
                                if (parts[2].equals(defaultLanguage)) {
                                    found = true;
                                    break;
                                }
                            }
                        }catch (IOException e) {

                        }

                        if (found) {
                            selectedLanguage = defaultLanguage;
                        } else {
                            selectedLanguage = "en";
                        }
                        SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                        editor.putString("app_language", selectedLanguage);
                        // apply() queues the write and does not wait for it to finish.
                        editor.apply();
                    }else {
                        selectedLanguage = preferences.getAppLanguage();
                    }


                    ArrayList<LanguageItem> dataList;
                    try {
                        InputStream inputStream = activity.getResources().getAssets().open("languages/app_data.txt");
                        BufferedReader reader= new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        String line;
                        dataList = new ArrayList<>();
                        int count = 0;
                        while ((line = reader.readLine()) != null) {
                            String[] parts = line.split("\\{-\\}");
                            // The row number counts up from 0 in file order, so it matches the
                            // row's position in dataList.
                            dataList.add(new LanguageItem(count++, parts[3], parts[1], parts[0], parts[2]));
                        }

                    }catch (IOException e){
                        dataList = null;
                    }

                    selectedIndex = 0;
                    // Counts rows before the first code that matches, ignoring case. For example,
                    // with rows en, ar, bn and "bn" selected, the loop breaks with selectedIndex
                    // 2.
                    for (LanguageItem listItem : dataList){
                        if(listItem.getCode().equalsIgnoreCase(selectedLanguage)){break;}
                        selectedIndex++;
                    }

                    adapter = new PrayerListAdapter(activity, dataList, selectedLanguage, ContextCompat.getColor(activity,R.color.hadith_primary), this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    binding.recyclerList.setLayoutManager(layoutManager);
                    binding.recyclerList.setAdapter(adapter);
                    // Runs later on the UI thread, after the adapter and layout manager are in
                    // place, with the layout manager passed along.
                    binding.recyclerList.post(new TaskRunnable(18, this, layoutManager));

                    binding.imageOne.setOnClickListener(new AppLanguageClickListener(this, 0));
                    binding.imageTwo.setOnClickListener(new AppLanguageClickListener(this, 1));
                    return root;
                }
            }
        }
        // missingId holds the id of the first required view that was not found, so the message
        // names that view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is gone so it no longer holds the view tree; the binding
        // is null until the next onCreateView.
        binding = null;
    }
}
