/*
 * Shows a surah's information page in a WebView under a themed toolbar that carries the surah name
 * and two image buttons. onCreate inflates the layout and checks each required child view in turn.
 * It wraps them in a binding, then reads the two intent extras and makes sure Quran settings exist
 * in the app's private preferences. It resolves the theme from those settings and colours the
 * views. The page is loaded only when a network is available, and the two buttons found under
 * action_back and action_close get their click handlers last.
 */
package com.selsavel.android.muslimandquranpro.ui.surahinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.bridge.ViewFinder;
import app.quran.ui.QuranFragmentBinding;
import recordings.SurahInfoClickListener;
import network.NetworkUtils;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import audio.AudioFileUtils;

public class SurahMoreInfoActivity extends AppCompatActivity {

    public static final int DEFAULT_OFFSET = 0;

    /**
     * Set once every required view has been found in onCreate; the casts below read its fields
     * back as the concrete view types.
     */
    public QuranFragmentBinding binding;
    public ThemeQuran theme;
    /**
     * Taken from the "surahName" extra and shown in the title text view; null when the launching
     * intent did not supply it.
     */
    public String surahName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_surah_more_info, null, false);
        // missingId is moved forward before each lookup, so when a lookup returns null the
        // exception at the end names exactly that view.
        int missingId = R.id.action_back;
        ImageButton backButton = (ImageButton) ViewFinder.findChildViewById(R.id.action_back, view);
        if (backButton != null) {
            missingId = R.id.action_close;
            ImageButton closeButton = (ImageButton) ViewFinder.findChildViewById(R.id.action_close, view);
            if (closeButton != null) {
                // The layout's root is a RelativeLayout, and it is passed twice to the binding
                // constructor.
                RelativeLayout rootLayout = (RelativeLayout) view;
                missingId = R.id.title;
                TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title, view);
                if (titleView != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                    if (toolbar != null) {
                        missingId = R.id.web_view;
                        WebView webView = (WebView) ViewFinder.findChildViewById(R.id.web_view, view);
                        if (webView != null) {
                            binding = new QuranFragmentBinding(rootLayout, backButton, closeButton, rootLayout,
                                    titleView, toolbar, webView);
                            setContentView(rootLayout);


                            // infoLink is the page loaded further down; like surahName it is null
                            // if the intent did not set it.
                            String infoLink = getIntent().getStringExtra("infoLink");
                            surahName = getIntent().getStringExtra("surahName");

                            // Settings are kept as a string under the key "quran_settings" in the
                            // private preferences file "Muslim&QuranProData".
                            SharedPreferences appPref = getSharedPreferences("Muslim&QuranProData",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor prefEditor = appPref.edit();

                            SettingsModel model = new SettingsModel();
                            String settingsData = appPref.getString("quran_settings", null);

                            // On first use no settings string is stored, so a default
                            // SettingsModel is handed to HomeUtils.saveSettings under the same key
                            // before the key is read again.
                            if (settingsData == null) {
                                HomeUtils.saveSettings(model, prefEditor, "quran_settings");
                            }

                            // read the saved settings back and resolve the Quran theme from them
                            settingsData = appPref.getString("quran_settings", null);
                            SettingsModel settings = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(
                                    SettingsModel.class, new Gson(), settingsData);
                            // The theme supplies every colour used below as strings for
                            // Color.parseColor, which throws IllegalArgumentException on a value
                            // it cannot parse; the button tints use SRC_IN so only the icon shapes
                            // take the header colour.
                            theme = AudioFileUtils.resolveTheme(this, settings.getTheme());

                            ((RelativeLayout) binding.noResultView).setBackgroundColor(Color.parseColor(theme.settingsBGNavBarAlteranate));

                            ((ImageButton) binding.container).setColorFilter(Color.parseColor(theme.quranTextColorSurahHeader), PorterDuff.Mode.SRC_IN);
                            ((ImageButton) binding.searchLayout).setColorFilter(Color.parseColor(theme.quranTextColorSurahHeader), PorterDuff.Mode.SRC_IN);

                            // The toolbar becomes the support action bar first, so
                            // getSupportActionBar on the next line is non-null; its own title is
                            // hidden because the surah name goes into a separate text view.
                            setSupportActionBar((Toolbar) binding.topButton);
                            getSupportActionBar().setDisplayShowTitleEnabled(false);
                            ((TextView) binding.recyclerView).setText(surahName);
                            ((WebView) binding.components).setWebViewClient(new WebViewClient());


                            // With no network, nothing is loaded and the WebView keeps the
                            // visibility the layout gave it; with one, the WebViewClient set just
                            // above keeps link navigation inside this WebView.
                            if (NetworkUtils.isNetworkAvailable(this)) {
                                ((WebView) binding.components).loadUrl(infoLink);
                                ((WebView) binding.components).setVisibility(View.VISIBLE);
                            }

                            ((ImageButton) binding.container).setOnClickListener(new SurahInfoClickListener(this, 0));

                            ((ImageButton) binding.searchLayout).setOnClickListener(new SurahInfoClickListener(this, 1));
                            // Reached only when all five required views exist, so the throw below
                            // is skipped.
                            return;
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package-qualified name of the first id that was not
        // found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
