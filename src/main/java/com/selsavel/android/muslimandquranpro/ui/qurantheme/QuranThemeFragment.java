/*
 * Lists the Quran reading themes for selection, marks the one currently saved, and stores a new
 * choice in the app's shared preferences. onCreateView reads up to fourteen JSON theme files from
 * assets into ThemeColors entries. It passes them to a NinetyNineNamesAdapter along with the
 * selected index, the premium flag and this fragment as listener, so onSurahSelected and onLocked
 * receive its callbacks. A locked theme opens a SubscriptionBottomSheet. onResult then calls
 * refreshThemes, which redraws the list and has the enclosing settings sheet drop its banner.
 * Theme numbers are one-based in settings and zero-based in the list.
 */
package com.selsavel.android.muslimandquranpro.ui.qurantheme;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableUtils;
import com.selsavel.android.muslimandquranpro.MyApplication;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.GrandSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesAdapter;
import com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

import recycler.RecyclerViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.bridge.ViewFinder;

import app.dao.welverex.ComponentHolder;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.surah.SurahSelectListener;
import app.ui.surah.QuranThemeClickListener;
import app.ui.surah.ThemeColors;

import app.subscription.ResultCallback;

public class QuranThemeFragment extends Fragment implements SurahSelectListener, ResultCallback {

    public FragmentActivity activity;
    public HomeNavigator host;
    public AppSharedPreferences settingsPreferences;
    public NinetyNineNamesAdapter themeAdapter;
    /**
     * Built from the back button, close button and list in that order, and read back as primary,
     * secondary and tertiary with matching casts.
     */
    public ComponentHolder binding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored at attach; onCreateView uses it for preferences, assets and the application.
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quran_theme, container, false);
        // Each lookup sets id first, so the exception at the end names the first required view
        // that is missing.
        int id = R.id.back;
        ImageView backButton = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
        if (backButton != null) {
            id = R.id.close;
            ImageView closeButton = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
            if (closeButton != null) {
                id = R.id.rv_data;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_data, view);
                if (recyclerView != null) {
                    LinearLayout root = (LinearLayout) view;
                    binding = new ComponentHolder(root, backButton, closeButton, recyclerView);

                    settingsPreferences = new AppSharedPreferences(activity, Context.MODE_PRIVATE);

                    // The parent fragment, or the activity when there is none, must implement
                    // HomeNavigator, or the cast throws ClassCastException.
                    if (getParentFragment() != null)
                        host = (HomeNavigator) getParentFragment();
                    else
                        host = (HomeNavigator) activity;

                    ArrayList<ThemeColors> themeColorsList = new ArrayList<>();
                    SettingsModel settings = settingsPreferences.getQuranSettings();
                    // Stays -1 when no loaded file matches the saved theme number.
                    int position = -1;
                    // Files QuranTheme-V2-1 to QuranTheme-V2-14 are tried in order; one that fails
                    // to open or parse is logged and skipped, so the list can hold fewer than
                    // fourteen entries.
                    for (int i = 1; i <= 14; i++) {
                        try {
                            String fileName = "QuranTheme-V2-" + i + ".json";
                            AssetManager assetManager = activity.getAssets();
                            InputStream is = assetManager.open("quran/theme_files/" + fileName);
                            int size = is.available();
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();
                            String json = new String(buffer, StandardCharsets.UTF_8);
                            JSONObject obj = new JSONObject(json);
                            JSONObject objTheme = obj.getJSONObject("Theme-Quran");
                            ThemeColors themeColors = new ThemeColors();
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // string, which the catch below does not cover.
                            themeColors.primaryColor = Color.parseColor(objTheme.getString("Quran_BG_NavBar"));
                            themeColors.titleColor = Color.parseColor(objTheme.getString("Quran_Tint_NavBar"));
                            themeColors.infoColor = Color.parseColor(objTheme.getString("Quran_TextColor_Content_AyahNumber"));
                            themeColors.signsBackgroundColor = Color.parseColor(objTheme.getString("Quran_BG_Content_AyahNumber"));
                            themeColors.arabicColor = Color.parseColor(objTheme.getString("Quran_TextColor_Content_Arabic"));
                            themeColors.transliterationColor = Color.parseColor(objTheme.getString("Quran_TextColor_Content_Transliteration"));
                            themeColors.translationColor = Color.parseColor(objTheme.getString("Quran_TextColor_Content_Translation"));
                            int color;
                            // Themes flagged with a plain page background store Color.TRANSPARENT
                            // as imageRes; the rest store the drawable found from the lowercased
                            // pageBackgroundImage name.
                            if (objTheme.getBoolean("isPageBackgroundColor"))
                                color = Color.TRANSPARENT;
                            else
                                color = DrawableUtils.drawableId(activity, objTheme.getString("pageBackgroundImage").toLowerCase());
                            themeColors.imageRes = color;
                            themeColorsList.add(themeColors);
                            // Example: a saved theme of 3 matches QuranTheme-V2-3.json when i is
                            // 3, giving position 2.
                            if (fileName.equalsIgnoreCase("QuranTheme-V2-" + settings.getTheme() + ".json"))
                                position = i - 1;
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    MyApplication application = (MyApplication) activity.getApplication();
                    // The premium flag is read once here; after a subscription result,
                    // refreshThemes sets showDetails on this adapter instead.
                    themeAdapter = new NinetyNineNamesAdapter(activity, themeColorsList, position, this, application.hasPremium());
                    ((RecyclerView) binding.tertiary).setHasFixedSize(true);
                    RecyclerViewUtils.configure((RecyclerView) binding.tertiary);
                    ((RecyclerView) binding.tertiary).setAdapter(themeAdapter);

                    ((ImageView) binding.primary).setOnClickListener(new QuranThemeClickListener(this, 0));
                    ((ImageView) binding.secondary).setOnClickListener(new QuranThemeClickListener(this, 1));

                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onSurahSelected(int position) {
        // Settings are reread before the change so other fields stay as stored; the zero-based
        // position becomes a one-based theme, so tapping position 0 saves theme 1.
        SettingsModel settings = settingsPreferences.getQuranSettings();
        settings.setTheme(position + 1);
        settingsPreferences.setQuranSettings(settings);
        themeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLocked() {
        SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
        Bundle bundle = new Bundle();
        // The sheet opens with position 4, and the tag check keeps a second sheet from opening
        // while one is already attached.
        bundle.putInt("position", 4);
        subscriptionBottomSheet.setArguments(bundle);
        if (getChildFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null)
            subscriptionBottomSheet.show(getChildFragmentManager(), "SubscriptionBottomSheet");
    }

    @Override
    public void onResult() {
        refreshThemes();
    }

    public final void refreshThemes() {
        // After redrawing, the banner is released only when the parent is one of the two known
        // settings sheets; with any other parent, or none, no ad call is made.
        themeAdapter.showDetails = true;
        themeAdapter.notifyDataSetChanged();

        if (getParentFragment() instanceof GrandSettingsBottomSheet)
            ((GrandSettingsBottomSheet) getParentFragment()).releaseAdView();
        else if (getParentFragment() instanceof QuranSettingsBottomSheet)
            ((QuranSettingsBottomSheet) getParentFragment()).hideAds();
    }
}
