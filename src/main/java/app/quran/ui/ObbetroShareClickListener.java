package app.quran.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.quran.ObbetroShareBottomSheet;

/**
 * Shares the current obbetro as plain text through the system chooser, then dismisses the sheet.
 */
public final class ObbetroShareClickListener implements View.OnClickListener {
    public final ObbetroShareBottomSheet sheet;

    public ObbetroShareClickListener(ObbetroShareBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        ObbetroShareBottomSheet sheet = this.sheet;
        SharedPreferences sharedPreferences = sheet.context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SettingsModel parseObject = new SettingsModel();
        // Default settings are stored under "quran_settings" when none exist, before the obbetro
        // title is read from them.
        if (sharedPreferences.getString("quran_settings", null) == null) {
            HomeUtils.saveSettings(parseObject, editor, "quran_settings");
        }
        String quranObbetroTitle = ((SettingsModel) com.google.android.gms.internal.ads.c_2.l(SettingsModel.class, new Gson(), sharedPreferences.getString("quran_settings", null))).getObbetro().getObbetroTitle();
        String verseTitle = sheet.obbetroModel.getLabelTitle();
        String verseObbetro = sheet.obbetroModel.getObbetro();
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        // Text layout: the obbetro name in brackets, then the verse label, an app note and link,
        // and finally the obbetro after an Arabic label. The parts are separated by blank lines.
        sendIntent.putExtra("android.intent.extra.TEXT", "Obbetro [" + quranObbetroTitle + "]" + "\n" + verseTitle + "\n" + "\n" + "Shared via Daily Reader app for Android" + "\n" + "\n" + "https://reader.example/" + "\n" + "\n" + "تفسير:" + verseObbetro);
        sheet.startActivity(Intent.createChooser(sendIntent, sheet.getString(R.string.share_via)));
        sheet.dismiss();
    }
}
