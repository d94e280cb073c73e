/*
 * Handles a dialog click that removes the downloaded Mushaf font files and returns the font action
 * button to its download state. If the Arabic text type is 3, it first sets the type to 2,
 * recolours the three style options so option two looks selected, saves the shared settings, hides
 * search and reloads the Quran items. It then deletes the font folder under the app's external
 * Downloads files directory. Finally it sets the action icon to the download drawable, tints it
 * with the theme's nav-bar colour, and installs a new ActionClickListener on the action button.
 */
package app.quran.ui;

import static com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity.settings;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Environment;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;

import java.io.File;

import reader.ActionClickListener;

/**
 * Deletes the downloaded Mushaf fonts and resets the font download button.
 * The modes differ only in the click action set on that button.
 */
public final class FontDownloadClickListener implements DialogInterface.OnClickListener {

    public final QuranActivity activity;
    /**
     * Affects only the mode later passed to ActionClickListener; both branches otherwise run the
     * same steps.
     */
    public final int mode;
    /**
     * Supplies colour strings that are parsed with Color.parseColor, which throws
     * IllegalArgumentException for a string it cannot recognise.
     */
    public final ThemeQuran theme;

    public FontDownloadClickListener(
            QuranActivity activity,
            ThemeQuran theme,
            int mode
    ) {
        this.mode = mode;
        this.activity = activity;
        this.theme = theme;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                QuranActivity context = this.activity;
                ThemeQuran theme = this.theme;
                // Type 3 is reset to 2 before the font folder is deleted. Any other type skips
                // straight to the deletion.
                if (settings.getArabicText().getType() == 3) {
                    context.styleOptionOne.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption));
                    context.styleOptionTwo.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOption));
                    context.styleOptionThree.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption));
                    context.styleOptionOneCaption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption));
                    context.styleOptionTwoCaption.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOptionCaption));
                    context.styleOptionThreeCaption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption));

                    com.google.android.gms.internal.ads.c_2.w(context.styleOptionOne, theme.quranBGNormalCardStyleOption);
                    com.google.android.gms.internal.ads.c_2.w(context.styleOptionTwo, theme.quranBGSelectedCardStyleOption);
                    com.google.android.gms.internal.ads.c_2.w(context.styleOptionThree, theme.quranBGNormalCardStyleOption);

                    // The type is saved as 2 before loadQuranItems runs, so the reload happens
                    // with the new type already set.
                    settings.getArabicText().setType(2);
                    context.settingsPrefs.saveQuranSettings(settings);
                    context.showSearchNavigation(false, null, -1);
                    context.loadQuranItems();
                }
                // Runs whether or not the type was reset, so every click deletes the folder named
                // by the Downloads files path plus the fixed folder name.
                QuranActivity.deleteRecursive(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "mushafalmadinah_604_fonts"));
                context.actionIcon.setImageDrawable(context.getDrawable(R.drawable.ic_download_font));
                // SRC_IN tints the icon's pixels with the nav-bar colour while keeping the icon's
                // shape.
                context.actionIcon.setColorFilter(Color.parseColor(theme.quranBGNavBar), PorterDuff.Mode.SRC_IN);
                // The button's next click goes to ActionClickListener with mode 6. This is the
                // only line that differs from the default branch, which passes 8.
                context.actionButton.setOnClickListener(new ActionClickListener(context, 6));
                break;
            }
            default: {
                // Same steps as mode 0, differing only in the ActionClickListener mode installed
                // at the end.
                QuranActivity context = this.activity;
                ThemeQuran theme = this.theme;
                if (settings.getArabicText().getType() == 3) {
                    context.styleOptionOne.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption));
                    context.styleOptionTwo.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOption));
                    context.styleOptionThree.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOption));
                    context.styleOptionOneCaption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption));
                    context.styleOptionTwoCaption.setTextColor(Color.parseColor(theme.quranTintSelectedCardStyleOptionCaption));
                    context.styleOptionThreeCaption.setTextColor(Color.parseColor(theme.quranTintNormalCardStyleOptionCaption));

                    com.google.android.gms.internal.ads.c_2.w(context.styleOptionOne, theme.quranBGNormalCardStyleOption);
                    com.google.android.gms.internal.ads.c_2.w(context.styleOptionTwo, theme.quranBGSelectedCardStyleOption);
                    com.google.android.gms.internal.ads.c_2.w(context.styleOptionThree, theme.quranBGNormalCardStyleOption);

                    settings.getArabicText().setType(2);
                    context.settingsPrefs.saveQuranSettings(settings);
                    context.showSearchNavigation(false, null, -1);
                    context.loadQuranItems();
                }
                QuranActivity.deleteRecursive(new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "mushafalmadinah_604_fonts"));
                context.actionIcon.setImageDrawable(context.getDrawable(R.drawable.ic_download_font));
                context.actionIcon.setColorFilter(Color.parseColor(theme.quranBGNavBar), PorterDuff.Mode.SRC_IN);
                // Every mode other than 0 installs ActionClickListener with mode 8.
                context.actionButton.setOnClickListener(new ActionClickListener(context, 8));
            }
        }
    }
}
