package app.quran.ui;

import com.selsavel.android.muslimandquranpro.FloatValueCallback;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

/**
 * A pinch on the Quran reader's obbetro list: scales the obbetro text size by the pinch factor,
 * kept between 6 and 60 as the reader's own lists are, saves it and redraws the list.
 */
public final class ObbetroScaleCallback implements FloatValueCallback {
    public final QuranActivity activity;

    public ObbetroScaleCallback(QuranActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setProgress2(float progress) {
        SettingsModel settings = QuranActivity.settings;
        float size = Math.max(6f, Math.min(60f, settings.getObbetro().getObbetroFontSize() * progress));
        settings.getObbetro().setObbetroFontSize(size);
        activity.settingsPrefs.setQuranSettings(settings);
        activity.obbetroAdapter.notifyDataSetChanged();
    }
}
