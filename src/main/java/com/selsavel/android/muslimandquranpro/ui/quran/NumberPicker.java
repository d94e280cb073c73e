/*
 * Extends the platform NumberPicker so that each child added through any of the three addView
 * overloads is passed to applyTheme, which resizes and recolours EditText children. The colour is
 * the quranTintBottomBar value of the theme resolved from the settings stored under
 * "quran_settings" in the "Muslim&QuranProData" preferences.
 */
package com.selsavel.android.muslimandquranpro.ui.quran;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import audio.AudioFileUtils;

public class NumberPicker extends android.widget.NumberPicker {


    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children that are not EditText pass through unchanged. The text size is set in raw pixels
     * from the number_picker dimension, so the user's font scale is not applied again.
     */
    public final void applyTheme(View v) {
        if (v instanceof EditText) {
            EditText time = (EditText) v;
            float textSize = getResources().getDimension(R.dimen.number_picker);
            time.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            Context reminderContext = getContext();
            SharedPreferences settingsSp = reminderContext.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = settingsSp.edit();

            SettingsModel settings = new SettingsModel();
            // When no settings string is stored yet, a default SettingsModel is handed to
            // HomeUtils.saveSettings with this editor before the stored string is read again
            // below.
            if (settingsSp.getString("quran_settings", null) == null) {
                HomeUtils.saveSettings(settings, edit, "quran_settings");
            }
            SettingsModel sts = (SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(),
                    settingsSp.getString("quran_settings", null));
            time.setTextColor(Color.parseColor(AudioFileUtils.resolveTheme(reminderContext, sts.getTheme()).quranTintBottomBar));
        }
    }

    @Override
    public final void addView(View child) {
        super.addView(child);
        applyTheme(child);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        applyTheme(child);
    }

    @Override
    public final void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        applyTheme(child);
    }

}
