/*
 * Runs when the delete confirmation is accepted. It first moves the Arabic text from type 3 to
 * type 2 if needed, then deletes the downloaded font folder, and finally resets the download icon
 * and listeners. Both branches do the same steps in the same order and differ only in the
 * ScriptSettingClickListener actions they install: action 0 installs 15 and 16, and any other
 * action installs 17 and 18. The button index passed to onClick is not read.
 */
package mellalor.listeners;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Environment;
import android.widget.RelativeLayout;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.mellalor.QuranScriptSettingFragment;

import java.io.File;

/**
 * Deletes the downloaded mushaf fonts after confirmation and resets the download buttons.
 * <p>
 * The action selects which click listeners the download buttons get afterwards.
 */
public final class ScriptDeleteDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final QuranScriptSettingFragment fragment;

    public ScriptDeleteDialogListener(QuranScriptSettingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                // Only type 3 is changed, and any other type is left as stored. The new type is
                // saved before the card styles and preview text are redrawn.
                if (fragment.settings.getArabicText().getType() == 3) {
                    fragment.settings.getArabicText().setType(2);
                    fragment.preferences.saveSettings(fragment.settings);
                    fragment.updateCardStyles();
                    fragment.updateArabicText();
                }

                // getExternalFilesDir returns null when shared storage is not available, and
                // getPath then throws NullPointerException before anything is deleted.
                File dir = new File(fragment.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/mushafalmadinah_604_fonts");
                QuranScriptSettingFragment.deleteRecursive(dir);

                fragment.binding.fontDownloadIcon.setImageDrawable(fragment.activity.getDrawable(R.drawable.ic_download_font));
                // SRC_IN fills the icon's shape with the theme colour. parseColor throws
                // IllegalArgumentException on a string it cannot read.
                fragment.binding.fontDownloadIcon.setColorFilter(Color.parseColor(fragment.theme.settingTintSelectedCardStyleOptionCaption),
                        PorterDuff.Mode.SRC_IN);
                // The new listeners replace the old ones. The next click on the button starts a
                // download (action 15), and a click on the row opens the download sheet (action
                // 16).
                fragment.binding.fontDownloadButton.setOnClickListener(new ScriptSettingClickListener(fragment, 15));
                ((RelativeLayout) fragment.binding.fontDownloadRow).setOnClickListener(new ScriptSettingClickListener(fragment, 16));
                break;
            default:
                if (fragment.settings.getArabicText().getType() == 3) {
                    fragment.settings.getArabicText().setType(2);
                    fragment.preferences.saveSettings(fragment.settings);
                    fragment.updateCardStyles();
                    fragment.updateArabicText();
                }

                // Same steps as action 0, repeated here so the two branches stay independent.
                File dir1 = new File(fragment.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/mushafalmadinah_604_fonts");
                QuranScriptSettingFragment.deleteRecursive(dir1);

                fragment.binding.fontDownloadIcon.setImageDrawable(fragment.activity.getDrawable(R.drawable.ic_download_font));
                fragment.binding.fontDownloadIcon.setColorFilter(Color.parseColor(fragment.theme.settingTintSelectedCardStyleOptionCaption),
                        PorterDuff.Mode.SRC_IN);
                // The only difference from action 0: the button gets action 17, which starts a
                // download, and the row gets 18, which opens the download sheet.
                fragment.binding.fontDownloadButton.setOnClickListener(new ScriptSettingClickListener(fragment, 17));
                ((RelativeLayout) fragment.binding.fontDownloadRow).setOnClickListener(new ScriptSettingClickListener(fragment, 18));
                break;
        }
    }
}
