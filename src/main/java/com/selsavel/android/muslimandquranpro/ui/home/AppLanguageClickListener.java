/*
 * Applies the language chosen in AppLanguageFragment. It saves selectedLanguage under
 * app_language, makes it the JVM default locale, pushes it into the activity's resource
 * configuration, and then notifies the fragment's callback. Both action codes do the same work and
 * differ only in the callback overload: action 0 calls onLanguageChanged(0), and any other value
 * calls onLanguageChanged() with no arguments.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;

import java.util.Locale;

public final class AppLanguageClickListener implements View.OnClickListener {
    public final int action;
    public final AppLanguageFragment fragment;

    public AppLanguageClickListener(AppLanguageFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AppLanguageFragment fragment = this.fragment;
                AppSharedPreferences preferences = fragment.preferences;
                String selectedLanguage = fragment.selectedLanguage;

                // update app language
                SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.editor;
                editor.putString("app_language", selectedLanguage);
                // apply() writes to disk asynchronously, so the locale switch below does not wait
                // for the save to finish.
                editor.apply();
                String language = fragment.selectedLanguage;

                // The stored string is taken as a language code, so a value such as "ar" yields an
                // Arabic locale.
                Locale locale = new Locale(language);
                Locale.setDefault(locale);
                Resources resources = fragment.activity.getResources();
                Configuration config = resources.getConfiguration();
                config.setLocale(locale);
                // Updating the configuration in place affects resources loaded after this call;
                // text already on screen is not redrawn by this call alone.
                resources.updateConfiguration(config, resources.getDisplayMetrics());

                fragment.callback.onLanguageChanged(0);
                return;
            default:
                fragment = this.fragment;
                preferences = fragment.preferences;
                selectedLanguage = fragment.selectedLanguage;

                // update app language
                editor = (SharedPreferences.Editor) preferences.editor;
                editor.putString("app_language", selectedLanguage);
                editor.apply();
                language = fragment.selectedLanguage;

                locale = new Locale(language);
                Locale.setDefault(locale);
                resources = fragment.activity.getResources();
                config = resources.getConfiguration();
                config.setLocale(locale);
                resources.updateConfiguration(config, resources.getDisplayMetrics());

                fragment.callback.onLanguageChanged();
        }
    }
}
